package sheets

/**
 * Told the ids now checked in a multi-select list, each time one is checked or unchecked.
 */
fun interface SheetHolder {
    fun onSelectionChanged(selectedIds: ArrayList<Int?>)
}
