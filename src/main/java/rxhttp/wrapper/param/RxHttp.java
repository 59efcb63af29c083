/*
 * Builds every HTTP request through a typed fluent API. Static factories pick a param type (plain,
 * encrypted or signed, with a query, form, JSON object or JSON array) and wrap it in the matching
 * RxHttp subclass. Later calls add pairs and headers to that param. Nothing is resolved until
 * buildRequest, which completes the url and adds the common headers, so newCall, execute and the
 * Observable helpers all send what is current at that moment.
 */
package rxhttp.wrapper.param;

import com.daldero.library.net.entity.base.ApiEncryptPageResponse;

import java.io.IOException;
import java.util.Map;

import app.net.EncryptFormPostRequest;
import app.net.EncryptJsonArrayRequest;
import app.net.EncryptJsonRequest;
import app.net.SignFormPostRequest;
import app.net.SignJsonPostRequest;
import app.net.SignedGetRequest;
import cn.ixmezo.office.core.DataRepository;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import params.CommonParams;
import rxhttp.RxHttpPlugins;
import rxhttp.parser.EncryptPageParser;
import rxhttp.parser.EncryptParser;
import rxhttp.wrapper.parse.Parser;

/**
 * The entry point of every request, written by hand after what RxHttp's annotation processor made
 * from the app's @Param and @Parser classes. A relative url is resolved against
 * DataRepository.baseUrl, and each request gets the headers of CommonParams when it is built.
 */
@SuppressWarnings("unchecked")
public class RxHttp<P extends AbstractParam<P>, R extends RxHttp<P, R>> extends BaseRxHttp {
    /**
     * The request being built; every fluent call writes into it and buildRequest reads it.
     */
    protected final P param;

    protected RxHttp(P param) {
        this.param = param;
    }

    public P getParam() {
        return param;
    }

    public static RxHttpNoBodyParam get(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new NoBodyParam(format(url, formatArgs), Method.GET));
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new FormParam(format(url, formatArgs), Method.POST));
    }

    public static RxHttpJsonParam postEncryptJson(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new EncryptJsonRequest(format(url, formatArgs)));
    }

    public static RxHttpFormParam postEncryptForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new EncryptFormPostRequest(format(url, formatArgs)));
    }

    public static RxHttpJsonArrayParam postEncryptJsonArray(String url, Object... formatArgs) {
        return new RxHttpJsonArrayParam(new EncryptJsonArrayRequest(format(url, formatArgs)));
    }

    public static RxHttpFormParam postSignForm(String url, Object... formatArgs) {
        return new RxHttpFormParam(new SignFormPostRequest(format(url, formatArgs)));
    }

    public static RxHttpJsonParam postSignJsonParam(String url, Object... formatArgs) {
        return new RxHttpJsonParam(new SignJsonPostRequest(format(url, formatArgs)));
    }

    public static RxHttpNoBodyParam getSignParam(String url, Object... formatArgs) {
        return new RxHttpNoBodyParam(new SignedGetRequest(format(url, formatArgs)));
    }

    /**
     * Formats only when arguments are given: get("user/%d", 5) becomes "user/5", while a url with
     * a literal % and no arguments is left untouched.
     */
    private static String format(String url, Object... formatArgs) {
        return formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public R add(String key, Object value) {
        param.add(key, value);
        // The cast returns the concrete subclass named by R, so chains keep subclass methods such
        // as addFile.
        return (R) this;
    }

    public R addHeader(String key, String value) {
        param.addHeader(key, value);
        return (R) this;
    }

    public R setHeader(String key, String value) {
        param.setHeader(key, value);
        return (R) this;
    }

    public Request buildRequest() {
        String url = param.getSimpleUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String baseUrl = DataRepository.INSTANCE.getBaseUrl();
            param.setUrl(baseUrl.endsWith("/") || url.startsWith("/") ? baseUrl + url : baseUrl + "/" + url);
        }
        for (Map.Entry<String, String> header : CommonParams.INSTANCE.headers().entrySet()) {
            // setHeader replaces a header of the same name, so these common values win over any
            // set earlier on this request.
            param.setHeader(header.getKey(), header.getValue());
        }
        return param.buildRequest();
    }

    @Override
    public Call newCall() {
        // Uses the OkHttpClient configured in RxHttpPlugins, building the request at call time.
        return RxHttpPlugins.getOkHttpClient().newCall(buildRequest());
    }

    public Response execute() throws IOException {
        return newCall().execute();
    }

    public <T> T execute(Parser<T> parser) throws IOException {
        // The response is closed after parsing, so the parser must read the body inside onParse.
        try (Response response = execute()) {
            return parser.onParse(response);
        }
    }

    public <T> Observable<T> asEncryptResponse(Class<T> type) {
        // Runs through asParser from BaseRxHttp, decoding the reply into type with EncryptParser;
        // asEncryptPageResponse does the same for paged replies.
        return asParser(new EncryptParser<>(type));
    }

    public <T> Observable<ApiEncryptPageResponse<T>> asEncryptPageResponse(Class<T> type) {
        return asParser(new EncryptPageParser<>(type));
    }
}
