/*
 * Serves as the list-paging, attachment-removal and reset callback for whichever fragment is
 * passed as owner. Each callback casts owner to the fragment type it needs, so an instance only
 * works for callbacks that match its owner's type.
 */
package app.rfq3

import android.view.View
import app.attachments.AttachmentActionListener
import app.listeners.ResetListener
import callback.LoadMoreCallback
import app.util2.AppUtils

class RfqAttachmentCallbacks(val owner: Any) : AttachmentActionListener, LoadMoreCallback, ResetListener {

    // LoadMoreCallback
    override fun loadMore(threshold: Int) {
        val frag = owner as RfqListFragment2
        // The flag is set before loading, so repeated calls make no further request until it is
        // false again.
        if (!frag.listEndReached) {
            frag.listEndReached = true
            frag.loadRfqListPage(frag.listStatus)
        }
    }

    // AttachmentActionListener
    override fun onAttachmentClick(position: Int) {
        val frag = owner as PostRfqFragment
        frag.documents.removeAt(position)
        try {
            // A failure here is only logged, so the two lists can end up with different sizes.
            frag.baseActivity.attachedInquiryFiles.removeAt(position)
        } catch (e: Exception) {
            AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "PostRfqFrag_Mvk\$123")
        }
        // The check row is hidden while three or more documents remain. Removing one of four keeps
        // it hidden; removing one of three shows it.
        if (frag.documents.size >= 3) {
            frag.binding.checkRow.isEnabled = false
            frag.binding.checkRow.visibility = View.GONE
        } else {
            frag.binding.checkRow.isEnabled = true
            frag.binding.checkRow.visibility = View.VISIBLE
        }
        frag.documentsAdapter.notifyDataSetChanged()
    }

    // ResetListener
    override fun onReset() { /* no-op */ }
}
