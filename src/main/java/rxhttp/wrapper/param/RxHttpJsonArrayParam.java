/*
 * Request wrapper whose body is a JSON array; addAll appends a list of items through
 * JsonArrayParam and returns this wrapper for chaining.
 */
package rxhttp.wrapper.param;

import java.util.List;

/**
 * An RxHttp sending a JSON array; written by hand as the annotation processor made it.
 */
public class RxHttpJsonArrayParam extends RxHttpAbstractBodyParam<JsonArrayParam, RxHttpJsonArrayParam> {

    public RxHttpJsonArrayParam(JsonArrayParam param) {
        super(param);
    }

    public RxHttpJsonArrayParam addAll(List<?> list) {
        param.addAll(list);
        return this;
    }
}
