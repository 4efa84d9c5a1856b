package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a row layout for an adapter's parent. paramName is the name of the parent parameter the
 * row code passes along with it ("parent"); a null parent fails before inflating, naming it.
 */
fun inflate(parent: ViewGroup?, paramName: String, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View {
    requireNotNull(parent) { paramName }
    return LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)
}
