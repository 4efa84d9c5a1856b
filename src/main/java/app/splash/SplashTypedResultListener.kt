/*
 * Reacts to a returned screen result by fetching settings for the stored type when the result code
 * is RESULT_OK. Both action branches behave the same, and any other result code does nothing.
 */
package app.splash

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.ui.main.activities.SplashActivity

class SplashTypedResultListener(
    private val activity: SplashActivity, private val type: String, private val action: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (action) {

            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {

                    activity.fetchSettings(type)
                }
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                activity.fetchSettings(type)
            }
        }
    }
}
