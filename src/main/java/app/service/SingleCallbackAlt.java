/*
 * Separate interface type with the same single-Bundle onResult contract as SingleCallback.
 */
package app.service;

import android.os.Bundle;
import android.os.IInterface;

public interface SingleCallbackAlt extends IInterface {
    void onResult(Bundle bundle);
}
