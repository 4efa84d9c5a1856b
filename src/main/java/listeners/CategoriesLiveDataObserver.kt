/*
 * Observes two LiveData streams for the categories screen, chosen by kind. Kind 0 receives one
 * selected CategoryItem and highlights its tab. Any other kind receives the full category list,
 * replaces the activity's list in place and rebuilds the tabs and pager at the selected category.
 */
package listeners

import android.text.TextUtils
import android.util.Log
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.google.android.material.tabs.TabLayout
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.google.gson.Gson
import app.logging.ErrorLogger

class CategoriesLiveDataObserver(val activity : AllCategoriesActivity, private val kind : Int) :
    androidx.lifecycle.Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind)
        {
            0 ->
            {
                value as CategoryItem
                Log.d("AllCatAct_Mvk\$123","selectedCatLiveData:${Gson().toJson(value)}")
                // Select the first tab whose category matches, if any
                val selPosition = activity.categories.indexOfFirst { categoryItem -> categoryItem.catId == value.catId }
                if(selPosition >= 0) {activity.selectUnSelectTabLayout(selPosition, activity.binding.tabLayout as TabLayout)}
            }

            else ->
            {
                value as ArrayList<CategoryItem>
                val categories = activity.categories
                try
                {
                    categories.clear()
                    categories.addAll(value)
                    var pos = 0
                    // The scan covers the whole list, so if several items share selectedCatId the
                    // last match wins. For example, ids [a, b, b] with selectedCatId b give pos 2.
                    // With no match or an empty id, pos stays 0 and the first tab is shown.
                    if(!TextUtils.isEmpty(activity.selectedCatId)) {categories.forEachIndexed { index, categoryItem ->if(categoryItem.catId == activity.selectedCatId) {pos = index} }}
                    activity.setupTabAndViewPager(pos)
                }
                catch (e : Exception)
                {
                    // A failure while refilling or setting up tabs is logged rather than thrown,
                    // so the list keeps whatever state it had reached.
                    ErrorLogger.logError(e,"AllCatAct_Mvk\$123","categoryIdReqLiveData")
                }
            }
        }

    }
}
