/*
 * Handles the home screen's refresh, activity results and scroll events for a HomeFragment. type
 * decides how onActivityResult reads a result: 0 reloads the fragments on RESULT_OK, while any
 * other value reads speech recognition results and opens the search screen with the first match.
 * Scrolling shows or hides the bar through owner.isBarVisible and the repository's barVisible
 * value.
 */
package app.supplier.list

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import app.network.NetworkUtils
import app.logging.ErrorLogger
import navigation.NavigationCallback
import results.ResultCallback
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity

class HomeCallbacks(
    val owner: HomeFragment,
    val type: Int
) : NavigationCallback, ResultCallback {
    override fun onRefresh() {
        // Online, all fragments reload with true; offline, NoInternetActivity is launched through
        // the owner's result launcher.
        if (NetworkUtils.isNetworkAvailable(owner.activity as HomeActivity)) {
            owner.loadAllFragments(true)
        } else {
            val activity = owner.activity as HomeActivity
            val intent = Intent(activity, NoInternetActivity::class.java)
            owner.someActivityResultLauncher.launch(intent)
        }
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        if (type == 0) {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                owner.loadAllFragments(false)
            }
        } else {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                val data = activityResult.data
                val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (matches != null) {
                    // Only the first recognition match is used; when offline, nothing further
                    // happens.
                    val s = matches[0]
                    Log.d("NewHome_Mvk$123", "onActivityResult: $s")
                    if (NetworkUtils.isNetworkAvailable(owner.activity as HomeActivity)) {
                        val activity = owner.activity as HomeActivity
                        val intent = Intent(activity, SearchHomeActivity::class.java)
                        intent.putExtra("type", "mic")
                        intent.putExtra("text", s)
                        owner.startActivity(intent)
                    }
                }
            }
        }
    }
    override fun onScrollChanged(v: NestedScrollView, scrollY: Int, oldScrollY: Int) {
        try {
            // Example: going from 0 to 120 hides the bar, from 120 to 80 shows it, and from 80 to
            // 200 hides it again.
            if (scrollY > 0 && oldScrollY <= 0) {
                owner.isBarVisible = false
                owner.repository?.barVisible?.setValue(false)
                Log.d("NewHome_Mvk$123","hiding-------------------")
            } else if (scrollY <= 0 && oldScrollY > 0) {
                // Back at the top, the bar is shown through the repository value only.
                owner.repository?.barVisible?.setValue(true)
            } else if (scrollY < oldScrollY) {
                // The value is set only when the visibility flips, so continued scrolling in the
                // same direction makes no repeated setValue calls.
                if (!owner.isBarVisible) {
                    owner.isBarVisible = true
                    owner.repository?.barVisible?.setValue(true)
                }
            } else if (scrollY > oldScrollY) {
                if (owner.isBarVisible) {
                    owner.isBarVisible = false
                    owner.repository?.barVisible?.setValue(false)
                }
            }
            if (scrollY != 0) {
                // Heights are read but not used
                v.measuredHeight
                v.getChildAt(0).measuredHeight
            }
        } catch (e : Exception) {
            ErrorLogger.logError(e,"NewHome_Mvk$123","callNestedScrollViewListeners")
        }
    }
}
