// Stands in for RxHttp's CallFactory (rxhttp.wrapper): what makes an OkHttp call for a request.
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
