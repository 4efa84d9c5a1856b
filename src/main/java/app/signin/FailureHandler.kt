package app.signin

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Codes 0, 1 and 2 swallow the failure; any other code logs the exception.
 */
class FailureHandler(val code: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // Failures from the sign-in, sign-up and password reset screens are ignored.
        when (code) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {
                Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
            }
        }
    }
}
