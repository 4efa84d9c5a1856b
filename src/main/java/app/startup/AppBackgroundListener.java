/*
 * Callback bound to one FirebaseApp that, when the process leaves the background, tells that app's
 * heartbeat controller to send heartbeats.
 */
package app.startup;

import app.heartbeat.HeartBeatController;

public final class AppBackgroundListener implements BackgroundStateCallback {
    public final FirebaseApp app;

    public AppBackgroundListener(FirebaseApp firebaseApp) {
        this.app = firebaseApp;
    }

    @Override
    public final void onBackgroundStateChanged(boolean backgroundState) {
        FirebaseApp firebaseApp = this.app;
        // True means the process went to the background, where nothing is sent.
        if (backgroundState) {
            firebaseApp.getClass();
        } else {
            ((HeartBeatController) firebaseApp.heartBeatController.get()).sendHeartBeats();
        }
    }
}
