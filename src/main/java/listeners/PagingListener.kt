package listeners

/**
 * The paging callback of a product list (ProductListAdapter's listener): the last visible
 * position after a scroll, and a reset of the paging state.
 */
interface PagingListener {
    fun onStateChanged(lastVisibleItemPosition: Int)

    fun onReset()
}
