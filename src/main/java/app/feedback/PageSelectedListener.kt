package app.feedback

import android.util.Log
import androidx.viewpager2.widget.ViewPager2

/**
 * Page change callback; kind 2 logs each selected page.
 */
class PageSelectedListener(val kind: Int) : ViewPager2.OnPageChangeCallback() {

    // called when a page is selected
    override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> {}
            // Only kind 2 logs; kind 1 and any other kind ignore the selection.
            2 -> Log.d("HomeActivity_Mvk\$123", "onPageSelected:" + position)
        }
    }

    private fun onPageDragging(position: Int) {}
}
