package app.result2;

import android.os.IInterface;

/**
 * Binder interface for android.support.v4.os.IResultReceiver.
 *
 * @see ResultReceiverBinder
 */

public interface ResultReceiverInterface extends IInterface {
    /**
     * Replacing each dollar gives android.support.v4.os.IResultReceiver; callers must send this
     * exact token.
     */
    static String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
