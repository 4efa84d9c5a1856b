package app.ui.view

import androidx.recyclerview.widget.RecyclerView.ViewHolder as X_2
import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R

/**
 * Holder for heading rows; the title view is looked up once, at construction.
 */
class TextViewHolder  constructor(itemView: View) : X_2(itemView) {

    val title: TextView = itemView.findViewById(R.id.title)
}
