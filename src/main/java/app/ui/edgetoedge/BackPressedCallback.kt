/*
 * Base back handler in which subclasses implement onBackPressed. The enabled flag, the
 * cancellables list and the change hook are exposed as public Java fields.
 */
package app.ui.edgetoedge

import java.util.concurrent.CopyOnWriteArrayList

abstract class BackPressedCallback(
    @JvmField var enabled: Boolean
) {
    @JvmField
    val cancellables = CopyOnWriteArrayList<Any>()

    @JvmField
    var enabledChangedCallback: (() -> Unit)? = null

    abstract fun onBackPressed()
}
