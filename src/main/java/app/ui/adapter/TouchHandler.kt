/*
 * Picks touch behavior by mode. Mode 0 logs the event action and consumes the event, and mode 1
 * consumes it silently. Mode 2 requests focus when the view lacks it and returns false, so normal
 * handling continues. Other modes consume the event.
 */
package app.ui.adapter

import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity

class TouchHandler(val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = when (mode) {
        0 -> {val message = ":--> ${event.action}"
            Log.d("Mvk", message)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> Log.d("Mvk", "ACTION_DOWN: ")
                MotionEvent.ACTION_UP -> Log.d("Mvk", "ACTION_UP: ")
                else -> Log.d("Mvk", "ELSE: ")
            }
            true}
        1 -> true
        2 -> {
            if (!view.hasFocus()) {
                view.requestFocus()
            }
            false}
        else -> {
            BlogDetailsActivity.START_INDEX
            true}
    }
}
