/*
 * Selects the TabLayout tab matching each ViewPager2 page shown in SchoolsMainActivity, so swiping
 * pages moves the tab selection and its indicator.
 */
package app.network.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.google.android.material.tabs.TabLayout

class SchoolsPageListener(val activity: SchoolsMainActivity, val type: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val tabLayout = activity.getBinding().tabsView as TabLayout
                // Type 0 bounds the search by the size of subRooms, so a page index at or past
                // that count selects no tab; other types select getTabAt(position) directly.
                val count = activity.subRooms!!.size
                for (index in 0 until count) {
                    val tab = tabLayout.getTabAt(index)
                    if (index == position) {
                        tabLayout.selectTab(tab, true)
                    }
                }
            }
            else -> {
                val tab = (activity.getBinding().tabsView as TabLayout).getTabAt(position)
                (activity.getBinding().tabsView as TabLayout).selectTab(tab, true)
            }
        }
    }
}
