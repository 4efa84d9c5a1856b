/*
 * Handles two kinds of tap on a wish-list product row. Kind 0 is ignored while the adapter is
 * processing; otherwise it copies the row's ProductListNewModel into a ProductDetails and a
 * SellerSummary and opens the activity's enquiry dialog. Kind 1 toggles the row's selection: it
 * flips isChecked, moves adapter.checkedCount by one, adds or removes the product id string in the
 * view model's selectedSet and republishes it, updates the select-all flag, and then calls
 * refreshSelection. checkedCount is compared with items.size, so it has to match the number of
 * checked items for the select-all flag to be right.
 */
package app.wishlist

import wishlist.SupplierProductsWishListAdapter
import app.logging.LogHelper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import app.model.product.SellerSummary
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.gson.Gson

class WishListItemClickListener(
    private val adapter: SupplierProductsWishListAdapter,
    private val holder: WishListProductViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            if (!adapter.isProcessing) {
                val wishListActivity = adapter.wishListActivity as MyWishListActivity
                // A position of -1 (AdapterView.INVALID_POSITION) ends the click before items is
                // indexed.
                val position = holder.adapterPosition
                if (position == AdapterView.INVALID_POSITION) return
                val model = adapter.items[position]
                ProductDetails().also {
                    // companyId and sellerId go into both the seller summary and the details, and
                    // in the details companyId becomes accountId.
                    val seller = SellerSummary()
                    seller.companyId = model.companyId
                    seller.sellerId = model.sellerId
                    it.id = model.productId
                    it.sellerId = model.sellerId
                    it.accountId = model.companyId
                    it.categoryId = model.categoryId
                    it.name = model.productName
                    it.price = model.productPrice
                    it.discount = model.prodDiscount
                    it.quantity = model.productQuantity
                    it.unitType = model.productUnits
                    it.image = model.productImage
                    it.experience = model.experience
                    it.flag = model.flag
                    it.isChecked = model.isChecked
                    it.listItemType = model.listItemType
                    it.id = model.productId
                    wishListActivity.showEnquiryFormDialog(it, seller)
                }
            }
        } else {
            val wishListProductsAdapter = adapter
            val vh = holder
            val items = wishListProductsAdapter.items
            // productId and checked are read, and the flag below is written, at
            // adapterPosition, or at layoutPosition when that is INVALID_POSITION (-1, a layout
            // pending). All of these are expected to point at the same item.
            val readPosition = if (vh.adapterPosition == AdapterView.INVALID_POSITION) vh.layoutPosition else vh.adapterPosition
            // The product id and the old checked state are read before isChecked is flipped, so
            // the branch below is chosen by the state before the tap.
            val productId = items[readPosition].productId
            val checked = items[readPosition].isChecked
            Log.d(
                "MyWishLstProdAdpt_Mvk\$123",
                "checkedCount =::" + wishListProductsAdapter.checkedCount + ",is Already Checked::" + checked
            )
            val wishListActivity = wishListProductsAdapter.wishListActivity
            // An unchecked row becomes checked, and its id is added to the selection.
            if (!checked) {
                Log.d(
                    "MyWishLstProdAdpt_Mvk\$123",
                    "check box was already un checked" + wishListProductsAdapter.checkedCount
                )
                wishListProductsAdapter.checkedCount++
                val position = vh.adapterPosition
                if (position == AdapterView.INVALID_POSITION) {
                    items[vh.layoutPosition].isChecked = true
                } else {
                    items[position].isChecked = true
                }
                // A missing activity or view model skips only the update to the selection set,
                // while the count and flags still change.
                if (wishListActivity != null) {
                    val wishListViewModel = wishListActivity.viewModel
                    if (wishListViewModel != null) {
                        val selectedId = productId.toString()
                        LogHelper.logJoined(
                            "addToSelectedList:",
                            selectedId,
                            "message",
                            "MyWishListViewModel_Mvk\$123"
                        )
                        // The same set object is changed in place and then passed to setValue, so
                        // observers of selectedListLiveData see the change.
                        val selected = wishListViewModel.selectedSet!!
                        selected.add(selectedId)
                        wishListViewModel.selectedListLiveData!!.setValue(selected)
                        Log.d(
                            "MyWishListViewModel_Mvk\$123",
                            "addToSelectedList After Added:" + Gson().toJson(selected)
                        )
                    }
                }
                // For example, with 4 items, a checkedCount going from 3 to 4 sets select-all to
                // true, and one going from 2 to 3 sets it to false.
                if (wishListProductsAdapter.checkedCount == items.size) {
                    Log.d(
                        "MyWishLstProdAdpt_Mvk\$123",
                        "checkedCount == itemCount::" + wishListProductsAdapter.checkedCount + ",isChecked::" + checked
                    )
                    if (wishListActivity != null) {
                        wishListActivity.viewModel?.selectedAllProductsLiveData?.setValue(true)
                    }
                } else if (wishListActivity != null) {
                    wishListActivity.viewModel?.selectedAllProductsLiveData?.setValue(false)
                }
            } else {
                Log.d(
                    "MyWishLstProdAdpt_Mvk\$123",
                    "check box was already checked::" + wishListProductsAdapter.checkedCount
                )
                // A checked row becomes unchecked: the count goes down, the id is removed from the
                // selection, and itemRemovedLiveData is set to true.
                wishListProductsAdapter.checkedCount--
                val position = vh.adapterPosition
                if (position == AdapterView.INVALID_POSITION) {
                    items[vh.layoutPosition].isChecked = false
                } else {
                    items[position].isChecked = false
                }
                val wishListViewModel = (wishListActivity as MyWishListActivity).viewModel
                if (wishListViewModel != null) {
                    val selectedId = productId.toString()
                    LogHelper.logJoined(
                        "removeFromSelectedList:",
                        selectedId,
                        "message",
                        "MyWishListViewModel_Mvk\$123"
                    )
                    val selected = wishListViewModel.selectedSet!!
                    selected.remove(selectedId)
                    wishListViewModel.selectedListLiveData!!.setValue(selected)
                    wishListViewModel.itemRemovedLiveData.setValue(true)
                    Log.d(
                        "MyWishListViewModel_Mvk\$123",
                        "After Removed:" + Gson().toJson(selected)
                    )
                }
                // A count that drops below 0 is only logged and leaves the select-all flag as it
                // was, while a count of 0 or more sets the flag to false.
                if (wishListProductsAdapter.checkedCount < 0) {
                    Log.d(
                        "MyWishLstProdAdpt_Mvk\$123",
                        "checkedCount <= 0::" + wishListProductsAdapter.checkedCount
                    )
                } else {
                    wishListActivity.viewModel?.selectedAllProductsLiveData?.setValue(false)
                }
            }
            // Runs after either branch, whether or not the view model was present.
            wishListProductsAdapter.refreshSelection()
        }
    }
}
