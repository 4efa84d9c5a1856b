package U

import android.view.View

/** An accessibility action on a view; true when it was performed. */
interface AccessibilityViewAction {
    fun perform(view: View): Boolean
}
