/*
 * Holds the data part of a search response: recommendations and past search results.
 */
package search.model

import com.google.gson.annotations.SerializedName

data class SearchData (
    @SerializedName("recommendations")
    var recommendations: List<String>? = null,
    @SerializedName("search_results")
    var searchResults: List<SearchResult>? = null
)
