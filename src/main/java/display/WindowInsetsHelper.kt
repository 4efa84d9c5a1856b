/*
 * Helpers over the API 30+ WindowManager and WindowInsetsController: reading the window's current
 * insets, making status-bar icons dark and hiding the system bars. All status-bar functions other
 * than setLightStatusBars just forward to it.
 */
package display

import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.core.view.WindowInsetsCompat
import android.content.Context
import android.view.WindowManager

object WindowInsetsHelper {
    /**
     * Takes the insets from the window manager's current metrics and wraps them without a view, so
     * no view's root insets are attached.
     */
    fun currentWindowInsets(context: Context): WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(context.getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets, null)

    /** Dark status-bar icons on the light screens (API 30+ controller of the window). */
    @JvmStatic
    fun setLightStatusBars(controller: WindowInsetsController) {
        // Passing the flag as both value and mask turns light status bars on and leaves all other
        // appearance bits untouched.
        controller.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    }

    @JvmStatic
    fun setLightStatusBar(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun applyLightStatusBar(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun applyLightAppearance(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun configure(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun configureInsets(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun applyController(controller: WindowInsetsController) = setLightStatusBars(controller)

    @JvmStatic
    fun applyInsetsController(controller: WindowInsetsController) = setLightStatusBars(controller)

    /** Full screen: status and navigation bars hidden, shown again by a swipe. */
    @JvmStatic
    fun hideSystemBars(controller: WindowInsetsController) {
        // systemBars covers the status, navigation and caption bars.
        controller.hide(WindowInsets.Type.systemBars())
        // A swipe shows the bars only transiently; they hide again without clearing the hidden
        // state.
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
