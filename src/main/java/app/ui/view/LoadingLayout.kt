package app.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The shimmering placeholder a list shows while its first page loads: the listing observers
 * show it and call startLoading, then stopLoading before hiding it again.
 */
class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ShimmerFrameLayout(context, attrs) {

    fun startLoading() {
        startShimmer()
    }

    fun stopLoading() {
        stopShimmer()
    }
}
