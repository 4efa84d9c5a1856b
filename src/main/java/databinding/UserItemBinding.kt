package databinding

import android.widget.LinearLayout
import android.widget.TextView

/** A group member row (layout user_item): the member's name and the action beside it. */
class UserItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val actionView: TextView,
    @JvmField val nameView: TextView
)
