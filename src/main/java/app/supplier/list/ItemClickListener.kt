package app.supplier.list

/** A tap on a product row of a ranked or recommended list, with the product id. */
interface ItemClickListener {
    fun onItemClicked(id: String)
}
