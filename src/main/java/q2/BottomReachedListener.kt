package q2

/** Told which position a scrolling list has reached, so more can be loaded. */
interface BottomReachedListener {
    fun a(i: Int)
}
