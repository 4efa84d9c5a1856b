package app.ui.adapter

import android.view.View
import recycler.BaseViewHolder

/** A subcategory card of a company's page; CompanyAdapter looks its views up when binding. */
class CategoryViewHolder(view: View) : BaseViewHolder(view) {
    /** The row this card shows, as ActionClickListener2 kind 15 reads it. */
    fun c(): Int = bindingAdapterPosition
}
