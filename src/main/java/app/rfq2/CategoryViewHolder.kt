/*
 * Binds one category model to a row view: it looks up the row's text, icons and nested list once
 * at construction, then on each bind picks the leaf or parent look from the model's children.
 */
package app.rfq2

import recycler.BaseViewHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inquiry.model.CategoryModel
import com.raldarel.melsalia.R

// =====================================================
// CATEGORY VIEW HOLDER
// =====================================================

class CategoryViewHolder(view: View) : BaseViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.categoryName)
    val leafIcon: ImageView = view.findViewById(R.id.leafIcon)
    val expandIcon: ImageView = view.findViewById(R.id.expandIcon)
    val rowLayout: LinearLayout = view.findViewById(R.id.categoryRow)
    val childRecycler: RecyclerView = view.findViewById(R.id.childRecycler)

    fun bind(item: CategoryModel) {
        nameText.text = item.name
        // True only when children is non-null and holds at least one entry, so a null list and an
        // empty list both show as a leaf.
        val enrolled = item.children?.isNotEmpty() == true

        // Child list stays hidden
        childRecycler.visibility = View.GONE

        // Each bind hides the child list and sets both icons, so a recycled holder does not keep
        // the previous item's look.
        if (!enrolled) {
            // LEAF: No children - simple icon
            leafIcon.visibility = View.VISIBLE
            expandIcon.visibility = View.GONE
            nameText.alpha = 0.7f
        } else {
            // PARENT: Has children - show expand arrow
            leafIcon.visibility = View.GONE
            expandIcon.visibility = View.VISIBLE
            nameText.alpha = 0.7f
        }
    }
}
