package app.myprofile.edit

import android.widget.PopupWindow
import android.widget.TextView
import app.adapters.ItemSelectionListener
import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * Puts the row picked in a drop-down popup into the field it was opened from (the name as
 * text, the id as tag, read back on save) and closes the popup. kind 1: the head-of-school type.
 */
class DropDownSelectionCallback(
    private val textView: TextView,
    private val popupWindow: PopupWindow,
    private val kind: Int
) : ItemSelectionListener {
    override fun onItemSelected(selectedItem: IdNameSelected) {
        textView.text = selectedItem.name ?: ""
        textView.tag = selectedItem.id ?: ""
        popupWindow.dismiss()
    }
}
