/*
 * Handles a checkbox toggle on one SelectedItemsAdapter row. It adds or removes that row's item id
 * in the adapter's selectedIds set and tints the row orange when checked or transparent when not.
 * It then passes a fresh ArrayList copy of the selection to the adapter's selectionListener, if
 * one is set.
 */
package app.adapters

import android.view.View
import android.widget.CompoundButton
import com.raldarel.melsalia.R

class CheckChangeListener2(
    private val adapter: SelectedItemsAdapter,
    private val itemId: Int?,
    private val rowView: View
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val owner = adapter
        val row = rowView

        // Ignore changes made while the adapter itself syncs the check state
        if (owner.updatingChecks) return

        val selectedIdsLoc = owner.selectedIds
        val id = itemId
        val listener = owner.selectionListener

        if (isChecked) {
            // Throws if the row's item had no id.
            selectedIdsLoc.add(id!!)
            row.setBackgroundColor(owner.context.getColor(R.color.buyButtonOrange))
            listener?.onSelectionChanged(ArrayList(selectedIdsLoc))
        } else {
            selectedIdsLoc.remove(id!!)
            row.setBackgroundColor(owner.context.getColor(android.R.color.transparent))
            listener?.onSelectionChanged(ArrayList(selectedIdsLoc))
        }

    }
}
