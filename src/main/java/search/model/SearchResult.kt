package search.model

import com.google.gson.annotations.SerializedName as b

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
