package edgetoedge

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat

/**
 * Draws the activity behind transparent status and navigation bars (the androidx.activity call of
 * this name is newer than the androidx.activity this build can use).
 */
fun ComponentActivity.enableEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
}
