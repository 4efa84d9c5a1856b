package app.filters

import android.view.View
import android.widget.TextView
import com.raldarel.melsalia.R
import recycler.BaseViewHolder

/** A choice of the settings popup: its label and the mark shown beside the chosen one; a is the row. */
class TextChipHolder(view: View) : BaseViewHolder(view) {
    @JvmField val a: View = view
    @JvmField val label: TextView = view.findViewById(R.id.chipLabel)
    @JvmField val indicator: View = view.findViewById(R.id.chipIndicator)
}
