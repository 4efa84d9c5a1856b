/*
 * Holds a heading row's text view, found once by R.id.title at holder creation.
 */
package app.ui.view

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R

class TextViewHolder  constructor(itemView: View) : ViewHolder(itemView) {

    val title: TextView = itemView.findViewById(R.id.title)
}
