package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class CategoriesViewModel : ViewModel() {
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

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** GET api/fetch-prime-suppliers-v2. */
    fun apiCallPrimeSuppliers(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchPrimeSuppliers(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/fetch-elite-suppliers. */
    fun apiCallEliteSuppliers(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchEliteSuppliers(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/get-recommended-classes. */
    fun fetchClasses(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getRecommendedClasses(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/get-recommended-states. */
    fun getRecommendedStateAsync(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getRecommendedStates(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** The main categories (no state), which the smart-pick section's handler reads as a CategoryListResponse. */
    fun fetchData(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getMainCategories(token, "")))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-recommended-just-for-you. */
    fun fetchDataWithParams(token: String, params: Map<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getRecommendedJustForYou(token, params)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** The home banner's visibility, posted by the banner fragment. */
    val bannerShown = MutableLiveData<Int?>()
    val bannerHidden = MutableLiveData<Int?>()

    /** POST api/v2/get-buyer-notification-history: the home screen reads only the counts of the first page. */
    fun getnotificationCount(token: String, params: MutableMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getBuyerNotificationHistory(token, HashMap(params))))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
    /** Whether the products-or-suppliers list is loading, set by its response handler. */
    val loading = MutableLiveData<Boolean>()

    // The room module's loads, through the loaders of this package.
    /** GET api/get-recommended-rooms: the main rooms. */
    fun fetchMainRooms(token: String): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        fetchResourceSimple(this@CategoriesViewModel, token)
    }

    /** The recommended schools. */
    fun fetchRecommendedSchools(token: String): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        fetchResource(this@CategoriesViewModel, token)
    }

    /** The sub rooms of one main room. */
    fun fetchSubRooms(token: String, mainRoom: com.raldarel.melsalia.data.model.home.RoomSelection): LiveData<Resource<Any>> =
        liveData(Dispatchers.IO) {
            fetchResourceWithRequest(this@CategoriesViewModel, token, mainRoom)
        }

    /** The categories of one school. */
    fun fetchSubSchoolCategories(token: String, school: com.raldarel.melsalia.data.model.home.SchoolSelection): LiveData<Resource<Any?>> =
        liveData(Dispatchers.IO) {
            FetchListingBlock(this@CategoriesViewModel, token, school)(this)
        }

    /** Whether the main categories (smart pick) and the ranking types are loading, set by their response handlers. */
    val categoriesLoading = MutableLiveData<Boolean>()
    val rankingsLoading = MutableLiveData<Boolean>()
}
