package callback

/**
 * Told after a list row is bound, with its position, so the screen can load its next page while
 * the list nears its end (RfqListAdapter's rows; ActiveStatusHandler answers for the enquiry and
 * notification lists).
 */
interface LoadMoreCallback {
    fun loadMore(threshold: Int)
}
