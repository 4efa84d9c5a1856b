package app.adapters2

import app.ui.binding.GridItemBinding
import recycler.BaseViewHolder

/** A category row of the product grid list: its name, "view all" arrow and products strip. */
class ProductGridViewHolder(@JvmField val binding: GridItemBinding) : BaseViewHolder(binding.root)
