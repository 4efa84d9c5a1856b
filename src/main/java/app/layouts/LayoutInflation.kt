package app.layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a row layout with the parent's inflater, after checking the parent is there. */
object LayoutInflation {
    @JvmStatic
    fun inflateChecked(parent: ViewGroup?, name: String, layoutId: Int, root: ViewGroup?, attach: Boolean): View {
        requireNotNull(parent) { "Parameter specified as non-null is null: $name" }
        return LayoutInflater.from(parent.context).inflate(layoutId, root, attach)
    }
}
