/*
 * Listener for the platform's background detector that relays each state change to the callbacks
 * of every FirebaseApp with background notifications enabled, all while holding FirebaseApp.LOCK.
 */
package app.startup;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference instanceRef = new AtomicReference();

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        synchronized (FirebaseApp.LOCK) {
            // Iterates a copy of the instances so a callback that adds or removes an app cannot
            // break the loop.
            Iterator it = new ArrayList(FirebaseApp.INSTANCES.values()).iterator();
            while (it.hasNext()) {
                FirebaseApp firebaseApp = (FirebaseApp) it.next();
                // Apps whose flag is off are skipped without notice.
                if (firebaseApp.backgroundNotificationsEnabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator it2 = firebaseApp.backgroundStateCallbacks.iterator();
                    while (it2.hasNext()) {
                        ((BackgroundStateCallback) it2.next()).onBackgroundStateChanged(z);
                    }
                }
            }
        }
    }
}
