// Stands in for RxHttp's KeyValuePair (rxhttp.wrapper.entity): one form or query pair.
package rxhttp.wrapper.entity;

public final class KeyValuePair {
    private final String key;
    private final Object value;
    private final boolean encoded;

    public KeyValuePair(String key, Object value) {
        this(key, value, false);
    }

    public KeyValuePair(String key, Object value, boolean encoded) {
        this.key = key;
        this.value = value;
        this.encoded = encoded;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean isEncoded() {
        return encoded;
    }
}
