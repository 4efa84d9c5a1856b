package app.listing.adapter

import com.google.firebase.storage.e_2
import recycler.BaseViewHolder

/** A compact company row of MixedListAdapter (inside HomeActivity): b logo, c products strip, d name, e type (e_2.w). */
class CompanyCompactViewHolder(@JvmField val binding: e_2) : BaseViewHolder(binding.root)
