package app.adapters

import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * Told which row of a profile drop-down list was checked.
 * Told which row of a single-choice drop-down popup was picked (DropDownAdapter's rows).
 */
fun interface ItemSelectionListener {
    fun onItemSelected(selectedItem: IdNameSelected)
}
