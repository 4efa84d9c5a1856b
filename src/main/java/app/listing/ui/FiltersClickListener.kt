/*
 * Handles the filter screen's buttons by action id. Id 0 closes without applying, and id 1 applies
 * the temporary selection for the current type and closes. Id 2 clears both the temporary and the
 * applied selections and redraws the lists, and any other id shows the recycler tabs. Type
 * "product" uses the product maps and flags, and every other type uses the company ones.
 */
package app.listing.ui

import android.util.Log
import android.view.View
import app.network.AppPreferences
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import data.DataHolder

class FiltersClickListener(
    private val activity: FiltersActivity,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                AppPreferences.currentState = "filters"
                activity.hideKeyBoard()
                activity.finish()
            }
            1 -> {
                // Log the temporary map for debugging
                Log.d(DataHolder.logTag, "updateFiltersIdsFromTempMap:${DataHolder.tempProductFilters.size}")
                if (activity.type == "product") {
                    // A new HashMap is built from the temporary map, so later changes to the
                    // temporary map do not alter the applied one.
                    DataHolder.selectedProductFilters = HashMap(DataHolder.tempProductFilters)
                } else {
                    DataHolder.selectedCompanyFilters = HashMap(DataHolder.tempCompanyFilters)
                }

                if (activity.type == "product") {
                    DataHolder.userName = DataHolder.userToken
                    DataHolder.isLoading = true
                }else{
                    DataHolder.userEmail = DataHolder.userId
                    DataHolder.isRefreshing = true
                }

                activity.hideKeyBoard()
                AppPreferences.currentState = "filters"
                activity.finish()
            }
            2 -> {
                DataHolder.isLoading = true
                AppPreferences.currentState = "filters"
                // Both the temporary and the applied selections are cleared before either adapter
                // is refreshed, so both lists rebind against the emptied selections.
                DataHolder.clearTempSelectedFilterIds(activity.type)
                DataHolder.clearSelectedFilterIds(activity.type)
                activity.loadingBinding?.notifyDataSetChanged()
                activity.adapter?.notifyDataSetChanged()


                if (activity.type == "product") {
                    DataHolder.isLoading = true
                    // Product results reset the current page to 0; other types reset totalPages
                    // instead.
                    DataHolder.currentPage = 0
                }else{
                    DataHolder.isRefreshing = true
                    DataHolder.totalPages = 0
                }


                activity.showFilter(1)
            }
            else -> {
                activity.showRecyclerTabs(null)
            }
        }
    }

}
