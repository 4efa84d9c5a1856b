package q

/** Told when an item was selected or unselected. */
interface k_2 {
    fun w(i: Int, z: Boolean)
}
