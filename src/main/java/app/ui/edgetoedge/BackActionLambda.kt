/*
 * Invokable that refreshes the dispatcher's back-invoked callback state, or cancels back handling
 * when kind is 1.
 */
package app.ui.edgetoedge

class BackActionLambda(
    private val dispatcher: BackPressedDispatcher,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 1 falls through to the state refresh, the same as 0.
        when (kind) {
            0 -> dispatcher.updateBackInvokedCallbackState()
            1 -> dispatcher.onBackCancelled()
            else -> dispatcher.updateBackInvokedCallbackState()
        }
    }
}
