package app.recycler

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list to an item when a scroll ends. kind 1 moves at most one item per fling,
 * as a pager does; kind 0 lets a fling run on and snaps to the nearest item.
 */
class RecyclerAttachment(private val kind: Int) : LinearSnapHelper() {

    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (kind != 1 || target == RecyclerView.NO_POSITION) return target
        val current: View = findSnapView(layoutManager) ?: return target
        val from = layoutManager.getPosition(current)
        return target.coerceIn(from - 1, from + 1)
    }
}
