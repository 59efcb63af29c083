// Stands in for RxHttp's JsonParam (rxhttp.wrapper.param): pairs sent as one JSON object.
package rxhttp.wrapper.param;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rxhttp.wrapper.utils.GsonUtil;

public class JsonParam extends AbstractBodyParam<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final Map<String, Object> bodyParam = new LinkedHashMap<>();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public JsonParam add(String key, Object value) {
        bodyParam.put(key, value);
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        bodyParam.putAll(map);
        return this;
    }

    /** Adds each member of a JSON object text. */
    public JsonParam addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            bodyParam.put(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Map<String, Object> getBodyParam() {
        return bodyParam;
    }

    @Override
    public RequestBody getRequestBody() {
        return RequestBody.create(GsonUtil.toJson(bodyParam), JSON);
    }
}
