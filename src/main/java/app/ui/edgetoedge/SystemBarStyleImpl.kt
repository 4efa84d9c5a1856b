/*
 * Extends the base styler by clearing the translucent flags from the window attributes in a().
 */
package app.ui.edgetoedge

import android.view.Window
import R.WindowFlagsHelper

open class SystemBarStyleImpl : BaseSystemBarStyler() {

    override fun a(window: Window) {
        WindowFlagsHelper.clearTranslucentFlags(window.attributes)
    }
}
