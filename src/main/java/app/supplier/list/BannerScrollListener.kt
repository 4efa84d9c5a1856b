package app.supplier.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a banner section's auto-scroll index on the banner the user scrolled to, so the next
 * automatic step continues from there. kind 0 serves the home banners, 1 the single banners.
 */
class BannerScrollListener(private val fragment: BannerFragment, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = manager.findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) {
            fragment.scrollIndex = position
        }
    }
}
