/*
 * Reloads the given fragment's notification list when a launched activity returns RESULT_OK and
 * when the user pulls to refresh. On a refresh with no network, it opens NoInternetActivity
 * through the fragment's resultLauncher instead. The result of that screen comes back through
 * onActivityResult, which reloads the list on success.
 */
package app.notifications.list

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging.ErrorLogger
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity

class ActivityResultHandler(val fragment: NotificationsListFragment) : ActivityResultCallback<ActivityResult>,
    OnRefreshListener {
    /**
     * For ActivityResultCallback
     */
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, cancel included, leaves the list as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.setupList(true)
        }
    }

    /**
     * Pull to refresh (SwipeRefreshLayout.OnRefreshListener)
     */
    override fun onRefresh() {

        try {
            // fragment.activity must be a NotificationsListActivity. A failed cast lands in the
            // catch, which logs the exception details.
            if (NetworkUtils.isNetworkAvailable(fragment.activity as NotificationsListActivity)) {
                fragment.setupList(true)
            } else {
                val intent = Intent(
                    fragment.activity as NotificationsListActivity,
                    NoInternetActivity::class.java
                )
                // resultLauncher must be registered before a refresh happens; a null launcher
                // throws here and the catch below logs it.
                fragment.resultLauncher!!.launch(intent)
            }
        } catch (e1: java.lang.Exception) {
            ErrorLogger.logError(null, "NotifListFrag_Mvk\$123", android.util.Log.getStackTraceString(e1))
        }
    }
}
