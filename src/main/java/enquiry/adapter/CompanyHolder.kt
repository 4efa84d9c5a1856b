package enquiry.adapter

import com.google.firebase.storage.e_2
import recycler.BaseViewHolder

/**
 * A company or product the enquiry goes to: remove icon, company picture, product picture,
 * company name and product name (b to f).
 */
class CompanyHolder(@JvmField val binding: e_2) : BaseViewHolder(binding.root)
