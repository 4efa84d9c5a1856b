package helpers

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * Called by a list fragment once its host activity is known, so the host's app bar is shown
 * while the fragment's list is on screen. Hosts without a support action bar are left as they are.
 */
object AppBarHelper {

    @JvmStatic
    fun setup(activity: Activity?) {
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }
}
