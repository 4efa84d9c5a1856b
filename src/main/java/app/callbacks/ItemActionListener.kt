package app.callbacks

/**
 * Marks a screen that hosts a company's product list (app.adapter.ProductListAdapter) and takes
 * the actions of its cards.
 */
interface ItemActionListener
