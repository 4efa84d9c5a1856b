package callback

/**
 * Told by a paged list adapter when a row near the end is bound, so the owner loads the next page
 * (once, until its end flag is cleared).
 */
interface LoadMoreCallback {
    fun loadMore(threshold: Int)
}
