package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import app.api.ApiRepository
import app.company2.CompanyDetails
import app.connect.model.CompanyRequest
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus

/**
 * Created by ViewModelFactory with its repository.
 */
class CompanyViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** The company shown on the company page. */
    val liveDataCompanyData = MutableLiveData<CompanyDetails?>()

    /** The same company details, as the company page's result handler and products tab name them. */
    val companyDetailsLiveData: MutableLiveData<CompanyDetails?> get() = liveDataCompanyData

    /** The company's display name, taken from the loaded profile. */
    val companyNameLiveData = MutableLiveData<String?>()

    /** The details the company page's header shows. */
    val detailsLiveData = MutableLiveData<Any?>()

    /** Whether the buyer has liked the company. */
    val companyLikedLiveData = MutableLiveData<Any?>()

    // Lists of the company page's product tabs, each observed by its own CompanyDataObserver kind.
    val groupsLiveData = MutableLiveData<Any?>()
    val filtersLiveData = MutableLiveData<Any?>()
    val sellerLiveData = MutableLiveData<Any?>()
    val favouriteLiveData = MutableLiveData<Any?>()
    val enquiryLiveData = MutableLiveData<Any?>()
    val wishListLiveData = MutableLiveData<Any?>()

    // The company's product filters and its product count.
    val filterGroups = MutableLiveData<Any?>()
    val filterCategories = MutableLiveData<Any?>()
    val filterSubCategories = MutableLiveData<Any?>()
    val productCount = MutableLiveData<Any?>()

    /** POST api/v2/create-connect-as-call: asks the company for a call. */
    suspend fun fetchChatCompanies(token: String, request: CompanyRequest): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.createConnectAsCall(token, request))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** GET api/v2/fetch-seller-account-details for one seller. */
    suspend fun fetchCompanyDetails(token: String, sellerUserId: String?): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.fetchSellerAccountDetails(token, sellerUserId))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** POST the company home request (getCompanyHome): the company's sections. */
    suspend fun getCompanyDetails(token: String, request: ProductSearchRequest2): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.getCompanyHome(token, request))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** The region chosen on the product screen, pushed in when the company page resumes from it. */
    val selectedRegion = MutableLiveData<String>()

    /** Set when a view hosted by the company page reports an item action. */
    val actionTriggered = MutableLiveData<Boolean>()

    /** POST api/v2/create-connect-as-call: asks the company for a call. */
    fun requestCall(token: String, request: CompanyRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        emit(fetchChatCompanies(token, request))
    }

    /** POST api/v2/add-remove-product-or-supplier-wishlist: adds or removes the company. */
    fun addToWishList(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.addRemoveProductOrSupplierWishlist(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
    /** The page the company screen's pager shows (ObjectWrapper, its page-change callback, sets it). */
    val pageIndex = MutableLiveData<Int>()

    /**
     * The categories picked in the company products' category sheet; its submit button
     * (ActionClickListener kind 25) hands the selection over through update.
     */
    val categoryAdapter = SelectedCategories()

    class SelectedCategories : MutableLiveData<Any?>() {
        fun update(selected: Any?) = setValue(selected)
    }

    /** Set when the subcategory selection of the company page changed, so the page reloads its products. */
    val refreshSelection = MutableLiveData<Boolean>()

    /** The loaded company's profile; d() reads it from the company details now held. */
    val companyProfile = ProfileValue()

    inner class ProfileValue {
        fun d(): app.company2.CompanyProfile? = liveDataCompanyData.value?.companyProfile
    }

    /** The product group picker (ActionClickListener3, action 1) raises the reload under this name. */
    val refreshData: MutableLiveData<Boolean> get() = refreshSelection
}
