package app.listing.adapter

import com.google.firebase.storage.MultiLayoutBinding
import recycler.BaseViewHolder

/** A compact company row of MixedListAdapter (inside HomeActivity): b logo, c products strip, d name, e type (MultiLayoutBinding.w). */
class CompanyCompactViewHolder(@JvmField val binding: MultiLayoutBinding) : BaseViewHolder(binding.root)
