package app.listeners

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity

/**
 * Callback shared by several screens; [type] selects
 * which behaviour a callback method runs.
 */
class FeatureInitializer(val type: Int) :
    OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult> {

    // The build had also merged library callbacks into this class: a Firebase component
    // registrar, data-transport's loading of stored transport contexts and the Facebook SDK's
    // feature-manager callbacks (types 8 to 26 and the default of onStateChanged). The libraries
    // keep their own, and their internal classes cannot be reached from the app.

    override fun onActivityResult(result: ActivityResult) {
        // The recommendation screens ignore the returned result.
    }

    /**
     * Type 3 leaves the tab title untouched; every other type indexes tabTitles by position, which
     * throws when position is past the end.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            3 -> {
                // The company details tabs get no title here.
            }
            else -> tab.text = ProductDetailsNewActivity.tabTitles[position]
        }
    }

    /**
     * The view's own padding is replaced by the insets of type 7; d is returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, d: WindowInsetsCompat): WindowInsetsCompat {
        val insets = d.getInsets(7)
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return d
    }
}
