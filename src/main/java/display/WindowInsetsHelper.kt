package display

import T.D0_2
import android.content.Context
import android.view.WindowManager

object WindowInsetsHelper {
    /**
     * Wraps the insets from the current window metrics of this context.
     */
    fun currentWindowInsets(context: Context): D0_2 = D0_2.h(null, context.getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets)
}
