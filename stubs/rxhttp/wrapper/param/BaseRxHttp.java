// Stands in for RxHttp's BaseRxHttp (rxhttp.wrapper.param): the RxJava 3 side of a request,
// run on the io scheduler; disposing cancels the call.
package rxhttp.wrapper.param;

import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Response;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.callback.UriFactory;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.SimpleParser;

public abstract class BaseRxHttp implements CallFactory {

    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                emitter.onNext(parser.onParse(response));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(new SimpleParser<>((Type) type));
    }

    /** Writes the body to the Uri the factory inserts, and gives that Uri. */
    public Observable<Uri> asDownload(UriFactory factory) {
        return asParser(response -> {
            if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
            Uri uri = factory.insert(response);
            try (InputStream in = response.body().byteStream();
                 OutputStream out = factory.context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) >= 0; ) out.write(buffer, 0, n);
            }
            return uri;
        });
    }
}
