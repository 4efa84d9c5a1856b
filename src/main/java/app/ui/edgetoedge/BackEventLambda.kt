/*
 * Reacts to back events for a BackPressedDispatcher, with kind choosing the behavior. Kind 0
 * starts handling: it finds the last enabled callback in the dispatcher's list, cancels any
 * callback already in progress, and then makes the found one current. Every other kind acts only
 * when no callback is current.
 */
package app.ui.edgetoedge

class BackEventLambda(
    private val dispatcher: BackPressedDispatcher,
    private val kind: Int
) : (BackEvent) -> Unit {
    override fun invoke(backEvent: BackEvent) {
        when (kind) {
            0 -> {
                val dispatcher = dispatcher
                // Searches from the end, so the last enabled entry wins. For example, with [A
                // enabled, B disabled, C enabled], C is chosen.
                val callback = dispatcher.callbacks.lastOrNull { callback ->
                    callback.enabled
                }
                // Cancel the callback still in progress before switching
                if (dispatcher.currentCallback != null) {
                    dispatcher.onBackCancelled()
                }
                // Becomes null when no callback is enabled, which leaves no current callback.
                dispatcher.currentCallback = callback
            }
            else -> {
                val dispatcher = dispatcher
                if (dispatcher.currentCallback == null) {
                    // The last enabled callback is looked up but not used
                    dispatcher.callbacks.lastOrNull { callback ->
                        callback.enabled
                    }
                }
            }
        }
    }
}
