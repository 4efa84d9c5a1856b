/*
 * Holds a thumbnail, label, description and timestamp view for one row, looked up once when the
 * holder is created so binding code can reuse them.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import recycler.BaseViewHolder
import com.raldarel.melsalia.R

class ItemViewHolder(v: View) : BaseViewHolder(v) {
    val thumbnail: ImageView
    val description: TextView
    val label: TextView
    val timestamp: TextView

    init {
        thumbnail = v.findViewById(R.id.thumbnail)
        label = v.findViewById(R.id.label)
        description = v.findViewById(R.id.message)
        timestamp = v.findViewById(R.id.time)
    }
}
