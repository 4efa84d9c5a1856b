/*
 * Receives true or false when the process's background state changes.
 */
package app.startup;

public interface BackgroundStateCallback {
    void onBackgroundStateChanged(boolean z);
}
