package actions

/**
 * Screens that hold a selection (my enquiries, products to enquire about): clearing the
 * selection from a list is passed to the screen through this.
 */
interface ItemActionListener {
    fun onClearAll()
}
