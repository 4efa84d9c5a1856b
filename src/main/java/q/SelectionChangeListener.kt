package q

/** Told when an item was selected or unselected. */
interface SelectionChangeListener {
    fun w(i: Int, z: Boolean)
}
