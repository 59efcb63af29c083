// Stands in for RxHttp's ProgressT (rxhttp.wrapper.entity): a progress step, or the final result.
package rxhttp.wrapper.entity;

public class ProgressT<T> extends Progress {
    private final T result;

    public ProgressT(int progress, long currentSize, long totalSize) {
        super(progress, currentSize, totalSize);
        result = null;
    }

    public ProgressT(T result) {
        super(100, -1, -1);
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
