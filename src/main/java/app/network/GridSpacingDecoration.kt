/*
 * Item decoration that sets only left and right offsets for grid cells, so every gap between
 * neighbouring columns is exactly spacing wide and the outer edges get none; it requires a
 * GridLayoutManager, since any other manager makes the cast throw.
 */
package app.network

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val columns = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)

        // Split the horizontal spacing evenly between the columns
        val totalSpacingWidth = (columns - 1) * spacing
        val itemWidth = (parent.width - totalSpacingWidth) / columns

        // With 3 columns and spacing 30, column 0 gets 0 left and 20 right, column 1 gets 10 and
        // 10, and column 2 gets 20 and 0, so each gap sums to 30 and each cell gives up 20.
        val left = position % columns * spacing / columns
        val right = spacing - (position % columns + 1) * spacing / columns

        // Set offsets
        outRect.left = left
        outRect.right = right
    }
}
