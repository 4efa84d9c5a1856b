package app.sheets

import android.view.View
import androidx.core.view.ViewCompat
import app.tasks.TaskRunnable
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Follows a side sheet while it settles toward targetState: settleTo posts TaskRunnable kind 8
 * on the sheet's view, once per frame, until the drag helper stops.
 */
class SettleTracker(@JvmField val behavior: SideSheetBehavior<*>, @JvmField val view: View) {
    @JvmField
    var targetState = SideSheetBehavior.STATE_HIDDEN
    @JvmField
    var settlePending = false

    fun settleTo(state: Int) {
        targetState = state
        if (!settlePending) {
            ViewCompat.postOnAnimation(view, TaskRunnable(this, 8))
            settlePending = true
        }
    }
}
