package attachments

/**
 * Told which attachment row of an attachment list was acted on (its delete control); the list
 * adapter passes the row position.
 */
interface AttachmentActionListener {
    fun onAttachmentClick(position: Int)
}
