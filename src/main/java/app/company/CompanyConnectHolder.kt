package app.company

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import recycler.BaseViewHolder

/**
 * One connection row (layout call_list_item): the row, what the connection was, when, and its
 * type icon. ConnectsAdapter fills the views after making the holder.
 */
class CompanyConnectHolder(itemView: View) : BaseViewHolder(itemView) {
    lateinit var layout: View
    lateinit var name: TextView
    lateinit var dateTime: TextView
    lateinit var icon: ImageView
}
