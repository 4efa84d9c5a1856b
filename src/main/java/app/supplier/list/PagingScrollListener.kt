/*
 * Records where a list was when the user starts a touch scroll, storing the first visible position
 * into the fragment's scrollIndex. It reads the fragment's layoutManager, so that must be set
 * before any drag begins.
 */
package app.supplier.list

import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(private val fragment: BannerFragment, private val mode: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> {
                // Only entering the dragging state records a position, so settling and idle leave
                // scrollIndex at where the drag started.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The !! throws if the layout manager is still null;
                    // findFirstVisibleItemPosition yields RecyclerView.NO_POSITION (-1) when
                    // nothing is visible.
                    val layoutManager = fragment.layoutManager!!
                    fragment.scrollIndex = layoutManager.findFirstVisibleItemPosition()
                }
            }

            else -> {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val layoutManager = fragment.layoutManager!!
                    fragment.scrollIndex = layoutManager.findFirstVisibleItemPosition()
                }
            }
        }
    }
}
