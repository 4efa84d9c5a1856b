package app.ranking

import android.view.View
import androidx.lifecycle.Observer
import com.raldarel.melsalia.data.model.newdesign.CompanyListItem

/**
 * Observes the top-suppliers view model for [TopSupListFragment]: kind 0 takes a ranking page
 * (rankingData), kind 1 the loading state (loadingState), kind 2 an error text (errorMessage).
 */
class RankingObserver(private val fragment: TopSupListFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A page of ranked suppliers is appended like a page from the ranking request.
                @Suppress("UNCHECKED_CAST")
                val page = value as? ArrayList<CompanyListItem> ?: return
                TopSupListFragment.onNextDataLoaded(fragment, page)
            }
            1 -> {
                // The shimmer runs while loading and gives way to the list when loading ends.
                if (value == true) {
                    fragment.binding.shimmerLayout.visibility = View.VISIBLE
                    fragment.binding.shimmerLayout.startShimmer()
                } else {
                    fragment.hideShimmerAndShowList()
                }
            }
            else -> {
                // An error with nothing listed yet leaves the empty state on screen.
                if (value != null && fragment.supplierList.isEmpty()) {
                    TopSupListFragment.showEmptyState(fragment)
                }
            }
        }
    }
}
