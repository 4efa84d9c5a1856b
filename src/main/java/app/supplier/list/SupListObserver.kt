/*
 * Handles value changes for SupplierListFragment2, with the constructor's kind choosing one of
 * four behaviours: reloading the company list, two shimmer toggles, or fetching the next page.
 * Every branch reads and writes the fragment's fields directly, and every fetch path calls
 * applyRequestParams on the request before fetchCompanyList.
 */
package app.supplier.list

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.network.NetworkUtils
import app.util2.AppUtils
import app.auth.BuyerBaseActivity as BaseActivity

class SupListObserver(
    private val fragment: SupplierListFragment2,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // reload only while no request is running
                if (fragment.supListViewModel.loading.value == false) {
                    val request = fragment. request
                    fragment.applyRequestParams(request)
                    fragment.fetchCompanyList(request, fragment.skip)
                }
            }
            1 -> {
                // isLoading
                val loading = value as Boolean
                if (loading) {
                    fragment.binding.shimmerLayout.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.shimmerLayout.startShimmer()
                    Log.d("SupList_frag_Mvk$123","Showing progress dialog")
                } else {
                    fragment.showShimmer()
                }
            }
            2 -> {
                val loading = value as Boolean
                if (loading) {
                    fragment.showShimmer()
                    Log.d("SupList_frag_Mvk$123","Hiding progress dialog")

                }
            }
            else -> {
                // loadMore
                val load = value as Boolean
                if (load && !fragment.isLastPage) {
                    val totalItems = fragment. companies.size
                    // Paging starts only once at least ten rows are listed, and the next offset is
                    // the page times ten, so page 3 asks from skip 30.
                    if (totalItems >= 10) {
                        AppUtils.logDebugWithTag(fragment.page * 10, "skip posi:", "message", "SupList_frag_Mvk$123")
                        val activity = fragment.activity as BaseActivity
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            // Setting the last-page flag before fetching stops further load-more
                            // changes from starting a second request while this one runs;
                            // SupListResponseHandler clears it when a later page fails.
                            fragment.isLastPage = true
                            fragment.skip = fragment.page * 10
                            val request = fragment. request
                            fragment.applyRequestParams(request)
                            fragment.fetchCompanyList(request, fragment.skip)
                        } else {
                            fragment. adapter!!.showRetryFooter("Network Error", true)
                        }
                    }
                }
            }
        }
    }
}
