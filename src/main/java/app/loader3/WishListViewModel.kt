package app.loader3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import app.models.GroupListResponse
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import com.google.gson.Gson
import java.util.HashSet

class WishListViewModel : ViewModel() {
    /**
     * Must be assigned before any loader runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: ApiRepository
    var resultLiveData: MutableLiveData<Any>? = null
    var responseLiveData: MutableLiveData<Any>? = null
    var statusLiveData: MutableLiveData<Any>? = null
    var stateLiveData: MutableLiveData<Any>? = null
    var dataLiveData: MutableLiveData<Any>? = null
    var cacheLiveData: MutableLiveData<Any>? = null
    var queueLiveData: MutableLiveData<Any>? = null
    var reportLiveData: MutableLiveData<Any>? = null
    var snapshotLiveData: MutableLiveData<Any>? = null
    var countLiveData: MutableLiveData<Any>? = null
    var errorLiveData: MutableLiveData<Any>? = null
    var messageLiveData: MutableLiveData<Any>? = null
    var progressLiveData: MutableLiveData<Any>? = null
    var filterLiveData: MutableLiveData<Any>? = null
    var sortLiveData: MutableLiveData<Any>? = null
    var pageLiveData: MutableLiveData<Any>? = null
    var totalLiveData: MutableLiveData<Any>? = null
    var eventLiveData: MutableLiveData<Any>? = null
    var updateLiveData: MutableLiveData<Any>? = null
    var infoLiveData: MutableLiveData<Any>? = null
    var contentLiveData: MutableLiveData<Any>? = null
    var valueLiveData: MutableLiveData<Any>? = null
    var optionLiveData: MutableLiveData<Any>? = null
    var recordLiveData: MutableLiveData<Any>? = null
    var entryLiveData: MutableLiveData<Any>? = null
    /**
     * Both sets and their LiveData are made in the init block below, before the wishlist screens
     * clear or observe them.
     */
    var selectedSet: HashSet<Any>? = null
    var selectedSuppSet: HashSet<Any>? = null
    var selectedListLiveData: MutableLiveData<Any>? = null
    var selectedSuppLiveData: MutableLiveData<Any>? = null
    var payloadLiveData: MutableLiveData<Any>? = null
    var outputLiveData: MutableLiveData<Any>? = null
    var feedbackLiveData: MutableLiveData<Any>? = null
    var noticeLiveData: MutableLiveData<Any>? = null
    var historyLiveData: MutableLiveData<Any>? = null

    init {
        selectedSet = HashSet()
        selectedSuppSet = HashSet()
        selectedListLiveData = MutableLiveData()
        selectedSuppLiveData = MutableLiveData()
    }

    fun clearAllSelectedList() {
        selectedSet!!.clear()
        // setValue must run on the main thread; LiveData holds this same set, not a copy, so
        // observers see later changes.
        selectedListLiveData!!.setValue(selectedSet)
        // Logged after clearing, so the JSON shows the emptied set.
        Log.d("MyWishListViewModel_Mvk$123", "clearAllSelectedList:" + Gson().toJson(selectedSet))
    }

    fun clearSelectedList() {
        Log.d("MyWishListViewModel_Mvk$123", "clearSelectedList")
        selectedSet!!.clear()
        selectedListLiveData!!.setValue(selectedSet)
    }

    /**
     * Touches only the supp set; selectedSet and its LiveData stay as they are.
     */
    fun clearSelectedListSupp() {
        Log.d("MyWishListViewModel_Mvk$123", "clearSelectedListSupp")
        selectedSuppSet!!.clear()
        selectedSuppLiveData!!.setValue(selectedSuppSet)
    }

    // The wishlist calls of the screens; each runs its loader of this package on the IO dispatcher.

    /** POST api/v2/fetch-wishlist-data: the folders. */
    fun callWishListGroupData(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO, block = fetchList(this, token, params as HashMap<String, Any>))

    /** POST api/v2/add-comment-quantity-wishlist-product. */
    fun addCommentQuantityProduct(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) { loadCount(this, this@WishListViewModel, token, params as HashMap<Any?, Any?>) }

    /** POST api/v2/add-comment-quantity-wishlist-supplier. */
    fun addCommentQuantitySupplier(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) { loadItem(this, this@WishListViewModel, token, params as HashMap<Any?, Any?>) }

    /** POST api/v2/move-wishlist-product-to-folder. */
    fun moveWishListProductToFolder(token: String, params: HashMap<String, String>): LiveData<Resource<Any>> =
        liveData(Dispatchers.IO) { loadItems(this@WishListViewModel, token, params as HashMap<String, Any>) }

    /** POST api/v2/move-wishlist-supplier-to-folder. */
    fun moveWishListSupplierToFolderApi(token: String, params: HashMap<String, String>): LiveData<Resource<Any>> =
        liveData(Dispatchers.IO) { loadDetails(this@WishListViewModel, token, params as HashMap<String, Any>) }

    /** POST api/v2/admin-remove-wishlist-shared-user: the owner's Remove beside a user in the users sheet. */
    fun moveSupplierToFolderApi(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) { loadUser(this, this@WishListViewModel, token, params as HashMap<Any?, Any?>) }

    // The wishlist screens' state (MyWishListActivity, MyWishListGroupFragment).

    /** Item counts of the group last opened, shown on the Products and Suppliers tabs. */
    val productCountLiveData = MutableLiveData<Int>()
    val supplierCountLiveData = MutableLiveData<Int>()

    /** A groups load finished (hideProgress) or started (showProgress). */
    val hideProgress = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()

    /** The product groups and the supplier groups of the last load. */
    val primaryGroupList = MutableLiveData<GroupListResponse?>()
    val secondaryGroupList = MutableLiveData<GroupListResponse?>()

    /** "1" products, "2" suppliers: the tab the groups screen shows. */
    val groupType = MutableLiveData<String>()

    /** Reload the groups (true), dismiss the add/edit dialog and reload, the message line. */
    val restoreWishListProductLiveData = MutableLiveData<Boolean>()
    val removeProductWishListLiveData = MutableLiveData<Boolean>()
    val addRemoveAllProductSuppliersLiveData = MutableLiveData<String>()

    /** A group request started (true shows the progress) or ended (true hides it). */
    val createOrModuleProductGroupLiveData = MutableLiveData<Boolean>()
    val removeProductGroupLiveData = MutableLiveData<Boolean>()

    /** The id of the group being shared. */
    val wishlistFolderSharedLiveData = MutableLiveData<String?>()

    /** POST api/v2/add-remove-product-or-supplier-wishlist. */
    suspend fun callAddRemoveProductSupplier(token: String, params: HashMap<String, String>): Resource<Any?> =
        try {
            Resource.success(repository.apiHelper.service.addRemoveProductOrSupplierWishlist(token, params))
        } catch (exception: Exception) {
            Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
        }

    /** Reload the products (productRefreshLiveData) or suppliers (supplierRefreshLiveData) list after an item moved or was added or removed. */
    val productRefreshLiveData = MutableLiveData<Boolean>()
    val supplierRefreshLiveData = MutableLiveData<Boolean>()

    /** POST api/v2/store-wishlist-shared-folder-accept: joins the shared folder of the link. */
    suspend fun storeWishlistSharedFolderAccept(token: String, params: HashMap<String, String>): Resource<Any?> =
        try {
            Resource.success(repository.apiHelper.service.storeWishlistSharedFolderAccept(token, params))
        } catch (exception: Exception) {
            Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
        }
    // Set by the wishlist products and suppliers replies (network ApiResponseHandler 7 and 8):
    // the load state, then each list before its count.
    val loadingStarted = MutableLiveData<Boolean>()
    val loadingFinished = MutableLiveData<Boolean>()
    val productsList = MutableLiveData<ArrayList<ProductListNewModel>>()
    val productsCount = MutableLiveData<Int>()
    val companyList = MutableLiveData<ArrayList<FavCompanyListData>>()
    val companyCount = MutableLiveData<Int>()
    /** The open folder's name, set by its products/suppliers tabs. */
    val title = MutableLiveData<String>()

    /** 1 asks the folder's tabs to show the products tab again; 1 on clearProductsEvent resets its count to 0. */
    val selectProductsEvent = MutableLiveData<Int>()
    val clearProductsEvent = MutableLiveData<Int>()
    /** Set when a shared user was removed (the groups reload), and that user's position in the sheet. */
    val wishListUpdated = MutableLiveData<Boolean>()
    val removedSharedUser = MutableLiveData<Int>()

    // The product list's selection events, observed by WishObserver: any value on
    // updateWishProductData reloads the list; itemRemovedLiveData is posted when an item is
    // unchecked; selectedAllProductsLiveData tells whether every item is checked.
    val updateWishProductData = MutableLiveData<Boolean>()
    val itemRemovedLiveData = MutableLiveData<Boolean>()
    val selectedAllProductsLiveData = MutableLiveData<Boolean>()

    // The same for the supplier list: allSelected tells whether every supplier is checked, and
    // selectAllSupp is posted when one is unchecked.
    val allSelected = MutableLiveData<Boolean>()
    val selectAllSupp = MutableLiveData<Boolean>()

    // Any value reloads the supplier list after clearing its selection (WishCallback 1).
    val updateWishSupplierData = MutableLiveData<Boolean>()

    // Set true by the comment form (ResponseHandler) once a product's or a supplier's comment is saved.
    val productCommentUpdated = MutableLiveData<Boolean>()
    val supplierCommentUpdated = MutableLiveData<Boolean>()

    /** POST api/v2/add-wishlist-folder from the name dialog (ActionClickListener3, action 0). */
    fun addWishListGroup(token: String, params: HashMap<String, String>): LiveData<Resource<Any>> =
        liveData(Dispatchers.IO) { loadList(this@WishListViewModel, token, params as HashMap<String, Any>) }
    /** Number of rows left in the wish list after one was removed on an opened screen. */
    val wishCount = MutableLiveData<Int?>()
}
