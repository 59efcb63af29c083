// Stands in for RxHttp's Method (rxhttp.wrapper.param): the HTTP method of a Param.
package rxhttp.wrapper.param;

public enum Method {
    GET, HEAD, POST, PUT, PATCH, DELETE
}
