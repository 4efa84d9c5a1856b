package app.feedback

import android.util.Log

/**
 * Page change callback; kind 2 logs each selected page.
 */
class PageSelectedListener(val kind: Int) : b1.h_2() {

    // called when a page is selected
    override fun c(position: Int) {
        when (kind) {
            1 -> {}
            // Only kind 2 logs; kind 1 and any other kind ignore the selection.
            2 -> Log.d("HomeActivity_Mvk\$123", "onPageSelected:" + position)
        }
    }

    private fun onPageDragging(position: Int) {}
}
