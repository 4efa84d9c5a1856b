package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.R

class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val thumbnail: ImageView
    val description: TextView
    val label: TextView
    val timeText: TextView

    /**
     * Views are looked up once here, so binding does not search the layout again.
     */
    init {
        thumbnail = v.findViewById(R.id.thumbnail)
        label = v.findViewById(R.id.label)
        description = v.findViewById(R.id.message)
        timeText = v.findViewById(R.id.time)
    }
}
