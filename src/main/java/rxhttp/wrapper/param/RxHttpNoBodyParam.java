/*
 * Request wrapper for a body-less method such as GET, whose added pairs become query parameters.
 */
package rxhttp.wrapper.param;

/**
 * An RxHttp whose pairs go in the query; written by hand as the annotation processor made it.
 */
public class RxHttpNoBodyParam extends RxHttp<NoBodyParam, RxHttpNoBodyParam> {

    public RxHttpNoBodyParam(NoBodyParam param) {
        super(param);
    }
}
