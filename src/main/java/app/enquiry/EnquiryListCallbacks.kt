/*
 * Answers the enquiry list's pull-to-refresh and the results of activities launched for it, in
 * both cases by reloading the first page through the fragment. kind matters only for results: 1
 * reloads with true and any other value with false. While the fragment's checkBox is visible, a
 * refresh is refused.
 */
package app.enquiry

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging.ErrorLogger
import app.network.NetworkUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity

class EnquiryListCallbacks(
    val f: EnquiryListFragment,
    val kind: Int
) : OnRefreshListener, ActivityResultCallback<ActivityResult> {
    /**
     * Only RESULT_OK reloads the list; a cancelled result leaves it unchanged.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        f.loadFirstPage(true)
                    }
                }
            else -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        f.loadFirstPage(false)
                    }
                }
        }

    }

    override fun onRefresh() {
        try {
        // With the checkBox visible no load runs, so the spinner is turned off here, since nothing
        // else would reset it.
        if (f.binding.checkBox.visibility != View.VISIBLE) {
            if (NetworkUtils.isNetworkConnected(f.activity as EnquiryListActivity)) {
                if (f.activity is EnquiryListActivity) {
                    f.loadFirstPage(false)
                }
            } else {
                // When offline, NoInternetActivity is started through enquiryListLauncher, so its
                // result comes back through that launcher.
                val i = Intent(f.activity as EnquiryListActivity, NoInternetActivity::class.java)
                f.enquiryListLauncher.launch(i)
            }
        } else {
            f.binding.refreshLayout.isRefreshing = false
        }
        }catch (e: Exception){
            // Any exception, failed casts included, is logged with a fixed tag and then swallowed,
            // so the refresh callback never throws.
            ErrorLogger.logException(e, "EnqListFrag_Mvk\$123", "onResume")
        }
    }
}
