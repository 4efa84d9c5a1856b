package app.dimens

import android.app.Activity
import android.view.View

/** Sizes list cells from the screen width. */
object ViewDimensionUtils {
    /**
     * Sets the view's width to one of columns cells across the screen, less the side margins and
     * the spacing between cells, times span cells; square also makes its height equal.
     */
    @JvmStatic
    fun adjustViewWidth(activity: Activity, view: View, columns: Int, span: Int, margin: Int, square: Boolean, spacing: Int) {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val cell = (screenWidth - 2 * margin - (columns - 1) * spacing) / columns
        val params = view.layoutParams ?: return
        params.width = cell * span + (span - 1) * spacing
        if (square) {
            params.height = params.width
        }
        view.layoutParams = params
    }

    /**
     * Square form of adjustViewWidth: one cell of columns across the screen, less the side margins
     * and the spacing between cells, as both width and height.
     */
    @JvmStatic
    fun adjustViewSize(activity: Activity, view: View, columns: Int, margin: Int, spacing: Int) {
        adjustViewWidth(activity, view, columns, 1, margin, true, spacing)
    }
}
