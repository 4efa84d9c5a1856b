package app.feedback

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.auth.BuyerBaseActivity
import app.network.AppPreferences
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity

/**
 * Click listener for the buttons of OnBoardingActivity.
 *
 *   kind 0       Next / Sign Up button: advances the pages, or on the last page
 *                opens sign-up or home depending on the stored token
 *   other kinds  opens the sign-up screen
 */
class OnBoardingClickListener(
    val activity : OnBoardingActivity,
    val kind     : Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The button's own label picks the branch; it reads "Sign Up" only on the last
                // page, whether set here or by the page listener.
                if ((activity.binding.b as TextView).text.toString() == "Sign Up") {
                    // App state is marked before leaving, whichever screen opens next.
                    AppPreferences.markAppStateLast(activity)
                    try {
                        // When the stored token equals the "Bearer No Value Stored" placeholder,
                        // sign-up opens; otherwise home opens.
                        if (AppPreferences.getAccessToken(activity).equals("Bearer No Value Stored", false)) {
                            Log.d(BuyerBaseActivity.TAG, "Sign in signup")
                            activity.startActivity(Intent(activity, SignupNewDesignActivity::class.java))
                            activity.finish()
                        } else {
                            Log.d(BuyerBaseActivity.TAG, "Home")
                            activity.startActivity(Intent(activity, HomeActivity::class.java))
                            activity.finish()
                        }
                    } catch (e: Exception) {
                        // A failure reading the token or starting a screen is only logged, and the
                        // user stays on this page.
                        AppUtils.logError(BuyerBaseActivity, "openActivity", e)
                    }
                } else {
                    // Position advances first, so the label and the pager both use the new page;
                    // with 3 pages, reaching position 2 shows "Sign Up".
                    activity.position++
                    (activity.binding.b as TextView).text = if (activity.position == activity.pageCount - 1) "Sign Up" else "Next"
                    Log.d(BuyerBaseActivity.TAG, "showNextFragment:" + activity.position)
                    // Keeps the pager from being sent past its last page.
                    if (activity.position < activity.pageCount) {
                        (activity.binding.f as ViewPager2).setCurrentItem(activity.position)
                    }
                }
            }
            else -> {
                // Skip marks app state the same way as the last-page path before opening sign-up.
                AppPreferences.markAppStateLast(activity)
                activity.startActivity(Intent(activity, SignupNewDesignActivity::class.java))
                activity.finish()
            }
        }
    }
}
