/*
 * Request wrapper whose body is a JSON object; addAll merges in either a map or a JSON object
 * given as text, and each returns this wrapper for chaining.
 */
package rxhttp.wrapper.param;

import java.util.Map;

/**
 * An RxHttp sending a JSON object; written by hand as the annotation processor made it.
 */
public class RxHttpJsonParam extends RxHttpAbstractBodyParam<JsonParam, RxHttpJsonParam> {

    public RxHttpJsonParam(JsonParam param) {
        super(param);
    }

    public RxHttpJsonParam addAll(Map<String, ?> map) {
        param.addAll(map);
        return this;
    }

    public RxHttpJsonParam addAll(String jsonObject) {
        param.addAll(jsonObject);
        return this;
    }
}
