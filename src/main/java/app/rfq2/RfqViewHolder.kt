package app.rfq2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterBinding

/** One RFQ row of the RFQ list (MultiTypeListAdapter mode 2), bound through FilterBinding's first layout. */
class RfqViewHolder(@JvmField val binding: FilterBinding) : RecyclerView.ViewHolder(binding.headerTop)
