/*
 * Provides the device-identifier client API with no service behind it. Every static lookup returns
 * null or false, and every instance method returns null or false, or does nothing.
 */
package identifier;

import android.content.Context;

import java.util.List;

/**
 * The device-identifier client that IdentifierHelper and IdentifierObserver call. This build has no
 * identifier service, so no client is ever obtained.
 */
public class IdentifierClient {

    /**
     * Callers must handle null here; getClientOrFallback returns null as well.
     */
    public static IdentifierClient getClient(Context context) {
        return null;
    }

    public static IdentifierClient getClientOrFallback(Context context) {
        return null;
    }

    public static boolean isAvailable() {
        return false;
    }

    public String getFirst() { return null; }
    public String getSecond() { return null; }
    public String getThird() { return null; }
    public String getFourth() { return null; }
    public String getFifth() { return null; }
    public String getSixth() { return null; }
    public String getSeventh() { return null; }
    public String getEighth() { return null; }
    public String getNinth() { return null; }
    public String getTenth() { return null; }

    public boolean checkIds(List<String> items) {
        return false;
    }

    /**
     * Returns null, not an empty list, so callers must check the result before iterating it.
     */
    public List getIds(List<String> items) {
        return null;
    }

    public void notifyChanged(int identifierId, String name) {
    }
}
