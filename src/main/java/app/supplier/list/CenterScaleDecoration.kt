/*
 * Scroll listener that scales each visible child between 0.95 and about 1.0 by the horizontal
 * offset of its center from the list's center.
 */
package app.supplier.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

// Shrinks each child slightly the farther its center is from the middle of the list.
class CenterScaleDecoration : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val centerX = recyclerView.getWidth() / 2.0f
        val maxDistance = 0.9f * centerX
        val childCount: Int = recyclerView.getChildCount()
        for (index in 0 until childCount) {
            val childAt: View = recyclerView.getChildAt(index)
            // With a width of 1000, centerX is 500 and maxDistance 450; a child centered at 725
            // gets closeness 0.5 and scale 0.975.
            val closeness: Float =
                1.0f - min(maxDistance, abs(centerX - ((childAt.right + childAt.left) / 2.0f))) / maxDistance
            childAt.scaleX = (closeness * 0.050000012f) + 0.95f
            childAt.scaleY = (closeness * 0.050000012f) + 0.95f
        }
    }
}
