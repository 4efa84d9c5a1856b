package app.ranking.adapter

import com.raldarel.melsalia.databinding.SlidingCategoryItemBinding
import com.raldarel.melsalia.databinding.SlidingSubCategoryItemBinding
import recycler.BaseViewHolder

/** A category tile of the rankings' category sheet. */
class DialogViewHolder(@JvmField val binding: SlidingCategoryItemBinding) : BaseViewHolder(binding.root)

/** A sub-category tile of the rankings' category sheet. */
class SubDialogViewHolder(@JvmField val binding: SlidingSubCategoryItemBinding) : BaseViewHolder(binding.root)
