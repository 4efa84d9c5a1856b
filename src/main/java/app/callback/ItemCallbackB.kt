package app.callback

import app.attachments.AttachmentActionListener

/**
 * The attachment listener of lists that only show files (a received quote's documents and
 * pictures): the row's action changes nothing there. kind tells which list it serves.
 */
class ItemCallbackB(@JvmField val kind: Int) : AttachmentActionListener {
    override fun onAttachmentClick(position: Int) {}
}
