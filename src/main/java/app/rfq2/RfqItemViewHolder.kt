package app.rfq2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import recycler.BaseViewHolder

/**
 * One row of my RFQs (layout_rfq_list_item). RfqListAdapter looks the views up when it creates the
 * holder and sets them here.
 */
class RfqItemViewHolder(view: View) : BaseViewHolder(view) {
    lateinit var cardView: CardView
    lateinit var rfqCodeText: TextView
    lateinit var productNameText: TextView
    lateinit var dateText: TextView
    lateinit var updatedAtText: TextView
    lateinit var statusText: TextView
    lateinit var favouriteIcon: ImageView
    lateinit var quoteCountText: TextView
    lateinit var draftIndicator: LinearLayout
    lateinit var approveButton: Button
    lateinit var viewButton: Button
    lateinit var rejectButton: Button
}
