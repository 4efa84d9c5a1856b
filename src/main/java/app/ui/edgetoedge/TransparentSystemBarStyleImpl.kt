/*
 * Styles a window with fully transparent edge-to-edge bars. It ignores the style colors, makes
 * both bars transparent, clears the decor background and has the decor draw the bars. It then sets
 * icon appearance through an insets controller chosen by API level, and inherits a() from
 * SystemBarStyleImpl.
 */
package app.ui.edgetoedge

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.ipc.SystemBarsController
import display.WindowInsetsHelper
import decor.DecorViewHelper
import insets.Api26InsetsController
import insets.Api30InsetsController
import insets.LegacyInsetsController
import util.StreamUtils

open class TransparentSystemBarStyleImpl : SystemBarStyleImpl() {

    override fun t(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean
    ) {
        StreamUtils.setDecorFitsSystemWindows(window, false)
        // Neither style's colors are read here; both bars are forced transparent whatever the dark
        // flags say.
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Clears the decor background and then has the decor draw the system bars, so the
        // transparent bars show the content laid out beneath them.
        DecorViewHelper.clearBackground(window)
        DecorViewHelper.drawSystemBars(window)
        val helper = WindowInsetsHelper(view)
        // Pick the insets controller that matches the platform version
        val controller: SystemBarsController = when {
            // API 30 and up uses the window's own insets controller. API 26 to 29 and anything
            // older use window-based controllers.
            Build.VERSION.SDK_INT >= 30 -> Api30InsetsController(
                window.insetsController,
                helper
            ).also { it.window = window }

            Build.VERSION.SDK_INT >= 26 -> Api26InsetsController(window, helper)
            else -> LegacyInsetsController(window, helper)
        }
        // These are inverses of the dark flags. For example, navigationBarDark = true passes
        // false, which gives light navigation icons.
        controller.setAppearanceLightStatusBars(!statusBarDark)
        controller.setAppearanceLightNavigationBars(!navigationBarDark)
    }
}
