package app.rfq2

import app.inquiry.model.CategoryModel

/** Told when a node of the RFQ's category tree is checked or unchecked. */
interface TreeSelectListener {
    fun onTreeItemSelected(item: CategoryModel, position: Int, isSelected: Boolean)
}
