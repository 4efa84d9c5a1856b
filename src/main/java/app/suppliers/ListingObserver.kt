/*
 * Reacts to LiveData emissions for the product list screen; the constructor's type decides how the
 * untyped value is cast and what it drives. Types 0, 5, 6 and the default call
 * callProductsListApi. Type 0 refetches at the current retryCount, 5 restarts at offset 0 with the
 * emitted ProductSearchRequest2, and 6 and the default copy an IdValue into productRequest before
 * restarting at 0. Type 1 updates the filter-count badge, 2 loads the next page, 3 rebuilds the
 * RecyclerView as a list or grid, and 4 swaps the loading layout with the list. Every branch reads
 * and writes the fragment's fields directly; the observer keeps no state besides type.
 */
package app.suppliers

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.BuyerBaseActivity
import app.listing.adapter.ProductListAdapter
import app.model.ProductSearchRequest2
import app.network.NetworkUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.IdValue
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity

class ListingObserver(val fragment: ProductListFragment,
val type: Int
) : Observer<Any?> {


        /**
         * t arrives as Any?, so each branch casts it. A value of the wrong type throws, and a null
         * throws in branches 1, 4, 6 and the default, which cast to non-null types or use !!.
         */
        override fun onChanged(t: Any?) {


                when (type) {

                        0 -> {
                                val relaodStatus = t as Boolean?
                                fragment.callProductsListApi(fragment.retryCount, null)


                        }


                        1 -> {
                                val filterCount = t as Int?
                                Log.d("PLPF_Mvk\$123", "Observed:filtersAddedLiveData::"+filterCount)

                                // A count above zero shows the badge on a blue filter layout, so 3
                                // shows '3'. Zero or less hides the badge and turns the layout
                                // grey.
                                if(filterCount!! > 0) {
                                        fragment.binding.tvFilterCount.text = filterCount.toString()
                                        fragment.binding.tvFilterCount.visibility = View.VISIBLE
                                        fragment.binding.layFilter.setBackgroundResource(R.drawable.rounded_blue_color_drawable)
                                }else {
                                        fragment.binding.tvFilterCount.text = filterCount.toString()
                                        fragment.binding.tvFilterCount.visibility = View.GONE
                                        fragment.binding.layFilter.setBackgroundResource(R.drawable.rounded_grey_color_drawable)
                                }


                        }

                        2->{

                                val isLoading = t as Boolean?
                                Log.d("PLPF_Mvk\$123", "onProductBottomReached: isLoading:"+ fragment.hasMore)

                                // hasMore works as an in-flight guard. It is set to true before
                                // the request, so later bottom-reached emissions skip this block
                                // while it stays true.
                                if (!fragment.hasMore ) {
                                        if (NetworkUtils.isNetworkAvailable(fragment.activity as ProductListingActivity)) {
                                                fragment.hasMore = true
                                                // The offset is page times pageSize; with page 2 and
                                                // pageSize 20 the request starts at item 40.
                                                fragment.retryCount = fragment.page * fragment.pageSize
                                                fragment.callProductsListApi(fragment.retryCount, null)
                                        } else {
                                                // When offline, no request is made and hasMore stays
                                                // false. The adapter shows its retry row, and the
                                                // next bottom-reached emission tries again.
                                                fragment.productsAdapter.showRetry(
                                                        "Network error", true
                                                )
                                        }
                                }
                        }

                        3->{
                                val actionType = t as Int?
                                val productList = fragment.products
                                // 1 gives a vertical LinearLayoutManager and 2 gives a two-column
                                // GridLayoutManager; null or any other value leaves the
                                // RecyclerView as it is.
                                if (actionType != null && actionType == 1) {
                                        Log.d("PLPF_Mvk\$123", "setListViewItems")
                                        fragment.binding.rvProducts.setHasFixedSize(true)
                                        val layoutManager = LinearLayoutManager(fragment.activity)
                                        fragment.binding.rvProducts.setLayoutManager(layoutManager)
                                        // A new adapter is built over the same products list, with
                                        // its last argument matching the layout mode. It replaces
                                        // productsAdapter, so later calls such as showRetry reach
                                        // the adapter on screen.
                                        fragment.productsAdapter = ProductListAdapter(fragment.activity as BuyerBaseActivity,
                                                productList, fragment.productClickListener, 1)
                                        fragment.binding.rvProducts.setAdapter(fragment.productsAdapter)
                                } else if (actionType != null && actionType == 2) {
                                        Log.d("PLPF_Mvk\$123", "setGridViewItems")
                                        fragment.binding.rvProducts.setHasFixedSize(true)
                                        val layoutManager = GridLayoutManager(fragment.activity, 2)
                                        fragment.binding.rvProducts.setLayoutManager(layoutManager)
                                        fragment.productsAdapter = ProductListAdapter(fragment.activity as BuyerBaseActivity,
                                                productList, fragment.productClickListener, 2)
                                        fragment.binding.rvProducts.setAdapter(fragment.productsAdapter)
                                }
                        }

                        4->{
                                var isShow = t as Boolean
                                // true hides the list and options and starts the loading
                                // animation. false reverses this, stopping the animation before
                                // hiding its layout.
                                if (isShow) {
                                        fragment.binding.loadingLayout.setVisibility(View.VISIBLE)
                                        fragment.binding.rvProducts.setVisibility(View.GONE)
                                        fragment.binding.layOptions.setVisibility(View.GONE)
                                        fragment.binding.loadingLayout.startLoading()
                                } else {
                                        fragment.binding.loadingLayout.stopLoading()
                                        fragment.binding.loadingLayout.setVisibility(View.GONE)
                                        fragment.binding.rvProducts.setVisibility(View.VISIBLE)
                                        fragment.binding.layOptions.setVisibility(View.VISIBLE)
                                }
                        }

                        5->{
                                var request = t as ProductSearchRequest2?;
                                // The emitted request, which may be null, is passed straight
                                // through, and paging restarts at offset 0.
                                fragment.callProductsListApi(0, request)

                        }

                        6->{
                                var filters = t as IdValue
                                // The IdValue's value becomes typeId and its id becomes
                                // sortColumn. These stay on productRequest for later fetches, and
                                // the list restarts at offset 0.
                                fragment.productRequest.typeId = filters.value
                                fragment.productRequest.sortColumn = filters.id
                                fragment.callProductsListApi(0, null)
                        }

                        else->{
                                // Same handling as type 6; any type above 6 ends up here.
                                var filters = t as IdValue
                                fragment.productRequest.typeId = filters.value
                                fragment.productRequest.sortColumn = filters.id
                                fragment.callProductsListApi(0, null)

                        }
                }
        }
}
