package theme

import android.util.Log

/**
 * Called by SplashActivity before super.onCreate. The splash lays out its own window after
 * setContentView (light status bar through WindowInsetsHelper); the code shows nothing else that
 * had to be ready before the window exists, so this only marks the step in the log.
 */
object EdgeToEdgeSetup {

    @JvmStatic
    fun prepare() {
        Log.d("Splash_Mvk\$123", "EdgeToEdgeSetup.prepare()")
    }
}
