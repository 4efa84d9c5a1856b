package app.binding

import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The views of a filter category row (kind 22): the row, the block around the name that shows
 * the selection, the checked count and the name.
 */
class BindingHolder(
    @JvmField val root: RelativeLayout,
    @JvmField val categoryNamerelative: RelativeLayout,
    @JvmField val countTv: TextView,
    @JvmField val categoryName: TextView,
    @JvmField val kind: Int
)
