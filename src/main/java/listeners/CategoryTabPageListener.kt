/*
 * Keeps the tab row in step with the view pager when a page is selected. Kind 0 defers to the
 * activity's own tab-selection routine, and any other kind selects the tab at the same position
 * directly.
 */
package listeners

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity

class CategoryTabPageListener(val activity : AllCategoriesActivity, private val kind : Int) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when(kind)
        {
            0 -> activity.selectUnSelectTabLayout(position, activity.binding.tabLayout as TabLayout)
            else -> {
                val tabLayout = activity.binding.tabLayout as TabLayout
                val tab = tabLayout.getTabAt(position)
                // Passing true also moves the selection indicator to the chosen tab.
                tabLayout.selectTab(tab, true)
            }
        }

    }
}
