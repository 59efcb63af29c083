/*
 * Base for the request types that carry a body, keeping the param typed as a body param.
 */
package rxhttp.wrapper.param;

import rxhttp.wrapper.BodyParamFactory;

/**
 * An RxHttp whose request has a body; written by hand as the annotation processor made it.
 */
public class RxHttpAbstractBodyParam<P extends AbstractBodyParam<P>, R extends RxHttpAbstractBodyParam<P, R>>
    extends RxHttp<P, R> implements BodyParamFactory {

    protected RxHttpAbstractBodyParam(P param) {
        super(param);
    }

    @Override
    public P getParam() {
        // Returns the same field, narrowed to P.
        return param;
    }
}
