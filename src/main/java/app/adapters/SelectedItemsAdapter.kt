/*
 * Shows items as checkable rows and keeps the checked items' ids in selectedIds, seeded from the
 * constructor's list. getView syncs each row's checkbox and background from that set. It then
 * attaches a CheckChangeListener2, which updates the set and notifies selectionListener when the
 * user toggles. updatingChecks is the shared flag that tells that listener to ignore checks set by
 * the adapter.
 */
package app.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.google.gson.Gson
import app.logging.ErrorLogger
import sheets.SheetHolder

class SelectedItemsAdapter(
    context: MyProfileActivity,
    private val items: List<IdNameSelected>,
    selectedItems: ArrayList<Int?>?,
    val selectionListener: SheetHolder?
) : ArrayAdapter<IdNameSelected>(context, R.layout.single_choice_list, items) {
    /**
     * Keyed by item id; CheckChangeListener2 adds to and removes from this same set, so getView
     * reads the user's latest choices.
     */
    var selectedIds: MutableSet<Int?> = LinkedHashSet()
        private set
    private val layout = R.layout.single_choice_list
    var updatingChecks = false

    init {
        try {
            if (selectedItems != null) {
                // Duplicates collapse, so [3, 3, 7] becomes {3, 7}; a null selectedItems leaves
                // the set empty.
                selectedIds = selectedItems.toMutableSet()
            }
            Log.d("TypeLMultiAdpt_Mvk$123", "selectedItems1:"+Gson().toJson(selectedItems))

        } catch (e: Exception) {
            ErrorLogger.logException(e, "TypeLMultiAdpt_Mvk$123", "init")
        }
    }

    override fun getView(
        position: Int, convertView: View?, parent: ViewGroup
    ): View {
        val view =
            convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val checkBox: CheckBox = view.findViewById<CheckBox?>(R.id.checkbox)!!
        val textView: TextView? = view.findViewById<TextView>(R.id.text1)
        textView!!.text = items[position].name
        // Detached before setting isChecked, so a recycled view's previous listener cannot change
        // another item's selection.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.visibility = View.VISIBLE
        // A null id stays null and is looked up in selectedIds as null.
        val itemId: Int? = items[position].id?.toInt()

        // Sync UI with state
        if (selectedIds.contains(itemId)) {
            updatingChecks = true
            checkBox.isChecked = true
            updatingChecks = false
            view?.setBackgroundColor(context.getColor(R.color.buyButtonOrange));
        } else {
            updatingChecks = true
            checkBox.isChecked = false
            updatingChecks = false
            view?.setBackgroundColor(context.getColor(android.R.color.transparent));
        }

        checkBox.setOnCheckedChangeListener(CheckChangeListener2(this, itemId, view))
        view?.setOnClickListener(CheckBoxToggleListener(checkBox, 2))

        return view as View
    }
}
