/*
 * Handles clicks on the group and category toggles of CompanyProductListFragment, with the branch
 * fixed by the mode given at construction. Modes 0 and 1 restyle the two labels so one looks
 * selected, then click the matching icon, so further work runs in whatever listener that icon
 * holds. Mode 2 and the default branch switch the screen between the group and category views.
 * They set the fragment's isFetching and hasFailed flags and clear both saved filter sets in
 * DataHolder. Then they swap icons, headers and recyclers, build a horizontal adapter from the
 * activity's company data and reload the products list.
 */
package app.company.contacts

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.ErrorLogger
import app.ui.adapter.CompanyAdapter
import com.raldarel.melsalia.R
import data.DataHolder

/**
 * Click handlers for the group and category toggles of CompanyProductListFragment.
 * Mode 0 selects the group tab, 1 the category tab, 2 shows the group view and any other value the category view.
 */
class ViewToggleClickListener(
    private val fragment: CompanyProductListFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The selected label gets the rounded background and the other turns transparent,
                // so only one appears selected.
                fragment.binding.groupLabel.setBackgroundResource(R.drawable.bg_rounded_rectangle)
                fragment.binding.categoryLabel.setBackgroundResource(R.drawable.transparent_bg)
                // performClick dispatches to the icon's own click listener, which does the actual
                // view switch.
                fragment.binding.groupIcon.performClick()
            }
            1 -> {
                fragment.binding.categoryLabel.setBackgroundResource(R.drawable.bg_rounded_rectangle)
                fragment.binding.groupLabel.setBackgroundResource(R.drawable.transparent_bg)
                fragment.binding.categoryIcon.performClick()
            }
            2 -> {
                Log.d("ComProdFragOld_Mvk$123", "Group View")
                // These are the flags that ProductResponseHandler modes 2 and 3 check before
                // reloading the products list.
                fragment.isFetching = true
                fragment.hasFailed = true
                // Both the saved and the temporary filters are cleared, so the new view starts
                // with no filters.
                DataHolder.savedFilters.clear()
                DataHolder.tempSavedFilters.clear()
                // The group icon shows the open image and the category icon the collapse image;
                // the category branch swaps in the inactive and active pair.
                fragment.binding.groupIcon.setImageResource(R.drawable.open_button)
                fragment.binding.categoryIcon.setImageResource(R.drawable.collapse_button)
                fragment.binding.categoryHeader.visibility = View.GONE
                fragment.binding.groupHeader.visibility = View.VISIBLE
                fragment.binding.categoryRecycler.visibility = View.GONE
                fragment.binding.groupRecycler.visibility = View.VISIBLE
                // Without company data only visibility changes, and the recycler keeps whatever
                // layout manager and adapter it had.
                if (fragment.activityCDA.companyData != null) {
                    Log.d("ComProdFragOld_Mvk$123", "initGroupsRecyclerView()")
                    fragment.binding.groupRecycler.setHasFixedSize(true)
                    val manager = LinearLayoutManager(fragment.activityCDA, LinearLayoutManager.HORIZONTAL, false)
                    fragment.binding.groupRecycler.layoutManager = manager
                    // A null group list counts as empty through ?: 0; an empty list hides the
                    // title and the recycler that was made visible just above.
                    if ((fragment.activityCDA.companyData!!.companyGroupProduct?.size ?: 0) != 0) {
                        fragment.binding.groupTitle.visibility = View.VISIBLE
                        fragment.binding.groupRecycler.visibility = View.VISIBLE
                        fragment.activityCDA.companyData!!.companyGroupProduct?.let { list ->
                            val adapter = CompanyAdapter(1)
                            adapter.activity = fragment.activityCDA
                            adapter.items = list
                            fragment.binding.groupRecycler.adapter = adapter
                        }
                    } else {
                        fragment.binding.groupTitle.visibility = View.GONE
                        fragment.binding.groupRecycler.visibility = View.GONE
                    }
                }
                // hasFailed was set above, so the products list is reloaded after the group strip
                // is built.
                if (fragment.hasFailed) {
                    fragment.initProductsRecyclerView()
                }
            }
            else -> {
                Log.d("ComProdFragOld_Mvk$123", "Cat View")
                fragment.isFetching = true
                fragment.hasFailed = true
                DataHolder.savedFilters.clear()
                DataHolder.tempSavedFilters.clear()
                fragment.binding.groupIcon.setImageResource(R.drawable.open_button_inactive)
                fragment.binding.categoryIcon.setImageResource(R.drawable.collapse_button_active)
                fragment.binding.categoryHeader.visibility = View.VISIBLE
                fragment.binding.groupHeader.visibility = View.GONE
                fragment.binding.categoryRecycler.visibility = View.VISIBLE
                fragment.binding.groupRecycler.visibility = View.GONE
                if (fragment.activityCDA.companyData != null) {
                    // A failure while setting up categories is logged under "showCats", and the
                    // products reload below still runs.
                    try {
                        fragment.binding.categoryRecycler.setHasFixedSize(true)
                        fragment.binding.categoryRecycler.layoutManager = LinearLayoutManager(fragment.activityCDA, LinearLayoutManager.HORIZONTAL, false)
                        if ((fragment.activityCDA.companyData!!.companyCategoryList?.size ?: 0) >= 4) {
                            fragment.binding.categoryCount.visibility = View.GONE
                        } else {
                            fragment.binding.categoryCount.visibility = View.GONE
                        }
                        // As with groups, a null category list counts as empty and hides both the
                        // title and the recycler.
                        if ((fragment.activityCDA.companyData!!.companyCategoryList?.size ?: 0) != 0) {
                            fragment.binding.categoryTitle.visibility = View.VISIBLE
                            fragment.activityCDA.companyData!!.companyCategoryList?.let { list ->
                                val adapter = CompanyAdapter(2)
                                adapter.items = list
                                adapter.activity = fragment.activityCDA
                                fragment.binding.categoryRecycler.adapter = adapter
                            }
                        } else {
                            fragment.binding.categoryTitle.visibility = View.GONE
                            fragment.binding.categoryRecycler.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        ErrorLogger.logException(ex, "ComProdFragOld_Mvk$123", "showCats")
                    }
                }
                // This runs after the category setup, whether or not that setup threw.
                if (fragment.isFetching) {
                    fragment.initProductsRecyclerView()
                }
            }
        }
    }
}
