package app.selection

import app.auth.parcel.FilterItemBinding
import app.rfq3.RfqDetailsFragment
import app.rfq3.UpdateRfqFragmentStub

/**
 * The single-choice callback of an options list (MixedItemAdapter kind 5). ItemClickListener 14
 * reads type, values (the option texts) and owner: type 27 is the update-RFQ form, every other
 * type the RFQ details page. A clear of the filter drops the owner's choice.
 */
class SelectionCallback(
    @JvmField val type: Int,
    @JvmField val values: Any?,
    @JvmField val owner: Any?
) : FilterItemBinding.SingleFilterItemClickListener {

    override fun onCategoryClick(selectedItem: String?, isClearFilter: Boolean) {
        val value = if (isClearFilter) null else selectedItem
        when (type) {
            27 -> (owner as UpdateRfqFragmentStub).selectedValue = value
            else -> (owner as RfqDetailsFragment).selectedValue = value
        }
    }
}
