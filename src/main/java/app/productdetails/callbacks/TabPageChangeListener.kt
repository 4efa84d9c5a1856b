package app.productdetails.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.android.material.tabs.TabLayout

/**
 * Keeps the selected tab of the activity's tab layout in sync with the selected page.
 * Mode 0 only selects the matching tab; any other mode also flags a page change
 * when a page after the first one is selected.
 */
class TabPageChangeListener(
    private val activity: ProductDetailsNewActivity,
    private val mode: Int
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Runs on every page change, including swipes. Mode 0 walks the tabTitles indices and selects
     * only the tab at the new position. Other modes select that tab directly.
     */
    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val tabLayout = activity.binding.tabLayout as TabLayout
                for (i in ProductDetailsNewActivity.tabTitles.indices) {
                    val tabNew = tabLayout.getTabAt(i)
                    if (i == position) {
                        tabLayout.selectTab(tabNew, true)
                    }
                }
            }
            else -> {
                val tab = (activity.binding.tabLayout as TabLayout).getTabAt(position)
                // Position 0 never writes the flag, so going back to the first page leaves an
                // earlier true value as it was.
                if (position > 0) {
                    activity.viewModel?.tabPageChanged?.value = true
                }
                (activity.binding.tabLayout as TabLayout).selectTab(tab, true)
            }
        }
    }
}
