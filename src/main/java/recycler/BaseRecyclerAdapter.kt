package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list adapters whose rows are BaseViewHolders of several kinds.
 */
abstract class BaseRecyclerAdapter : RecyclerView.Adapter<BaseViewHolder>()
