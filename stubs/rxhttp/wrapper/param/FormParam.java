// Stands in for RxHttp's FormParam (rxhttp.wrapper.param): form pairs, sent url-encoded, or as a
// multipart form once a file is added.
package rxhttp.wrapper.param;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

public class FormParam extends AbstractBodyParam<FormParam> {
    private final List<KeyValuePair> bodyParam = new ArrayList<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();

    public FormParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public FormParam add(String key, Object value) {
        bodyParam.add(new KeyValuePair(key, value));
        return this;
    }

    public FormParam addFile(String key, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        parts.add(MultipartBody.Part.createFormData(key, file.getName(), RequestBody.create(file, mediaType)));
        return this;
    }

    public FormParam addFile(String key, String path) {
        return addFile(key, new File(path));
    }

    /** Each item is a File or a path, sent under the same key. */
    public FormParam addFiles(String key, List<?> files) {
        for (Object file : files) {
            if (file instanceof File) addFile(key, (File) file);
            else addFile(key, String.valueOf(file));
        }
        return this;
    }

    /** The form pairs, files left out. */
    public List<KeyValuePair> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        if (parts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValuePair pair : bodyParam) form.add(pair.getKey(), String.valueOf(pair.getValue()));
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValuePair pair : bodyParam) multipart.addFormDataPart(pair.getKey(), String.valueOf(pair.getValue()));
        for (MultipartBody.Part part : parts) multipart.addPart(part);
        return multipart.build();
    }
}
