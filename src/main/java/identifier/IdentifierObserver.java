/*
 * A ContentObserver that passes each change notification to its client, along with the id and name
 * fixed at construction.
 */
package identifier;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {

    private static final String tag = "VMS_SDK_Observer";
    private IdentifierClient client;
    private int identifierId;
    private String name;

    public IdentifierObserver(IdentifierClient client, int identifierId, String name) {
        // A null Handler makes onChange run on whichever thread delivers the notification.
        super(null);
        this.client = client;
        this.identifierId = identifierId;
        this.name = name;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.notifyChanged(identifierId, name);
        } else {
            Log.e(tag, "mIdentifierIdClient is null");
        }
    }
}
