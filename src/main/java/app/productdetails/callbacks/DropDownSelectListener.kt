/*
 * Turns a loaded network Resource into updates on a ProductListActivity screen, and the viewType
 * fixed at construction decides how the payload is read. Branches 0, 2 and 4 treat the result as a
 * first page: they hide the shimmer, fill the adapter and set up paging. Branches 1, 3 and the
 * default treat it as a later page: they advance currentPage and swap the adapter's loading
 * footer. All branches share the activity's adapter, isLastPage, currentPage and pageSize. Each
 * paging branch removes the loading footer before adding items and re-adds it last, so the footer
 * stays the final row while more pages are expected.
 */
package app.productdetails.callbacks

import app.logging.ErrorLogger
import app.model.ProductListResponse
import app.model.ProductsResponse
import app.model.SingleDataResponse
import app.network.NetworkUtils
import app.network.Resource
import app.network.ResourceStatus
import android.util.Log
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.google.gson.Gson

/**
 * Implements (Any?) -> Unit so an instance can be handed over wherever a plain function callback
 * is taken. viewType 0 to 4 picks a named branch, and every other value falls to the default
 * next-page branch. Each branch casts the argument to Resource of its own response type. Generic
 * arguments are erased at runtime, so only the Resource part is checked; a payload of the wrong
 * response type fails later, when its fields are read.
 */
class DropDownSelectListener(
    private val activity: ProductListActivity, private val viewType: Int,

    ) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (viewType) {

            //showRecords Data
            0 -> {
                // The whole Resource carries the load status and an error message, while data is
                // the server body with its own HTTP-like status code.
                val res1: Resource<ProductsResponse> = it as Resource<ProductsResponse>
                val status = res1.status
                val res2 = res1.data
                when (status) {

                    ResourceStatus.SUCCESS -> {
                        // The shimmer is hidden for every successful load, whatever status code
                        // the body carries.
                        activity.hideShimmer()
                        when (res2!!.status) {
                            200 -> {
                                val message = res2.message ?: ""
                                val data = res2.data
                                activity.hideShimmer()
                                // A page of fewer than 15 items means the server has nothing more.
                                // For example, 12 items are added and paging stops with no footer.
                                if (data!!.size < 15) {
                                    activity.adapter!!.addItems(data)
                                    activity.isLastPage = true
                                } else {
                                    activity.adapter!!.addItems(data)
                                    activity.isLastPage = false
                                    // With 15 or more items, a footer is added while currentPage
                                    // is at most 100. At 101 or above, isLastPage is set back to
                                    // true, so no further page is requested.
                                    if (activity.currentPage <= 100) {
                                        activity.adapter!!.addLoadingFooter()
                                    } else {
                                        activity.isLastPage = true
                                    }
                                }
                            }

                            // For 204 and 400 the server message is shown inline, or an empty
                            // string if it is null.
                            204, 400 -> activity.showError(res2.message ?: "")
                            else -> {
                                // String concatenation turns a null message into the text "null"
                                // in the dialog.
                                val message = "" + res2.message
                                activity.showErrorDialog("", message)
                            }
                        }
                    }

                    // On a failed load the message comes from the Resource itself, not from the
                    // response body, which may be absent.
                    ResourceStatus.ERROR -> {
                        activity.hideShimmer()
                        activity.showError(res1.message ?: "")
                    }
                    else -> {}
                }
            }

                //loadMoreRecords
                1 -> {
                    // Branch 1 handles a follow-up page of the same ProductsResponse type that
                    // branch 0 loads first.
                    val res3: Resource<ProductsResponse> = it as Resource<ProductsResponse>
                    val status = res3.status
                    val res4 = res3.data
                    when (status) {
                        // The body is dereferenced with !!, so a SUCCESS without data throws here;
                        // this branch has no try block.
                        ResourceStatus.SUCCESS -> when (res4!!.status) {
                            200 -> {
                                val message = res4.message ?: ""
                                //next Page++
                                activity.currentPage++
                                val data = res4.data!!
                                // The footer is removed before the items are appended, so the new
                                // rows are not placed after the old loading row.
                                if (data.size < 15) {
                                    activity.adapter!!.removeLoadingFooter()
                                    activity.adapter!!.addItems(data)
                                    activity.isLastPage = true
                                } else {
                                    activity.adapter!!.removeLoadingFooter()
                                    activity.isLastPage = false
                                    //add products in adapter
                                    activity.adapter!!.addItems(data)
                                    // The check runs after the increment. For example, currentPage
                                    // 99 becomes 100, so no footer is added and paging ends.
                                    if (activity.currentPage != 100) {
                                        activity.adapter!!.addLoadingFooter()
                                    } else {
                                        activity.isLastPage = true
                                    }
                                }
                            }

                            // A 204 or 400 on a later page only drops the footer; isLastPage keeps
                            // its previous value.
                            204, 400 -> activity.adapter!!.removeLoadingFooter()
                            else -> {
                                // The server message is passed to the footer with the flag set to
                                // true instead of opening a dialog, so items already loaded stay
                                // visible.
                                activity.adapter!!.setLoadingFooter("" + res4.message, true)
                            }
                        }

                        // Connectivity decides the footer text. With a network, the Resource's own
                        // message is used; without one, a fixed "Network Error" text is used.
                        ResourceStatus.ERROR -> if (NetworkUtils.isNetworkAvailable(activity)) {
                            // After the earlier as-cast, it is smart-cast to Resource, which is
                            // why its message property can be read here.
                            activity.adapter!!.setLoadingFooter("" + it.message, true)
                        } else {
                            activity.adapter!!.setLoadingFooter("Network Error", true)
                        }

                        else -> {}
                    }
                }

                //showSavedProducts
                2 -> {
                    // Branch 2 loads the first page of saved products, a ProductListResponse that
                    // includes a total productCount.
                    val result: Resource<ProductListResponse> = it as Resource<ProductListResponse>
                    val status = result.status
                    val data = result.data
                    val LOG_TAG = "ProListActivity_Mvk$123"
                    // The full Resource is serialised to JSON with Gson for the log, including the
                    // status and any payload.
                    ErrorLogger.log(
                        LOG_TAG, "callSavedProductsNewApi Res: --> " + Gson().toJson(result)

                    )
                    if (status == ResourceStatus.SUCCESS) {
                        val data = data
                        activity.hideShimmer()
                        when (data!!.status) {
                            200 -> {
                                val jsonString: String = Gson().toJson(data)
                                ErrorLogger.log(LOG_TAG, jsonString)
                                // productCount is forced with !!, so a 200 response without a
                                // count throws. It becomes pageSize, which here holds the total
                                // number of products.
                                activity.pageSize = data.productCount!!
                                ErrorLogger.log(LOG_TAG, "Count:" + activity.pageSize)
                                // Paging restarts from page 1 for every fresh saved-products load.
                                activity.currentPage = 1
                                val products = data.data
                                Log.d(LOG_TAG, "Current Page:" + activity.currentPage)
                                activity.hideShimmer()
                                // This is a three-way choice. Fewer than 15 items ends paging. A
                                // total of exactly 15 also ends it, since one full page holds
                                // everything. Any other total with a full page adds the footer,
                                // for example a total of 40 with 15 items.
                                if (products!!.size < 15) {
                                    activity.adapter!!.addItems(products)
                                    activity.isLastPage = true
                                } else if (activity.pageSize == 15) {
                                        activity.adapter!!.addItems(products)
                                        activity.isLastPage = true
                                    } else {
                                        activity.adapter!!.addItems(products)
                                        activity.isLastPage = false
                                        Log.d(
                                            LOG_TAG,
                                            "addAll() & currentSize:" + activity.currentPage
                                        )
                                        if (activity.currentPage != 100) {
                                            activity.adapter!!.addLoadingFooter()
                                        } else {
                                            activity.isLastPage = true
                                        }
                                    }
                                ErrorLogger.log(
                                    LOG_TAG, "success & totalCount:" + activity.pageSize

                                )
                            }

                            // The message shown is fixed and does not use the server text.
                            400, 204 -> {
                                ErrorLogger.log(LOG_TAG, "success:400")
                                activity.showError("No saved products found!")
                            }
                            else -> {
                                ErrorLogger.log(LOG_TAG, "success:" + data.status)
                                val message = "" + data.message
                                // Other codes open a dialog with the body message, which becomes
                                // "null" if the message is absent.
                                activity.showErrorDialog("", message)
                            }
                        }
                    } else if (status == ResourceStatus.ERROR) {
                        activity.hideShimmer()
                        ErrorLogger.log(LOG_TAG, "onChanged: " + result.message)
                    }
                }

                // showSavedProductsDataNext
                3 -> {
                    // Branch 3 loads the next saved-products page and relies on the pageSize
                    // stored by branch 2.
                    val result1: Resource<ProductListResponse> =
                        it as Resource<ProductListResponse>
                    val status = result1.status
                    val data = result1.data
                    val LOG_TAG = "ProListActivity_Mvk$123"
                    if (status == ResourceStatus.SUCCESS) {
                        // This !! sits outside the try below, so a SUCCESS without a body throws
                        // out of invoke.
                        val `data` = data!!
                        when (`data`.status) {
                            200 -> {
                                Log.d(LOG_TAG, "success:200")
                                val jsonString: String = Gson().toJson(data)
                                Log.d(LOG_TAG, jsonString)
                                //next Page++
                                activity.currentPage++
                                val message = data.message

                                val products = data.data
                                // The try covers the products!! dereference and the adapter calls.
                                // A failure there is logged and not rethrown, so the list may stay
                                // in a partial state.
                                try {
                                    Log.d(LOG_TAG, "showSavedProductsDataNext")
                                    if (products!!.size < 15) {
                                        activity.adapter!!.removeLoadingFooter()
                                        activity.adapter!!.addItems(products)
                                        activity.isLastPage = true
                                    } else if (activity.pageSize == 15) {
                                        activity.adapter!!.removeLoadingFooter()
                                        activity.adapter!!.addItems(products)
                                        activity.isLastPage = true
                                    } else {
                                        activity.adapter!!.removeLoadingFooter()
                                        activity.isLastPage = false
                                        activity.adapter!!.addItems(products)
                                        // The check runs after the increment, as in branch 1.
                                        // Paging stops when currentPage reaches exactly 100.
                                        if (activity.currentPage != 100) {
                                            activity.adapter!!.addLoadingFooter()
                                        } else {
                                            activity.isLastPage = true
                                        }
                                    }
                                } catch (e: java.lang.Exception) {
                                    ErrorLogger.logError(
                                        e,
                                        LOG_TAG,
                                        "showSavedProductsDataNext"
                                    )
                                }
                            }

                            400, 204 -> {
                                Log.d(LOG_TAG, "success:400")
                                // A 204 or 400 only removes the footer and leaves isLastPage
                                // unchanged.
                                activity.adapter!!.removeLoadingFooter()
                            }

                            else -> {
                                activity.adapter!!.setLoadingFooter("" + data.message, true)
                            }
                        }
                    } else if (status == ResourceStatus.ERROR) {
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            // On ERROR the payload message is used through a safe call. If data is
                            // null, the footer reads "null".
                            activity.adapter!!.setLoadingFooter("" + data?.message, true)
                        } else {
                            activity.adapter!!.setLoadingFooter("Network Error", true)
                        }
                    }
                }

                //showNewRecords
                4 -> {
                    // Branch 4 loads a first page of SingleDataResponse, whose payload holds a
                    // count and a products list.
                    val res1: Resource<SingleDataResponse> =
                        it as Resource<SingleDataResponse>
                    val status = res1.status
                    val res2 = res1.data
                    var LOG_TAG = "ProListActivity_Mvk$123"
                    // The try wraps the whole branch, so any !! failure or adapter exception here
                    // is logged under "callSellerProductNewApi" and not rethrown.
                    try {
                        when (status) {
                            ResourceStatus.SUCCESS -> {
                                // Elapsed time from activity.startTime is logged on every SUCCESS,
                                // before the body's status code is checked.
                                ProductListActivity.logTimeDifference(
                                    activity,
                                    activity.startTime,
                                    System.currentTimeMillis()
                                )

                                when (res2!!.status) {
                                    200 -> {
                                        val result = Gson().toJson(res2)
                                        Log.d(LOG_TAG, "Res: $result")
                                        activity.currentPage = 1
                                        val dataPayload = res2.data
                                        // Both the payload and its count are forced with !!. A
                                        // missing value throws and is caught by the surrounding
                                        // try.
                                        activity.pageSize = dataPayload!!.count!!
                                        Log.d(LOG_TAG, "Count:" + activity.pageSize)
                                        // A count of 0 shows "No Products found". The return then
                                        // leaves invoke entirely, so handleFirstPageResult is
                                        // never called with an empty result.
                                        if (activity.pageSize == 0) {
                                            activity.showError("No Products found")
                                            return
                                        }
                                        val list = dataPayload.products
                                        // How the first page fills the adapter is delegated to
                                        // handleFirstPageResult, which receives the non-null
                                        // product list.
                                        ProductListActivity.handleFirstPageResult(activity, list!!)
                                    }

                                    204, 400 -> activity.showError(res2.message ?: "")
                                    else -> {
                                        val message = "" + res2.message
                                        activity.showErrorDialog("", message)
                                    }
                                }
                            }

                            // On ERROR this branch shows the Resource message but, unlike branch
                            // 0, does not hide the shimmer here.
                            ResourceStatus.ERROR -> activity.showError(res1.message ?: "")
                            else -> {}
                        }
                    } catch (e: java.lang.Exception) {
                        ErrorLogger.logError(e, LOG_TAG, "callSellerProductNewApi")
                    }
                }

                //Fetch Next Data
                else -> {
                    // The default branch covers every viewType other than 0 to 4 and loads later
                    // pages of SingleDataResponse.
                    val res3: Resource<SingleDataResponse> =
                        it as Resource<SingleDataResponse>
                    val status = res3.status
                    val res4 = res3.data
                    var LOG_TAG = "ProListActivity_Mvk$123"
                    // The Resource message is read up front and later becomes the footer text when
                    // a load fails while a network is available.
                    val nextPage = res3.message
                    try {
                        when (status) {
                            ResourceStatus.SUCCESS -> when (res4!!.status) {
                                200 -> {
                                    Log.d(LOG_TAG, "success:200")
                                    ProductListActivity.logTimeDifference(
                                        activity,
                                        activity.startTime,
                                        System.currentTimeMillis()
                                    )
                                    //next Page++
                                    activity.currentPage++

                                    //fetching pagination data
                                    val dataPayload = res4.data
                                    // A missing count becomes 0 here, while the first-page branch
                                    // throws on one. For example, a payload without count sets
                                    // pageSize to 0.
                                    activity.pageSize = dataPayload!!.count ?: 0
                                    val list = dataPayload.products
                                    // Appending the page and handling the footer are delegated to
                                    // handleNextPageResult, which runs after currentPage has
                                    // already been incremented.
                                    ProductListActivity.handleNextPageResult(activity, list!!)
                                }

                                // Only this branch handles 401, by calling the activity's
                                // session-expired handling.
                                401 -> activity.showSessionExpired(activity)

                                // A 204 or 400 removes the footer and logs the code, leaving
                                // currentPage unchanged.
                                400, 204 -> {
                                    Log.d(LOG_TAG, "success:" + res4.status)
                                    activity.adapter!!.removeLoadingFooter()
                                }

                                else -> {
                                    Log.d(LOG_TAG, "success:" + res4.status)
                                    // Other codes put the body message in the footer with the flag
                                    // set, so the user sees it in place of the loading row.
                                    activity.adapter!!.setLoadingFooter("" + res4.message, true)
                                }
                            }

                            // The footer text depends on connectivity: the message read earlier
                            // when a network is present, otherwise "Network Error".
                            ResourceStatus.ERROR -> if (NetworkUtils.isNetworkAvailable(
                                    activity
                                )
                            ) {
                                activity.adapter!!.setLoadingFooter("" + nextPage, true)
                            } else {
                                activity.adapter!!.setLoadingFooter("Network Error", true)
                            }

                            else -> {}
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception from this branch, including the !! on the body or the
                        // list, is logged under "callSellerProductNextApi:REs" and swallowed.
                        ErrorLogger.logError(e, LOG_TAG, "callSellerProductNextApi:REs")
                    }
                }
        }
    }
}
