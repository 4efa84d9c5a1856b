package enquiry.adapter

import com.google.firebase.storage.MultiLayoutBinding
import recycler.BaseViewHolder

/**
 * A company or product the enquiry goes to: remove icon, company picture, product picture,
 * company name and product name (b to f).
 */
class CompanyHolder(@JvmField val binding: MultiLayoutBinding) : BaseViewHolder(binding.root)
