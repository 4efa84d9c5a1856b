/*
 * Footer row for a paged list that shows progress, a message and a retry area. Both the retry
 * button and the retry layout around it get a click listener built from the same loading callback
 * and adapter.
 */
package app.rfq2

import recycler.BaseViewHolder
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import callback.ItemActionListener
import com.raldarel.melsalia.R

class LoadingViewHolder(
    view: View,
    loadingCallback: ItemActionListener?,
    pagerAdapter: RfqListAdapter
) : BaseViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById<View>(R.id.progressBar) as ProgressBar
    val messageText: TextView = view.findViewById<View>(R.id.messageText) as TextView
    val retryLayout: LinearLayout = view.findViewById<View>(R.id.retryLayout) as LinearLayout

    init {
        val retryButton = view.findViewById<View>(R.id.retryButton) as ImageButton
        // Button type 0 marks the button and any other value marks the layout, but the listener
        // runs the same steps for both.
        retryButton.setOnClickListener(
            PagerButtonClickListener(
                loadingCallback,
                pagerAdapter,
                0
            )
        )

        retryLayout.setOnClickListener(
            PagerButtonClickListener(
                loadingCallback,
                pagerAdapter,
                1
            )
        )
    }
}
