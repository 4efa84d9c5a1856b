package modules

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * A home-page module showing a category's sub-categories as tabs over their products. MultiKindCallback
 * (P2.TabSelectedListener.onTabSelected) switches the tab: it sets subCategoryId and selectedPosition, puts "sub_category"
 * into params and reloads from page 0 through loadProducts.
 */
class SubCategoryModuleFragment : Fragment() {
    @JvmField
    var selectedPosition: Int = 0

    @JvmField
    var subCategoryId: String = ""

    /** The sub-category tabs, one CategoryItem each, in tab order. */
    @JvmField
    var subCategories: ArrayList<Any> = ArrayList()

    /** The product request body; "sub_category" picks the tab's products. */
    @JvmField
    val params: HashMap<String, String> = HashMap()

    @JvmField
    var page: Int = 0

    /** The tab last selected; the module's tab row observes it. */
    val selectedTab = MutableLiveData<Int>()

    /** The request (body and page) the module's product list is loaded with; the host observes it. */
    val productsRequest = MutableLiveData<Pair<HashMap<String, String>, Int>>()

    fun selectTab(position: Int) {
        selectedTab.value = position
    }

    fun loadProducts(params: HashMap<String, String>, page: Int) {
        this.page = page
        productsRequest.value = Pair(HashMap(params), page)
    }
}
