package app.enquiry2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.QuoteStatusModel
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class LocalSource : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    /** POST api/v2/fetch-quotation-details. */
    fun getRfqQuoteDetails(token: String, request: QuoteIdModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.fetchQuotationDetails(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-quote-status. */
    fun updateRfqQuote(token: String, request: QuoteStatusModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.updateQuoteStatus(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
