/*
 * Routes LiveData-style observer results for the second RFQ step into a `PostRfqStep2Fragment`,
 * with one instance built per `caseIndex`, so each observer only ever runs one branch of `invoke`.
 * Case 0 loads fetched RFQ details into the fragment's `updateRfqModel`, its binding fields,
 * attachments, attribute JSON and keyword chips. Case 1 reacts to the submit result, and case 2
 * refills the fields from a `PostRfqModel`. Cases 3 to 5 close or relaunch the activity, and any
 * other index launches the attachment picker. All branches mutate shared fragment state
 * (`updateRfqModel`, `postRfqModel`, `jsonArray`, `loadingDialog`) and `DataHolder` globals.
 */
package app.rfq3

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.inquiry.model.AttributeModel as Attribute
import app.inquiry.model.RfqModel as RfqDetailsModel
import app.inquiry.model.RfqDetailsResponse
import app.inquiry.model.RfqListResponse2
import app.inquiry.model.UnitItem
import app.network.Resource
import app.network.Status
import app.regex.StringUtils
import app.util2.AppUtils
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.google.gson.Gson
import data.DataHolder
import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared log tag for every `Log` and `ErrorLogger` call in this class.
 */
private const val TAG = "PostRfqFrgStp2_Mvk\$123"

/** Observer callbacks of the second RFQ step, one per [caseIndex]. */
class PostRfqStepCallback(
    @JvmField val fragment: PostRfqStep2Fragment,
    @JvmField val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The meaning of `value` depends on the fixed `caseIndex`, and each branch casts it. The
     * generic casts in cases 0 and 1 only check for `Resource`, not its type argument. A null
     * value is ignored in cases 0 and 1, but it fails the `!!` in case 2 and the non-null `Intent`
     * cast in the default branch.
     */
    override fun invoke(value: Any?) {
        // `caseIndex` is set once in the constructor, so the branch taken never changes for a
        // given instance; values outside 0..5 fall to `else`.
        when (caseIndex) {
            0 -> {
                val details = value as Resource<RfqDetailsResponse>?
                ErrorLogger.log(TAG, "Response Resource:" + Gson().toJson(details))
                if (details != null) {
                    when (details.status) {
                        // LOADING only swaps the fragment to its loading view; unlike case 1, the
                        // loading dialog is not shown here.
                        Status.LOADING -> fragment.showLoading()
                        Status.SUCCESS -> {
                            fragment.showContent()
                            // A SUCCESS resource must carry non-null data, otherwise `!!` throws
                            // here.
                            val response = details.data!!
                            ErrorLogger.log(TAG, "Response:" + Gson().toJson(response))
                            // The response status is compared as a string here: "200" fills the
                            // form, "400" shows the server message, and anything else is logged
                            // and closes the dialog.
                            if (response.status == "200") {

                                ErrorLogger.log(TAG, "Message:" + response.message)
                                // A "200" response must include the details model, or `!!` throws.
                                val rfqDetailsModel: RfqDetailsModel = response.rfqDetailsModel!!
                                Log.d(
                                    TAG,
                                    "getDataFromRFQDetailsPage::" + Gson().toJson(rfqDetailsModel)
                                )

                                val rfqId: String? = rfqDetailsModel.rfqId
                                fragment.updateRfqModel.rfqId = rfqId
                                fragment.updateRfqModel.keywords = rfqDetailsModel.keywords
                                fragment.updateRfqModel.currency = rfqDetailsModel.currency
                                // The category id is kept both as `selectedUnit` and as the model
                                // category, and it becomes the tag of Z whose text is the category
                                // name.
                                fragment.selectedUnit = rfqDetailsModel.categoryId
                                fragment.updateRfqModel.category = rfqDetailsModel.categoryId
                                fragment.binding.Z.setText(rfqDetailsModel.category)
                                fragment.binding.Z.setTag(fragment.selectedUnit)
                                // Id "0" means the category name itself is kept as
                                // `otherCategory`; for example categoryId "0" with category "Other
                                // goods" stores "Other goods", while any other id leaves
                                // `otherCategory` untouched.
                                if (fragment.selectedUnit == "0") {
                                    fragment.updateRfqModel.otherCategory = rfqDetailsModel.category
                                }
                                // These assignments copy every field as is, including nulls, so
                                // earlier values in `updateRfqModel` are overwritten even when the
                                // server omits them.
                                fragment.updateRfqModel.validTo = rfqDetailsModel.validTo
                                fragment.updateRfqModel.orderVal = rfqDetailsModel.orderVal
                                fragment.updateRfqModel.description = rfqDetailsModel.description
                                fragment.updateRfqModel.supplierBusiness = rfqDetailsModel.supplierBusiness
                                fragment.updateRfqModel.sourcingType = rfqDetailsModel.sourcingType
                                fragment.updateRfqModel.buyerId = rfqDetailsModel.buyerId
                                fragment.updateRfqModel.leadTime = rfqDetailsModel.leadTime
                                fragment.updateRfqModel.packagingType = rfqDetailsModel.packagingType
                                fragment.updateRfqModel.productName = rfqDetailsModel.productName
                                fragment.updateRfqModel.quantity = rfqDetailsModel.quantity
                                fragment.updateRfqModel.requiredFrequency = rfqDetailsModel.requiredFrequency
                                fragment.updateRfqModel.rfqId = rfqDetailsModel.rfqId
                                fragment.updateRfqModel.rfqCode = rfqDetailsModel.rfqCode
                                fragment.updateRfqModel.units = rfqDetailsModel.units
                                fragment.updateRfqModel.productAttributes = rfqDetailsModel.attributes

                                // Unlike Z above, Q only gets its text and tag when the incoming
                                // values are non-null, so existing contents survive missing data.
                                if (rfqDetailsModel.category != null) fragment.binding.Q.setText(
                                    rfqDetailsModel.category
                                )
                                if (rfqDetailsModel.categoryId != null) {
                                    fragment.binding.Q.setTag(rfqDetailsModel.categoryId)
                                }

                                // The view updates below read from `updateRfqModel`, so they
                                // depend on the copies above running first; a null field leaves
                                // its views unchanged.
                                if (fragment.updateRfqModel.rfqCode != null) {
                                    // When an RFQ code exists, x is hidden and the same code is
                                    // written into both X and Y.
                                    fragment.binding.x.setVisibility(View.GONE)
                                    fragment.binding.X.setText(fragment.updateRfqModel.rfqCode)
                                    fragment.binding.Y.setText(fragment.updateRfqModel.rfqCode)
                                }
                                if (fragment.updateRfqModel.quantity != null) {
                                    fragment.binding.H.setText(fragment.updateRfqModel.quantity)
                                    fragment.binding.V.setText(fragment.updateRfqModel.quantity)
                                }
                                if (fragment.updateRfqModel.units != null) {
                                    // This two-argument `setText` form with `false` is the
                                    // `AutoCompleteTextView` variant that sets the text without
                                    // running the filter.
                                    fragment.binding.h.setText(fragment.updateRfqModel.units, false)
                                    fragment.binding.b0.setText(fragment.updateRfqModel.units)
                                }
                                if (fragment.updateRfqModel.productName != null) {
                                    fragment.binding.G.setText(fragment.updateRfqModel.productName)
                                    fragment.binding.U.setText(fragment.updateRfqModel.productName)
                                }
                                if (fragment.updateRfqModel.sourcingType != null) {
                                    fragment.binding.g.setText(fragment.updateRfqModel.sourcingType, false)
                                }
                                if (fragment.updateRfqModel.orderVal != null) {
                                    fragment.binding.b.setText(fragment.updateRfqModel.orderVal, false)
                                }
                                if (fragment.updateRfqModel.currency != null) {
                                    fragment.binding.d.setText(fragment.updateRfqModel.currency, false)
                                }
                                if (fragment.updateRfqModel.leadTime != null) {
                                    fragment.binding.E.setText(fragment.updateRfqModel.leadTime)
                                }
                                if (fragment.updateRfqModel.validTo != null) {
                                    fragment.binding.d0.setText(fragment.updateRfqModel.validTo)
                                }
                                if (fragment.updateRfqModel.description != null) {
                                    fragment.binding.D.setText(fragment.updateRfqModel.description)
                                }
                                if (fragment.updateRfqModel.requiredFrequency != null) {
                                    fragment.binding.f.setText(
                                        fragment.updateRfqModel.requiredFrequency,
                                        false
                                    )
                                }
                                if (fragment.updateRfqModel.supplierBusiness != null) {
                                    fragment.binding.c.setText(
                                        fragment.updateRfqModel.supplierBusiness,
                                        false
                                    )
                                }
                                if (fragment.updateRfqModel.packagingType != null) {
                                    fragment.binding.F.setText(fragment.updateRfqModel.packagingType)
                                }
                                fragment.updateRfqModel.furtherSpecifyDetails

                                // Attachments are handed to the fragment only when the list is
                                // non-null; a null list keeps whatever the fragment already shows.
                                val files = rfqDetailsModel.files
                                if (files != null) {
                                    fragment.setAttachments(files)
                                }
                                // `productAttributes` was just copied from
                                // `rfqDetailsModel.attributes`, so the `!!` on the next line holds
                                // whenever this check passes.
                                if (fragment.updateRfqModel.productAttributes != null) {
                                    val attributes: List<Attribute> = rfqDetailsModel.attributes!!
                                    Log.d(
                                        TAG,
                                        "createProdcutAttributeJson:" + "attributes"
                                    )
                                    val outerJsonObject = JSONObject()
                                    // `jsonArray` is replaced only for a non-empty list, so an
                                    // empty attribute list keeps the fragment's previous array.
                                    // For two attributes, the array gets two objects, each with
                                    // `pk_attribute_id`, `name`, `type` and `value`.
                                    if (attributes.size > 0) fragment.jsonArray = JSONArray()
                                    for (i in attributes.indices) {
                                        val innerJsonObject = JSONObject()
                                        // A `JSONException` skips only the current attribute: it
                                        // is logged and the loop goes on with the next one.
                                        try {
                                            innerJsonObject.put(
                                                "pk_attribute_id",
                                                attributes[i].pkAttributeId
                                            )
                                            innerJsonObject.put("name", attributes[i].name)
                                            innerJsonObject.put("type", attributes[i].type)
                                            innerJsonObject.put("value", attributes[i].value)
                                            fragment.jsonArray.put(innerJsonObject)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                            Log.d(
                                                TAG,
                                                "Exception:" + e.message
                                            )
                                        }
                                    }
                                    outerJsonObject.put("attributes", fragment.jsonArray)
                                }
                                val keywords = fragment.updateRfqModel.keywords
                                if (keywords != null) {
                                    // The stored keyword string is passed on as comma-separated
                                    // text to build chips.
                                    fragment.setChipsFromCsv(keywords)
                                }
                            } else if (response.status == "400") {
                                ErrorLogger.log(TAG, "400:" + response.message)
                                // This needs the fragment to be attached to a `PostRfqActivity`;
                                // the non-null cast fails otherwise.
                                Toast.makeText(
                                    fragment.activity as PostRfqActivity,
                                    response.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                ErrorLogger.log(TAG, "ERROR:" + response.status)
                                // Only this fallback branch dismisses the dialog; the "200" and
                                // "400" branches leave it as it is.
                                fragment.loadingDialog?.dismiss()
                            }
                        }

                        // On a transport error the content view is restored and the dialog closed,
                        // so the screen does not stay in its loading state.
                        Status.ERROR -> {
                            ErrorLogger.logError(
                                null,
                                TAG,
                                "URFQF:1660:" + details.message
                            )
                            fragment.showContent()
                            fragment.loadingDialog?.dismiss()
                        }
                    }
                }
            }

            1 -> {
                // Case 1 handles the result of submitting the RFQ; here the payload status is
                // numeric, not a string as in case 0.
                val updateResponse = value as Resource<RfqListResponse2?>?
                if (updateResponse != null) {
                    // `data` is read before the status switch so that the ERROR branch can log
                    // whatever payload came with it.
                    val data = updateResponse.data
                    when (updateResponse.status) {
                        // The dialog shown on LOADING is dismissed on both SUCCESS and ERROR.
                        Status.LOADING -> fragment.loadingDialog?.show()
                        Status.SUCCESS -> {
                            fragment.loadingDialog?.dismiss()
                            if (data != null) {
                                val status = data.status
                                // Status 200 opens the success screen, 400 shows the message and
                                // re-enables l, and any other or null status only re-enables l.
                                // For example, status 500 gives no message. A SUCCESS with null
                                // data leaves l as it was.
                                if (status == null || status != 200) {
                                    val status1 = data.status
                                    if (status1 == null || status1 != 400) {
                                        fragment.binding.l.setEnabled(true)
                                    } else {
                                        val msg = data.message
                                        Toast.makeText(
                                            fragment.activity as PostRfqActivity,
                                            msg,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        fragment.binding.l.setEnabled(true)
                                    }
                                } else {
                                    val msg = data.message
                                    // The success screen gets the session's RFQ code, and a
                                    // missing code becomes an empty string.
                                    var rfqCode = DataHolder.sessionStore.rfqCode
                                    if (rfqCode == null) rfqCode = ""
                                    (fragment.activity as PostRfqActivity).showSuccessFragment(
                                        rfqCode
                                    )
                                }
                            }
                        }

                        Status.ERROR -> {
                            fragment.loadingDialog?.dismiss()
                            ErrorLogger.logError(
                                null,
                                TAG,
                                "Response:" + Gson().toJson(data)
                            )
                            // l is enabled again after an error, so the user can submit again.
                            fragment.binding.l.setEnabled(true)
                        }
                    }
                }
            }

            2 -> {
                // Case 2 takes a non-null `PostRfqModel`, replaces the fragment's copy, and fills
                // only the fields whose values are non-null.
                fragment.postRfqModel = (value as PostRfqModel?)!!
                if (fragment.postRfqModel.productName != null) {
                    fragment.binding.G.setText(fragment.postRfqModel.productName)
                }
                if (fragment.postRfqModel.sourcingType != null) {
                    fragment.binding.g.setText(fragment.postRfqModel.sourcingType, false)
                }
                if (fragment.postRfqModel.quantity != null) {
                    fragment.binding.H.setText(fragment.postRfqModel.quantity)
                }
                if (fragment.postRfqModel.units != null) {
                    // The lookup needs `optionsResponse`, its `data` and `unitsList` all to be
                    // non-null, or `!!` throws.
                    val unitsList: List<UnitItem> = fragment.viewModel.optionsResponse!!.data!!.unitsList!!
                    var displayValue = ""
                    // The stored unit id is mapped to its display text; if several items match,
                    // the last one wins. For example, units "3" with an item whose id is "3" and
                    // value "Box" shows "Box".
                    for (unitItem in unitsList) {
                        if (unitItem.id == fragment.postRfqModel.units) {
                            // A matching item must have a non-null value, or this `!!` throws.
                            displayValue = unitItem.value!!
                        }
                    }
                    fragment.binding.h.setText(displayValue, false)
                }
                if (fragment.postRfqModel.orderVal != null) {
                    fragment.binding.b.setText(fragment.postRfqModel.orderVal, false)
                }
                if (fragment.postRfqModel.currency != null) {
                    fragment.binding.d.setText(fragment.postRfqModel.currency, false)
                }
                if (fragment.postRfqModel.leadTime != null) {
                    fragment.binding.E.setText(fragment.postRfqModel.leadTime)
                }
                if (fragment.postRfqModel.validTo != null) {
                    fragment.binding.d0.setText(fragment.postRfqModel.validTo)
                }
                if (fragment.postRfqModel.description != null) {
                    fragment.binding.D.setText(fragment.postRfqModel.description)
                }
                // This runs after the unit lookup above and fills h with units as stored in the
                // model only when no display value was found.
                if (fragment.postRfqModel.units != null && fragment.binding.h.text.isNullOrEmpty()) {
                    fragment.binding.h.setText(fragment.postRfqModel.units, false)
                }
                if (fragment.postRfqModel.requiredFrequency != null) {
                    fragment.binding.f.setText(fragment.postRfqModel.requiredFrequency, false)
                }
                if (fragment.postRfqModel.supplierBusiness != null) {
                    fragment.binding.c.setText(fragment.postRfqModel.supplierBusiness, false)
                }
                if (fragment.postRfqModel.packagingType != null) {
                    fragment.binding.F.setText(fragment.postRfqModel.packagingType)
                }
                fragment.postRfqModel.furtherSpecifyDetails
                // The attributes string is skipped when null, blank or the literal text null. It
                // is parsed only when it contains "attributes"; any other text leaves `jsonArray`
                // unchanged.
                if (fragment.postRfqModel.productAttributes == null || AppUtils.isBlankTrimmed(
                        fragment.postRfqModel.productAttributes
                    ) || AppUtils.equalsTrimmed(
                        fragment.postRfqModel.productAttributes,
                        "null"
                    )
                ) {
                } else if (StringUtils.contains(fragment.postRfqModel.productAttributes, "attributes")) {
                    // Malformed JSON, or a missing "attributes" array, throws a `JSONException`
                    // that is not caught in this branch.
                    val jsonObj =
                        JSONObject(fragment.postRfqModel.productAttributes) //Convert String to JSON Object
                    // The parsed array replaces `fragment.jsonArray`, the same field that case 0
                    // builds from the attribute list.
                    fragment.jsonArray = jsonObj.getJSONArray("attributes")
                }
                val keywords = fragment.postRfqModel.keywords
                if (keywords != null) {
                    // Keywords are turned into chips the same way as in case 0.
                    fragment.setChipsFromCsv(keywords)
                }
            }

            3 -> {
                // The Boolean is only logged; any emitted value, true or false, triggers the click
                // below.
                Log.d(
                    TAG,
                    "closeActivity:Observed:" + (value as Boolean?)
                )
                // `performClick` runs r's click listener, so closing goes through whatever that
                // handler does.
                fragment.binding.r.performClick()
            }

            4 -> {
                Log.d(
                    TAG,
                    "closeActivityForSure:Observed:" + (value as Boolean?)
                )
                // The dialog is dismissed before finishing, so no dialog is left showing when the
                // activity ends.
                fragment.loadingDialog?.dismiss()
                // This global marker is set before finishing, so it is already in place when the
                // activity's result is delivered.
                DataHolder.productSearchText = "PostRfqActivity"
                (fragment.activity as PostRfqActivity).setResult(
                    Activity.RESULT_OK
                )
                (fragment.activity as PostRfqActivity).finish()
            }

            5 -> {
                // The Boolean is only logged; the relaunch below happens for any emitted value.
                Log.d(
                    TAG,
                    "reLaunchActivity:Observed:" + (value as Boolean?)
                )
                (fragment.activity as PostRfqActivity).finish()
                // The static request type is set before `startActivity`, so it is already in place
                // when the new `PostRfqActivity` is created.
                PostRfqActivity.requestType = "update_rfq_request"
                fragment.startActivity(
                    Intent(
                        fragment.activity as PostRfqActivity,
                        PostRfqActivity::class.java
                    )
                )
            }

            else -> {
                // Any `caseIndex` outside 0..5 ends here; the value must be a non-null `Intent`,
                // which is passed to the fragment's `attachmentPicker`.
                val recall = value as Intent
                fragment.attachmentPicker.launch(recall)
            }
        }
    }
}
