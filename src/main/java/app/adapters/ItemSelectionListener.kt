package app.adapters

import com.raldarel.melsalia.data.myprofile.IdNameSelected

/**
 * Told which row of a profile drop-down list was checked.
 */
fun interface ItemSelectionListener {
    fun onItemSelected(selectedItem: IdNameSelected)
}
