/*
 * Flattens category nodes into a filter list, then on the main thread installs it in the filter
 * screen's recycler view. An entry with children becomes a heading followed by its children with
 * non-zero counts. A childless entry is kept if its count is non-zero or it equals the store's
 * first element. The list is stored on the activity and bound to a new FilterAdapter, and the
 * progress indicator is hidden last.
 */
package app.listing.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.adapter.FilterAdapter
import app.model.CategoryNode
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import data.DataHolder
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun collectNonEmptyCategories(
    categoryNodeStore: ArrayList<CategoryNode>,
    flowList: ArrayList<CategoryNode>,
    activity: FiltersActivity,
    selectionMode: String
) {
    for (node in categoryNodeStore) {
        val subChildren = node.childrens
        val hasSub = !subChildren.isNullOrEmpty()
        // Keeps only children with a non-zero count: for child counts 3, 0 and 5 the node is added
        // as a heading, then the two counted children.
        val subList = node.childrens?.filter { (it.count != 0) } ?: emptyList()
        val isCategory = node.isCategory

        when {
            // Entry with children: added as a heading followed by its children that have a count,
            // skipped when none of the children has one
            hasSub -> {
                // An entry whose children all have count 0 is dropped, even when it is the first
                // element.
                if (subList.isNotEmpty()) {
                    node.isHeading = true
                    flowList.add(node)                       // main
                    flowList.addAll(subList)                 // children (depth 1)
                }
            }

            // No children: kept when count != 0; the first item is always kept as a heading
            (node.count != 0 || categoryNodeStore.indexOf(node) == 0) -> {
                // indexOf compares by equality, so any node equal to the store's first element
                // becomes a heading.
                node.isHeading = categoryNodeStore.indexOf(node) == 0
                flowList.add(node)
            }

            // No children and count == 0 → skip
            else -> Unit
        }
    }

    // UI work in main
    withContext(Dispatchers.Main) {
        activity.filterList = flowList
        // More than 20 entries shows the long-list layout; exactly 20 hides it.
        if (flowList.size > 20) {
            activity.binding.longListLayout.visibility = View.VISIBLE
        } else {
            activity.binding.longListLayout.visibility = View.GONE
        }

        val filterType = activity.type
        val adapter = FilterAdapter(
            ResourcesCompat.getFont(activity, 2131296274),
            ResourcesCompat.getFont(activity, 2131296275),
            selectionMode,
            filterType,
            DataHolder.getTempSelectedFilterIdsMap(filterType),
            activity
        )
        activity.loadingBinding = adapter

        val layoutManager = LinearLayoutManager(activity)
        activity.binding.filterRecyclerView.layoutManager = layoutManager
        activity.binding.filterRecyclerView.adapter = activity.loadingBinding

        val currentAdapter = activity.loadingBinding
        // Reads the adapter back from the nullable activity property before filling it with the
        // flat list and refreshing.
        if (currentAdapter != null) {
            currentAdapter.items.addAll(activity.filterList as ArrayList<CategoryNode>)
            currentAdapter.originalItems = currentAdapter.items
            currentAdapter.notifyDataSetChanged()
        }
        activity.hideProgress()
    }
}
