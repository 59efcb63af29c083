// Stands in for RxHttp's ParseException (rxhttp.wrapper.exception): the server answered with an
// error code, or the body could not be read as the wanted type.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message) {
        this(errorCode, message, null);
    }

    /**
     * The response is ignored in this stub; RxHttp's ParseException keeps its request method, URL
     * and headers.
     */
    public ParseException(String errorCode, String message, Response response) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
