/*
 * Reacts to the wish-list fragment's LiveData streams with one Observer class whose id chooses how
 * each new value is handled. Ids 0 and 1 trigger product reloads, 2 turns the selected-id set into
 * the shared comma string and the delete header, 3 and 4 sync selection UI, and any other id
 * rebuilds the list adapter from a fresh product list. The value arrives as Any? and is cast per
 * branch, so each instance must observe LiveData of the matching type, or the cast throws. The
 * string written to owner.supplierSharedType here is what WishActionClickListener reads to decide
 * whether anything is selected.
 */
package app.wishlist.ui

import wishlist.SupplierProductsWishListAdapter
import com.google.gson.Gson
import android.graphics.Paint
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.MultiKindCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.ErrorLogger
import app.push.payload.NotificationParams
import productbinding.WishProductsBinding
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import java.util.ArrayList
import java.util.HashSet

class WishObserver (
    val owner: MyWishListFragment,
    val id: Int
) : Observer<Any?> {
    override fun onChanged(p0: Any?) {
        when(id){
            0-> {
                val doReloadProductsData: Boolean? = p0 as Boolean?
                Log.d(
                    "MyWishProds_Mvk\$123",
                    "doReloadProductsData Observed:" + Gson()
                        .toJson(doReloadProductsData) + ",,,folderId :" + owner.folderId
                )

                // The payload must be non-null here because of the !!.
                if (doReloadProductsData!!) {
                    // The flag is reset to false before fetching; the synchronous re-delivery of
                    // false to this observer falls through the if, so the fetch is not repeated.
                    owner.viewModel.productRefreshLiveData.setValue(false)
                    owner.fetchWishListProductsListApi(owner.folderId, false)
                }


            }
            1-> {

                // The value is only logged; every emission clears the selection, moves the
                // adapter's currentPosition to 0 and refetches the current folder.
                val isReload: Boolean? = p0 as Boolean?
                Log.d(
                    "MyWishProds_Mvk\$123",
                    "updateWishProductDataLiveData Observed:" + Gson()
                        .toJson(isReload)
                )

                owner.viewModel.clearAllSelectedList()
                (owner.callback as SupplierProductsWishListAdapter?)?.currentPosition = 0
                owner.fetchWishListProductsListApi(owner.folderId, false)


            }
            2-> {
                val selectedProductsSet: HashSet<String> = p0 as HashSet<String>
                Log.d(
                    "MyWishProds_Mvk\$123",
                    "selectedProductsSetLiveData Observed:" + Gson()
                        .toJson(selectedProductsSet)
                )

                // Joins ids with ", ", e.g. {"12", "15"} becomes "12, 15" in HashSet iteration
                // order. An empty set gives an empty string, meaning nothing is selected.
                val selectedProductsSB = StringBuilder()
                for (productId in selectedProductsSet) {
                    if (selectedProductsSB.length > 0) {
                        selectedProductsSB.append(", ")
                    }
                    selectedProductsSB.append(productId)
                }
                owner.supplierSharedType = selectedProductsSB.toString()


                // The header shows the count, e.g. two ids give "Delete (2)"; an empty set hides
                // and disables it.
                if (selectedProductsSet.size > 0) {
                    (owner.binding as WishProductsBinding).headerBinding.text = "Delete (" + selectedProductsSet.size + ")"


                    (owner.binding as WishProductsBinding).headerBinding.visibility = View.VISIBLE
                    (owner.binding as WishProductsBinding).headerBinding.isEnabled = true
                } else {
                    (owner.binding as WishProductsBinding).headerBinding.text = "Delete"
                    //disable btn till user not select any product
                    (owner.binding as WishProductsBinding).headerBinding.visibility = View.GONE
                    (owner.binding as WishProductsBinding).headerBinding.isEnabled = false
                }


                // The underline flag is ORed in, so applying it on every emission leaves the flags
                // unchanged after the first time.
                try {
                    (owner.binding as WishProductsBinding).headerBinding.setPaintFlags((owner.binding as WishProductsBinding).headerBinding.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
                }catch (e:Exception){
                    ErrorLogger.logError(e,"MyWishProds_Mvk\$123","initObservers: selectedProductsSetLiveData")
                }

            }
            3->{
                val isSelected: Boolean = p0 as Boolean
                // A false value is ignored here; bulk options are hidden by the Cancel path in
                // WishActionClickListener.
                if(isSelected)
                    owner.showProductBulkOptions(isSelected)
            }
            4->{
                val isSelectedAll: Boolean? = p0 as Boolean?
                Log.d("MyWishProds_Mvk\$123", "selectedAllProductsLiveData:$isSelectedAll")
                // The checkbox mirrors the payload, while isAllSelected is set in both branches
                // and then ends false at the end of this case.
                if (isSelectedAll!!) {
                    owner.isAllSelected = true
                    (owner.binding as WishProductsBinding).cardOne.isChecked = true
                } else {
                    owner.isAllSelected = true
                    (owner.binding as WishProductsBinding).cardOne.isChecked = false

                }
                owner.isAllSelected = false
            }
            else-> {

                val mProducts = p0 as ArrayList<ProductListNewModel?>?

                (owner.binding as WishProductsBinding).subtitleText.setText("Select")
                mProducts!!
                try {
                    // A fresh adapter replaces owner.callback on every list emission. Non-null
                    // products are appended one by one, each announced at the last index; e.g. [a,
                    // null, b] gives a at position 0 and b at position 1.
                    owner.callback = SupplierProductsWishListAdapter(
                        owner.activity as MyWishListActivity,
                        owner.permission,
                        owner.folderId,
                        NotificationParams(
                            owner,
                            17
                        ),
                        MultiKindCallback(
                            owner,
                            10
                        )
                    )
                    run {
                        for (mProduct in mProducts) {
                            if (mProduct != null) {
                                (owner.callback as SupplierProductsWishListAdapter?)?.items!!.add(mProduct)
                                (owner.callback as SupplierProductsWishListAdapter?)?.notifyItemInserted((owner.callback as SupplierProductsWishListAdapter?)?.items!!.size - 1)
                            }
                        }

                    }

                    (owner.binding as WishProductsBinding).recyclerView.apply {
                        // The layout manager and adapter are attached only after the adapter is
                        // filled, so the RecyclerView starts with the complete list.
                        layoutManager = LinearLayoutManager(owner.activity as MyWishListActivity, RecyclerView.VERTICAL, false)
                        adapter = owner.callback
                    }

                }catch (e:Exception){
                    ErrorLogger.logError(e,"MyWishProds_Mvk\$123","setRecyclerView")
                }


            }
        }
    }
}
