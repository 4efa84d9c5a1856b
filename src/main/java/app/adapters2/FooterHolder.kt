package app.adapters2

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The last row of a product list in MultiTypeListAdapter's mode 1: the footer message row. */
class FooterHolder(@JvmField val layout: LinearLayout) : RecyclerView.ViewHolder(layout)
