package app.ui.adapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.inquiry.model.CategoryModel
import app.supplier.list.CallbackAdapter

/**
 * The rows of the RFQ category picker: one check box per category. A tap passes the category, its
 * position and the new checked state to [callback] (CallbackAdapter.onCategoryClick), which keeps at
 * most one category selected and refreshes this adapter.
 */
class CategorySelectionAdapter(
    private val categories: ArrayList<CategoryModel>,
    private val callback: CallbackAdapter,
) : RecyclerView.Adapter<CategorySelectionAdapter.Holder>() {

    class Holder(@JvmField val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val checkBox = CheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(checkBox)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = category.name
        holder.checkBox.isChecked = category.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            callback.onCategoryClick(category, holder.bindingAdapterPosition, checked)
        }
    }

    override fun getItemCount(): Int = categories.size
}
