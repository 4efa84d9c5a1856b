package listeners

/**
 * A screen whose paged list asks it for the next page when the last rows come into view. It is
 * the list's loading footer host as well (MultiTypeListAdapter casts it to
 * callback.ItemActionListener): retrying a failed page loads it again the same way.
 */
interface ItemActionListener : callback.ItemActionListener {
    fun onLoadMore()

    override fun onRetry() = onLoadMore()

    override fun retry() = onLoadMore()
}
