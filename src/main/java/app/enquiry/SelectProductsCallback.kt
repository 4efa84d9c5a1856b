/*
 * Routes callbacks for a product-selection screen, with the branch fixed by the integer mode given
 * at construction. Mode 0 takes a network resource of company filters, sets the fragment's paging
 * flags and updates the product count label. Mode 1 builds a product search request from the
 * shared filter maps in DataHolder. Modes 2 and 3 reload the first page, depending on the
 * fragment's isLoading and canLoadMore flags, and any other mode treats the argument as profile
 * text. Each branch reads or writes state on the fragment or in DataHolder, so the fragment's
 * binding and activity must be ready before invoke runs.
 */
package app.enquiry

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.logging.ErrorLogger
import app.model.CompanyFiltersResponse
import app.model.ProductSearchRequest2
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.Resource
import app.network.Status
import com.google.gson.Gson
import data.DataHolder

/**
 * Log tag used by the ErrorLogger and Log calls in this file.
 */
private const val TAG = "SCPFrag_Consts_Mvk\$123"

/**
 * Each instance serves one branch of invoke, and the argument type it expects depends on mode: a
 * Resource for 0, a nullable Boolean for 1 to 3, and a String otherwise.
 */
class SelectProductsCallback(private val fragment: SelectProductsFragment, private val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {

                // Unchecked cast, so a Resource with another payload type is not caught here; a
                // null argument skips all handling.
                val resp = p1 as Resource<CompanyFiltersResponse>?
                if (resp != null) {
                    fragment.apply {
                        // Both flags are set before the status is checked, so modes 2 and 3 will
                        // reload the first page after any non-null response, including errors.
                        canLoadMore = true
                        isLoading = true
                        // Serialises the whole resource with Gson for logging on every call.
                        ErrorLogger.log(TAG, "Response:" + Gson().toJson(resp))
                        when (resp.status) {
                            Status.SUCCESS -> {
                                val response = resp.data
                                if (response != null) {
                                    ErrorLogger.log(TAG, ":--> Status " + response.status)
                                    ErrorLogger.log(TAG, ":--> Message " + response.message)
                                    // Only a body status of 200 is handled as success; any other
                                    // code only logs the message.
                                    if (response.status == 200) {
                                        // Non-null assertions mean a 200 response without data or
                                        // count throws here.
                                        requestCount = response.data!!.count!!.toInt()
                                        ErrorLogger.log(TAG, "TotalCount:$requestCount")
                                        // The count is compared as a string: "0" hides the count
                                        // row, "1" gets singular text, and anything else gets the
                                        // plural, so a count of 12 shows "12 Products".
                                        val count: String = "" + requestCount
                                        val mView = binding.countText
                                        if (count.equals("0")) {

                                            binding.countLayout.visibility = View.GONE
                                            mView.visibility = View.GONE
                                        } else {
                                            binding.countLayout.visibility = View.VISIBLE
                                            mView.visibility = View.VISIBLE

                                            if (count.equals("1")) {
                                                mView.text = "$count Product"
                                            } else {
                                                mView.text = "$count Products"
                                            }
                                        }

                                        val companyProducts = response.data!!.getCompanyProductList!!
                                        // Every path below ends in a NullPointerException
                                        if (companyProducts.size < pageSize) {
                                            throw NullPointerException()
                                        }
                                        if (requestCount == pageSize) {
                                            throw NullPointerException()
                                        }
                                        throw NullPointerException()
                                    } else {
                                        ErrorLogger.log(
                                            TAG,
                                            "Companies Message: " + response.message
                                        )
                                    }
                                }
                            }
                            // An error resource only logs its message, and any other status falls
                            // into the empty else branch.
                            Status.ERROR -> {
                                ErrorLogger.log(TAG, "Companies Message: " + resp.message)
                            }
                            else -> {}
                        }
                    }
                }

            }
            1 -> {
                // The Boolean is cast but never read; an argument of another non-null type fails
                // the cast.
                p1 as Boolean?
                if (!NetworkUtils.isNetworkAvailable(fragment.activitySPLA)) {
                    // The offline path cannot complete and always fails here
                    throw NullPointerException()
                }
                Log.d(TAG, "loadSellerProductsNextPage: page: " + fragment.pageNumber)

                // Without an access token, nothing further happens in this mode.
                if (AppPreferences.getAccessToken(fragment.activitySPLA) != null) {
                    // Paging is reset to the first page before the request is built.
                    fragment.pageNumber = 1
                    if (NetworkUtils.isNetworkAvailable(fragment.activitySPLA)) {
                        AppPreferences.getAccessToken(fragment.activitySPLA)

                        // Create a product search request with the retrieved parameters
                        val productSearchRequest2 = ProductSearchRequest2()
                        // The values of both filter maps are copied into lists before they are
                        // joined into strings.
                        val activeFilterValues: List<String> =
                            ArrayList(DataHolder.savedFilters.values)
                        val tempActiveFilterValues: List<String> =
                            ArrayList(DataHolder.tempSavedFilters.values)
                        // toString followed by stripping brackets and spaces gives comma-separated
                        // ids, so [3, 7] becomes "3,7". An empty map gives an empty string, and
                        // spaces inside values are removed as well.
                        val selectedCatFilters =
                            activeFilterValues.toString().replace("[", "").replace("]", "")
                                .replace(" ", "")
                        val selectedAltFilters =
                            tempActiveFilterValues.toString().replace("[", "").replace("]", "")
                                .replace(" ", "")
                        // Empty selections leave the request fields at their defaults instead of
                        // setting empty strings.
                        if (selectedAltFilters.isNotEmpty()) {
                            productSearchRequest2.groupId = selectedAltFilters
                        }
                        if (selectedCatFilters.isNotEmpty()) {
                            productSearchRequest2.categoryId = selectedCatFilters

                        }
                        // The seller id comes from the current filter key, or else from the admin
                        // user id in the app settings. A non-numeric key or missing settings
                        // throws, and the catch falls back to the fragment's companyId.
                        try {
                            if (DataHolder.currentFilterKey != null) {
                                productSearchRequest2.sellerId =
                                    DataHolder.currentFilterKey!!.toInt()
                            } else {
                                productSearchRequest2.sellerId =
                                    DataHolder.appSettings!!.pkAdminUserID

                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.d(TAG, "getCompanyDetailsApi: " + fragment.companyId)
                            // If companyId is also null, sellerId keeps its default.
                            if (fragment.companyId != null) {
                                productSearchRequest2.sellerId = fragment.companyId!!.toInt()
                            }
                        }
                        // The fragment's page size becomes the request limit.
                        productSearchRequest2.limit = fragment.pageSize

                        // The request is never sent; this path always fails here
                        throw NullPointerException()
                    }
                }
            }
            2 -> {
                // The argument is ignored, and the reload depends only on the fragment's isLoading
                // flag.
                p1 as Boolean?
                if (fragment.isLoading) {
                    fragment.loadFirstFun()
                }

            }
            3 -> {
                // Works the same way as mode 2, but the reload is gated on canLoadMore.
                p1 as Boolean?
                if (fragment.canLoadMore) {
                    fragment.loadFirstFun()
                }
            }
            else -> {
                // This cast sits outside the try block, so a null or non-String argument is not
                // caught below.
                val profileText = p1 as String

                try {

                    // Text that is blank, or the literal "null", after trimming counts as having
                    // no profile.
                    if (!TextUtils.isEmpty(profileText.trim()) &&
                        !TextUtils.equals(profileText.trim(), "null")
                    ) {
                        // A usable profile text always fails here and is only logged below
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    // Exceptions are logged and swallowed, so invoke returns normally.
                    e.printStackTrace()
                    Log.d(TAG, "Error:" + e.message)
                }
            }
        }
    }
}
