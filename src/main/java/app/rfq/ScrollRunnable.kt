package app.rfq

import android.view.View
import androidx.core.widget.NestedScrollView
import app.widget.BannerSingleBinding

/**
 * Posted by CallbackAdapter.onCategoryClick after the "other" row becomes visible; kind 1 scrolls the
 * picker to its end so that the row is in view.
 */
class ScrollRunnable(private val target: BannerSingleBinding, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target.binding().scrollView as NestedScrollView).fullScroll(View.FOCUS_DOWN)
            else -> {}
        }
    }
}
