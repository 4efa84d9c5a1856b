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
}
