package app.listing.adapter

import app.binding.BindingHolder
import recycler.BaseViewHolder

/** A filter category row of the filters screen. */
class FilterCategoryViewHolder(@JvmField val binding: BindingHolder) : BaseViewHolder(binding.root)
