/*
 * Binder interface with four lifecycle callbacks, started, progress, failed and completed, each of
 * which receives a Bundle.
 */
package app.service;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onCompleted(Bundle bundle);

    void onFailed(Bundle bundle);

    void onProgress(Bundle bundle);

    void onStarted(Bundle bundle);
}
