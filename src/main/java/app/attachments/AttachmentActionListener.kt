package app.attachments

/**
 * Told which attachment of an RFQ's attachment list was acted on (its remove icon): the screen
 * that owns the list drops the entry at that position.
 */
interface AttachmentActionListener {
    fun onAttachmentClick(position: Int)
}
