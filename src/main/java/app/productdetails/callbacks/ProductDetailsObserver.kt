/*
 * Reacts to LiveData values, with the action number picking what each value means. Each case casts
 * the value without checking, so the LiveData wired to an action must emit that case's type. Most
 * cases switch views on the activity's binding, and the others open screens, call activity methods
 * or set activity fields. The variation case rebuilds a comma-joined id string from
 * activity.productVariations and matches it against productDetailsResponse.allVarCombinations. On
 * a match it restarts ProductDetailsNewActivity on the matched product and finishes the current
 * one.
 */
package app.productdetails.callbacks

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer

import app.loader2.SelectedVariation
import app.logging.ErrorLogger
import app.model.product.ProductFullDetails
import app.regex.StringHelper
import app.regex.StringUtils
import app.logging.LogHelper
import app.util2.AppUtils

import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.google.gson.Gson

private const val TAG = "ProDetNewAct_Mvk\$123"

class ProductDetailsObserver(
    val activity: ProductDetailsNewActivity,
    val action: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // This is a non-null cast, so a null value throws here.
                val isShow = value as Boolean
                if (isShow) {
                    Log.d(TAG, "Frag:Observed:" + "showProgress")
                    activity.binding.progressBar.visibility = View.VISIBLE
                } else {
                    Log.d(TAG, "Frag:Observed:" + "hideProgress")
                    activity.binding.progressBar.visibility = View.GONE
                }
            }
            // Scroll up and scroll down share the same logic, and the action number only changes
            // the label written to the error log.
            1, 2 -> {
                val scrollY = value as Int?
                try {
                    // For example, scrollY 300 with the header not visible calls
                    // setProgressVisible(true), and scrollY 100 with the header visible calls
                    // setProgressVisible(false). A null scrollY throws at !!, which the catch
                    // logs.
                    if (scrollY!! >= 250) {
                        // The visibility checks stop a repeat call on every scroll event while the
                        // header is already in the matching state.
                        if (activity.binding.headerLayout.visibility != View.VISIBLE)
                            activity.setProgressVisible(true)
                    } else {
                        if (activity.binding.headerLayout.visibility == View.VISIBLE)
                            activity.setProgressVisible(false)
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, if (action == 1) "onScrollUpOverViewValue" else "onScrollDownOverViewValue")
                }
            }
            3 -> {
                // Observer to hide or show the three action buttons
                val isManageV2 = value as Boolean
                // A true value hides all three buttons, and false shows them again.
                if (isManageV2) {
                    activity.binding.actionButton.visibility = View.GONE
                    activity.binding.secondaryButton.visibility = View.GONE
                    activity.binding.tertiaryButton.visibility = View.GONE
                } else {
                    activity.binding.actionButton.visibility = View.VISIBLE
                    activity.binding.secondaryButton.visibility = View.VISIBLE
                    activity.binding.tertiaryButton.visibility = View.VISIBLE
                }
            }
            4 -> {
                // The list item is turned into a ProductDetails so that the enquiry dialog gets
                // the same type as it does from a full product response.
                val data = value as ProductListNewModel

                val pd = ProductDetails()
                pd.id = data.productId
                pd.accountId = data.companyId
                pd.sellerId = data.sellerId
                pd.categoryId = data.categoryId
                // Fields with no counterpart in the list item are set to null.
                pd.buyerSellerStatus = null
                pd.name = data.productName
                pd.price = data.productPrice
                pd.discount = data.prodDiscount
                pd.quantity = data.productQuantity
                pd.discountTermsCond = null
                pd.status = null
                pd.unitType = data.productUnits
                pd.likes = null
                pd.setLiked(null)
                pd.setSavedProduct(null)
                pd.isbn = null
                pd.customizeOffered = null
                pd.keywords = null
                pd.details = null
                pd.description = data.productDsc
                pd.sharedUrl = null

                data.flag = data.flag
                data.verified = data.verified
                pd.image = data.productImage
                data.experience = data.experience
                // Verified is always 0 and connectCount is always 0 here, whatever the list item
                // holds.
                pd.setVerified(Integer.valueOf(0))
                pd.connectCount = 0

                // Passes true with a product, whereas the click handler's enquiry action passes
                // false and no product.
                activity.showEnquiryFormStep1Dialog(true, pd)
            }
            5 -> {
                // Observer to open Search Home Screen
                val data = value as String?
                activity.startActivity(Intent(activity, SearchHomeActivity::class.java))
            }
            6 -> {
                // Observer to handle back press
                val data = value as Boolean?
                activity.handleBackPress()
            }
            7 -> {
                // Observer to open Enquiry Form Dialog
                val data = value as ProductFullDetails
                // Passes the nested productDetails, which may itself be null.
                activity.showEnquiryFormStep1Dialog(true, data.productDetails)
            }
            8 -> {
                // Observer to show/hide the action button
                val isShow = value as Boolean
                if (isShow) {
                    Log.d(TAG, "Frag:Observed:" + "showProgress")
                    // A true value hides the action button and false shows it; the log text reuses
                    // the progress wording.
                    activity.binding.actionButton.visibility = View.GONE
                } else {
                    Log.d(TAG, "Frag:Observed:" + "hideProgress")
                    activity.binding.actionButton.visibility = View.VISIBLE
                }
            }
            9 -> {
                // Observer to load the product of the selected variation
                val varProductId = value as String
                // The product id of the selected variation goes to callProductDetailsApi with both
                // flags set to true.
                activity.callProductDetailsApi(varProductId, true, true)
            }
            10 -> {
                // Observer to rebuild the selected variation ids and open the matching product
                val varSelectedItem = value as SelectedVariation
                Log.d(TAG, "onVariationSelectedLiveData:old:" + Gson().toJson(activity.productVariations))
                // Both strings are cleared on every selection. The comparison after the loop is
                // then against an empty string, so it is true whenever at least one id was
                // collected.
                activity.selectedIdsOld = ""
                activity.selectedIds = ""
                Log.d(TAG, "Observed:selectedItem:" + Gson().toJson(varSelectedItem))
                // Ids are appended in the order of the groups in productVariations. For example,
                // if group A has item 11 selected and the user taps item 22 in group B, the result
                // is "11,22".
                for (variationDto in activity.productVariations) {
                    // In the group that was tapped, only the tapped item's id is taken, and the
                    // old isSelected flags in that group are ignored.
                    if (variationDto.id == varSelectedItem.variationId) {
                        val variation = variationDto.variation
                        if (variation != null) {
                            for (i in variation) {
                                if (i.id == varSelectedItem.itemId) {
                                    val ids = activity.selectedIds
                                    // The first id is written without a leading comma. A blank
                                    // string or the literal text "null" counts as empty.
                                    if (ids == null || AppUtils.isBlankTrimmed(ids) || AppUtils.equalsTrimmed(ids, "null")) {
                                        activity.selectedIds = "" + varSelectedItem.itemId
                                    } else {
                                        activity.selectedIds += "," + varSelectedItem.itemId
                                    }
                                }
                            }
                        }
                    } else {
                        // Each other group keeps the items it currently has selected.
                        val variation = variationDto.variation
                        if (variation != null) {
                            for (i in variation) {
                                // The comparison with true treats a null isSelected as not
                                // selected.
                                if (i.isSelected == true) {
                                    val ids = activity.selectedIds
                                    if (ids == null || AppUtils.isBlankTrimmed(ids) || AppUtils.equalsTrimmed(ids, "null")) {
                                        activity.selectedIds = "" + i.id
                                    } else {
                                        activity.selectedIds += "," + i.id
                                    }
                                } else {
                                    Log.d(TAG, "Do nothing")
                                }
                            }
                        }
                    }
                }
                    // This block runs once after the group loop, with the ids of every group.
                    Log.d(TAG, "selectedIdsOld : " + activity.selectedIdsOld)
                    LogHelper.logAppended(StringBuilder("selectedIdsNew : "), activity.selectedIds, "message", TAG)
                    if (activity.selectedIdsOld != activity.selectedIds) {

                        try {
                            Log.d(TAG, "findProductIdFromCombinations:" + activity.selectedIds)
                            // Cleared first, so a product id from an earlier selection is not
                            // reused when no combination matches.
                            activity.selectedProductId = ""
                            activity.productDetailsResponse?.let { response ->
                                response.allVarCombinations?.let { combinations ->
                                    combinations.forEach {
                                        // The combination id must match the joined string exactly,
                                        // order included, and its status must be true. If several
                                        // match, the last one wins.
                                        if (it.combinationId == activity.selectedIds && it.status == true) {
                                            activity.selectedProductId = "" + it.productId
                                        }
                                    }
                                    // With no match the screen stays on the current product and
                                    // selectedIdsOld is left unchanged.
                                    if (activity.selectedProductId == null || TextUtils.isEmpty(StringUtils.trimValue(activity.selectedProductId).toString()) || TextUtils.equals(StringUtils.trimValue(activity.selectedProductId).toString(), "null")) {
                                        Log.d(TAG, "selectedProductId is Empty:" + activity.selectedProductId)
                                    } else {
                                        activity.selectedIdsOld = activity.selectedIds
                                        Log.d(TAG, "selectedProductId :" + activity.selectedProductId)
                                        activity.productId = activity.selectedProductId
                                        activity.fromLocal = true
                                        // A new instance of the product screen is started with the
                                        // product_id and from_local extras. This instance is then
                                        // finished, so the matched product replaces it on the back
                                        // stack.
                                        val intent = Intent(activity, ProductDetailsNewActivity::class.java)
                                        intent.putExtra("product_id", activity.selectedProductId)
                                        intent.putExtra("from_local", true)
                                        activity.startActivity(intent)
                                        activity.finish()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception while matching is logged and the current screen stays
                            // as it is.
                            ErrorLogger.logError(e, TAG, "findProductIdFromCombinations")
                        }
                    } else {
                        Log.d(TAG, "Selected Same Product ")
                    }
            }
            11 -> {
                // Observer to show/hide the action button
                val isVariationsEmpty = value as Boolean
                // A true value hides the action button, and false shows it.
                if (isVariationsEmpty) {
                    activity.binding.actionButton.visibility = View.GONE
                } else {
                    activity.binding.actionButton.visibility = View.VISIBLE
                }
            }
            12 -> {
                // Observer to store whether the product was removed
                val productRemoved = value as Boolean
                activity.productRemoved = productRemoved
            }
            13 -> {
                // Observer to replace the content layout with the frame container
                val isSaveChanges = value as Boolean
                // A false value changes nothing, so this case never brings the content layout
                // back.
                if (isSaveChanges) {
                    activity.binding.contentLayout.visibility = View.GONE
                    activity.binding.frameContainer.visibility = View.VISIBLE
                }
            }
            // Every position is applied. A null value is ignored.
            14 -> {
                // Observer to move the view pager to the given position
                val clickedPosition = value as Int?
                if (clickedPosition != null) {
                    activity.binding.viewPager.setCurrentItem(clickedPosition!!)
                }
            }
            else -> {
                // During loading the action button is disabled as well as the progress bar shown,
                // so it cannot be pressed until loading ends.
                val isShow = value as Boolean
                if (isShow) {
                    Log.d(TAG, "Frag:Observed:" + "showProgress")
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.binding.actionButton.isEnabled = false
                } else {
                    Log.d(TAG, "Frag:Observed:" + "hideProgress")
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.actionButton.isEnabled = true
                }
            }
        }

    }
}
