package app.enquiry2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryRequest
import app.inquiry.model.EnquiryIdRequest
import app.model.ProductItem
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import kotlinx.coroutines.Dispatchers
import okhttp3.RequestBody

/**
 * The enquiry form shared by BuyerBaseActivity and the send-enquiry screens: the state its
 * response handlers publish and the enquiry calls. ViewModelFactory assigns repository.
 */
class EnquiryFormViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    val isLoading = MutableLiveData<Boolean>()
    val isSubmitting = MutableLiveData<Boolean>()

    /** The body status of the last submit (200, 400, 500 ...). */
    val statusCode = MutableLiveData<Int?>()

    /** The RFQ an enquiry was posted as. */
    val rfqId = MutableLiveData<String>()

    /** The dropdowns reply, kept for the form. */
    val formResponse = MutableLiveData<BaseResponse?>()

    val similarProducts = MutableLiveData<List<ProductItem>?>()

    /** The photo picked for the enquiry. */
    val attachmentLiveData = MutableLiveData<EnquiryRfqAttachmentModel?>()

    // Observed by the send-enquiry screen.
    @Suppress("UNCHECKED_CAST") val resultLiveData = statusCode as MutableLiveData<Any?> // the submit status the handlers set
    val statusLiveData = MutableLiveData<Any?>()
    /** The dropdowns reply as the sheets observe it: the same live data the dropdowns handler sets. */
    val dropDownsLiveData: MutableLiveData<BaseResponse?> get() = formResponse

    /** POST api/v2/contact-supplier (multipart). */
    fun callContactSupplierRequestApi(token: String, request: RequestBody): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.contactSupplier(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/product-enquery-submit-v4 (multipart). */
    fun callPostEnquiryRequestApi(token: String, request: RequestBody): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.productEnquirySubmit(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/product-enquery-submit-v4 (form map). */
    fun callPostEnquiryRequestV4Api(token: String, request: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.productEnquiryDynamic(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/submit-enquery-files. */
    fun callUploadEnquiryFiles(token: String, request: RequestBody): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.submitEnqueryFiles(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/enquery-post-as-rfq. */
    fun callEnqueryPostAsRfq(token: String, request: EnquiryIdRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.enqueryPostAsRfq(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/similar-enquery-product. */
    fun callSimilarProductsApi(token: String, request: CategoryRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getSimilarEnquiryProducts(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/get-product-enquery-dropdowns-api. */
    fun getProductEnquiryDropDowns(token: String, request: CategoryRequest): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getProductEnquiryDropdowns(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    // The enquiry loaders of this package read the repository under these names, and log under
    // title.
    val apiRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val title = "EnquiryFormViewModel_Mvk\$123"
}
