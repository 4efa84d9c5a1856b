/*
 * Handles LiveData values for a PostRfqFragment by a type fixed at construction. Type 0 switches
 * between a loading shimmer and the form, 1 and 2 rebuild or extend the attachment lists, 3 stores
 * a loaded response and fills the dropdowns, and other types dismiss the dialog.
 */
package app.rfq3

import android.view.View
import androidx.lifecycle.Observer
import app.inquiry.model.BaseResponse
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

class RfqObserver2(private val owner: PostRfqFragment, private val type: Int) : Observer<Any?> {
    override fun onChanged(observerEvent: Any?) {
        when (type) {
            0 -> {
                val eventContent = observerEvent as Int?
                when (eventContent) {
                    0 -> {
                        // Code 0 starts the shimmer only while toolbarRow is hidden, so repeated
                        // loading events don't restart it. Codes 1, 2 and 401 show the form, and
                        // any other code, including null, does nothing.
                        if (owner.binding.toolbarRow.visibility == View.GONE) {
                            owner.binding.toolbarRow.visibility = View.VISIBLE
                            owner.binding.formContainer.visibility = View.GONE
                            owner.binding.shimmer.shimmer.startShimmer()
                        }
                    }
                    1 -> {
                        owner.showForm()
                    }
                    2 -> {
                        owner.showForm()
                    }
                    401 -> {
                        owner.showForm()
                        (owner.activity as PostRfqActivity).showSessionExpired(owner.activity as PostRfqActivity)
                    }
                }
            }
            1 -> {
                val eventContent = observerEvent as ArrayList<EnquiryRfqAttachmentModel>

                // Both lists are emptied before refilling, and each entry's file must be non-null.
                owner.attachments.clear()
                owner.documents?.clear()
                for (modelRfqAttachment in eventContent) {
                    owner.attachments.add(modelRfqAttachment.file!!)
                    owner.addAttachment(modelRfqAttachment)
                }
            }
            2 -> {
                val eventContent = observerEvent as EnquiryRfqAttachmentModel

                val fileUri = eventContent.fileUri!!
                val fileLocalPath = eventContent.fileLocalPath!!
                // Only the uri and local path are copied into a new model, and both must be
                // non-null.
                val bean = EnquiryRfqAttachmentModel()
                bean.fileUri = fileUri
                bean.fileLocalPath = fileLocalPath

                owner.documents!!.add(bean)
                owner.documentsAdapter?.notifyDataSetChanged()
                // At most three documents can be attached
                if (owner.documents!!.size >= 3) {
                    owner.binding.checkRow.isEnabled = false
                    owner.binding.checkRow.visibility = View.GONE
                } else {
                    owner.binding.checkRow.isEnabled = true
                    owner.binding.checkRow.visibility = View.VISIBLE
                }
            }
            3 -> {
                owner.showForm()
                val eventContent = observerEvent as BaseResponse?
                owner.postRfqViewModel.response = eventContent!!
                owner.postRfqViewModel.response = eventContent
                owner.setDropDownAdapterValues()
            }
            else -> {
                owner.progressDialog?.dismiss()
            }
        }
    }
}
