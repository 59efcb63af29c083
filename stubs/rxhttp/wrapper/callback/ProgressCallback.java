// Stands in for RxHttp's ProgressCallback (rxhttp.wrapper.callback): told as a body is written.
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    void onProgress(int progress, long currentSize, long totalSize);
}
