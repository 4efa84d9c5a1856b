/*
 * Footer row holder that finds the spinner, status text and container. It sends taps on the retry
 * button (mode 0) and on the container (mode 1) to PagerClickListener, together with the screen's
 * callback and the adapter.
 */
package enquiry.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import actions.ItemActionListener
import com.raldarel.melsalia.R

class LoadMoreViewHolder(
    itemView: View,
    callback: ItemActionListener?,
    pagerAdapter: EnquiryListAdapter
) : RecyclerView.ViewHolder(itemView){
    val progressBar:ProgressBar = itemView.findViewById(R.id.pb_pagerSpinner)
    val statusText:TextView = itemView.findViewById(R.id.tv_pagerStatusText)
    val container:LinearLayout = itemView.findViewById(R.id.pagerContainer)

    init {

        val retryBtn:ImageButton = itemView.findViewById(R.id.ib_pagerRetry)

        retryBtn.setOnClickListener(PagerClickListener(callback, pagerAdapter,0))

        container.setOnClickListener(PagerClickListener(callback, pagerAdapter,1))
    }
}
