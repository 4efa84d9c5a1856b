package app.rooms

import android.util.Log
import android.widget.TextView
import app.ui.adapter.MultiTypeAdapter
import com.google.gson.Gson
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import sheets.SheetHolder

/**
 * The rooms row's multi-select pop-up (ItemClickListener 10) reports each check change here. The
 * row's selection list in the adapter (state, one list per position) takes the new ids,
 * selectedItems the matching options, and the drop-down text its tag (the ids joined by commas,
 * which DropDownTextWatcher parses) and then the names; the tag is set first because the watcher
 * reads it when the text changes.
 */
class RoomSelectionCallback(
    private val adapter: MultiTypeAdapter,
    private val position: Int,
    private val selectedItems: ArrayList<IdNameSelected>,
    private val allItems: ArrayList<IdNameSelected>,
    private val dropdownText: TextView
) : SheetHolder {

    override fun onSelectionChanged(selectedIds: ArrayList<Int?>) {
        selectedItems.clear()
        for (item in allItems) {
            if (selectedIds.contains(item.id?.toIntOrNull())) {
                selectedItems.add(item)
            }
        }
        Log.d("RoomEdit_Adpt_Mvk$123", "onSelectionChanged:" + Gson().toJson(selectedIds))
        val selectionLists = adapter.state as ArrayList<Any?>?
        if (selectionLists != null && position < selectionLists.size) {
            selectionLists[position] = ArrayList(selectedIds)
        }
        dropdownText.tag = selectedItems.joinToString(",") { it.id.toString() }
        dropdownText.text = selectedItems.joinToString(", ") { it.name.orEmpty() }
    }
}
