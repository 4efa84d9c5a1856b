package l

import android.view.Menu
import android.view.Window

/**
 * The window delegate whose panels MultiKindCallback kind menu callbacks close: T_3 holds the panels, N tells
 * whether the action bar has an overlay menu, Y whether the delegate is destroyed, t is the
 * window. s closes a panel's menu, u closes the panel.
 */
abstract class PanelWindowDelegate {
    @JvmField
    var T_3: Array<PanelFeatureState?>? = null

    @JvmField
    var N = false

    @JvmField
    var Y = false

    lateinit var t: Window

    abstract fun s(featureId: Int, panel: PanelFeatureState?, menu: Menu?)

    abstract fun u(panel: PanelFeatureState, z: Boolean)
}
