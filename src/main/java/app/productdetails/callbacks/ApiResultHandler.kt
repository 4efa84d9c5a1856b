/*
 * Turns the status of a network Resource into UI updates for one of several screens: product and
 * supplier wish-list saves, saved-product toggles, category lists and paged product lists. The
 * disc value chosen at construction picks the branch, and that branch decides what owner and
 * target must be and what position means. Each branch reacts to LOADING, SUCCESS or ERROR and
 * works from the status code in the response body. On success it calls back into the owning
 * screen, a list adapter or a listener, then shows a toast or an error dialog.
 */
package app.productdetails.callbacks

import android.util.Log
import android.widget.Toast
import app.bridge.MultiHandler
import views.ViewFinder
import app.logging.ErrorLogger
import app.dispatch.TaggedHandler
import app.items.AppCheckTokenListener
import app.logging.LogHelper
import app.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus
import data.DataHolder
import app.supplier.list.AllCategoriesFragment
import app.supplier.list.CallbackAdapter
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse
import com.raldarel.melsalia.data.model.newdesign.ProductListJustResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * Used as a function invoked with each Resource emission. Each branch casts owner and target to
 * fixed types, so the instance must be built with objects matching its disc, or the cast throws
 * ClassCastException.
 */
class ApiResultHandler : Function1<Resource<*>?, Unit> {
    /**
     * Meaning depends on disc: an item index for the save and wish-list branches, a request kind
     * for disc 3 (1 or 2), and a page flag for disc 4 (0 means first page).
     */
    val position: Int
    /**
     * Per-branch payload: an activity, a MultiHandler, a query String, a Ref.ObjectRef holding a
     * String, or a result listener.
     */
    val target: Any?
    val owner: Any?
    // Selects which screen's API result this instance handles.
    val disc: Int

    /**
     * Both constructors assign the same fields; this one takes position before target.
     */
    constructor(owner: Any?, position: Int, target: Any?, disc: Int) {
        this.owner = owner
        this.position = position
        this.target = target
        this.disc = disc
    }
    /**
     * Same as the other constructor with target and position in the opposite order, so callers can
     * pass either order.
     */
    constructor(owner: Any?, target: Any?, position: Int, disc: Int) {
        this.owner = owner
        this.position = position
        this.target = target
        this.disc = disc
    }

    override fun invoke(result: Resource<*>?) {
        val resource = result
        when (disc) {
            0 -> {
                // A null emission is ignored here and in the other branches, except disc 2.
                if (resource != null) {
                    val handler = owner as TaggedHandler
                    try {
                        when (resource.status) {
                            ResourceStatus.SUCCESS -> {
                                // A SUCCESS without a body leaves invoke at once, with no toast or
                                // dialog.
                                val response = resource.data as StatusResponse? ?: return
                                val tag = CompanyDetailsActivityOld.TAG
                                Log.d("CompanyActivity_Mvk$123", "-->")
                                val status = response.status
                                val activity = (target as CompanyDetailsActivityOld)
                                // A status that is null or not 200 goes to the error dialog with
                                // the server's response_message.
                                if (status != null && status.toInt() == 200) {
                                    val responseMessage = response.response_message
                                    // Tells the handler that the item at position is no longer
                                    // saved.
                                    handler.onProductSaved(position, false)
                                    Log.d("CompanyActivity_Mvk$123","-->$responseMessage")
                                    Toast.makeText(
                                        activity,
                                        "" + responseMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    activity.showErrorDialog(
                                        "", "" + response
                                            .response_message
                                    )
                                }
                            }
                            ResourceStatus.ERROR -> {
                                Log.d("CompanyActivity_Mvk$123","---> ${resource.message}")
                            }
                            ResourceStatus.LOADING -> {
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception in this branch, including a failed cast of target, is
                        // caught and logged under "saveProduct".
                        ErrorLogger.logError(e, "CompanyActivity_Mvk$123", "saveProduct")
                    }
                }
            }
            1 -> {
                if (resource != null) {
                    // Every emission, whatever its status, is logged first; this branch has no
                    // try/catch, so exceptions propagate to the caller.
                    LogHelper.logMessage(
                        resource,
                        StringBuilder("addProductToWishList: "),
                        "message",
                        "ProDetNewAct_Mvk$123"
                    )
                    when (resource.status) {
                        ResourceStatus.LOADING -> {
                        }
                        ResourceStatus.SUCCESS -> {
                            val response = resource.data as CommonResponse? ?: return
                            Log.d("ProDetNewAct_Mvk$123","-->")
                            // The status here is compared as the string "200", unlike the numeric
                            // check in disc 0.
                            if (response.status == "200") {
                                val message = response.message
                                (owner as CallbackAdapter).updateFavoriteIcon(position,false)
                                Log.d("ProDetNewAct_Mvk$123","-->$message")
                                Toast.makeText(target as ProductDetailsNewActivity, message, Toast.LENGTH_SHORT).show()
                            } else {
                                (target as ProductDetailsNewActivity).showErrorDialog(
                                    "",
                                    "" + response.message

                                )
                            }
                        }
                        ResourceStatus.ERROR -> {
                            LogHelper.logMessage(resource.message, StringBuilder("---> "),"message", "ProDetNewAct_Mvk$123")
                        }
                    }
                }
            }
            2 -> {
                val activity = owner as ProductListActivity
                // The resource is dereferenced before the try block, so this branch requires a
                // non-null emission.
                val status = resource!!.status
                val response = resource.data as StatusResponse?
                try {
                    when (status) {
                        ResourceStatus.SUCCESS -> {
                            // The loading dialog is dismissed before the body is read, so it
                            // closes even if a missing body then throws and the exception is
                            // caught below.
                            activity.loadingDialog!!.dismiss()
                            Log.d("ProListActivity_Mvk$123",":--> " + Gson().toJson(response))
                            // A numeric 200 triggers the toggle callback and a toast; any other
                            // value shows the error dialog.
                            if (response!!.status != null && response.status!!.toInt() == 200) {
                                val responseMessage = response.response_message
                                // The flag passed to onSaveToggled is true only when the stored
                                // search keyword equals the saved status preference.
                                if (DataHolder.searchKeyword == DataHolder.savedStatus) {
                                    (target as MultiHandler)
                                        .onSaveToggled(position,true)
                                } else {
                                    (target as MultiHandler).onSaveToggled(position,false)
                                }
                                Log.d("ProListActivity_Mvk$123","-->$responseMessage")
                                Toast.makeText(
                                    activity,
                                    "" + responseMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val responseMessage = response.response_message
                                owner.showErrorDialog("", "" + responseMessage)
                            }
                        }
                        ResourceStatus.ERROR -> {
                            // The error is not shown to the user; only the loading dialog is
                            // closed.
                            activity.loadingDialog?.dismiss()
                        }
                        ResourceStatus.LOADING -> {
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "ProListActivity_Mvk$123", "saveProductApi")
                }
            }
            3 -> {
                if (resource != null) {
                    val data = resource.data
                    val fragment = owner as AllCategoriesFragment
                    // For this branch target is the search query, reused when a 400 triggers a
                    // retry.
                    val query = target as String
                    try {
                        ViewFinder.log(fragment.viewModel,"callGetLeafCategories Res:" + Gson().toJson(resource))
                        when (resource.status) {
                            ResourceStatus.SUCCESS -> {
                                // The dialog is hidden on every SUCCESS before the status is
                                // checked.
                                fragment.setDialogVisible(false)
                                val categoryResponse = data!! as CategoryDetailsResponse
                                val status = categoryResponse.status
                                if (status == "200") {
                                    fragment.viewModel.loading.setValue(false)
                                    // Position 2 fills leafCategories and anything else fills
                                    // hotCategories; for example, position 1 with status "200"
                                    // sets hotCategories to the response data.
                                    if ((position) == 2) {
                                        fragment.viewModel.leafCategories.setValue(categoryResponse.data)
                                        ViewFinder.log(fragment.viewModel, "Response:" + Gson().toJson(categoryResponse))
                                    } else {
                                        fragment.viewModel.hotCategories.setValue(categoryResponse.data)
                                    }
                                } else if (status == "400") {
                                    // A 400 on a position-1 request retries through
                                    // fetchHotCategories with the same query; other positions only
                                    // log.
                                    if ((position) == 1) {
                                        fragment.fetchHotCategories(query)
                                    }
                                    ViewFinder.log(fragment.viewModel,"400:" + categoryResponse.message)
                                }
                            }
                            ResourceStatus.ERROR -> {
                                fragment.setDialogVisible(false)
                                ErrorLogger.logError(null,"AllCatFrag_Mvk$123","ERROR:" + resource.message)
                                fragment.viewModel.loading.setValue(false)
                            }
                            // Position 1 shows loading through the view model's flag; every other
                            // position uses the fragment's dialog.
                            ResourceStatus.LOADING -> if ((position) == 1) {
                                fragment.viewModel.loading.setValue(true)
                            } else { fragment.setDialogVisible(true) }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "AllCatFrag_Mvk$123", "callGetLeafCategories else")
                    }
                }
            }
            4 -> {
                if (resource != null) {
                    val fragment = owner as AllCategoriesFragment
                    // Only the ref's current element is used, and only in the log line.
                    val valueRef = target as Ref.ObjectRef<String>
                    try {
                        ViewFinder.log(fragment.viewModel,"callJustForYouProductsApi Res:" + valueRef.element + ":" + Gson().toJson(resource))
                        val response: ProductListJustResponse
                        when (resource.status) {
                            ResourceStatus.SUCCESS -> {
                                fragment.setProgressVisible(false)
                                response = resource.data as ProductListJustResponse
                                if (response.status != "200") {
                                    // Paging requests clear isLoading on a non-200 reply so the
                                    // next page can be requested; the first-page request already
                                    // hid its progress above.
                                    if (position != 0) { fragment.isLoading = false }
                                    if (response.status == "400") {
                                        ViewFinder.log(fragment.viewModel,"400")
                                    }
                                } else {
                                    // Position 0 replaces the whole list; any other position
                                    // appends the next page through showNextData after advancing
                                    // currentPage.
                                    if (position == 0) {
                                        val products = fragment.categoriesList
                                        products.clear()
                                        products.addAll(response.data!!)
                                        fragment.categoriesAdapter!!.notifyDataSetChanged()
                                        // A loading footer is added only when the server count
                                        // exceeds 15; for example, count 16 adds it and count 15
                                        // does not.
                                        if (response.count!! > 15) {
                                            fragment.categoriesAdapter!!.addLoadingFooter()
                                        }
                                    } else {
                                        fragment.isLoading = false
                                        fragment.currentPage++
                                        fragment.showNextData(response.data!!)
                                    }
                                }
                            }
                            ResourceStatus.ERROR -> {
                                ViewFinder.log(fragment.viewModel,"callJustForYouProductsApi:ERROR:" + fragment.categoryId + ":" + resource.message)
                                // The failure clears whichever indicator the matching LOADING case
                                // set.
                                if (position == 0) { fragment.setProgressVisible(false) } else { fragment.isLoading = false }
                            }
                            ResourceStatus.LOADING -> {
                                if (position == 0) { fragment.setProgressVisible(true) } else { fragment.isLoading = true }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "AllCatFrag_Mvk$123", "justForYouProdcuts")
                    }
                }
            }
            else -> {
                // Any disc other than 0 to 4 lands here, with owner as the company details
                // activity.
                if (resource != null) {
                    LogHelper.logMessage(resource,StringBuilder("addSuppToWishList:Res:"),"message","CompanyActivity_Mvk$123")
                    val activity = owner as CompanyDetailsActivity
                    when (resource.status) {
                        ResourceStatus.LOADING -> {
                            // The progress dialog shown here is dismissed on SUCCESS or ERROR, but
                            // a SUCCESS without a body returns before dismissing it.
                            activity.progressDialog?.show()
                        }
                        ResourceStatus.SUCCESS -> {
                            val response = resource.data as CommonResponse? ?: return
                            activity.progressDialog?.dismiss()
                            Log.d("CompanyActivity_Mvk$123","-->")
                            if (response.status == "200") {
                                val message = response.message
                                // target is the listener CompanyDetailsActivity.addToWishList was given.
                                (target as AppCheckTokenListener).onResult(true)
                                Log.d("CompanyActivity_Mvk$123","-->$message")
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                            } else {
                                activity.showErrorDialog(
                                    "", "" + response.message
                                )
                            }
                        }
                        ResourceStatus.ERROR -> {
                            activity.progressDialog?.dismiss()
                            LogHelper.logMessage(resource.message, StringBuilder("---> "),"message","CompanyActivity_Mvk$123")
                        }
                    }
                }
            }
        }
    }
}
