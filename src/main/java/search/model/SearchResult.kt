package search.model

import v7.b

 data class SearchResult (
    @b("id")
    var id: Int? = null,
    @b("search_key")
    var searchKey: String? = null
) {
    /**
     * A null id or searchKey prints as the text null.
     */
    override fun toString(): String = "SearchResult(id=$id, searchKey=" + searchKey + ')'
}
