package search

/**
 * A screen that searches by a typed name. The name dialog (ActionClickListener3, action 7) stores
 * the trimmed text and starts the search with it.
 */
interface SearchHandler {

    /** The text of the current search. */
    var searchText: String?

    /** Searches for [text]; [fromStart] true starts the results over instead of adding a page. */
    fun search(text: String, fromStart: Boolean)
}
