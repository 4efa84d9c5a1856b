package enquiry.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A product row of the new-arrivals section (HomeSectionAdapter): the creator looks its views up
 * after building it; only the company name is always present.
 */
class EnquiryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var companyName: TextView
    var productImage: ImageView? = null
    var productName: TextView? = null
    var discountPrice: TextView? = null
}
