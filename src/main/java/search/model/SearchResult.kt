/*
 * One past search entry from JSON, with its id and searched text.
 */
package search.model

import com.google.gson.annotations.SerializedName

 data class SearchResult (
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("search_key")
    var searchKey: String? = null
) {
    /**
     * Matches the data-class default format.
     */
    override fun toString(): String = "SearchResult(id=$id, searchKey=" + searchKey + ')'
}
