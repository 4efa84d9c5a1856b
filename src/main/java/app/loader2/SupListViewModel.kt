/*
 * Loads the company list, the main categories and the product manufacturers for a suppliers list.
 * Each loads through a liveData block that starts on the IO dispatcher when observed and emits
 * LOADING, then the reply as success or an ERROR with the exception's message. The repository is
 * assigned after construction and read by every loader and alias. The remaining holders carry
 * loading, error and ranking state set and observed by the screens.
 */
package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.model.CompanyListRequest
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class SupListViewModel : ViewModel() {
    /**
     * If this is still unassigned when a loader runs, the exception is caught inside the try and
     * emitted as an ERROR; the aliases throw directly instead.
     */
    lateinit var repository: ApiRepository

    /**
     * Null until assigned from outside, like the two holders below.
     */
    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** POST api/fetch-company-list. */
    fun fetchCompanyList(token: String, request: CompanyListRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        // Emitted before the request so an observer can show progress while it runs.
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchCompanyList(token, request)))
        } catch (exception: Exception) {
            // A message-less exception still produces an ERROR with the fallback text.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/v2/main-categories. */
    fun getMainCategoriesV2(token: String, state: String?): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // A null state is handed to the service unchanged.
            emit(Resource.success(data = repository.apiHelper.apiService.getMainCategoriesV2(token, state)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-products-manufactures. */
    fun getProductsManufactures(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getProductsManufactures(token, params)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /**
     * These start empty; observers get nothing until a value is posted.
     */
    val loading = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<String?>()

    /** The ranking list the top-suppliers tab shows. */
    val rankingData = MutableLiveData<Any?>()
}
