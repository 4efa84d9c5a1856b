/*
 * Turns observed values and group-row clicks into updates on MyWishListGroupFragment; the kind
 * fixed at construction selects one of ten branches. Kinds 0–1 set the product and supplier tab
 * titles from a count, and kinds 2–3 hide or show the progress bar. Kinds 4–5 apply a group-list
 * response for products or suppliers. Kinds 6–9 react to a tapped group by opening the members
 * dialog or the product/supplier list fragment. The response branches change the shown list or
 * empty state only when fragment.selectedTab matches their tab (0 products, 1 suppliers), but they
 * rebuild the adapters and set the message text either way.
 */
package app.wishlist.ui

import android.util.Log
import android.view.View
import app.models.GroupListResponse
import app.models.ProductGroup
import app.common.FolderRepository
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.gson.Gson

private const val TAG = "MyWishLstGrp_Mvk\$123"

class WishListObserver(
    private val fragment: MyWishListGroupFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val count = p1 as Int?
                Log.d(TAG, "onUpdateProductTabCountLiveData:$count")
                // A null count is shown as 0; for example, null gives setTabTitleWithCount(0, 0,
                // "Products").
                fragment.setTabTitleWithCount(0, count ?: 0, "Products")
            }
            1 -> {
                val count = p1 as Int?
                Log.d(TAG, "onUpdateSupplierTabCountLiveData:$count")
                fragment.setTabTitleWithCount(1, count ?: 0, "Suppliers")
            }
            // Kind 2 only hides the progress bar, while kind 3 also hides both recycler views.
            2 -> {
                val showProgressBar = p1 as Boolean?
                fragment.binding.progressBar.visibility = View.GONE
            }
            3 -> {
                val showProgressBar = p1 as Boolean?
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.binding.rvProducts.visibility = View.GONE
                fragment.binding.rvSuppliers.visibility = View.GONE
            }
            4 -> {
                val list = p1 as GroupListResponse?
                try {
                    Log.d(TAG, "Observed:Product:${Gson().toJson(list)}")
                    Log.d(TAG, "currentTabPos:${fragment.selectedTab}")
                    // A null response makes list?.status null, so it falls through to the last
                    // else and shows the empty state when the products tab is selected.
                    if (list?.status == "200") {
                        if (fragment.selectedTab == 0) {
                            fragment.showProductList()
                        }
                        val cache = MyWishListActivity.folderList
                        // Groups are saved to FolderRepository before the recycler view is built.
                        // A "200" response with null data throws here, and the catch then shows
                        // the empty state.
                        FolderRepository.saveGroups(list!!.data!!)
                        fragment.setupProductRecyclerView(list.data!!)
                    } else if (list?.status == "400") {
                        // A "400" while the products tab is selected zeroes both tab counts.
                        if (fragment.selectedTab == 0) {
                            fragment.setTabTitleWithCount(0, 0, "Products")
                            fragment.setTabTitleWithCount(1, 0, "Suppliers")
                            fragment.showEmptyState()
                        }
                        // list!! cannot fail here, because status could only equal "400" if list
                        // was non-null. The message is set whichever tab is selected.
                        fragment.binding.tvMessage.text = list!!.message
                    } else if (fragment.selectedTab == 0) {
                        fragment.showEmptyState()
                    }
                } catch (e: Exception) {
                    if (fragment.selectedTab == 0) {
                        fragment.showEmptyState()
                    }
                    // The exception itself is passed as null, and its Gson serialization goes into
                    // the message text instead.
                    ErrorLogger.logError(
                        null as Exception?,
                        TAG,
                        "myWishListGroupProductResLiveDataException:${Gson().toJson(e)}"
                    )
                }
            }
            5 -> {
                val list = p1 as GroupListResponse?
                try {
                    Log.d(TAG, "Observed:Company:${Gson().toJson(list)}")
                    // Unlike kind 4, a null response is ignored without touching the view, and a
                    // "200" response is not saved to FolderRepository.
                    if (list != null) {
                        if (list.status == "200") {
                            if (fragment.selectedTab == 1) {
                                fragment.showSupplierList()
                            }
                            fragment.setupSupplierRecyclerView(list.data!!)
                        } else if (list.status == "400") {
                            if (fragment.selectedTab == 1) {
                                fragment.setTabTitleWithCount(0, 0, "Products")
                                fragment.setTabTitleWithCount(1, 0, "Suppliers")
                                fragment.showEmptyState()
                            }
                            fragment.binding.tvMessage.text = list.message
                        } else if (fragment.selectedTab == 1) {
                            fragment.showEmptyState()
                        }
                    }
                } catch (e: Exception) {
                    if (fragment.selectedTab == 1) {
                        fragment.showEmptyState()
                    }
                    ErrorLogger.logError(
                        null as Exception?,
                        TAG,
                        "myWishListGroupProductResLiveDataException:${Gson().toJson(e)}"
                    )
                }
            }
            6 -> {
                val group = p1 as ProductGroup
                try {
                    Log.d(TAG, "setupRecyclerViewProd:${Gson().toJson(group)}")
                    val act = fragment.activity as MyWishListActivity
                    act.showWishUsersGroupDialog(group)
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, "setupRecyclerViewProd:onGroupClick")
                }
            }
            7 -> {
                val group = p1 as ProductGroup
                try {
                    Log.d(TAG, "setupRecyclerViewProd:${Gson().toJson(group)}")
                    // setValue is LiveData's main-thread setter, so this branch must run on the
                    // main thread. Missing counts are sent as 0.
                    fragment.viewModel.productCountLiveData.setValue(group.productItemsCount ?: 0)
                    fragment.viewModel.supplierCountLiveData.setValue(group.supplierItemsCount ?: 0)
                    val act = fragment.activity as MyWishListActivity
                    // A null id or name becomes an empty string and null counts become 0;
                    // permission is passed on unchanged.
                    act.showProdSuppListFragment(
                        fragment.selectedTab,
                        group.groupId ?: "",
                        group.groupName ?: "",
                        group.productItemsCount ?: 0,
                        group.supplierItemsCount ?: 0,
                        group.permission
                    )
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, "setupRecyclerViewProd:onItemClick")
                }
            }
            8 -> {
                val group = p1 as ProductGroup
                Log.d(TAG, "setupRecyclerViewSupp:${Gson().toJson(group)}")
                // Same as kind 6 but without a try, so a failed cast or activity call propagates
                // to the caller.
                val act = fragment.activity as MyWishListActivity
                act.showWishUsersGroupDialog(group)
            }
            else -> {
                // Covers kind 9 and any other value. It does what kind 7 does, but without a try.
                val group = p1 as ProductGroup
                Log.d(TAG, "setupRecyclerViewSupp:${Gson().toJson(group)}")
                fragment.viewModel.productCountLiveData.setValue(group.productItemsCount ?: 0)
                fragment.viewModel.supplierCountLiveData.setValue(group.supplierItemsCount ?: 0)
                val act = fragment.activity as MyWishListActivity
                act.showProdSuppListFragment(
                    fragment.selectedTab,
                    group.groupId ?: "",
                    group.groupName ?: "",
                    group.productItemsCount ?: 0,
                    group.supplierItemsCount ?: 0,
                    group.permission
                )
            }
        }
    }
}
