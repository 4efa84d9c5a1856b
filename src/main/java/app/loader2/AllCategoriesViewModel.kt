package app.loader2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest
import kotlinx.coroutines.Dispatchers
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class AllCategoriesViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** The category picked on the categories screen. */
    val selectedCatLiveData = MutableLiveData<Any?>()

    /** The main categories shown on the categories screen. */
    val mainCategoriesLiveData = MutableLiveData<Any?>()

    /** GET api/getHotCategories (no session needed). */
    fun getHotCategories(catId: String?): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getHotCategories(catId)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/get-leaf-categories. */
    fun getAllLeafCategories(token: String, request: CategoryProductRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getLeafCategories(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/just-for-you. */
    fun getJustForYouProducts(token: String, request: CategoryProductRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getJustForYou(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** GET api/v2/main-categories for a state; the screen passes no session. */
    fun loadMainCategories(state: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getMainCategoriesV2(null, state)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    val loading = MutableLiveData<Boolean>()

    /** A category tapped in the list; "all categories" is posted separately. */
    val categoryLiveData = MutableLiveData<Any?>()
    val allCategoryLiveData = MutableLiveData<Any?>()

    /** The leaf and hot categories a category reply fills (ApiResultHandler 3, by position). */
    val leafCategories = MutableLiveData<Any?>()
    val hotCategories = MutableLiveData<Any?>()
    /** The categories of a category details reply: its children, or the leaf categories. */
    val childCategories = MutableLiveData<Any?>()

    /** A category's sub-categories (CompanyDetailsResponse) for the sub-category sheet. */
    val subCategories = MutableLiveData<Any?>()

    // The screen states AllCategoriesFragment observes.
    val networkStatus = MutableLiveData<Any?>()
    val dataLoaded = MutableLiveData<Boolean>()
    val showDialog = MutableLiveData<Boolean>()
    val showProgress = MutableLiveData<Boolean>()
    val errorDetails = MutableLiveData<Any?>()
    val apiError = MutableLiveData<Any?>()
    val loadingFinished = MutableLiveData<Boolean>()
    val noInternet = MutableLiveData<Boolean>()
    val retry = MutableLiveData<Boolean>()
    /** The category id whose "view all" or row was tapped. */
    val viewAllClicked = MutableLiveData<String>()
    /** The id of a category to open: set directly (sub-category sheet) or by a row's categoryLiveData. */
    val categoryClicked = androidx.lifecycle.MediatorLiveData<String>().apply {
        addSource(categoryLiveData) { item -> (item as? com.raldarel.melsalia.data.model.newdesign.CategoryItem)?.catId?.let { value = it } }
    }
    val message = MutableLiveData<Int?>()
    val scrollToTop = MutableLiveData<Boolean>()

    /** GET api/getSubCategories: a category's sub-categories (CompanyDetailsResponse). */
    fun getSubCategory(token: String, catId: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getSubCategories(token, catId)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** The picked category, as the category rows (ActionClickListener3, action 6) post it. */
    val selectedCompany: MutableLiveData<Any?> get() = selectedCatLiveData
}
