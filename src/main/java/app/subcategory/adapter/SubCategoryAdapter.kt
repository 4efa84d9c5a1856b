/*
 * Turns a list of CategoryItem into clickable name rows. Each row is a full-width TextView built
 * in code with 12dp padding. Binding reads the item at that position from the caller's list, not
 * from a copy, and hands that item to the listener on a tap.
 */
package app.subcategory.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.SubCategorySelectListener
import com.raldarel.melsalia.data.model.newdesign.CategoryItem

/**
 * Rows of a sub-categories sheet: one name a row; a tap goes to the listener. source names the
 * sheet ("sub-dialog" for the sheet of all categories).
 */
class SubCategoryAdapter(
    val activity: Activity,
    val categories: ArrayList<CategoryItem>,
    val source: String,
    val listener: SubCategorySelectListener
) : RecyclerView.Adapter<SubCategoryAdapter.Holder>() {

    class Holder(@JvmField val name: TextView) : RecyclerView.ViewHolder(name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, pad)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = categories[position]
        holder.name.text = item.catName
        // The listener is set again on every bind so that a recycled row reports the item it shows
        // now, not the one it showed before.
        holder.name.setOnClickListener { listener.onSubCategorySelected(item) }
    }

    override fun getItemCount(): Int = categories.size
}
