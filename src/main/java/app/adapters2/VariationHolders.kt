package app.adapters2

import app.bindings.VariationImageBinding
import app.ui.binding.VariationListBinding
import recycler.BaseViewHolder

/** A variation group of the product (its name and its chips). */
class VariationGroupHolder(@JvmField val binding: VariationListBinding) : BaseViewHolder(binding.root)

/** A variation chip with a picture (colours). */
class VariationImageHolder(@JvmField val binding: VariationImageBinding) : BaseViewHolder(binding.root)
