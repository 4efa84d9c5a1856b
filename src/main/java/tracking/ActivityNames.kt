package tracking

/**
 * Which chat screen is in front, for the push service: the chat screens write their marker
 * ("ChattingActivityNew:onCreate" while shown, "...:onStop" once left) and the seller whose chat is
 * open, and a chat push for that same seller is then not posted.
 */
object ActivityNames {
    @JvmField var LeveExistingMvkChatScreen: String = ""
    @JvmField var MvkChatScreenSellerId: String = ""
}
