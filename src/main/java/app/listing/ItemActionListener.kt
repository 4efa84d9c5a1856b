package app.listing

/**
 * The host screen of a paged notifications list: the loading row's retry asks it to show the
 * loading state again, which reloads the failed page.
 */
interface ItemActionListener {
    fun showLoading()
}
