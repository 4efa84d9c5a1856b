package app.adapter

import app.filters.FiltersAdapter
import app.ui.binding.ItemCategoryCheckBinding
import recycler.BaseViewHolder

/** A category check row; it keeps its adapter, whose selection list decides the check icon. */
class CategoryCheckViewHolder(
    @JvmField val adapter: FiltersAdapter,
    @JvmField val binding: ItemCategoryCheckBinding
) : BaseViewHolder(binding.root)
