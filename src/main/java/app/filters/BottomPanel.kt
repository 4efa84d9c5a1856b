package app.filters

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.ui.DefaultTimeBar
import java.util.Formatter
import java.util.Locale

/**
 * A player's control panel: the elapsed-time text and the time bar, shown over the player and
 * hidden again. TaskRunnable kind 2 resets the shown position to zero.
 */
open class BottomPanel(context: Context) : FrameLayout(context) {
    @JvmField
    var positionView: TextView? = null
    @JvmField
    var timeBar: DefaultTimeBar? = null
    /** True while the user drags the time bar; the elapsed text is then left as dragged. */
    @JvmField
    var scrubbing = false
    @JvmField
    var isAttached = false
    @JvmField
    val formatBuilder = StringBuilder()
    @JvmField
    val formatter = Formatter(formatBuilder, Locale.getDefault())
    /** Refreshes the shown progress while the panel is visible. */
    @JvmField
    val updateProgressAction = Runnable { }

    fun isShowing(): Boolean = visibility == VISIBLE

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        removeCallbacks(updateProgressAction)
    }

    companion object {
        @JvmStatic
        fun hide(panel: BottomPanel) {
            if (panel.isShowing()) {
                panel.visibility = GONE
                panel.removeCallbacks(panel.updateProgressAction)
            }
        }
    }
}
