/*
 * Routes LiveData values for CompanyProductsFragment to the handler chosen by the kind code given
 * at construction, casting each untyped value to what that kind expects. Kind 0 is the first
 * product-list response, 1 a next-page response, 2 the selected category groups, 3 the favourite
 * flag, 4 to 6 paging and reload triggers, 7 a product position, and any other kind the company
 * details. Handlers write results back into fragment fields (companyProfile, favouriteFlag,
 * categoryId, pageSize, loading, isRefreshing) that later handlers and CompanyActionClickListener
 * read. Kind 0 sets loading and isRefreshing on every response, which is what lets kinds 5 and 6
 * request the list again.
 */
package app.company.contacts

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiActionClickListener
import app.company2.CompanyDetails
import app.logging.ErrorLogger
import app.model.Category2
import app.model.CompanyFiltersResponse
import app.network.NetworkUtils
import app.network.Resource
import app.network.Status
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.google.gson.Gson
import data.DataHolder

/**
 * Every cast of the incoming value sits outside the try blocks, so a value of the wrong type for
 * the kind makes invoke throw.
 */
class CompanyDataObserver(
    private val fragment: CompanyProductsFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val f = fragment
        when (kind) {
            // Checked first, so any kind below 0 or above 7 is treated as company details; both
            // fields are stored before bindCompanyProfile reads them.
            !in 0..7 -> {
                val details = value as CompanyDetails
                Log.d("ComProdFrag_Mvk\$123", "liveDataCompanyData Observed")
                f.companyProfile = details.companyProfile
                f.companyBasicDetails = details.companyBasicDetails
                f.bindCompanyProfile()
            }
            7 -> {
                val position = value as String
                try {
                    // A blank value or the literal string "null" is skipped. Anything else must
                    // parse as an index into the adapter's items, and a parse failure, an index
                    // out of range or a null adapter is caught and logged below.
                    if (!TextUtils.isEmpty(position.trim().toString()) &&
                        !TextUtils.equals(position.trim().toString(), "null")
                    ) {
                        val product = f.productsAdapter!!.items[position.toInt()]
                        val savedProducts = DataHolder.selectedProductFilters
                        // The item's saved product is cleared and only that row is rebound; for
                        // example, the value "3" resets items[3] and calls notifyItemChanged(3).
                        product.setSavedProduct(null)
                        f.productsAdapter!!.notifyItemChanged(position.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.logErrorMessage(
                        e,
                        StringBuilder("fromProductScreen:"),
                        "message",
                        "ComProdFrag_Mvk\$123",
                    )
                }
            }
            6 -> {
                val it = value as Boolean
                // The Boolean is not read; only the fragment's flag decides whether to reload, and
                // kind 5 follows the same pattern with isRefreshing.
                if (f.loading) f.callSellerProductNewApi()
            }
            5 -> {
                val it = value as Boolean
                if (f.isRefreshing) f.callSellerProductNewApi()
            }
            4 -> {
                val it = value as Boolean
                // When offline, the next page is not requested and the adapter's last row shows
                // "Network Error" instead.
                if (NetworkUtils.isNetworkAvailable(f.companyActivity)) {
                    f.loadNextPage()
                } else {
                    f.productsAdapter!!.refreshLastItem("Network Error", true)
                }
            }
            3 -> {
                val data = value as Int
                // Stored before the icon is chosen, so the like toggle in
                // CompanyActionClickListener flips from this value. A value of 1 shows the
                // selected icon and anything else the unselected one.
                f.favouriteFlag = data
                Log.d("ComProdFrag_Mvk\$123", "companyLikedLiveData Observed")
                val subbinding = f.subCompanyNameBinding
                if (f.favouriteFlag == 1) {
                    (subbinding.b as ImageView).setImageResource(R.drawable.ic_favor_img)
                } else {
                    (subbinding.b as ImageView).setImageResource(R.drawable.ic_fav_unselect)
                }
            }
            2 -> {
                val groups = value as ArrayList<Category2>
                f.groups = ArrayList<Any>(groups)
                var categoryId = ""
                val size = groups.size
                // Builds a comma-separated id list; for example, pkIDs 4, 9 and 12 give "4,9,12".
                // An empty list leaves categoryId as "" and the request is still made.
                for (i in 0 until size) {
                    if (i == 0) {
                        categoryId = groups[i].pkID.toString()
                    } else {
                        categoryId += "," + groups[i].pkID
                    }
                }
                f.categoryId = categoryId
                f.callSellerProductNewApi()
            }
            1 -> {
                // A null Resource ends the call without logging anything.
                val res = (value as Resource<out Any?>?) ?: return
                try {
                    Log.d("ComProdFrag_Mvk\$123", "getCompanyProductsList:Res: " + Gson().toJson(res))
                    when (res.status) {
                        Status.SUCCESS -> {
                            // Only SUCCESS with server status 200 appends rows, through
                            // onNextProductsLoaded, to the list already shown; LOADING falls to
                            // the empty else branch.
                            val filtersResponse = res.data as CompanyFiltersResponse?
                            if (filtersResponse == null) return
                            if (filtersResponse.status == 200) {
                                val msg = filtersResponse.message
                                // pageSize receives the total count from the response. A missing
                                // data or count throws at the !! and is logged by the outer catch,
                                // so no rows are appended.
                                f.pageSize = filtersResponse.data!!.count!!.toInt()
                                Log.d("ComProdFrag_Mvk\$123", "Total Count:" + f.pageSize)
                                Log.d("ComProdFrag_Mvk\$123", "Companies Message: $msg")
                                val productList = filtersResponse.data!!.getCompanyProductList!!
                                CompanyProductsFragment.onNextProductsLoaded(f, productList)
                            } else {
                                val msg = filtersResponse.message
                                // A non-200 reply shows the server message in the adapter's last
                                // row, or "Network Error" when there is no connection; an ERROR
                                // status is handled the same way below.
                                if (NetworkUtils.isNetworkAvailable(f.companyActivity)) {
                                    f.productsAdapter!!.refreshLastItem(msg, true)
                                } else {
                                    f.productsAdapter!!.refreshLastItem("Network Error", true)
                                }
                                Log.d("ComProdFrag_Mvk\$123", "Companies Message: $msg")
                            }
                        }
                        Status.ERROR -> {
                            val msg = res.message
                            if (NetworkUtils.isNetworkAvailable(f.companyActivity)) {
                                f.productsAdapter!!.refreshLastItem(msg, true)
                            } else {
                                f.productsAdapter!!.refreshLastItem("Network Error", true)
                            }
                            Log.d("ComProdFrag_Mvk\$123", "Companies Message: $msg")
                        }
                        else -> {}
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(
                        e,
                        "ComProdFrag_Mvk\$123",
                        "getCompanyProductsList",
                    )
                }
            }
            0 -> {
                val res = (value as Resource<out Any?>?) ?: return
                try {
                    Log.d("ComProdFrag_Mvk\$123", "callSellerProductNewApi:Res:" + Gson().toJson(res))
                    // Set on every response, including LOADING, before the status is inspected;
                    // kinds 5 and 6 rely on these flags to reload.
                    f.loading = true
                    f.isRefreshing = true
                    when (res.status) {
                        Status.SUCCESS -> {
                            (f.binding.handler as ProgressBar).setVisibility(View.GONE)
                            val data = res.data as CompanyFiltersResponse?
                            if (data != null) {
                                when {
                                    data.status == 200 -> {
                                        if (data.filters != null) {
                                            // The groups list is initialised only while it is
                                            // still hidden, so later responses that carry filters
                                            // do not rebuild it.
                                            if ((f.binding.installationId as RecyclerView).visibility == View.GONE) {
                                                (f.binding.installationId as RecyclerView).setVisibility(
                                                    View.VISIBLE,
                                                )
                                                CompanyProductsFragment.initGroupsRecyclerView2(f, ArrayList<Any>(data.filters))
                                            }
                                        } else {
                                            (f.binding.installationId as RecyclerView).setVisibility(
                                                View.VISIBLE,
                                            )
                                        }
                                        if (data.companyCategoryList != null) {
                                            // The category view is made visible in every case, but
                                            // it gets a click listener only when the response has
                                            // at least one category.
                                            if (data.companyCategoryList.size > 0) {
                                                (f.binding.requestId as TextView).setVisibility(View.VISIBLE)
                                                (f.binding.requestId as TextView).setOnClickListener(
                                                    MultiActionClickListener(
                                                        6,
                                                        f,
                                                        data.companyCategoryList,
                                                    ),
                                                )
                                            } else {
                                                (f.binding.requestId as TextView).setVisibility(View.VISIBLE)
                                            }
                                        } else {
                                            (f.binding.requestId as TextView).setVisibility(View.VISIBLE)
                                        }
                                        // The count is read before the list is cleared, so a
                                        // missing data or count throws into the final catch with
                                        // the old rows still in place.
                                        f.pageSize = data.data!!.count!!.toInt()
                                        f.productsAdapter?.let { adapter ->
                                            adapter.loadingMore = false
                                            // Each pass removes the current first item and
                                            // notifies its removal, emptying the adapter row by
                                            // row before the new page is passed in.
                                            while (adapter.items.size > 0) {
                                                val first = adapter.items[0]
                                                val index = adapter.items.indexOf(first)
                                                if (index > -1) {
                                                    adapter.items.removeAt(index)
                                                    adapter.notifyItemRemoved(index)
                                                }
                                            }
                                        }
                                        // A positive count shows the header with text such as "25
                                        // Products" for a count of 25 and hands the rows to
                                        // onProductsLoaded. Zero or less clears that text, shows
                                        // the callback layout and hides the content.
                                        if (f.pageSize > 0) {
                                            (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                                            (f.binding.callback as LinearLayout).setVisibility(View.GONE)
                                            (f.binding.lastName as TextView).setText(
                                                "${f.pageSize} Products",
                                            )
                                            CompanyProductsFragment.onProductsLoaded(f, data.data!!.getCompanyProductList!!)
                                            f.showHideContent(true)
                                        } else {
                                            (f.binding.lastName as TextView).setText("")
                                            (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                                            (f.binding.callback as LinearLayout).setVisibility(View.VISIBLE)
                                            f.showHideContent(false)
                                        }
                                    }
                                    data.status == 400 -> {
                                        (f.binding.callback as LinearLayout).setVisibility(View.VISIBLE)
                                        f.showHideContent(false)
                                        (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                                    }
                                    // 401 shows the same empty state as 400 and then asks the
                                    // activity to show the session-expired prompt.
                                    data.status == 401 -> {
                                        (f.binding.callback as LinearLayout).setVisibility(View.VISIBLE)
                                        f.showHideContent(false)
                                        (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                                        f.companyActivity.showSessionExpired(f.companyActivity)
                                    }
                                    else -> {
                                        (f.binding.callback as LinearLayout).setVisibility(View.VISIBLE)
                                        f.showHideContent(false)
                                        (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                                    }
                                }
                            }
                        }
                        // While loading, the progress bar replaces the content and the callback
                        // layout is hidden.
                        Status.LOADING -> {
                            (f.binding.handler as ProgressBar).setVisibility(View.VISIBLE)
                            f.showHideContent(false)
                            (f.binding.callback as LinearLayout).setVisibility(View.GONE)
                        }
                        // ERROR hides the progress bar and the count text and shows the callback
                        // and listener layouts; the message is only logged.
                        Status.ERROR -> {
                            (f.binding.handler as ProgressBar).setVisibility(View.GONE)
                            (f.binding.lastName as TextView).setVisibility(View.GONE)
                            (f.binding.callback as LinearLayout).setVisibility(View.VISIBLE)
                            f.showHideContent(false)
                            (f.binding.listener as LinearLayout).setVisibility(View.VISIBLE)
                            val msg = res.message
                            Log.d("ComProdFrag_Mvk\$123", "Companies Message: $msg")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this handling, including a failed !! in the success path,
                    // is logged under this method name, and the views keep whatever state had been
                    // reached.
                    ErrorLogger.logException(
                        e,
                        "ComProdFrag_Mvk\$123",
                        "getCompanyCatGroupsProductsDetails",
                    )
                }
            }
        }
        return Unit
    }
}
