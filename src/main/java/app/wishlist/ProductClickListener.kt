/*
 * Handles taps on a product card in the supplier wish-list screen. When the adapter is not
 * processing, kind 0 starts ProductDetailsNewActivity for the item through the fragment's
 * launcher, and the other kind opens a share chooser with the item's shared URL. When the adapter
 * is processing, kind 0 forwards the tap to imageOne, whose listener toggles the item's selection,
 * and the other kind does nothing.
 */
package app.wishlist

import wishlist.SupplierProductsWishListAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MultiKindCallback
import app.wishlist.ui.MyWishListFragment
import app.tasks.TaskRunnable
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity

// kind 0 opens the product details, any other kind shares the product link
class ProductClickListener private constructor(
    private val adapter: SupplierProductsWishListAdapter,
    private val item: ProductListNewModel,
    private val holder: WishListProductViewHolder,
    private val kind: Int
) : View.OnClickListener {

    /**
     * The order of the arguments picks the kind: (adapter, item, holder) builds kind 0, which the
     * card header uses.
     */
    constructor(
        adapter: SupplierProductsWishListAdapter,
        item: ProductListNewModel,
        holder: WishListProductViewHolder
    ) : this(adapter, item, holder, 0)

    /**
     * (adapter, holder, item) builds kind 1, which imageTwo uses.
     */
    constructor(
        adapter: SupplierProductsWishListAdapter,
        holder: WishListProductViewHolder,
        item: ProductListNewModel
    ) : this(adapter, item, holder, 1)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (!adapter.isProcessing) {
                    // The fragment is reached through the presenter and then cast, and when
                    // moveFolderLauncher is null no activity starts.
                    val fragment = adapter.presenter.b as MyWishListFragment
                    val intent = Intent(
                        fragment.context,
                        ProductDetailsNewActivity::class.java
                    )
                    intent.putExtra("product_id", item.productId)
                    fragment.moveFolderLauncher?.launch(intent)
                } else {
                    (holder.binding.imageOne as ImageView).performClick()
                }
            }
            else -> {
                // imageTwo is disabled, and a TaskRunnable for this holder (argument 13) is queued
                // on the main looper to run 2000 ms later. Both steps come before the URL check,
                // so they happen even when sharedUrl is null and no chooser opens.
                if (!adapter.isProcessing) {
                    (holder.binding.imageTwo as ImageView).isEnabled = false
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(TaskRunnable(holder, 13), 2000)
                    val sharedUrl = item.sharedUrl
                    if (sharedUrl != null) {
                        val shareIntent = Intent()
                        shareIntent.action = "android.intent.action.SEND"
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra("android.intent.extra.SUBJECT", "Product")
                        shareIntent.putExtra("android.intent.extra.TEXT", sharedUrl)
                        (adapter.wishListActivity as MyWishListActivity).startActivity(
                            Intent.createChooser(
                                shareIntent,
                                "Share"
                            )
                        )
                    }
                }
            }
        }
    }
}
