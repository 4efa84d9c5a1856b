package listeners

/**
 * A screen whose paged list asks it for the next page when the last rows come into view.
 */
interface ItemActionListener {
    fun onLoadMore()
}
