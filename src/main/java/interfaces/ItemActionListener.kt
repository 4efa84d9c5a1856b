package interfaces

/** An action on the item at a list position. */
interface ItemActionListener {
    fun onItemAction(position: Int)
}
