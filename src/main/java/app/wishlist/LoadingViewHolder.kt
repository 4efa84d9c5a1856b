/*
 * Footer row holder for WishListAdapter. It keeps the progress bar and footer container for later
 * use, and it routes taps on the reload button (kind 0) and on the container (kind 1) back to the
 * adapter through PagerClickListener.
 */
package app.wishlist

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import recycler.BaseViewHolder
import com.raldarel.melsalia.R

class LoadingViewHolder(view: View, pagerAdapter: WishListAdapter) : BaseViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    val container: LinearLayout

    init {
        val reloadButton = view.findViewById<ImageButton>(R.id.btn_reload)
        val textView = view.findViewById<TextView>(R.id.error_text)
        this.container = view.findViewById(R.id.footerContainer)
        reloadButton.setOnClickListener(PagerClickListener(pagerAdapter, 0))
        container.setOnClickListener(PagerClickListener(pagerAdapter, 1))
    }
}
