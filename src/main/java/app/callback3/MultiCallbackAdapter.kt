package app.callback3

import com.google.gson.Gson
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import app.logging.ErrorLogger
import paging.PagingListener
import scroll.BottomReachedListener
import app.util2.AppUtils
import app.adapters2.FragmentClickListener

class MultiCallbackAdapter(@JvmField var target: Any? = null) : ITrueCallback, BottomReachedListener, app.adapters2.Callback,
    FragmentClickListener {

    // The other roles were copies of library internals (ProfileInstaller's result callback, ContentInfo builder,
    // Glide loaders and cache keys, datatransport, Gson type token, Retrofit's Kotlin call adapter, Firebase
    // database sync, ZXing UPC-A writer, coroutine flow, a GL renderer and the Facebook SDK's install referrer):
    // nothing in the app builds them.

    override fun onBottomReached(position: Int) {
        AppUtils.logDebugWithTag(position, "onBottomReached: First", "message", "ProListActivity_Acme\$123")
        val activity = target as ProductListActivity
        // The flag is set before loading starts, so more bottom-reached events during that load do
        // nothing.
        if (!activity.isLoadingMore) {
            AppUtils.logDebugWithTag(position, "onBottomReached: First", "message", "ProListActivity_Acme\$123")
            activity.isLoadingMore = true
            activity.loadMoreProducts()
        }
    }

    override fun onFailureProfileShared(trueError: TrueError) {
        Log.d("SignupHome_Acme\$123", "sdkCallback2")
        (target as SignupNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    override fun onSuccessProfileShared(trueProfile: TrueProfile) {
        // Any exception here, including a failed cast of the target, is logged instead of thrown.
        try {
            Log.d("SignupHome_Acme\$123", "sdkCallback1")
            val responseObj = "" + Gson().toJson(trueProfile)
            Log.d("SignupHome_Acme\$123", responseObj)

            val profileNumber = trueProfile.phoneNumber
            // Null, blank and the literal text "null" are all treated as no number.
            if (profileNumber != null &&
                !TextUtils.isEmpty(profileNumber.trim()) &&
                !TextUtils.equals(profileNumber.trim(), "null")
            ) {
                var phoneNumber = trueProfile.phoneNumber
                // Every "+91" is removed, not only a leading one, e.g. "+919876543210" becomes
                // "9876543210".
                if (phoneNumber.contains("+91")) {
                    phoneNumber = trueProfile.phoneNumber.replace("+91", "")
                }
                (target as SignupNewDesignActivity).viewModel.phoneNumber?.setValue(phoneNumber)
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(
                exception,
                "SignupHome_Acme\$123",
                "onSuccessProfileShared"
            )
        }
    }

    override fun onVerificationRequired(trueError: TrueError) {
        Log.d("SignupHome_Acme\$123", "sdkCallback3")
        (target as SignupNewDesignActivity).showTruecallerError(trueError.errorType)
    }

    fun hideView(view: View) {
        // Detached views are left as they are, but the page reset always runs.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as PagingListener).onPageReset(0)
    }

    override fun onItemClick(position: Int, item: Any?) {
        val activity = target as SchoolsMainActivity
        val selected = activity.schoolPos
        // Tapping the already selected position does nothing. A new selection rebuilds the school
        // chips and loads that school's rooms (the activity keeps no page counter of its own: the
        // room pages start at page 0 when they are rebuilt).
        if (selected == null || selected != position) {
            activity.schoolId = activity.filters?.get(position)?.pkSchoolId
            activity.schoolPos = position
            activity.setupRecyclerView(position, false)
        }
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var sharedInstance: MultiCallbackAdapter? = null
    }
}
