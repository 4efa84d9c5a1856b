/*
 * Handles API results for the search screen as an observer function that receives each Resource
 * emission. The kind fixed at construction picks one of two branches, which write straight into
 * the fragment's binding views, adapters and list fields. Each branch runs inside a try block, so
 * a failed cast or null assertion on an unexpected payload is passed to ErrorLogger instead of
 * escaping the observer.
 */
package app.search

import android.util.Log
import android.view.View
import android.widget.Toast
import app.auth.BuyerBaseActivity
import app.model.CategoryListResponse
import app.network.Resource
import app.network.ResourceStatus
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.google.gson.Gson
import search.model.SearchHistoryResponse

private const val TAG = "SearchHomeFragment_Shop\$123"

/**
 * Observer for the search screen's API results: kind 0 handles the search history
 * response, any other kind handles the search suggestions response.
 */
class SearchResponseHandler(private val fragment: SearchHomeFragment, private val kind: Int) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (kind) {
            0 -> {
                try {
                    // The whole resource is serialized with a new Gson instance on every emission,
                    // only so it can be logged.
                    Log.d(TAG, "callSearchHistoryApi:Res:" + Gson().toJson(resource))
                    val message = resource.message
                    if (resource.status == ResourceStatus.SUCCESS) {
                        Log.d(TAG, "Loading Completed")
                        // A SUCCESS payload is assumed to be a SearchHistoryResponse. A null or
                        // differently typed payload throws here and ends in the catch below.
                        val response = resource.data as SearchHistoryResponse
                        Log.d(TAG, message ?: "SUCCESS...")
                        // This status comes from the response body and is separate from the
                        // resource status: 200 fills the lists, 401 triggers session expiry, and
                        // any other value empties the screen.
                        if (response.status == 200) {
                            val searchResults = response.data?.searchResults
                            // A null list leaves the history views untouched. An empty list hides
                            // the recycler and shows the empty state.
                            if (searchResults != null) {
                                if (searchResults.isNotEmpty()) {
                                    fragment.binding.searchHistoryHeader.visibility = View.VISIBLE
                                    fragment.binding.searchHistoryRecycler.visibility = View.VISIBLE
                                    // The adapter receives a fresh copy of the results and then
                                    // redraws fully, since no item ranges are tracked.
                                    fragment.searchItemAdapter.listener = ArrayList(ArrayList(searchResults))
                                    fragment.searchItemAdapter.notifyDataSetChanged()
                                } else {
                                    fragment.binding.searchHistoryRecycler.visibility = View.GONE
                                    fragment.showEmptyHistory()
                                }
                            }
                            val recommendations = response.data?.recommendations
                            if (recommendations != null) {
                                if (recommendations.isNotEmpty()) {
                                    fragment.binding.recommendationsLayout.visibility = View.VISIBLE
                                    // The index is reset to 0 and the list is stored before
                                    // showRecommendations is called, so a new response starts from
                                    // the first recommendation.
                                    fragment.recommendationIndex = 0
                                    fragment.recommendations = ArrayList(recommendations)
                                    fragment.showRecommendations()
                                    fragment.searchRecommendationsAdapter.listener = ArrayList(recommendations)
                                    fragment.searchRecommendationsAdapter.notifyDataSetChanged()
                                } else {
                                    // An empty recommendation list also calls showEmptyHistory, so
                                    // when both lists are empty it runs twice.
                                    fragment.showEmptyHistory()
                                }
                            }
                        } else if (response.status == 401) {
                            (fragment.activity as SearchHomeActivity).showSessionExpired(fragment.activity as SearchHomeActivity)
                        } else {
                            fragment.showEmptyHistory()
                            fragment.binding.recommendationsLayout.visibility = View.GONE
                        }
                    } else if (resource.status == ResourceStatus.ERROR) {
                        // A failed request is shown the same way as a non-200 body: empty history
                        // with recommendations hidden.
                        fragment.showEmptyHistory()
                        fragment.binding.recommendationsLayout.visibility = View.GONE
                        Log.d(TAG, message ?: "No data Found")
                    } else if (resource.status == ResourceStatus.LOADING) {
                        Log.d(TAG, message ?: "Loading...")
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, "callSearchHistory:Res")
                }
            }
            else -> {
                try {
                    Log.d(TAG, "callSearchSuggestions Res " + Gson().toJson(resource))
                    if (resource.status == ResourceStatus.SUCCESS) {
                        // The cast allows null, but the !! on the next status read throws for a
                        // null payload, and the catch handles it.
                        val response = resource.data as CategoryListResponse?
                        fragment.binding.suggestionProgress.visibility = View.GONE
                        fragment.binding.searchIcon.visibility = View.VISIBLE
                        when (response!!.status) {
                            200 -> {
                                fragment.suggestions = ArrayList()
                                // If data is null, this throws after suggestions has already been
                                // set to the empty list above.
                                fragment.suggestions = response.data!!
                                fragment.showSuggestions()
                                // The container is hidden only after showSuggestions has run with
                                // the empty list.
                                if (fragment.suggestions.size == 0) {
                                    fragment.binding.suggestionsContainer.visibility = View.GONE
                                }
                            }
                            // A 400 body is treated as no suggestions rather than as an error.
                            400 -> {
                                fragment.suggestions = ArrayList()
                                fragment.showSuggestions()
                                fragment.binding.suggestionsContainer.visibility = View.GONE
                            }
                            401 -> {
                                (fragment.activity as BuyerBaseActivity).showSessionExpired(fragment.activity as SearchHomeActivity)
                            }
                            else -> {
                                Log.d(TAG, "Error:400 else")
                                val message = response.message
                                // For any other status the body message is toasted; a null message
                                // appears as the text "null".
                                Toast.makeText(fragment.activity as SearchHomeActivity, "" + message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else if (resource.status == ResourceStatus.ERROR) {
                        Log.d(TAG, "callSearchSuggestionApi:ERROR")
                        fragment.binding.suggestionProgress.visibility = View.GONE
                        fragment.binding.searchIcon.visibility = View.VISIBLE
                        Log.d(TAG, "Error:" + resource.message)
                    }
                    // This is a separate check rather than an else branch. LOADING shows the
                    // progress indicator in place of the icon, and a later SUCCESS or ERROR
                    // reverses that.
                    if (resource.status == ResourceStatus.LOADING) {
                        Log.d(TAG, "callSearchSuggestionApi:Loading")
                        fragment.binding.suggestionProgress.visibility = View.VISIBLE
                        fragment.binding.searchIcon.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, TAG, "callSearchSuggestionApi")
                }
            }
        }
    }
}
