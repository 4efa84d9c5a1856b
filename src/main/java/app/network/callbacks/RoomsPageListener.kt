/*
 * Keeps RoomsMainActivity's tab strip in step with its ViewPager2: each page selection selects the
 * tab at the same index, and the true argument to selectTab also moves the indicator.
 */
package app.network.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.google.android.material.tabs.TabLayout

class RoomsPageListener(val activity: RoomsMainActivity, val type: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val tabLayout = activity.binding.tabLayout as TabLayout
                // Type 0 walks as many tabs as subRooms has entries, so a position past that count
                // selects no tab, and a null subRooms throws.
                val count = activity.subRooms!!.size
                for (index in 0 until count) {
                    val tab = tabLayout.getTabAt(index)
                    if (index == position) {
                        tabLayout.selectTab(tab, true)
                    }
                }
            }
            else -> {
                val tab = (activity.binding.tabLayout as TabLayout).getTabAt(position)
                (activity.binding.tabLayout as TabLayout).selectTab(tab, true)
            }
        }
    }
}
