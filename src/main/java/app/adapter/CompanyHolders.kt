package app.adapter

import app.bindings.TwoViewBinding
import app.ui.binding.SectionItem
import recycler.BaseViewHolder

/** A company detail with a logo and its key (certifications, memberships). */
class CompanyKeyValueHolder(@JvmField val binding: TwoViewBinding) : BaseViewHolder(binding.root)

/** A company detail as name and value. */
class CompanyTextHolder(@JvmField val binding: SectionItem) : BaseViewHolder(binding.root)
