package app.pager

/** A page of a company screen's pager was selected; fromUser tells a swipe from a set. */
interface PageChangeListener {
    fun onPageSelected(position: Int, fromUser: Boolean)
}
