/*
 * Thin bridge to the platform OnBackInvokedDispatcher. It wraps a lambda as an
 * OnBackInvokedCallback and registers or unregisters callbacks that callers pass as Any.
 */
package app.ui.edgetoedge

import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import callback.BackInvokedCallbackAdapter

object OnBackInvokedCallbackFactory {
    fun createOnBackInvokedCallback(onBackInvoked: () -> Unit): OnBackInvokedCallback {
        return BackInvokedCallbackAdapter(onBackInvoked, 1)
    }

    /**
     * Both the dispatcher and the callback are cast without checks, so an object of another type
     * throws ClassCastException. The priority is handed straight to the platform.
     */
    fun registerCallback(
        dispatcher: Any,
        priority: Int,
        callback: Any
    ) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            priority,
            callback as OnBackInvokedCallback
        )
    }

    /**
     * Expects the same callback instance that was registered, cast the same way.
     */
    fun unregisterCallback(
        dispatcher: Any,
        callback: Any
    ) {
        (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }
}
