/*
 * Exposes a lock object, an active flag and a pending-callback list as public Java fields.
 */
package app.ui.edgetoedge

class BackDispatcherHelper(
    executor: CallbackExecutor,
    callback: DispatcherCallback
) {
    @JvmField
    val lock = Any()

    @JvmField
    var isActive = false

    @JvmField
    val pendingCallbacks = ArrayList<Any>()
}
