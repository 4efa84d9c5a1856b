package presenter

/**
 * The RFQ products list's callback (MixedItemAdapter mode 3): told each time a row is bound, so
 * the screen can load the next page when the last rows come into view.
 */
interface Presenter {
    fun onBind(position: Int)
}
