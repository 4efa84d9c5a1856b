package app.filters

import android.content.Context
import android.widget.PopupWindow

/**
 * Owner of a settings popup whose lists (the chip list of MultiTypeAdapter mode 0 and the titled
 * rows of FiltersAdapter mode 0) inflate with its context, hand the picked value back through
 * applyValue and then close the popup.
 */
class EventClickListener(@JvmField val context: Context, @JvmField val dialog: PopupWindow) {

    /** The value last picked in the popup; 1 until something else is picked. */
    @JvmField
    var value: Float = 1f

    companion object {
        @JvmStatic
        fun applyValue(listener: EventClickListener, newValue: Float) {
            listener.value = newValue
        }
    }
}
