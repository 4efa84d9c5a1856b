package app.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

/**
 * What a tap on a list row does, chosen by kind. Kind 16 opens an RFQ's attached file: its URL in
 * whatever app views it; a file without a URL is not opened.
 */
class ItemClickHandler(val kind: Int) {

    fun onItemClick(context: Context, item: Any?, position: Int) {
        when (kind) {
            16 -> {
                val attachment = item as EnquiryRfqAttachmentModel? ?: return
                val url = attachment.fileUrl
                if (url.isNullOrEmpty()) return
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "RfqDlsFrag_Mvk\$123", "openDocument:$position")
                }
            }
        }
    }
}
