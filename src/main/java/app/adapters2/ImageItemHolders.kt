package app.adapters2

import app.listeners4.ViewModelProviderImpl2
import recycler.BaseViewHolder

/** A category tile of ProductListAdapter type 0, keeping its binding. */
class CacheFormat(@JvmField val binding: ViewModelProviderImpl2) : BaseViewHolder(binding.root)

/** A product tile of ProductListAdapter type 1, keeping its binding. */
class SystemBarStyle(@JvmField val binding: ViewModelProviderImpl2) : BaseViewHolder(binding.root)
