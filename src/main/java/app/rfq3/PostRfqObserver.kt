/*
 * One Observer class serves several LiveData streams of the second RFQ posting step, and kind
 * chooses how each value is cast and applied to the fragment. Kind 0 shows a chosen category. Kind
 * 1 reacts to a loading status. Kinds 2 and 3 set or append attachments. Kind 4 builds the form
 * from the dropdown response. Any other kind dismisses the loading dialog. Each branch casts value
 * without a check, so an observer must be registered with the kind that matches its stream's type,
 * or a ClassCastException follows.
 */
package app.rfq3

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import data.DataHolder
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryModel
import app.inquiry.model.QuestionItem
import app.logging.ErrorLogger.logException
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

class PostRfqObserver (private val fragment: PostRfqStep2Fragment, private val kind: Int)  : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val category = value as CategoryModel
                Log.d("PostRfqFrgStp2_Mvk$123", "selectedCategoryPathLiveData:Observed")
                val destinationString = category.name
                fragment.binding.categoryText.setText(destinationString)
                // The category id is stored on the view's tag, alongside the name shown as its
                // text.
                fragment.binding.categoryText.tag=category.id
                val categoryId=category.id
                fragment.binding.categoryErrorText.setText("")
                fragment.binding.categoryErrorText.visibility=View.GONE
                fragment.binding.categorySelectedView.visibility=View.VISIBLE
                // selectedUnit changes only when the category has a non-null id that differs from
                // the current one.
                category.id?.let {
                    if (fragment.selectedUnit !=it) {
                        fragment.selectedUnit = it
                    }
                }
            }
            1 -> {
                val response = value as Int?
                Log.d("PostRfqFrgStp2_Mvk$123", "loadingResponseLiveData:Observed:" + value)
                // 0 means loading; every other status reloads the RFQ details
                if (response != 0) {
                    if ((response != 1) && (response != 2)) {
                        // rfqId!! throws if the session holds no RFQ id.
                        fragment.fetchRfqDetails(DataHolder.sessionHelper.rfqId!!)
                    }else{
                        fragment.fetchRfqDetails(DataHolder.sessionHelper.rfqId!!)
                    }
                } else {
                    fragment.showLoading()
                }

            }
            2 -> {
                // The !! on the next line throws when a null list is posted.
                val attachments = value as ArrayList<EnquiryRfqAttachmentModel>?
                fragment.setAttachments(attachments!!)
            }
            3 -> {
                val model = value as EnquiryRfqAttachmentModel
                Log.d("PostRfqFrgStp2_Mvk$123", "enquiryRfqAttachmentModelLiveData:Observed")
                val fileUri = model.fileUri!!
                val fileLocalPath = model.fileLocalPath!!
                // The new model copies only the URI and the local path; the two !! calls above
                // throw if either of them is null.
                val attachment = EnquiryRfqAttachmentModel()
                attachment.fileUri = fileUri
                attachment.fileLocalPath = fileLocalPath
                val attachments = fragment.attachments!!
                attachments.add(attachment)
                fragment.attachmentAdapter?.notifyDataSetChanged()
                // no more than three attachments can be added
                if (attachments.size >= 3) {
                    // For example, with two attachments, adding one makes the size 3 and hides the
                    // button; at size 2, the button stays visible.
                    fragment.binding.addAttachmentButton.visibility = View.GONE
                } else {
                    fragment.binding.addAttachmentButton.visibility = View.VISIBLE
                }
            }
            4 -> {
                val response = value as BaseResponse?
                Log.d("PostRfqFrgStp2_Mvk$123", "productEnquiryDropDownsResponseLiveData:Observed")
                fragment.viewModel.response = response!!
                fragment.viewModel.response = response
                try {
                    // Every step from clearing itemList to addFieldWatchers sits in one try block.
                    // A null list or field stops the remaining setup at that point, and the
                    // exception is only logged.
                    fragment.itemList!!.clear()
                    // Each question becomes an unselected QuestionItem, and these replace the
                    // items that were listed before.
                    for (question in fragment.viewModel.response?.data?.questionsList!!) {
                        val item = QuestionItem()
                        item.question = question
                        item.selected=false
                        fragment.itemList!!.add(item)
                    }
                    fragment. setupItemList()
                    fragment.setupAttachmentList()
                    // The category text, selector and action button get click handlers of kinds 5,
                    // 6 and 7; their behavior is defined in RfqClickHandler.
                    fragment.binding.categoryText.setOnClickListener(RfqClickHandler(fragment,5))
                    fragment.binding.selectorButton.setOnClickListener (RfqClickHandler(fragment,6))
                    fragment.binding.actionButton.setOnClickListener(RfqClickHandler(fragment,7))

                    fragment.setTypeOptions(fragment.viewModel.response?.data!!.unitsList!!)
                    fragment.setFieldOptions(fragment.viewModel.response?.data!!.businessType!!)
                    fragment.setDropdownAdapter("SourcingType",
                        fragment.viewModel.response?.data!!.sourcingType!!
                    )
                    fragment.setDropdownAdapter("Currency",
                        fragment.viewModel.response?.data!!.currencyList!!
                    )
                    fragment.setDropdownAdapter("Currency",
                        fragment.viewModel.response?.data!!.currencyList!!
                    )
                    fragment.setDropdownAdapter("Frequency",
                        fragment.viewModel.response?.data!!.frequencyList!!
                    )
                    fragment.setDropdownAdapter("ApproxOrderVal",
                        fragment.viewModel.response?.data!!.orderValList!!
                    )
                    fragment. addFieldWatchers()
                }catch (e:Exception){
                    e.logException("PostRfqFrgStp2_Mvk$123", "Exception:751")
                }
                // This runs after the try block whatever its outcome; when the fragment has no
                // rfqId, only a log line is written.
                fragment.rfqId?.let { fragment.fetchRfqDetails(it) } ?: Log.d("PostRfqFrgStp2_Mvk$123", "rfq id is empty")
            }
            else -> {
                // Whatever the Boolean is, the loading dialog, if one exists, is dismissed.
                val response = value as Boolean?
                Log.d("PostRfqFrgStp2_Mvk$123", "submitEnquiryResponseLiveData:Observed")
                fragment.loadingDialog?.dismiss()
            }
        }
    }

}
