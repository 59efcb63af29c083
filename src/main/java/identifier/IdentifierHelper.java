/*
 * A static facade over IdentifierClient. Each method asks IdentifierClient for a client on every
 * call and forwards the request to it. When no client comes back, getters return null and boolean
 * checks return false. The ninth and tenth getters obtain their client through getClientOrFallback
 * instead of getClient.
 */
package identifier;

import android.content.Context;

import java.util.List;

public class IdentifierHelper {

    /**
     * getClient serves only as a gate here: the answer comes from the static isAvailable, not from
     * the returned instance.
     */
    public static boolean isSupported(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return false;
        } else {
            return IdentifierClient.isAvailable();
        }
    }

    /**
     * A null result covers both no client and a client that itself returned null, so callers can't
     * tell these cases apart.
     */
    public static String getIdentifierFirst(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getFirst();
        }
    }

    public static String getIdentifierSecond(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getSecond();
        }
    }

    public static String getIdentifierThird(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getThird();
        }
    }

    /**
     * Same pattern as the first getter: a null client yields null, otherwise the matching client
     * getter's value is passed through unchanged.
     */
    public static String getIdentifierFourth(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getFourth();
        }
    }

    public static String getIdentifierFifth(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getFifth();
        }
    }

    public static String getIdentifierSixth(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getSixth();
        }
    }

    public static String getIdentifierSeventh(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getSeventh();
        }
    }

    public static String getIdentifierEighth(Context context) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getEighth();
        }
    }

    /**
     * Unlike the first eight getters, this uses getClientOrFallback, so it returns null only when
     * that lookup also yields no client.
     */
    public static String getIdentifierNinth(Context context) {
        IdentifierClient client = IdentifierClient.getClientOrFallback(context);
        if (client == null) {
            return null;
        } else {
            return client.getNinth();
        }
    }

    public static String getIdentifierTenth(Context context) {
        IdentifierClient client = IdentifierClient.getClientOrFallback(context);
        if (client == null) {
            return null;
        } else {
            return client.getTenth();
        }
    }

    /**
     * False can mean no client was found as well as a failed check, and the two cases can't be
     * told apart.
     */
    public static boolean checkIds(Context context, List<String> items) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return false;
        } else {
            return client.checkIds(items);
        }
    }

    /**
     * Returns a raw List whose element type the signature doesn't fix, and returns null rather
     * than an empty list when there is no client.
     */
    public static List getIdentifiers(Context context, List<String> items) {
        IdentifierClient client = IdentifierClient.getClient(context);
        if (client == null) {
            return null;
        } else {
            return client.getIds(items);
        }
    }

}
