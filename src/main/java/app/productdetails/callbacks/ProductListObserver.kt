package app.productdetails.callbacks

import android.util.Log
import app.logging.ErrorLogger
import app.model.ProductItem
import app.model.ProductListResponse
import app.model.ProductsResponse
import app.network.Resource
import app.network.ResourceStatus
import com.google.gson.Gson
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity

private const val TAG = "ProListActivity_Mvk\$123"

/**
 * Answer of one product page of ProductListActivity. kind: 0 group products first page, 1 next
 * page; 2 saved products first page, 3 next; 4 a seller's products first page, 5 next. A first page
 * that fails shows the error layout; a later one turns the loading footer into a retry message.
 */
class ProductListObserver(private val activity: ProductListActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val resource = value as Resource<*>? ?: return
        val firstPage = kind % 2 == 0
        // A finished answer, good or bad, lets the list's bottom callback ask for the next page.
        if (resource.status != ResourceStatus.LOADING) activity.isLoadingMore = false
        try {
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    if (firstPage) activity.showShimmer()
                }
                ResourceStatus.ERROR -> {
                    activity.loadingDialog?.dismiss()
                    Log.d(TAG, "ERROR:" + resource.message)
                    if (firstPage) activity.showError("" + resource.message)
                    else activity.adapter?.setLoadingFooter("" + resource.message, true)
                }
                ResourceStatus.SUCCESS -> {
                    activity.loadingDialog?.dismiss()
                    activity.startTime.let { ProductListActivity.logTimeDifference(activity, it, System.currentTimeMillis()) }
                    val data = resource.data
                    Log.d(TAG, "Res:$kind:" + Gson().toJson(data))
                    // The saved list answers ProductListResponse, the group and seller lists
                    // ProductsResponse; both carry status, message and the product rows.
                    val status: Int?
                    val message: String?
                    val items: List<ProductItem>?
                    when (data) {
                        is ProductListResponse -> { status = data.status; message = data.message; items = data.data }
                        is ProductsResponse -> { status = data.status; message = data.message; items = data.data }
                        else -> { status = null; message = null; items = null }
                    }
                    when (status) {
                        200 -> {
                            val rows = items ?: emptyList()
                            activity.hideShimmer()
                            if (firstPage) {
                                if (rows.isEmpty()) activity.showError("" + (message ?: ""))
                                else ProductListActivity.handleFirstPageResult(activity, rows)
                            } else {
                                activity.currentPage++
                                ProductListActivity.handleNextPageResult(activity, rows)
                            }
                        }
                        401 -> activity.showSessionExpired(activity)
                        else -> {
                            if (firstPage) activity.showError("" + (message ?: ""))
                            else activity.adapter?.setLoadingFooter("" + message, true)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "productList:$kind")
        }
    }
}
