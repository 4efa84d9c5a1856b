package app.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a row layout with the inflater of the given parent's context. */
object ViewInflater {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attach: Boolean): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, root, attach)
    }

    /** The same, for callers that also pass the parent's parameter name (kept for their null-check message). */
    @JvmStatic
    fun inflate(parent: ViewGroup, name: String, layoutId: Int, root: ViewGroup?, attach: Boolean): View {
        return inflate(parent, layoutId, root, attach)
    }
}
