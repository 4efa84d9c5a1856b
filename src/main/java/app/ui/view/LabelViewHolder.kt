package app.ui.view

import androidx.recyclerview.widget.RecyclerView.ViewHolder as X_2
import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R

/**
 * Holder for paragraph rows, which unknown content types also use.
 */
class LabelViewHolder  constructor(itemView: View) : X_2(itemView) {

    val label: TextView = itemView.findViewById(R.id.label)
}
