package app.callback

/**
 * A dialog closed through its cancel button (ActionClickListener kind 28).
 */
fun interface CancellableDialog {
    fun cancel()
}
