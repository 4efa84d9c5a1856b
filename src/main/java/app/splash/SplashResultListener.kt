/*
 * Reacts to a result returned to the splash screen. For action 0 or 1, an OK result moves on to
 * the next page. For any other action, an OK result starts the downloads update through a
 * CallbackDispatcher built with 6. Non-OK results are ignored.
 */
package app.splash

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import app.callback2.CallbackDispatcher

class SplashResultListener(private val activity: SplashActivity, private val action: Int) :

    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {

        when (action) {

            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {

                    activity.gotoNextPage()
                }
            }
            1 -> if (result.resultCode == Activity.RESULT_OK) {
                activity.gotoNextPage()
            }
            else -> if (result.resultCode == Activity.RESULT_OK) {
                activity.updateAppDownloads(CallbackDispatcher(activity, 6))
            }
        }
    }
}
