/*
 * Reacts to a checkbox change in one of two adapters, and mode chooses which. In mode 0 the owner
 * must be a FilterAdapter: on check, the row's parentID and id go into DataHolder (currentPage and
 * userToken for "product", totalPages and userId otherwise). On uncheck, those two fields are
 * reset to 0 and an empty string. In both cases FiltersActivity.showFilter(2) is called when the
 * adapter's activity is one. In any other mode the owner must be a DropDownAdapter, and only
 * checking passes the item at that position to its listener.
 */
package app.listing.adapter

import android.util.Log
import android.widget.CompoundButton
import android.widget.Filterable
import app.adapters.DropDownAdapter
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.google.gson.Gson
import data.DataHolder

/**
 * position is captured at bind time and used to index the owner's items when the change fires.
 */
class FilterCheckListener(private val owner: Filterable, private val position: Int, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when(mode)
        {
            0->{
                // The cast throws if mode 0 is paired with any other Filterable.
                val o = owner as FilterAdapter
                val filterType = o.filterType
                val activity = o.activity
                if (!isChecked) {
                    if (filterType == "product") {
                        val itemData = o.items[position]
                        val filters = DataHolder.selectedProductFilters

                        // Unchecking a product value clears both fields: 0 for the page field and
                        // an empty string for the token.
                        DataHolder.currentPage = 0
                        DataHolder.userToken = ""

                        Log.d("FilterSAdapt_Mvk\$123", "onClick:itemData2:${Gson().toJson(itemData)}")
                        // showFilter(2) runs on both check and uncheck, for either filter type.
                        if(activity is FiltersActivity) { activity.showFilter(2) }
                    } else {
                        Log.d("FilterSAdapt_Mvk\$123", "onClick:------- ISCHECKED:$isChecked")

                        val itemData = o.items[position]
                        val filters = DataHolder.selectedProductFilters

                        DataHolder.totalPages = 0
                        DataHolder.userId = ""

                        if(activity is FiltersActivity) { activity.showFilter(2) }
                    }
                } else {
                    Log.d("FilterSAdapt_Mvk\$123", "onClick:------- ISCHECKED:$isChecked")
                    if (filterType == "product") {
                        val itemData = o.items[position]
                        val filters = DataHolder.selectedProductFilters

                        // A node with parentID 4 and id "17" leaves currentPage 4 and userToken
                        // "17".
                        DataHolder.currentPage = itemData.parentID
                        DataHolder.userToken = itemData.id

                        Log.d("FilterSAdapt_Mvk\$123", "onClick:itemData2:${Gson().toJson(itemData)}")
                        if(activity is FiltersActivity) { activity.showFilter(2) }
                    } else {

                        Log.d("FilterSAdapt_Mvk\$123", "onClick:------- ISCHECKED:$isChecked")

                        val itemData = o.items[position]
                        val filters = DataHolder.selectedProductFilters

                        // Same mapping as the product branch, written into totalPages and userId
                        // instead.
                        DataHolder.totalPages = itemData.parentID
                        DataHolder.userId = itemData.id

                        if(activity is FiltersActivity) { activity.showFilter(2) }
                    }
                }
            }
            else->{
                // Any mode other than 0 lands here, so the owner must then be a DropDownAdapter.
                val o = owner as DropDownAdapter
                if (isChecked) {
                    // Unchecking does nothing in this mode, and a null listener is skipped.
                    o.listener?.onItemSelected(o.items[position])
                }
            }
        }
    }
}
