package app.inputs

import android.widget.AutoCompleteTextView

/**
 * A text field with a drop-down list and an end icon that shows whether the list is open;
 * TaskRunnable kind 11 brings the icon and the flag in line with the list.
 */
interface ListPanel {
    val dropdown: AutoCompleteTextView
    var popupShowing: Boolean
    fun setChecked(checked: Boolean)

    /** Closes the drop-down list (the end icon's tap while it is open, ActionClickListener kind 20). */
    fun dismissPanel()
}
