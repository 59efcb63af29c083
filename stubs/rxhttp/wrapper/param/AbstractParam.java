// Stands in for RxHttp's AbstractParam (rxhttp.wrapper.param): url, method, query pairs and
// headers of a request, and the OkHttp Request built from them.
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.wrapper.entity.KeyValuePair;

@SuppressWarnings("unchecked")
public abstract class AbstractParam<P extends AbstractParam<P>> {
    private String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    private final List<KeyValuePair> queryParam = new ArrayList<>();

    public AbstractParam(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public abstract P add(String key, Object value);

    /** Null for a request without a body. */
    public abstract RequestBody getRequestBody();

    public P setUrl(String url) {
        this.url = url;
        return (P) this;
    }

    /** The url as given, without the query pairs. */
    public String getSimpleUrl() {
        return url;
    }

    public String getUrl() {
        return getHttpUrl().toString();
    }

    public Method getMethod() {
        return method;
    }

    public HttpUrl getHttpUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (KeyValuePair pair : queryParam) {
            String value = String.valueOf(pair.getValue());
            if (pair.isEncoded()) builder.addEncodedQueryParameter(pair.getKey(), value);
            else builder.addQueryParameter(pair.getKey(), value);
        }
        return builder.build();
    }

    public List<KeyValuePair> getQueryParam() {
        return queryParam;
    }

    public P addQuery(String key, Object value) {
        queryParam.add(new KeyValuePair(key, value));
        return (P) this;
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    public P setHeader(String key, String value) {
        headers.set(key, value);
        return (P) this;
    }

    public P removeAllHeader(String key) {
        headers.removeAll(key);
        return (P) this;
    }

    /** The body is built before the headers are read, so a body may still change them. */
    public Request buildRequest() {
        HttpUrl httpUrl = getHttpUrl();
        RequestBody body = getRequestBody();
        return new Request.Builder()
            .url(httpUrl)
            .method(method.name(), body)
            .headers(getHeaders())
            .build();
    }
}
