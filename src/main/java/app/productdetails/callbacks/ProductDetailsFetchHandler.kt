/*
 * Turns each state of the product details request (a Resource with a Status) into updates on the
 * owning ProductDetailsNewActivity and its view model. isBuyer decides whether the buyer or the
 * seller loading flag is switched: LOADING sets it, SUCCESS and ERROR clear it. A SUCCESS body is
 * then routed by its string status code. For 200, a first load builds the screen, while a refresh
 * only republishes the data through the view model. 401, 400 and other codes show a session prompt
 * or a message and may close the activity.
 */
package app.productdetails.callbacks

import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.network.Resource
import app.network.Status
import com.raldarel.melsalia.data.model.productdetails.ProductDetailsResponse
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import data.DataHolder
import app.logging.ErrorLogger

/**
 * Handles the result of the product details request and updates the
 * [ProductDetailsNewActivity] screen accordingly.
 */
class ProductDetailsFetchHandler(
    private val isBuyer: Boolean,
    private val activity: ProductDetailsNewActivity,
    private val isRefresh: Boolean
) : (Resource<*>?) -> Unit {
    /**
     * A null resource is ignored, so nothing changes on screen.
     */
    override fun invoke(responseModel: Resource<*>?) {
        responseModel?.let {
            try {
                // Serializes the whole resource to JSON on every call, including LOADING, just for
                // the debug log.
                Log.d("ProDetNewAct_Mvk\$123", "fetchProductDetailsV3:Res:" + Gson().toJson(it))
                when (it.status) {
                    Status.SUCCESS -> {
                        // The loading flag is cleared for every SUCCESS before the body's own
                        // status code is checked.
                        if (isBuyer) {
                            activity.viewModel?.loadingBuyer?.value = false
                        } else {
                            activity.viewModel?.loadingSeller?.value = false
                        }
                        // A null or differently typed data value throws here, and the catch at the
                        // end logs it.
                        val response: ProductDetailsResponse = it.data!! as ProductDetailsResponse
                        when (response.status) {
                            "200" -> {
                                activity.productDetailsResponse = response.data
                                // The let block returns out of invoke, so the finish below only
                                // runs when the 200 response carries no data.
                                activity.productDetailsResponse?.let { productDetailsResponse ->
                                    if (!isRefresh) {
                                        // Both action buttons are hidden first and are shown again
                                        // below only when buyerSellerStatus is 1.
                                        activity.binding.primaryActionButton.visibility = View.GONE
                                        activity.binding.secondaryActionButton.visibility = View.GONE
                                        activity.productDetailsResponse?.variations?.let { variations ->
                                            activity.productVariations = ArrayList(variations)
                                        }
                                        (activity.binding.productNameText as TextView).text =
                                            activity.productDetailsResponse?.productDetails?.name

                                        // Stores the same response object in the shared
                                        // DataHolder, where other code can read it outside this
                                        // activity.
                                        DataHolder.selectedFilter = activity.productDetailsResponse

                                        if (activity.productDetailsResponse?.productDetails?.buyerSellerStatus == 1) {
                                            activity.binding.secondaryActionButton.visibility = View.VISIBLE
                                            activity.binding.primaryActionButton.visibility = View.VISIBLE
                                        } else {
                                            activity.binding.primaryActionButton.visibility = View.GONE
                                            activity.binding.secondaryActionButton.visibility = View.GONE
                                        }
                                        // The progress indicator is hidden before the pager and
                                        // tabs are built.
                                        activity.setProgressVisible(false)
                                        ProductDetailsNewActivity.setupViewPager(activity)
                                        // TabLayoutMediator.attach needs the ViewPager2 to already
                                        // have an adapter. The empty configure lambda leaves each
                                        // tab's text and icon as created.
                                        TabLayoutMediator(
                                            activity.binding.tabLayout as TabLayout,
                                            activity.binding.viewPager as ViewPager2
                                        ) { _, _ ->
                                        }.attach()
                                        // A missing product name falls back to an empty string.
                                        ProductDetailsNewActivity.showTitledFragment(activity, activity.productDetailsResponse?.productDetails?.name ?: "")
                                    } else {
                                        // On refresh the screen is not rebuilt. The new data is
                                        // posted to productDetailsData for its observers.
                                        if (isBuyer) {
                                            activity.viewModel?.productDetailsData?.value =
                                                productDetailsResponse
                                        } else {
                                            activity.viewModel?.productDetailsData?.value =
                                                productDetailsResponse
                                        }
                                    }
                                    return
                                }
                                activity.finish()
                            }
                            "401" -> {
                                // The session-expired path returns without closing the activity.
                                activity.showSessionExpired(activity)
                                return
                            }
                            "400" -> {
                                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT)
                                    .show()
                                // On refresh a 400 only shows the toast and keeps the current
                                // screen open.
                                if (!isRefresh) {
                                    if (isBuyer) {
                                        activity.finish()
                                        activity.viewModel?.loadingBuyer?.value = false
                                    } else {
                                        activity.finish()
                                        activity.viewModel?.loadingSeller?.value = false
                                    }
                                }
                                return
                            }
                            else -> {
                                Toast.makeText(
                                    activity,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // For other codes a buyer stays on the screen, while a seller's
                                // screen is closed.
                                if (isBuyer) {
                                    activity.viewModel?.loadingBuyer?.value = false
                                } else {
                                    activity.finish()
                                    activity.viewModel?.loadingSeller?.value = false
                                }
                                return
                            }
                        }
                    }
                    // A transport-level error closes the activity whether or not this is a
                    // refresh.
                    Status.ERROR -> {
                        Log.d("ProDetNewAct_Mvk\$123", "ERROR:" + it.message)
                        if (isBuyer) {
                            activity.viewModel?.loadingBuyer?.value = false
                        } else {
                            activity.viewModel?.loadingSeller?.value = false
                        }
                        activity.finish()
                    }
                    // This sets the flag that the SUCCESS or ERROR branch later resets for the
                    // same side.
                    Status.LOADING -> {
                        Log.d("ProDetNewAct_Mvk\$123", "LOADING:")
                        if (isBuyer) {
                            activity.viewModel?.loadingBuyer?.value = true
                        } else {
                            activity.viewModel?.loadingSeller?.value = true
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are logged and not rethrown, so the flags and views keep whatever
                // state they had reached.
                ErrorLogger.logError(e, "ProDetNewAct_Mvk\$123", "callFetchProductDetailsApi")
            }
        }
    }
}
