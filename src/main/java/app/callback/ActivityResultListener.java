/*
 * Callback handed an Intent with the request code it answers.
 */
package app.callback;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(Intent data, int requestCode);
}
