package q

/** Told when an item was selected or unselected. */
interface ItemSelectionListener {
    fun w(i: Int, z: Boolean)
}
