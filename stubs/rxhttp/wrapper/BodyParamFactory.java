// Stands in for RxHttp's BodyParamFactory (rxhttp.wrapper): a CallFactory whose request has a body.
package rxhttp.wrapper;

import rxhttp.wrapper.param.AbstractBodyParam;

public interface BodyParamFactory extends CallFactory {
    AbstractBodyParam<?> getParam();
}
