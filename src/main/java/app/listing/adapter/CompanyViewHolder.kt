package app.listing.adapter

import recycler.BaseViewHolder

/** A full company row of MixedListAdapter: logo, name, type, products strip and contact/enquiry block. */
class CompanyViewHolder(@JvmField val binding: SupplierRowBinding) : BaseViewHolder(binding.root)
