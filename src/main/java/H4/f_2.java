package H4;

import android.os.IInterface;

/**
 * The remote work-account service as the calls in com.google.android.gms.internal.auth see it.
 */
public interface f_2 extends IInterface {
}
