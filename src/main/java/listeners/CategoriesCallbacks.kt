/*
 * Serves the categories screen in two ways: it reloads the main categories when a launched
 * activity returns RESULT_OK, and it labels each tab from the category at the same position in the
 * activity's list.
 */
package listeners

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CategoriesCallbacks(val activity : AllCategoriesActivity) : ActivityResultCallback<ActivityResult>,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.fetchMainCategories()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position indexes activity.categories directly, so the list must hold at least as many
        // items as there are tabs when the mediator configures them.
        tab.setText(activity.categories[position].catName)
    }
}
