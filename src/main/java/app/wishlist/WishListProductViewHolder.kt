/*
 * Binds one ProductListNewModel into a product card and attaches all of the card's click
 * listeners. The text and the Glide image load come first, then the visibility of imageTwo and
 * titleText according to adapter.permission, and then the selection marker imageOne, whose look
 * depends on adapter.isProcessing. Every step sits inside one try block, so an exception is logged
 * and the rest of that bind is skipped, which leaves the card partly updated.
 */
package app.wishlist

import app.logging.ErrorLogger
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import recycler.BaseViewHolder
import app.ui.binding.ItemCardBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import wishlist.SupplierProductsWishListAdapter
import app.listeners.ActionClickListener3
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.google.android.material.imageview.ShapeableImageView

class WishListProductViewHolder(
    val adapter: SupplierProductsWishListAdapter,
    val binding: ItemCardBinding
) : BaseViewHolder(binding.rootView as LinearLayout) {
    fun bindProduct(model: ProductListNewModel) {
        try {
            (binding.subtitleText as TextView).text = model.productName
            (binding.detailText as TextView).visibility = View.GONE
            val minOrderText = "Min.Order " + model.productQuantity + " " + model.productUnits
            (binding.footerBinding as TextView).text = minOrderText
            // The image is center-cropped, uses default_product as its placeholder and is cached
            // on disk with DiskCacheStrategy.AUTOMATIC.
            val options = Glide.with(adapter.activity).load(model.productImage).centerCrop()
                .placeholder(R.drawable.default_product) as RequestBuilder<*>
            val cachedOptions = options.centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            cachedOptions.into(binding.productImage as ShapeableImageView)
            (binding.headerBinding as LinearLayout).setOnClickListener(ProductClickListener(adapter, model, this))
            // Permission "view" hides imageTwo and titleText. "edit" shows both and passes "1" to
            // ActionClickListener3, and any other value shows both but passes an empty string.
            val permission = adapter.permission
            val accessPermission = "view"
            val titleText = binding.titleText as TextView
            val imageTwo = binding.imageTwo as ImageView
            var s = "1"
            if (permission != accessPermission) {
                if (adapter.permission == "edit") {
                    imageTwo.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                } else {
                    imageTwo.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    s = ""
                }
            } else {
                imageTwo.visibility = View.GONE
                titleText.visibility = View.GONE
            }
            titleText.setOnClickListener(ActionClickListener3(adapter, model, s, 5))
            // The order of the arguments picks the kind: the header got ProductClickListener kind
            // 0, and imageTwo gets kind 1.
            imageTwo.setOnClickListener(ProductClickListener(adapter, this, model))
            val cardOne = binding.cardOne as Button
            cardOne.visibility = View.VISIBLE
            // cardOne opens the enquiry dialog (kind 0), and imageOne below toggles the selection
            // (kind 1).
            cardOne.setOnClickListener(WishListItemClickListener(adapter, this, 0))
            Glide.with(adapter.activity)
            val checked = model.isChecked
            val imageOne = binding.imageOne as ImageView
            // The tick shows only when the item is checked and the adapter is processing, and
            // outside processing the marker is also hidden with GONE.
            if (checked && adapter.isProcessing) {
                imageOne.setImageResource(R.drawable.tick_icon)
            } else {
                imageOne.setImageResource(R.drawable.empty_circle)
            }
            if (adapter.isProcessing) {
                imageOne.setVisibility(View.VISIBLE)
            } else {
                imageOne.setVisibility(View.GONE)
            }
            imageOne.setOnClickListener(WishListItemClickListener(adapter, this, 1))
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyWishLstProdAdpt_Mvk\$123", "HybridInnerAllProductsViewHolder")
        }
    }
}
