/*
 * Holds a paragraph row's text view, found once by R.id.label at holder creation.
 */
package app.ui.view

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R

class LabelViewHolder  constructor(itemView: View) : ViewHolder(itemView) {

    val label: TextView = itemView.findViewById(R.id.label)
}
