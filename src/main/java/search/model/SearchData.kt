package search.model

import v7.b

/**
 * Both lists default to null, so callers must handle null apart from an empty list.
 */
data class SearchData (
    @b("recommendations")
    var recommendations: List<String>? = null,
    @b("search_results")
    var searchResults: List<SearchResult>? = null
)
