package callback

/**
 * The host of a paged RFQ list: the loading footer's retry button and retry row call it to load
 * the page that failed again.
 */
interface ItemActionListener {
    fun onRetry()

    fun retry()
}
