/*
 * Broadcast receiver that, on its first broadcast, initializes every component of every
 * FirebaseApp instance and then unregisters itself, so later broadcasts are not handled.
 */
package app.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class AppStateReceiver extends BroadcastReceiver {
    public static final AtomicReference receiverRef = new AtomicReference();
    public final Context context;

    public AppStateReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Holding FirebaseApp.LOCK keeps the instance map from changing while it is walked.
        synchronized (FirebaseApp.LOCK) {
            Iterator it = FirebaseApp.INSTANCES.values().iterator();
            while (it.hasNext()) {
                ((FirebaseApp) it.next()).initializeAllComponents();
            }
        }
        this.context.unregisterReceiver(this);
    }
}
