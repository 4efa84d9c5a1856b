package adapters

/**
 * Told by a paged list adapter which row it has just bound, so the screen can ask for the next page
 * when the last row comes into view.
 */
interface OnBottomReachedListener {
    fun onBottomReached(position: Int)
}
