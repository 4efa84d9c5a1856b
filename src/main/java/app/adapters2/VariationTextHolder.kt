package app.adapters2

import app.listeners4.ViewModelProviderImpl2
import recycler.BaseViewHolder

/** A variation chip with a name only; its binding comes from ViewModelProviderImpl2.inflateTextItem. */
class VariationTextHolder(@JvmField val binding: ViewModelProviderImpl2) : BaseViewHolder(binding.root)
