/*
 * Observes two Boolean streams for TopRankingProductsFragment, which registers one instance per
 * index in initObservers. Only index 0 reads the value; the reload branch runs on every change.
 */
package app.supplier.list

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

// Index 0 toggles the shimmer while loading; any other index reloads the current page.
class LoadingObserver(val owner: TopRankingProductsFragment, val index: Int): androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(isLoading: Boolean) {
        when(index){
            0 -> {
                if (isLoading) {
                    owner.binding.f.visibility = View.VISIBLE
                    owner.binding.b.visibility = View.GONE
                    (owner.binding.f as ShimmerFrameLayout).startShimmer()
                } else {
                    (owner.binding.f as ShimmerFrameLayout).stopShimmer()
                    owner.binding.f.visibility = View.GONE
                    owner.binding.b.visibility = View.VISIBLE
                }
            }
            else -> { owner.fetchRankingProducts(
                owner.mainFilterId,
                owner.filter,
                owner.offset,
                owner.categoryId
            ) }
        }
    }
}
