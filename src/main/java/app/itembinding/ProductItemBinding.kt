package app.itembinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.VerificationBinding
import com.google.android.material.imageview.ShapeableImageView
import com.raldarel.melsalia.R

/**
 * The saved-product row of MultiTypeListAdapter (mode 1): picture, name, badge, min. order, price and
 * the remove button. inflateProduct builds the company-product card that ProductViewHolder holds.
 */
class ProductItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val imageView: ShapeableImageView,
    @JvmField val nameView: TextView,
    @JvmField val badgeView: TextView,
    @JvmField val minOrderView: TextView,
    @JvmField val priceView: TextView,
    @JvmField val removeButton: Button
) {
    companion object {
        private fun <T : View> find(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun inflateSavedProduct(inflater: LayoutInflater, parent: ViewGroup?): ProductItemBinding {
            val root = inflater.inflate(R.layout.item_saved_product_card, parent, false)
            return ProductItemBinding(
                root as LinearLayout,
                find(root, R.id.savedProductImage),
                find(root, R.id.savedProductName),
                find(root, R.id.savedProductBadge),
                find(root, R.id.savedProductMinOrder),
                find(root, R.id.savedProductPrice),
                find(root, R.id.savedProductRemove)
            )
        }

        /**
         * The company-product card (MultiTypeListAdapter mode 0) as the VerificationBinding that
         * ProductViewHolder takes: client the card, callback the favourite icon, and the other
         * views in the slots VerificationBinding names for this variant (17).
         */
        @JvmStatic
        fun inflateProduct(inflater: LayoutInflater, parent: ViewGroup?): VerificationBinding {
            val root = inflater.inflate(R.layout.item_company_product_card, parent, false)
            return VerificationBinding(
                root as LinearLayout,
                root,
                find(root, R.id.productCardImage),
                find(root, R.id.productCardFavourite),
                find(root, R.id.productCardName),
                find(root, R.id.productCardCompany),
                find(root, R.id.productCardRating),
                find(root, R.id.productCardRatingCount),
                find(root, R.id.productCardBadge),
                find(root, R.id.productCardPrice),
                find(root, R.id.productCardMinOrder),
                17
            )
        }
    }
}
