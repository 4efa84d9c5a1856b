package app.myprofile.handlers

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

/**
 * Back on the profile screen: an edit screen shown over the profile (in flContainer) closes
 * first; with none shown, back leaves the profile. from names the screen that registered it.
 */
class BackPressedCallback(private val activity: MyProfileActivity, private val from: String) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.binding.flContainer.visibility == View.VISIBLE) {
            activity.removeTopFragment()
        } else {
            activity.finish()
        }
    }
}
