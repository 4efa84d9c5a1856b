/*
 * Background task for a Firebase Installations instance, where the task type picks the work. Types
 * 0 and 1 both hand off to the owner's runTask. Any other type runs one full cycle: read the
 * stored installation under the class-wide LOCK, register it or refresh its token as needed, save
 * the result under the same lock, notify listeners if the ID field changed, and pass the outcome
 * to the owner's error or response handler. The network step runs outside any lock, so other
 * threads can use the store while it is in progress.
 */
package app.installation;

import android.text.TextUtils;

import com.google.firebase.installations.internal.FidListener;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationRunnable implements Runnable {
    public final int taskType;
    public final FirebaseInstallationsImpl owner;

    /**
     * Keeps the owner instance and the task type; the type chooses the branch in run.
     */
    public InstallationRunnable(FirebaseInstallationsImpl firebaseInstallationsImpl, int i) {
        this.taskType = i;
        this.owner = firebaseInstallationsImpl;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                this.owner.runTask();
                return;
            case 1:
                this.owner.runTask();
                return;
            default:
                FirebaseInstallationsImpl installations = this.owner;
                // LOCK is static and shared, so the read here and the save below are serialized
                // with every other use of the store; the N6.g_2 lock taken from the app object is
                // released in finally even if the read throws.
                Object obj = FirebaseInstallationsImpl.LOCK;
                e7.b entry;
                synchronized (obj) {
                    b6.i_2 firebaseApp = installations.firebaseOptions;
                    firebaseApp.b();
                    N6.g_2 lock = N6.g_2.a(firebaseApp.a);
                    try {
                        entry = installations.persistence.readInstallation();
                    } finally {
                        if (lock != null) {
                            lock.B();
                        }
                    }
                }
                e7.b updated;
                try {
                    // When b_2 is 5 or 3 the entry goes through registerInstallation; otherwise a
                    // token is generated only if the refresh policy asks for it. If it does not,
                    // the task returns here and nothing is saved or reported.
                    if (entry.b_2 == 5 || entry.b_2 == 3) {
                        updated = installations.registerInstallation(entry);
                    } else if (!installations.refreshPolicy.shouldRefresh(entry)) {
                        return;
                    } else {
                        updated = installations.generateAuthToken(entry);
                    }
                } catch (InstallationException e) {
                    installations.handleException(e);
                    return;
                }
                synchronized (obj) {
                    b6.i_2 firebaseApp2 = installations.firebaseOptions;
                    firebaseApp2.b();
                    N6.g_2 lock2 = N6.g_2.a(firebaseApp2.a);
                    try {
                        installations.persistence.saveInstallation(updated);
                    } finally {
                        if (lock2 != null) {
                            lock2.B();
                        }
                    }
                }
                // Listeners are told only when field a differs between the old and the new entry;
                // for example, a refresh that keeps the same a triggers no callbacks.
                synchronized (installations) {
                    if (installations.listeners.size() != 0) {
                        if (!TextUtils.equals(entry.a, updated.a)) {
                            Iterator it = installations.listeners.iterator();
                            while (it.hasNext()) {
                                ((FidListener) it.next()).onFidChanged(updated.a);
                            }
                        }
                    }
                }
                // When the new entry has b_2 equal to 4, its field a is cached as authToken while
                // holding the owner's monitor.
                if (updated.b_2 == 4) {
                    String str = updated.a;
                    synchronized (installations) {
                        installations.authToken = str;
                    }
                }
                // Routes the outcome: 5 reports an InstallationException, 1 or 2 reports an
                // IOException, and every other value is passed to handleResponse.
                int i = updated.b_2;
                if (i == 5) {
                    installations.handleException(new InstallationException());
                } else if (i == 2 || i == 1) {
                    installations.handleException(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installations.handleResponse(updated);
                }
                return;
        }
    }
}
