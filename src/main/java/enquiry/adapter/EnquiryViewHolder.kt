package enquiry.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Fields are assigned by EnquiryListAdapter.onCreateViewHolder after construction. Reading one
 * before that throws.
 */
class EnquiryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var lloutInquiryList: LinearLayout
    lateinit var tvEnquiryId: TextView
    lateinit var tvEnquiryDate: TextView
    lateinit var tvProductName: TextView
    lateinit var ivCheckBox: ImageView
    lateinit var tvEnquiryStatus: TextView
    lateinit var tvReadStatus: TextView

    // A tap on the row in selection mode is passed to the checkbox (ActionClickListener3, action 15).
    fun getSelectionView(): View = ivCheckBox
}
