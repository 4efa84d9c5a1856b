package enquiry.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R

/** One attribute of a company or product: its "name :" label and its value. */
class ProductAttributeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById(R.id.label)
    val value: TextView = view.findViewById(R.id.attributeValue)
}
