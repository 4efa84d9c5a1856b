package app.loader2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.model.ProductSearchRequest2
import app.connect.model.CompanyRequest
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class ProductListViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var seventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eighthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var ninthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var tenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eleventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twelfthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixteenthLiveData: MutableLiveData<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    // The product-listing screen's state, shared by the activity and its product and supplier
    // tabs: the filters picked in the filter sheet and their counts per tab, the refresh request,
    // and what the tabs' searches and loads report.
    val productFilters = MutableLiveData<Any?>()
    val companyFilters = MutableLiveData<Any?>()
    val productCount = MutableLiveData<Any?>()
    val companyCount = MutableLiveData<Any?>()
    val refreshing = MutableLiveData<Any?>()
    val productResult = MutableLiveData<Any?>()
    val companyResult = MutableLiveData<Any?>()
    val filterData = MutableLiveData<Any?>()
    val sortData = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<Any?>()
    val searchQuery = MutableLiveData<Any?>()
    val searchState = MutableLiveData<Any?>()
    val isSuccess = MutableLiveData<Any?>()
    val resProductListingRes = MutableLiveData<Any?>()
    val oauthToken = MutableLiveData<Any?>()
    val resUserAddedRes = MutableLiveData<Any?>()
    val resAppStatusRes = MutableLiveData<Any?>()
    val messageStatus = MutableLiveData<Any?>()
    val responseStatus = MutableLiveData<Any?>()
    val apiStatus = MutableLiveData<Any?>()

    /** POST api/search-filter-product-list: one page of the products tab; emits the reply. */
    fun callProductList(token: String, request: ProductSearchRequest2): LiveData<Any?> = liveData(Dispatchers.IO) {
        try {
            emit(repository.apiHelper.apiService.searchFilterProductList(token, request))
        } catch (exception: Exception) {
            errorMessage.postValue(exception.message ?: "Error Occurred!")
        }
    }

    /** POST api/v2/create-connect-as-call: the listing's "call me" request to a company (CompanyRequest with its id). */
    fun getCompanyProfile(token: String, request: CompanyRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.createConnectAsCall(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
