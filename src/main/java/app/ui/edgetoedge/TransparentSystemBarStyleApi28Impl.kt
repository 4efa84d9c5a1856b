/*
 * Overrides a() to add the translucent flags to the window attributes instead of clearing them.
 */
package app.ui.edgetoedge

import android.view.Window
import R.WindowFlagsHelper

class TransparentSystemBarStyleApi28Impl : TransparentSystemBarStyleImpl() {

    override fun a(window: Window) {
        WindowFlagsHelper.addTranslucentFlags(window.attributes)
    }
}
