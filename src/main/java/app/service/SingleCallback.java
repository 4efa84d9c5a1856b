/*
 * Binder callback interface that delivers one result Bundle through onResult.
 */
package app.service;

import android.os.Bundle;
import android.os.IInterface;

public interface SingleCallback extends IInterface {
    void onResult(Bundle bundle);
}
