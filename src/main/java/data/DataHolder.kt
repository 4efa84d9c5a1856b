package data

import app.model.FilterItem
import app.model.StoryItem
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.data.model.productdetails.Variations
import app.model.SellerProfile
import app.message.ChatRoomDto
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import app.model.product.ProductFullDetails
import app.inquiry.model.RfqModel
import app.inquiry.model.RfqListItem
import android.util.Log
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

object DataHolder {

    var isOptionalUpdateSkipped = false
    var appSettings: SellerProfile? = null
    var currentFilterKey: String? = null
    var selectedProductIds: ArrayList<*>? = null
    var selectedCompanyIds: ArrayList<School>? = null
    var selectedItems: ArrayList<String>? = null
    var categoryList: List<Any?>? = null
    var regionList: List<Any?>? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var storyData: StoryItem
    var selectedProduct: ProductFullDetails? = null
    var isLoading: Boolean = false
    var isRefreshing: Boolean = false
    var enquiryAttachment : EnquiryRfqAttachmentModel? = null
    var userToken: String? =null
    var userId: String? = null
    var userName: String? = null
    var userEmail: String? = null
    var user: UserAccount? = null
    var isFlagT = false
    var filterCallback: ProductFullDetails? = null
    var pendingItems: ArrayList<Variations>? = null
    var isFirstLaunch = true
    var storyList: ArrayList<Any?> = ArrayList()
    var sessionHelper: RfqModel = RfqModel()
    val sessionStore: RfqListItem = RfqListItem()
    var rfqFilterState: ChatRoomDto? = ChatRoomDto()
    val recentList: ArrayList<String> = ArrayList()
    var currentPage: Int? = 0
    var totalPages: Int? = 0
    var loginStatus = "no"
    var searchQuery : String = ""
    var currentTab: String = "home"
    var deviceToken: String = ""
    var fcmToken: String = ""
    var productSearchText: String = ""
    var savedStatus: String = "SAVED"
    var selectedDate: String = ""
    var selectedRegion: String = ""
    var filterOptions: LinkedHashMap<String, String> = LinkedHashMap()
    var draftTitle: String = ""
    var draftBody: String = ""
    var draftNote: String = ""
    val GROUPS_KEY: String = "GROUPS"
    val GROUPS_NAME_KEY: String = "GROUPSName"
    var searchKeyword: String = ""
    var SELLER_ROLE: String = "SELLER"
    var lastQuery: String = ""
    /**
     * Each of these four maps starts as a LinkedHashMap, so until the field is reassigned its
     * entries iterate in insertion order.
     */
    var selectedProductFilters: HashMap<String, String> = LinkedHashMap()
    var selectedCompanyFilters: HashMap<String, String> = LinkedHashMap()
    var tempProductFilters: HashMap<String, String> = LinkedHashMap()
    var tempCompanyFilters: HashMap<String, String> = LinkedHashMap()
    /**
     * The escaped dollar is a literal character, not a string template.
     */
    val logTag: String = "DataHolder_Mvk\$123"


    /**
     * Set after an RFQ changes (posted, updated, approved, closed) so the RFQ list reloads on its
     * next resume. The list screens read it as reloadRfqList and needsRfqRefresh.
     */
    var refreshRequired = false
    var reloadRfqList: Boolean
        get() = refreshRequired
        set(value) {
            refreshRequired = value
        }
    var needsRfqRefresh: Boolean
        get() = refreshRequired
        set(value) {
            refreshRequired = value
        }

    /** True while the success sheet after an RFQ update is on screen. */
    var isSuccessDialogShown = false

    val savedFilters: LinkedHashMap<String, String> = LinkedHashMap()
    val tempSavedFilters: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * Only the fields below are reset; user, token and the selected and temp filter maps keep
     * their values.
     */
    fun reset() {
        searchQuery = ""
        currentPage = 0
        savedStatus = "SAVED"
        selectedDate = ""
        draftTitle = ""
        draftBody = ""
        draftNote = ""
        searchKeyword = ""
        SELLER_ROLE = "SELLER"
        filterOptions = LinkedHashMap()
        rfqFilterState = null
        currentTab = "home"
    }

    fun clearSelectedFilterIds(type:String){
        Log.d(logTag,"clearSelectedFilterIdsMap")

        // Type matching is exact and case-sensitive, so any other value, including "Product",
        // clears both maps.
        if (type.equals("product")) {
            selectedProductFilters.clear()
        } else if (type.equals("company")) {
            selectedCompanyFilters.clear()
        } else {
            //any other type clears both the maps selectedProductFilters & selectedCompanyFilters.
            selectedProductFilters.clear()
            selectedCompanyFilters.clear()
        }
    }

    fun clearTempSelectedFilterIds(type:String){
        Log.d(logTag,"clearSelectedFilterIdsMapTemp")

        if (type.equals("product")) {
            tempProductFilters.clear()
        }else if (type.equals("company")) {
            tempCompanyFilters.clear()
        } else {
            //any other type clears both the maps tempProductFilters & tempCompanyFilters.
            tempProductFilters.clear()
            tempCompanyFilters.clear()
        }
    }

    /**
     * Only "product" reads the product map; every other type reads the company map, unlike the
     * clear functions, which clear both.
     */
    fun getSelectedFilterArray(type:String):ArrayList<FilterItem> {
        Log.d(logTag,"getSelectedFilterArray")
        val filterItemList = ArrayList<FilterItem>()
        if(type.equals("product")) {
            var iterator: Iterator<*> = selectedProductFilters.entries.iterator()
            while (iterator.hasNext()) {
                val mapElement = iterator.next() as Map.Entry<*, *>
                println("${mapElement.key} = ${mapElement.value}")
                var filterItem = FilterItem()
                var str = mapElement.key.toString()
                // Keys must look like "<filterId>_<optionId>": "12_5" gives filterId 12 and
                // filterOptionId 5. A key with no underscore throws IndexOutOfBoundsException, a
                // non-numeric part throws NumberFormatException, and anything after a second
                // underscore is ignored.
                filterItem.filterId = (""+str).split("_".toRegex()).toTypedArray()[0].toInt()
                filterItem.filterOptionId = (""+str).split("_".toRegex()).toTypedArray()[1].toInt()
                filterItemList.add(filterItem)
            }
        } else {
            var iterator: Iterator<*> = selectedCompanyFilters.entries.iterator()
            while (iterator.hasNext()) {
                val mapElement = iterator.next() as Map.Entry<*, *>
                println("${mapElement.key} = ${mapElement.value}")
                var filterItem = FilterItem()
                var str = mapElement.key.toString()
                filterItem.filterId = (""+str).split("_".toRegex()).toTypedArray()[0].toInt()
                filterItem.filterOptionId = (""+str).split("_".toRegex()).toTypedArray()[1].toInt()
                filterItemList.add(filterItem)
            }
        }

        return filterItemList
    }

    /**
     * Same parsing rules as getSelectedFilterArray, applied to the temp maps.
     */
    fun getTempSelectedFilterArray(type:String):ArrayList<FilterItem> {
        Log.d(logTag,"getSelectedFilterArray")
        val filterItemList = ArrayList<FilterItem>()
        if(type.equals("product")) {
            var iterator: Iterator<*> = tempProductFilters.entries.iterator()
            while (iterator.hasNext()) {
                val mapElement = iterator.next() as Map.Entry<*, *>
                println("${mapElement.key} = ${mapElement.value}")
                var filterItem = FilterItem()
                var str = mapElement.key.toString()
                filterItem.filterId = (""+str).split("_".toRegex()).toTypedArray()[0].toInt()
                filterItem.filterOptionId = (""+str).split("_".toRegex()).toTypedArray()[1].toInt()
                filterItemList.add(filterItem)
            }
        } else {
            var iterator: Iterator<*> = tempCompanyFilters.entries.iterator()
            while (iterator.hasNext()) {
                val mapElement = iterator.next() as Map.Entry<*, *>
                println("${mapElement.key} = ${mapElement.value}")
                var filterItem = FilterItem()
                var str = mapElement.key.toString()
                filterItem.filterId = (""+str).split("_".toRegex()).toTypedArray()[0].toInt()
                filterItem.filterOptionId = (""+str).split("_".toRegex()).toTypedArray()[1].toInt()
                filterItemList.add(filterItem)
            }
        }

        return filterItemList
    }

    //Returns the selected filter map for products or for companies.
    fun getSelectedFilterIdsMap(productOrCompany: String): Map<String, String> {
        // The logged size is always that of the product map, whichever type is asked for.
        Log.d(logTag,"getSelectedFilterIdsMap:::::"+selectedProductFilters.size)
        if(productOrCompany.equals("product")) {
            return selectedProductFilters
        }else
        return selectedCompanyFilters
    }

    //Returns the temp selected filter map for products or for companies.
    fun getTempSelectedFilterIdsMap(productOrCompany: String): Map<String, String> {
        Log.d(logTag,"getSelectedFilterIdsMapTemp::"+tempProductFilters.size)
        if(productOrCompany.equals("product")) {
            return tempProductFilters
        }else
            return tempCompanyFilters
    }

    //To remove the temp key and values from the temp selected maps.
    fun removeTempKey(mapKey: String, productOrCompany: String) {
        Log.d(logTag,"removeTempKey")
        if(productOrCompany.equals("product")) {
            tempProductFilters.remove(mapKey)
        }else {
            tempCompanyFilters.remove(mapKey)
        }
    }

    //To add the temp key and values to the temp selected maps.
    fun addTempFilterId(mapVal: String, productOrCompany: String) {
        Log.d(logTag,"setFiltersIdsFromTempMap")
        if(productOrCompany.equals("product")) {
            tempProductFilters.put(mapVal, mapVal)
        }else {
            tempCompanyFilters.put(mapVal, mapVal)
        }
    }

    //this function would be used to update the temp maps from the actual selected maps.
    fun updateTempFiltersFromMap(productOrCompany: String) {
        // The temp map is replaced by a copy, so later edits to it leave the selected map
        // untouched. Maps obtained earlier from getTempSelectedFilterIdsMap no longer follow the
        // temp field.
        Log.d(logTag,"updateFiltersIdsTempFromMap:"+selectedProductFilters.size)
        if(productOrCompany.equals("product")) {
            tempProductFilters = HashMap(selectedProductFilters)
        } else {
            tempCompanyFilters = HashMap(selectedCompanyFilters)
        }
    }

    /** Set by the settings screen before it opens the password reset: "yes" when the account has no password yet. */
    var passwordMissing = ""

    /** The phone the password reset sends its code to (the settings screen sets it). */
    var resetPhone = ""

    /** The product details page's full details, kept while it is open (its chat and enquiry actions read them). */
    var selectedFilter: app.model.product.ProductFullDetails? = null

    // Id of the company whose details page is opened next; the stories and connections screens
    // set it before starting CompanyDetailsActivity.
    var selectedCompany: String = ""
    // The row a product or company tap came from and its screen, the company picture tapped
    // last, and the sub-categories picked on the listing (id to id).
    var selectedPosition: String = ""
    var sourceScreen: String = ""
    var selectedCompanyImage: String = ""
    val selectedSubCategories: HashMap<String, String> = LinkedHashMap()

    // The category last picked on the filters screen for products and for suppliers; the filters
    // request sends it instead of the category the screen was opened with.
    var lastSelectedCategoryId: String? = null
    var lastSelectedCategoryIdSupp: String? = null

    /** "no" once the user has set a password through the reset screen (ListenerAdapter tag 20). */
    var passwordFlag: String? = null

    /** The bottom-navigation callback (MultiHandler) records the shown page here: the same value as currentTab. */
    var currentScreen: String
        get() = currentTab
        set(value) { currentTab = value }

    /** The signed-in account under the name the bottom-navigation callback reads. */
    var userAccount: UserAccount?
        get() = user
        set(value) { user = value }

    /** Positions of rows whose save state was toggled, "="-separated (MultiHandler kind 17). */
    var savedProductIds: String = ""

    /** The last save state sent for each toggled row position. */
    val savedProductStates: HashMap<String, String> = HashMap()
    /** The ids ticked on a selection list, each stored as key and value (ActionClickListener3, action 1). */
    val selectedIdsList = HashMap<String, String>()

    /** The list position and source of the product whose details screen opens last. */
    var productPosition: String? = null
    var productSource: String? = null

    /** The chat data of the seller of the product opened last, for the chat started from its details. */
    var selectedChatData: ChatRoomDto? = null
}
