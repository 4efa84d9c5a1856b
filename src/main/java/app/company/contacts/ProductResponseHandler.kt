/*
 * Handles callbacks for CompanyProductListFragment, with the branch fixed by the mode given at
 * construction. Mode 0 takes a Resource. It shows an error footer on the fragment's adapter for an
 * ERROR status or a non-200 payload. On success it stores the total count in expectedCount and
 * passes the page to handleNextPage. Other modes start a fetch or reload depending on connectivity
 * or on the hasFailed and isFetching flags, or clear one adapter row. Every branch that reaches
 * the adapter requires fragment.adapter to be non-null already, because it is dereferenced with
 * !!.
 */
package app.company.contacts

import android.text.TextUtils
import android.util.Log
import app.logging.ErrorLogger
import app.model.CompanyFiltersResponse
import app.network.NetworkUtils
import app.network.Resource
import app.util2.AppUtils
import com.google.gson.Gson
import data.DataHolder

/**
 * Callbacks for CompanyProductListFragment, selected by mode:
 * 0 handles the company products response,
 * 1 fetches products when the network is available,
 * 2 and 3 reload the products list when the matching view flag is set,
 * any other value refreshes the product at the position given as a string.
 */
class ProductResponseHandler(
    private val fragment: CompanyProductListFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                // A null arg returns without touching the fragment, while a non-Resource arg
                // throws ClassCastException here, outside the try.
                val res = arg as Resource<*>?
                res ?: return
                try {
                    // The whole resource is serialized for the debug log inside the try, so a
                    // serialization failure is logged rather than thrown.
                    Log.d("ComProdFragOld_Mvk\$123", "getCompanyCatGroupsProductsDetails:Res: " + Gson().toJson(res))

                    when (res.status) {
                        Resource.Status.ERROR -> {
                            val message = res.message
                            // With network available the footer shows the resource message, or an
                            // empty string if it is null; without network it shows the fixed
                            // "Network Error" text.
                            if (NetworkUtils.isNetworkAvailable(fragment.activityCDA)) {
                                fragment.adapter!!.showLoadingFooter(message ?: "", true)
                            } else {
                                fragment.adapter!!.showLoadingFooter("Network Error", true)
                            }
                            Log.d("ComProdFragOld_Mvk\$123", "Companies Message: $message")
                        }
                        Resource.Status.SUCCESS -> {
                            // Logs the time elapsed since fragment.requestStartTime.
                            CompanyProductListFragment.logElapsed(fragment.requestStartTime, System.currentTimeMillis(), " Status.SUCCESS")
                            val companyFiltersResponse = res.data as CompanyFiltersResponse?
                            if (companyFiltersResponse != null) {
                                // A missing status counts as failure, and only exactly 200
                                // proceeds; status 404, for example, shows the server message in
                                // the footer.
                                if (companyFiltersResponse.status == null || companyFiltersResponse.status != 200) {
                                    val message = companyFiltersResponse.message
                                    if (NetworkUtils.isNetworkAvailable(fragment.activityCDA)) {
                                        fragment.adapter!!.showLoadingFooter(message ?: "", true)
                                    } else {
                                        fragment.adapter!!.showLoadingFooter("Network Error", true)
                                    }
                                    Log.d("ComProdFragOld_Mvk\$123", "Companies Message: $message")
                                } else {
                                    val message = companyFiltersResponse.message
                                    // A null data or count throws before the assignment, so the
                                    // catch logs it and expectedCount keeps its old value.
                                    fragment.expectedCount = companyFiltersResponse.data!!.count!!.toInt()
                                    Log.d("ComProdFragOld_Mvk\$123", "Total Count:${fragment.expectedCount}")
                                    Log.d("ComProdFragOld_Mvk\$123", "Companies Message: $message")
                                    val companyProducts = companyFiltersResponse.data!!.getCompanyProductList!!
                                    // expectedCount is assigned before this call, so it is already
                                    // current when handleNextPage runs.
                                    fragment.handleNextPage(companyProducts)
                                }
                            }
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "ComProdFragOld_Mvk\$123", "getCompanyCatGroupsProductsDetails")
                }
                return
            }
            1 -> {
                // Mode 1 checks connectivity before fetching, so offline it only shows the network
                // error footer.
                if (NetworkUtils.isNetworkAvailable(fragment.activityCDA)) {
                    fragment.fetchSellerProducts()
                } else {
                    fragment.adapter!!.showLoadingFooter("Network Error", true)
                }
            }
            2 -> {
                // Mode 2 reloads on hasFailed, while mode 3 below checks isFetching instead.
                if (fragment.hasFailed) {
                    fragment.initProductsRecyclerView()
                }
            }
            3 -> {
                if (fragment.isFetching) {
                    fragment.initProductsRecyclerView()
                }
            }
            else -> {
                // A null arg fails this assertion before the try, so the exception reaches the
                // caller instead of being logged.
                val message = (arg as String?)!!
                try {
                    // Blank text or the literal "null" skips the refresh, so nothing changes.
                    if (!TextUtils.isEmpty(message.trim()) && !TextUtils.equals(message.trim(), "null")) {
                        // Non-numeric text or an out-of-range position throws, and the catch below
                        // logs it.
                        val pItem = fragment.adapter!!.items[message.toInt()]
                        val selectedFilters = DataHolder.selectedProductFilters
                        // For arg "3", item 3 has its saved product cleared and only row 3 is
                        // rebound by the next call.
                        pItem.setSavedProduct(null)
                        fragment.adapter!!.notifyItemChanged(message.toInt())
                    }
                } catch (e: Exception) {
                    // The failure is both printed and sent to the app's error log with a
                    // "fromProductScreen:" prefix.
                    e.printStackTrace()
                    AppUtils.logErrorMessage(e, StringBuilder("fromProductScreen:"), "message", "ComProdFragOld_Mvk\$123")
                }
            }
        }
    }
}
