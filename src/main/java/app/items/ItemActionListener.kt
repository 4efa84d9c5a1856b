package app.items

/**
 * The company page (CompanyDetailsActivity) takes item actions of the views it hosts through
 * this and passes them on to its view model.
 */
interface ItemActionListener {
    fun onItemAction()
}
