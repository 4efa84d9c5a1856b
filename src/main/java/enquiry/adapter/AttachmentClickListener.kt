package enquiry.adapter

import android.app.Activity
import android.view.View
import app.adapters3.MixedItemAdapter
import app.attachments.AttachmentActionListener
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

/**
 * Clicks of an enquiry attachment row (MixedItemAdapter mode 1). Mode 1, the row's main view,
 * passes the position to the adapter's AttachmentActionListener; 0 (compact rows) and 2 (the
 * preview image) open the picture full size, from its URL or else its local uri.
 */
class AttachmentClickListener(
    private val adapter: MixedItemAdapter,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            1 -> (adapter.callback as AttachmentActionListener).onAttachmentClick(position)
            else -> {
                val attachment = (adapter.items as ArrayList<*>)[position] as EnquiryRfqAttachmentModel
                MixedItemAdapter.showImagePreview(adapter.activity as Activity?, attachment.fileUrl, attachment.fileUri)
            }
        }
    }
}
