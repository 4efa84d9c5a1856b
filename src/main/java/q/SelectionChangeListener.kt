package q

/** Told when an item was selected or unselected. */
interface SelectionChangeListener {
    fun onSelectionChanged(i: Int, z: Boolean)
}
