/*
 * Footer row for a MultiTypeListAdapter list. It looks up the progress bar, message text and retry
 * layout for the adapter to toggle. Both the retry button and the whole retry layout are wired to
 * PagerActionClickListener, whose modes 0 and 1 behave the same, so either tap resets the footer
 * and asks the callbacks to retry.
 */
package app.rfq2

import recycler.BaseViewHolder
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.ui.adapter.MultiTypeListAdapter
import callback.ItemActionListener
import com.raldarel.melsalia.R

class LoadingViewHolder2(itemView: View, callbacks: ItemActionListener?, pagerAdapter: MultiTypeListAdapter) : BaseViewHolder(itemView) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar_category_loading)
    val messageText: TextView = itemView.findViewById(R.id.text_view_category_error)
    val retryLayout: LinearLayout = itemView.findViewById(R.id.layout_category_loading_retry)

    init {
        itemView.findViewById<ImageButton>(R.id.category_retry).setOnClickListener(PagerActionClickListener(callbacks, pagerAdapter, 0))
        retryLayout.setOnClickListener(PagerActionClickListener(callbacks, pagerAdapter, 1))
    }
}
