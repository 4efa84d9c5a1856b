/*
 * Callback given a result Bundle together with a RequestError in one call.
 */
package app.callback;

import android.os.Bundle;
import app.core.RequestError;

public interface ResultCallback {

    void onResult(Bundle values, RequestError error);
}
