// Stands in for RxHttp's AbstractBodyParam (rxhttp.wrapper.param): a Param with a body whose
// upload progress can be followed.
package rxhttp.wrapper.param;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rxhttp.wrapper.callback.ProgressCallback;

@SuppressWarnings("unchecked")
public abstract class AbstractBodyParam<P extends AbstractBodyParam<P>> extends AbstractParam<P> {
    private ProgressCallback callback;

    public AbstractBodyParam(String url, Method method) {
        super(url, method);
    }

    public P setProgressCallback(ProgressCallback callback) {
        this.callback = callback;
        return (P) this;
    }

    @Override
    public Request buildRequest() {
        Request request = super.buildRequest();
        RequestBody body = request.body();
        if (callback == null || body == null) return request;
        return request.newBuilder().method(request.method(), new ProgressBody(body, callback)).build();
    }

    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final ProgressCallback callback;

        ProgressBody(RequestBody body, ProgressCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int last = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent > last) {
                        last = percent;
                        callback.onProgress(percent, written, total);
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
