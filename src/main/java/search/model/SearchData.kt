package search.model

import com.google.gson.annotations.SerializedName as b

/**
 * Both lists default to null, so callers must handle null apart from an empty list.
 */
data class SearchData (
    @b("recommendations")
    var recommendations: List<String>? = null,
    @b("search_results")
    var searchResults: List<SearchResult>? = null
)
