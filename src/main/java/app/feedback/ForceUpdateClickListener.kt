package app.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import data.DataHolder

/**
 * Click listener for the buttons of ForceUpdateActivity.
 *
 *   kind 0       sets the dismissed flag and closes the screen
 *   other kinds  open the app's Play Store page, or show the no-network dialog when offline
 */
class ForceUpdateClickListener(
    val activity : ForceUpdateActivity,
    val kind     : Int
) : View.OnClickListener {

    /**
     * Kind 0 dismisses without opening the store; every other kind leads to the store page or to
     * the offline dialog.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The flag is set before finish() so it is already in place once this screen
                // closes.
                DataHolder.isOptionalUpdateSkipped = true
                activity.finish()
            }
            else -> {
                if (NetworkUtils.isConnected(activity)) {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=${activity.playStoreAppId}")
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    // When offline nothing is launched and this screen stays open.
                    activity.showNoNetworkDialog(false)
                }
            }
        }
    }
}
