package app.rfq2

import androidx.recyclerview.widget.RecyclerView
import layouts.CategoryBinding

/** One selectable option row of MixedItemAdapter's option list. */
class CheckBoxViewHolder(@JvmField val binding: CategoryBinding) : RecyclerView.ViewHolder(binding.root)
