/*
 * Routes values from the update-RFQ screen's observed streams into form updates, list setup and
 * navigation on UpdateRfqFragment. Each instance is built with a branch number, and invoke casts
 * the incoming value to the type that branch expects. Branch 8 builds the question list and then
 * asks the fragment to fetch RFQ details. That result arrives in branch 0, which copies it into
 * fragment.updateRfqModel and the form fields. Branches 0 and 9 look units up in dropdown lists
 * loaded earlier, so that data must be in place before they run.
 */
package app.rfq3

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.inquiry.callback.ActivityCallbackAdapter
import app.inquiry.model.BaseResponse
import app.inquiry.model.QuestionItem
import app.inquiry.model.RfqDetailsResponse
import app.network.Resource
import app.regex.StringUtils
import app.ui.adapter.MultiTypeAdapter
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.user.CommonResponse
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.google.gson.Gson
import data.AppData
import data.DataHolder
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Observer callbacks of the update-RFQ screen; [branch] selects which live data value is handled.
 */
class RfqUpdateObserver(private val fragment: UpdateRfqFragment, private val branch: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Dispatches on the branch fixed at construction; a cast in any branch throws
     * ClassCastException if the value has a different type, and branches 7, 8 and 9 and the else
     * branch also throw on a null value.
     */
    override fun invoke(value: Any?) {
        // Scratch value for unit lookups, reset to its initial value on every call; branch 1 uses
        // it only as a fallback and never changes it.
        var str = ""
        when (branch) {
            0 -> {
                val resource = value as Resource<RfqDetailsResponse>?
                AppUtils.logJson(resource, StringBuilder().append("Response Resource:"), "message", "UpdateRfqFrag_Mvk\$123")
                // The details value is logged before this check, so even a null emission is logged
                // before returning.
                if (resource == null) {
                    return
                }
                // Ordinal 0 handles a delivered response, ordinal 1 only checks for an expired
                // session, and ordinal 2 only shows loading.
                when (resource.status.ordinal) {
                    0 -> {
                        fragment.hideLoading()
                        // Throws if the resource carries no data, so this path expects a body
                        // whenever ordinal 0 is emitted.
                        val rfqDetailsResponse2 = resource.data!!
                        Log.d("UpdateRfqFrag_Mvk\$123", StringBuilder().append("Response:").append(Gson().toJson(rfqDetailsResponse2)).toString())
                        val status = rfqDetailsResponse2.status
                        if (status == "200") {
                            Log.d("UpdateRfqFrag_Mvk\$123", StringBuilder().append("Message:").append(rfqDetailsResponse2.message).toString())
                            // A "200" status without a details model throws here before any field
                            // is copied.
                            val rfqDetailsModel = rfqDetailsResponse2.rfqDetailsModel!!
                            Log.d("UpdateRfqFrag_Mvk\$123", StringBuilder().append("getDataFromRFQDetailsPage::").append(Gson().toJson(rfqDetailsModel)).toString())
                            // Copies the server model field by field into the fragment's own
                            // model, which the form edits and later submits.
                            val updateRfqModel = fragment.updateRfqModel
                            updateRfqModel.rfqId = rfqDetailsModel.rfqId
                            updateRfqModel.description = rfqDetailsModel.description
                            updateRfqModel.buyerId = rfqDetailsModel.buyerId
                            updateRfqModel.category = rfqDetailsModel.category
                            updateRfqModel.categoryId = rfqDetailsModel.categoryId
                            updateRfqModel.currency = rfqDetailsModel.currency
                            updateRfqModel.leadTime = rfqDetailsModel.leadTime
                            updateRfqModel.packagingType = rfqDetailsModel.packagingType
                            updateRfqModel.productName = rfqDetailsModel.productName
                            updateRfqModel.quantity = rfqDetailsModel.quantity
                            updateRfqModel.requiredFrequency = rfqDetailsModel.requiredFrequency
                            updateRfqModel.rfqId = rfqDetailsModel.rfqId
                            updateRfqModel.rfqCode = rfqDetailsModel.rfqCode
                            updateRfqModel.units = rfqDetailsModel.units
                            updateRfqModel.productAttributes = rfqDetailsModel.attributes
                            // Here units holds the unit's display value: it becomes the titleText
                            // text, and the matching list id is stored as the tag.
                            val units = updateRfqModel.units
                            if (units != null) {
                                fragment.binding.titleText.setText(units)
                                val dropDownsResponse = AppData.productEnquiryDropDownsResponseModel
                                if (dropDownsResponse != null) {
                                    val data = dropDownsResponse.data
                                    if (data != null) {
                                        val unitsList = data.unitsList
                                        if (unitsList != null) {
                                            // The loop does not stop at a match, so with duplicate
                                            // values the last matching id wins; with no match the
                                            // tag gets str's initial value.
                                            for (unitsDataModel in unitsList) {
                                                if (unitsDataModel.value == units) {
                                                    // A matching entry with a null id throws here.
                                                    str = unitsDataModel.id!!
                                                }
                                            }
                                            fragment.binding.titleText.setTag(str)
                                        }
                                    }
                                }
                            }
                            val productName = updateRfqModel.productName
                            if (productName != null) {
                                (fragment.binding.helperText as EditText).setText(productName)
                            }
                            val quantity = updateRfqModel.quantity
                            if (quantity != null) {
                                (fragment.binding.errorText as EditText).setText(quantity)
                            }
                            val description = updateRfqModel.description
                            if (description != null) {
                                (fragment.binding.searchText as EditText).setText(description)
                            }
                            val files = rfqDetailsModel.files
                            // Attachments are bound only when the server sends a file list, so a
                            // missing list leaves the current adapter untouched.
                            if (files != null) {
                                fragment.setAttachmentsAdapter(files)
                            }
                        } else if (status == "400") {
                            Log.d("UpdateRfqFrag_Mvk\$123", StringBuilder().append("400:").append(rfqDetailsResponse2.message).toString())
                            Toast.makeText(fragment.activity as PostRfqActivity, rfqDetailsResponse2.message, Toast.LENGTH_SHORT).show()
                        } else {
                            Log.d("UpdateRfqFrag_Mvk\$123", StringBuilder().append("ERROR:").append(rfqDetailsResponse2.status).toString())
                            // Any other status only dismisses the loading dialog and logs the
                            // code.
                            fragment.loadingDialog?.dismiss()
                        }
                    }
                    1 -> {
                        // Even this branch reads the body, so an emission without data throws
                        // before the session check.
                        val rfqDetailsResponse = resource.data!!
                        // A "401" body triggers the host activity's session-expired flow; loading
                        // is hidden in every case.
                        if (rfqDetailsResponse.status == "401") {
                            val baseActivity = fragment.activity as BaseActivity
                            baseActivity.showSessionExpired(fragment.activity as BaseActivity)
                        }
                        fragment.hideLoading()
                    }
                    2 -> {
                        fragment.showLoading()
                    }
                }
            }
            1 -> {
                // The submit-call result drives the progress bar: ordinal 2 shows it, and ordinals
                // 0 and 1 hide it.
                val commonApiResponse = value as Resource<CommonResponse>?
                if (commonApiResponse != null) {
                    AppUtils.logJson(commonApiResponse, StringBuilder().append("callPostNewRfqApi Response:"), "message", "UpdateRfqFrag_Mvk\$123")
                    when (commonApiResponse.status.ordinal) {
                        0 -> {
                            (fragment.binding.progress as ProgressBar).setVisibility(View.GONE)
                            fragment.loadingDialog?.dismiss()
                            val commonApiResponse2 = commonApiResponse.data
                            // Only a "200" response changes the form, writing its data string into
                            // the description field or str's untouched initial value when data is
                            // null.
                            if (commonApiResponse2 != null && commonApiResponse2.status == "200") {
                                val data = commonApiResponse2.data
                                (fragment.binding.searchText as EditText).setText(data ?: str)
                            }
                        }
                        1 -> {
                            (fragment.binding.progress as ProgressBar).setVisibility(View.GONE)
                        }
                        2 -> {
                            (fragment.binding.progress as ProgressBar).setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            2 -> {
                // Replaces the attachment list shown by the fragment with the emitted list.
                val attachments = value as ArrayList<EnquiryRfqAttachmentModel>
                fragment.setAttachmentsAdapter(attachments)
            }
            3 -> {
                // The emitted flag is not read; any emission simulates a tap on the icon view.
                val _boolean = value as Boolean?
                fragment.binding.icon.performClick()
            }
            4 -> {
                // Any emission closes the loading dialog, records the source in
                // AppData.productSearchText and finishes the host activity with RESULT_OK.
                val _boolean = value as Boolean?
                fragment.loadingDialog?.dismiss()
                AppData.productSearchText = "PostRfqActivity"
                (fragment.activity as PostRfqActivity).setResult(Activity.RESULT_OK)
                (fragment.activity as PostRfqActivity).finish()
            }
            5 -> {
                // Finishes the host activity first, then sets the list screen's static
                // displayFragment before starting it, so the new screen can read that value.
                val _boolean = value as Boolean?
                Log.d("UpdateRfqFrag_Mvk\$123", "reLaunchRFQListActivity")
                (fragment.activity as PostRfqActivity).hideKeyBoard()
                AppData.productSearchText = "PostRfqActivityList"
                (fragment.activity as PostRfqActivity).finish()
                RfqListActivity.displayFragment = "rfq_list"
                fragment.startActivity(Intent(fragment.activity as PostRfqActivity, RfqListActivity::class.java))
            }
            6 -> {
                // Restarts PostRfqActivity in update mode: the static requestType is set before
                // the new instance is started.
                val _boolean = value as Boolean?
                Log.d("UpdateRfqFrag_Mvk\$123", "reLaunchActivity:Observed")
                (fragment.activity as PostRfqActivity).finish()
                PostRfqActivity.requestType = "update_rfq_request"
                fragment.startActivity(Intent(fragment.activity as PostRfqActivity, PostRfqActivity::class.java))
            }
            7 -> {
                // Both uri and local path are required; either being null throws before the list
                // changes.
                val enquiryRfqAttachmentModel = value as EnquiryRfqAttachmentModel
                Log.d("UpdateRfqFrag_Mvk\$123", "enquiryRfqAttachmentModelLiveData:Observed")
                val fileUri = enquiryRfqAttachmentModel.fileUri!!
                val fileLocalPath = enquiryRfqAttachmentModel.fileLocalPath!!
                // A fresh model holding only the uri and path is added, not the emitted instance.
                val enquiryRfqAttachmentModel2 = EnquiryRfqAttachmentModel()
                enquiryRfqAttachmentModel2.fileUri = fileUri
                enquiryRfqAttachmentModel2.fileLocalPath = fileLocalPath
                val attachments = fragment.attachments
                // The add is skipped when the list is null, but the size check below then throws.
                attachments?.add(enquiryRfqAttachmentModel2)
                fragment.documentsAdapter?.notifyDataSetChanged()
                // At most three attachments: hide the add row once the limit is reached
                if (attachments!!.size >= 3) {
                    (fragment.binding.checkRow as LinearLayout).setVisibility(View.GONE)
                } else {
                    (fragment.binding.checkRow as LinearLayout).setVisibility(View.VISIBLE)
                }
            }
            8 -> {
                // Handles the dropdown response; it must arrive before branch 9, which reads its
                // unit list through postRfqViewModel.response.
                val enquiryDropDownsResponse = value as BaseResponse?
                Log.d("UpdateRfqFrag_Mvk\$123", "productEnquiryDropDownsResponseLiveData:Observed")
                fragment.postRfqViewModel.response = enquiryDropDownsResponse!!
                fragment.postRfqViewModel.response = enquiryDropDownsResponse
                val productFiltersList = AppData.selectedProductFilters
                // The question list is rebuilt on every emission, so earlier selections are lost
                // and every question starts unselected.
                fragment.similarProducts!!.clear()
                // Throws if the response has no data or no question list.
                val questionsList = fragment.postRfqViewModel.response?.data?.questionsList!!
                for (question in questionsList) {
                    val questionItem = QuestionItem()
                    questionItem.question = question
                    questionItem.selected = false
                    fragment.similarProducts!!.add(questionItem)
                }
                fragment.binding.secondList.setHasFixedSize(true)
                fragment.binding.secondList.setLayoutManager(LinearLayoutManager(fragment.baseActivity))
                // A new adapter is created on each emission over the same similarProducts list,
                // with ActivityCallbackAdapter built with 6 for item callbacks.
                fragment.similarProductsAdapter = MultiTypeAdapter(
                    fragment.baseActivity,
                    fragment.similarProducts,
                    ActivityCallbackAdapter(fragment, 6)
                )
                fragment.binding.secondList.setAdapter(fragment.similarProductsAdapter)
                fragment.similarProductsAdapter!!.notifyDataSetChanged()
                // Details are fetched only after the question list is set up; with no stored RFQ
                // id the loading indicator is simply hidden.
                val rfqId = AppData.sessionHelper.rfqId
                if (rfqId != null) {
                    fragment.fetchRfqDetails(rfqId)
                } else {
                    fragment.hideLoading()
                }
            }
            9 -> {
                // Fills the form from a locally held model; unlike branch 0, units here holds the
                // unit id.
                val addNewRfqModel = value as PostRfqModel
                val productName = addNewRfqModel.productName
                if (productName != null) {
                    (fragment.binding.helperText as EditText).setText(productName)
                }
                val productQuantity = addNewRfqModel.quantity
                if (productQuantity != null) {
                    (fragment.binding.errorText as EditText).setText(productQuantity)
                }
                val selectedUnits = addNewRfqModel.units
                if (selectedUnits != null) {
                    // Maps the id to its display value for titleText; throws if the dropdown
                    // response or its unit list is missing, or if a matching entry has a null
                    // value.
                    for (unitsDataModel in fragment.postRfqViewModel.response?.data?.unitsList!!) {
                        if (unitsDataModel.id == selectedUnits) {
                            // For example, with units "3" and an entry with id "3" and value "Kg",
                            // titleText shows "Kg" and the tag below stays "3".
                            str = unitsDataModel.value!!
                        }
                    }
                    fragment.binding.titleText.setText(str)
                }
                val productDescription = addNewRfqModel.description
                if (productDescription != null) {
                    (fragment.binding.searchText as EditText).setText(productDescription)
                }
                val units = addNewRfqModel.units
                if (units != null) {
                    // The tag keeps the id, matching what branch 0 stores as the tag.
                    fragment.binding.titleText.setTag(units)
                }
                val furtherSpecify = addNewRfqModel.furtherSpecifyDetails
                val attributes = addNewRfqModel.productAttributes
                // Attributes are parsed only when not blank, not the literal text "null", and
                // containing "attributes".
                if (attributes != null && !AppUtils.isBlankTrimmed(attributes) && !AppUtils.equalsTrimmed(attributes, "null") && StringUtils.contains(attributes, "attributes")) {
                    // A string that passes the checks but is not valid JSON, or lacks an
                    // "attributes" array, throws JSONException here.
                    val jsonObject = JSONObject(attributes)
                    val attributesArray = jsonObject.getJSONArray("attributes")
                }
            }
            else -> {
                // Every branch number outside 0 to 9 treats the value as an Intent and starts it
                // through the fragment's activity result launcher.
                val intent = value as Intent
                fragment.activityResultLauncher.launch(intent)
            }
        }
    }
}
