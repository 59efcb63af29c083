// Stands in for RxHttp's JsonArrayParam (rxhttp.wrapper.param): values sent as one JSON array.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class JsonArrayParam extends AbstractBodyParam<JsonArrayParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final List<Object> bodyParam = new ArrayList<>();

    public JsonArrayParam(String url, Method method) {
        super(url, method);
    }

    /** Adds the object {key: value} to the array. */
    @Override
    public JsonArrayParam add(String key, Object value) {
        bodyParam.add(Collections.singletonMap(key, value));
        return this;
    }

    public JsonArrayParam addAll(List<?> list) {
        bodyParam.addAll(list);
        return this;
    }

    public List<Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(GsonUtil.toJson(bodyParam), JSON);
    }
}
