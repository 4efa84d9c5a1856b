/*
 * Keeps the activity's TabLayout in step with its ViewPager2 by selecting the tab at the newly
 * selected page position. Mode 0 scans catList's indices and selects only where the index equals
 * the position, so a position beyond the list selects nothing. Mode 1 selects getTabAt(position)
 * directly.
 */
package app.network.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity

class TabSelector(
    private val activity: TopRankingCatActivity,
    private val mode: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> (activity.binding.tabLayout as TabLayout).run {
                for (i in activity.catList!!.indices) {
                    val tab = getTabAt(i)
                    if (i == position) {
                        selectTab(tab, true)
                    }
                }
            }

            else -> (activity.binding.tabLayout as TabLayout).selectTab(
                (activity.binding.tabLayout as TabLayout).getTabAt(position), true
            )
        }
    }
}
