/*
 * Both callbacks end in fragment.reloadList(false). When a pull to refresh happens offline, the
 * handler stops the spinner and opens a no-internet screen, using the fragment's activityLauncher
 * if it is set.
 */
package app.rfq3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.activity.result.ActivityResultCallback
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity

/**
 * Reloads the RFQ list when a launched screen returns RESULT_OK, or on a pull to refresh while
 * online.
 */
class RfqListRefreshHandler(
    private val fragment: RfqListFragment
) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.reloadList(false)
        }
    }

    override fun onRefresh() {
        if (NetworkUtils.isConnected(fragment.activity as RfqListActivity)) {
            fragment.reloadList(false)
        } else {
            // The spinner is stopped here by hand because no reload will run to clear it.
            fragment.binding.refreshLayout.isRefreshing = false
            val intent = Intent(fragment.activity as RfqListActivity, NoInternetActivity::class.java)
            // If activityLauncher is null, the screen is started with a plain startActivity, and
            // no result comes back from it.
            fragment.activityLauncher?.launch(intent) ?: fragment.startActivity(intent)
        }
    }
}
