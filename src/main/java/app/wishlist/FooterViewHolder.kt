/*
 * Holds the views of the loading footer row. The footer layout and its retry button each get a
 * RetryClickListener on the same adapter, with types 1 and 0, and both make the adapter refresh
 * its last row.
 */
package app.wishlist

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R

class FooterViewHolder(itemView: View,pagerAdapter: WishListAdapter) : RecyclerView.ViewHolder(itemView){
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    val footerLayout: LinearLayout

    init{
        val ib_retry_feed: ImageButton = itemView.findViewById(R.id.ib_retry_feed)
        val tv_PaginationFeedErrorMessage: TextView = itemView.findViewById(R.id.tv_PaginationFeedErrorMessage)
        footerLayout = itemView.findViewById(R.id.footer_Layout)
        footerLayout.setOnClickListener(RetryClickListener(pagerAdapter,1))
        ib_retry_feed.setOnClickListener(RetryClickListener(pagerAdapter,0))
    }
}
