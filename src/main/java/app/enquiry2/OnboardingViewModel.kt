/*
 * Runs the group-products search for the product picker and holds the picker's state. The search's
 * live data emits LOADING, then either the reply wrapped as success or an ERROR; nothing in this
 * class sets the four live data fields below, so their values come from outside it.
 */
package app.enquiry2

import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.model.ProductSearchRequest2
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository.
 */
class OnboardingViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    /** POST api/v2/get-group-products. */
    fun callSellerProductNewApi(token: String, request: ProductSearchRequest2): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getGroupProducts(token, request)))
        } catch (exception: Exception) {
            // A failure whose exception has no message still reports ERROR, with a fixed fallback
            // text instead of null.
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    // The product picker's state, observed by SelectProductsFragment on its host activity.
    val productsLiveData = MutableLiveData<Any?>()
    val messageLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean?>()
}
