package app.adapters2

import app.listeners4.ViewModelProviderImpl
import recycler.BaseViewHolder

/** A variation chip with a name only; its binding comes from ViewModelProviderImpl.inflateTextItem. */
class VariationTextHolder(@JvmField val binding: ViewModelProviderImpl) : BaseViewHolder(binding.root)
