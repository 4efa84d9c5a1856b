/*
 * Sends a tapped CategoryItem to the AllCategoriesViewModel held as the adapter's primary value.
 * The constructor used fixes the mode: mode 1 always posts to categoryLiveData, and mode 0 first
 * checks the catId. The cast throws ClassCastException if primary holds any other type.
 */
package app.adapters2

import android.view.View
import app.filters.MultiTypeAdapter
import app.loader2.AllCategoriesViewModel
import com.raldarel.melsalia.data.model.newdesign.CategoryItem

class CategoryClickListener : View.OnClickListener {
    private var viewType = 0
    private var adapter: MultiTypeAdapter? = null
    private var element: CategoryItem? = null

    /**
     * Adapter-first argument order selects mode 1. The two constructors differ only in argument
     * order.
     */
    constructor(adapter: MultiTypeAdapter?, element: CategoryItem?) {
        viewType = 1
        this.adapter = adapter
        this.element = element
    }

    constructor(element: CategoryItem?, adapter: MultiTypeAdapter?) {
        viewType = 0
        this.element = element
        this.adapter = adapter
    }

    override fun onClick(v: View?) {
        when(viewType){
            1->{(adapter?.primary as AllCategoriesViewModel).categoryLiveData.value = element}
            else ->{
                // In mode 0 the element must be non-null, or !! throws before any value is posted.
                if (element!!.catId=="-1") (adapter?.primary as AllCategoriesViewModel).allCategoryLiveData.value = element //for all Category
                else (adapter?.primary as AllCategoriesViewModel).categoryLiveData.value = element   //for category Click
            }
        }
    }
}
