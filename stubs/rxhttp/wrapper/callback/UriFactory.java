// Stands in for RxHttp's UriFactory (rxhttp.wrapper.callback): where a download to a Uri goes.
package rxhttp.wrapper.callback;

import android.content.Context;
import android.net.Uri;

import okhttp3.Response;

public abstract class UriFactory {
    public final Context context;

    public UriFactory(Context context) {
        this.context = context;
    }

    /** The Uri an earlier download left, or null. */
    public Uri query() {
        return null;
    }

    public abstract Uri insert(Response response);
}
