package app.adapters2

import app.auth.parcel.FilterItemBinding
import recycler.BaseViewHolder

/** A single-text chip of MultiModeAdapter (mode 1). */
class FilterViewHolder(@JvmField val binding: FilterItemBinding) : BaseViewHolder(binding.rootLayout)
