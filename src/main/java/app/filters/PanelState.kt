package app.filters

import android.app.Dialog
import android.view.View

/**
 * A sliding panel's header button (ActionClickListener kind 14): index 0 opens the panel, 1 closes
 * it, any other index dismisses the dialog the panel sits in.
 */
interface PanelState {
    val panel: Panel

    fun index(): Int

    /** The panel the button drives: its content, the offsets it rests at open and closed. */
    interface Panel {
        val contentView: View?
        val openOffset: Int
        val closeOffset: Int
        val dialog: Dialog

        fun animateTo(offset: Int, view: View?)
    }
}
