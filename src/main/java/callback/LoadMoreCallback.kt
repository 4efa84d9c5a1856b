package callback

/**
 * Told by a paged list adapter each time a row is bound, so the owner can load the next page when
 * the bound position reaches its threshold.
 */
interface LoadMoreCallback {
    fun onItemBound(position: Int)
}
