package app.widgets

/** A view that flips between two states; TaskRunnable kind 9 flips it with animation. */
fun interface ToggleView {
    fun toggle(animate: Boolean)
}
