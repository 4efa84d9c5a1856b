package app.company.contacts

import android.util.Log
import app.logging.ErrorLogger
import app.model.CompanyFiltersResponse
import app.network.Resource
import com.google.gson.Gson

/**
 * The observers of CompanyProductListFragment. `kind` 0 takes a next page of products (the reply
 * of loadNextPage); 1, 2 and 3 a changed group, category or sub-category selection of the company
 * view model, which reloads the list from its first page; 4 the product count to show.
 */
class ProductListCallback(
    private val fragment: CompanyProductListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Resource<CompanyFiltersResponse>?
                result?.let {
                    try {
                        Log.d(TAG, "callSellerProductNextApi:Res:" + Gson().toJson(it))
                        // Like the first page, any status lets the view switches reload the list.
                        fragment.isFetching = true
                        fragment.hasFailed = true
                        // Resource status ordinals: 0 = success, 1 = error, 2 = loading.
                        when (it.status.ordinal) {
                            0 -> {
                                val response: CompanyFiltersResponse? = it.data
                                if (response != null && response.status == 200) {
                                    fragment.handleNextPage(response.data!!.getCompanyProductList!!)
                                }
                            }
                            1 -> Log.d(TAG, "Companies Message: ${it.message}")
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, TAG, "loadSellerProductsNextPage")
                    }
                }
            }
            1, 2, 3 -> {
                // A new selection filters the products, so the list starts again from page one.
                if (value != null) {
                    fragment.initProductsRecyclerView()
                }
            }
            else -> {
                if (value != null) {
                    fragment.showProductCount(value.toString())
                }
            }
        }
    }

    companion object {
        private const val TAG = "ComProdFragOld_Mvk\$123"
    }
}
