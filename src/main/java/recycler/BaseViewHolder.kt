package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The common type of the row holders of the app's list adapters (BaseRecyclerAdapter), so one
 * adapter can create holders of several row kinds.
 */
open class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(requireNotNull(itemView) { "row view" })
