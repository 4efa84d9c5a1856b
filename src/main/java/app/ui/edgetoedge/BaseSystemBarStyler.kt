/*
 * Applies edge-to-edge styling to a window. Content is laid out behind the system bars, and each
 * bar gets the dark or light color from its own style. The bar icon appearance is then set to
 * contrast with that choice, through an insets controller chosen by API level.
 */
package app.ui.edgetoedge

import android.os.Build
import android.support.v4.media.session.b
import android.view.View
import android.view.Window
import app.ipc.SystemBarsController
import display.WindowInsetsHelper
import insets.Api26InsetsController
import insets.Api30InsetsController
import insets.LegacyInsetsController
import util.StreamUtils

open class BaseSystemBarStyler : b() {

    override fun t(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        statusBarDark: Boolean,
        navigationBarDark: Boolean
    ) {
        // Turns off fitting system windows so the content extends under the status and navigation
        // bars.
        StreamUtils.setDecorFitsSystemWindows(window, false)

        // The dark flag picks darkColor, otherwise lightColor. For example, statusBarDark = true
        // uses statusBarStyle.darkColor, and false uses lightColor.
        window.statusBarColor =
            if (statusBarDark) statusBarStyle.darkColor else statusBarStyle.lightColor
        window.navigationBarColor =
            if (navigationBarDark) navigationBarStyle.darkColor else navigationBarStyle.lightColor

        val helper = WindowInsetsHelper(view)
        // Pick the insets controller that matches the platform version
        val controller: SystemBarsController = when {
            // The API 30+ controller wraps the platform insets controller and also gets the window
            // assigned after construction.
            Build.VERSION.SDK_INT >= 30 -> Api30InsetsController(
                window.insetsController,
                helper
            ).also { it.window = window }

            Build.VERSION.SDK_INT >= 26 -> Api26InsetsController(window, helper)
            else -> LegacyInsetsController(window, helper)
        }
        // Light appearance means dark icons, so it is the inverse of the dark flag: a dark status
        // bar passes false here and gets light icons.
        controller.setAppearanceLightStatusBars(!statusBarDark)
        controller.setAppearanceLightNavigationBars(!navigationBarDark)
    }
}
