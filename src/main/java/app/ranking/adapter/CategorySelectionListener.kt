package app.ranking.adapter

import com.raldarel.melsalia.data.model.newdesign.CategoryItem

/**
 * Told when a category tile of CategoryAdapter is ticked or unticked (the categories dialogs keep
 * the picked ones).
 */
interface CategorySelectionListener {
    fun onSelected(f: CategoryItem)

    fun onUnselected(f: CategoryItem?)
}
