package search

import androidx.lifecycle.MultiKindCallback
import app.search.SearchHomeFragment
import app.ui.adapter.MixedItemAdapter
import search.model.SearchResult

/**
 * Clicks on a search-history row (MixedItemAdapter mode 2, whose items hold the screen's MultiKindCallback
 * callback): kind 0 the row and 1 its text search for the entry again; 2, the row's icon, removes
 * the entry from the history.
 */
class SearchClickListener(
    private val adapter: MixedItemAdapter,
    private val item: SearchResult,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val callback = adapter.items as MultiKindCallback
        when (kind) {
            2 -> (callback.b as SearchHomeFragment).deleteSearchHistory(item)
            else -> callback.t(item)
        }
    }
}
