package app.enquiry

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R

/** One enquiry question row of MultiTypeAdapter (kind 4, layout message_row_item). */
class EnquiryQuestionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val questionText: TextView = itemView.findViewById(R.id.questionText)
}
