package paging

/** Told to start a paged list over from the given page (MultiCallbackAdapter.hideView resets it to page 0). */
interface PagingListener {
    fun onPageReset(page: Int)
}
