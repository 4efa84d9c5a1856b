package app.dispatch

import android.util.Log
import app.logging.ErrorLogger
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity

/**
 * The paged lists' bottom callback, [kind] picking the screen [owner] is: 11 the product list (as
 * MultiHandler kind 8 does for the same adapter), 20 the stories list. The adapters call it for
 * every row they bind.
 */
class TaggedHandler(private val owner: Any, private val kind: Int) : adapters.OnBottomReachedListener {

    override fun onBottomReached(position: Int) {
        try {
            when (kind) {
                11 -> {
                    val activity = owner as ProductListActivity
                    // The flag blocks repeat loads while one is in flight; ProductListObserver
                    // clears it when the page arrives.
                    if (!activity.isLoadingMore) {
                        activity.isLoadingMore = true
                        activity.loadMoreProducts()
                    }
                }
                20 -> {
                    val activity = owner as StoriesListActivity
                    // Only the last row (the loading footer applyStoriesResult appends) asks for
                    // the next page of 10, and only while the server has more.
                    if (!activity.isEndReached && position == activity.adapter!!.itemCount - 1) {
                        activity.isEndReached = true
                        StoriesListActivity.skipOffset += 10
                        Log.d(TAG, "onBottomReached:" + StoriesListActivity.skipOffset)
                        activity.callStoriesListApi(false)
                    }
                }
                else -> Log.d(TAG, "onBottomReached:kind $kind:$position")
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onBottomReached:$kind")
        }
    }

    /**
     * A product save answered with status 200 (ApiResultHandler 0): on the product list (kind 11)
     * the row at [position] opens or is drawn again with its new saved state, as MultiHandler
     * kind 17 does; other kinds only log it.
     */
    fun onProductSaved(position: Int, openDetails: Boolean) {
        if (kind == 11) {
            val activity = owner as ProductListActivity
            if (openDetails) activity.openProduct(position) else activity.onSavedChanged(position)
        } else {
            Log.d(TAG, "onProductSaved:kind $kind:$position")
        }
    }

    companion object {
        private const val TAG = "TaggedHandler_Mvk\$123"
    }
}
