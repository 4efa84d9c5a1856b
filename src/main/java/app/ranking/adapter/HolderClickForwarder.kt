package app.ranking.adapter

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import app.adapters2.VariationImageHolder
import app.adapters2.VariationTextHolder
import app.adapters2.ProductGridViewHolder
import app.listing.adapter.CompanyViewHolder as ListingViewHolder

/**
 * Forwards a tap to a child view of the holder, so the child's own click
 * handling runs.
 *
 * [kind] selects the holder type and which of its views gets the click.
 */
class HolderClickForwarder(
    private val holder: ViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each branch casts holder without a check, so a kind paired with a different holder type
        // throws ClassCastException on tap.
        when (kind) {
            // Kinds 0 and 1 give the same result, and so do kinds 3 to 5.
            0 -> (holder as StoreSectionViewHolder).binding.viewAll.performClick()
            1 -> (holder as StoreSectionViewHolder).binding.viewAll.performClick()
            2 -> (holder as CompanyViewHolder).binding.imageView.performClick()
            3 -> (holder as ListingViewHolder).binding.companyName.performClick()
            4 -> (holder as ListingViewHolder).binding.companyName.performClick()
            5 -> (holder as ListingViewHolder).binding.companyName.performClick()
            // The "view all" arrow of a category row forwards to the category name (MixedListAdapter).
            6 -> (holder as ProductGridViewHolder).binding.categoryName.performClick()
            // The variation chips: the name forwards to the row that carries the selection listener.
            7 -> (holder as VariationTextHolder).binding.contentView.performClick()
            else -> (holder as VariationImageHolder).binding.rootLayout.performClick()
        }
    }
}
