package wishlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MultiKindCallback
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.ui.binding.ItemCardBinding
import app.wishlist.WishListProductViewHolder
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import adapters.OnBottomReachedListener

/**
 * The products of one wishlist folder. isProcessing is the selection mode: while it is on, a tap
 * on a row toggles its tick instead of opening the product. presenter holds the folder's fragment
 * (in b), which opens the product details.
 */
class SupplierProductsWishListAdapter(
    val activity: MyWishListActivity,
    val permission: String,
    val folderId: String,
    val listener: OnBottomReachedListener,
    val presenter: MultiKindCallback
) : RecyclerView.Adapter<WishListProductViewHolder>() {

    var items = ArrayList<ProductListNewModel>()
    var wishListActivity: MyWishListActivity? = activity

    /** Number of items with isChecked set, kept in step by WishListItemClickListener. */
    var checkedCount = 0
    var isProcessing = false

    /** The row the list was last opened at; reset to 0 when the list reloads. */
    var currentPosition = 0

    // The row click of ActionClickListener3 reads the selection mode under this name.
    val isSelectionMode: Boolean get() = isProcessing

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishListProductViewHolder =
        WishListProductViewHolder(this, ItemCardBinding.inflateWishProduct(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: WishListProductViewHolder, position: Int) {
        try {
            holder.bindProduct(items[position])
            // Every bound row is reported; the listener decides whether it is the one to act on.
            listener.onBottomReached(position)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyWishLstProdAdpt_Mvk\$123", "onBindViewHolder")
        }
    }

    /** Rebinds every row, so the ticks follow the items' isChecked flags. */
    fun refreshSelection() {
        notifyDataSetChanged()
    }
}
