package app.adapters

import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * Told which row of a single-choice drop-down popup was picked (DropDownAdapter's rows).
 */
fun interface ItemSelectionListener {
    fun onItemSelected(selectedItem: IdNameSelected)
}
