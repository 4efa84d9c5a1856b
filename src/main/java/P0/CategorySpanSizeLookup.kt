package P0

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span lookup of the app's category grids, by kind. kind 2: the leaf-categories dialog
 * (CategoryObserver, a three-column grid), where every category takes one column.
 */
class CategorySpanSizeLookup(@JvmField val kind: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}
