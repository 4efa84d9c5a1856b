package click

/**
 * List row callbacks of the home and listing sections: a tap on a row by its index (the banner
 * and room lists pass the index as the third value), a tap on a row by its id, and the request
 * for the error footer when a page fails to load.
 */
interface ItemClickListener {
    fun onItemClick(itemView: Int?, limit: Int?, view: Int?)

    fun onItemClick(id: String?)

    fun showErrorFooter()
}
