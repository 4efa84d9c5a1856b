package app.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.coroutines.IoDispatchers
import app.inquiry.model.AttachmentIdModel
import app.inquiry.model.BaseResponse
import app.inquiry.model.ProductModel
import app.inquiry.model.RfqListResponse2
import app.inquiry.model.StatusMessageModel
import app.network.Resource
import app.network.ResourceStatus
import app.inquiry.model.RfqIdModel
import okhttp3.MultipartBody

/**
 * The view model of posting and updating an RFQ. ViewModelFactory assigns its repository. The
 * screens keep the form's dropdown values here and post, update and clean up the RFQ through the
 * RFQ loaders of this package.
 */
class PostRfqViewModel : ViewModel() {
    @JvmField
    var repository: ApiRepository? = null

    // The RFQ loaders read the repository as apiRepository and repo.
    val apiRepository: ApiRepository? get() = repository
    val repo: ApiRepository? get() = repository

    /** The RFQ dropdowns (units, categories, questions ...). */
    val dropDownsResponse = MutableLiveData<Any?>()

    /** The dropdown values the form in front uses (step 1 and step 2 read them by this name). */
    var response: BaseResponse? = null
    var optionsResponse: BaseResponse? = null

    /** Cleared when the RFQ screen is (re)created, so its first page loads again. */
    var isLoaded = false

    /** PostRfqActivity observes the success screen's request to show my RFQs (showRfqList) under this name. */
    val errorResponse: MutableLiveData<Boolean> get() = showRfqList

    /** A recommended product picked on the request page to start an RFQ from. */
    val selectedProduct = MutableLiveData<ProductModel?>()

    /** Products similar to the updated RFQ, shown in its success sheet. */
    val similarProductsLiveData = MutableLiveData<Any?>()

    // What the request page observes.
    val rfqListData = MutableLiveData<Any?>()
    val locationData = MutableLiveData<Any?>()
    val locationUpdateData = MutableLiveData<Any?>()
    val coordinatesData = MutableLiveData<Any?>()
    val resultData = MutableLiveData<Any?>()

    // What step 2 observes.
    val categoryData = MutableLiveData<Any?>()
    val progressData = MutableLiveData<Any?>()
    val unitData = MutableLiveData<Any?>()
    val typeData = MutableLiveData<Any?>()
    val fieldData = MutableLiveData<Any?>()
    val updateData = MutableLiveData<Any?>()
    val optionsData = MutableLiveData<Any?>()
    val submitData = MutableLiveData<Any?>()
    val messageData = MutableLiveData<Any?>()
    val uploadData = MutableLiveData<Any?>()

    // What the edit screen observes.
    val viewState = MutableLiveData<Any?>()
    val successLiveData = MutableLiveData<Any?>()

    /** POST api/v2/rfq-submit-v3: step 1 of a new RFQ (multipart, with its pictures). */
    fun createOrUpdateRfqApi(token: String, body: MultipartBody): LiveData<Resource<RfqListResponse2>> =
        liveData(IoDispatchers.io) { UploadMultipartCall(this@PostRfqViewModel, token, body)(this) }

    /** POST api/v2/update-rfq-details: step 2's details or an edit of a posted RFQ (multipart). */
    fun updateRfqRequestApi(token: String, body: MultipartBody): LiveData<Resource<RfqListResponse2>> =
        liveData(IoDispatchers.io) { UploadMultipartJsonCall(this@PostRfqViewModel, token, body)(this) }

    /** POST api/v2/delete-rfq-attach: removes one attachment of the RFQ. */
    fun deleteAttachment(token: String, request: AttachmentIdModel): LiveData<Resource<StatusMessageModel>> =
        apiStateCoroutine(token, request)

    /** Whether the dropdowns last published were a reload (the RFQ screen's enquiry dropdowns reply). */
    var isReload = false

    /** The dropdowns request: 0 loading, 1 answered without success, 2 failed. */
    val requestState = MutableLiveData<Int>()

    /** POST api/v2/fetch-rfq-details: one RFQ's details for the form that edits it. */
    fun fetchRfqDetails(token: String, request: RfqIdModel): LiveData<Resource<Any?>> = liveData(IoDispatchers.io) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository!!.apiHelper.apiService.fetchRfqDetails(token, request)))
        } catch (e: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

    // The success sheet's icon and two buttons, and the request to return to the RFQ list, as the
    // success screens set them.
    val iconClickEvent = MutableLiveData<Boolean>()
    val firstButtonClickEvent = MutableLiveData<Boolean>()
    val secondButtonClickEvent = MutableLiveData<Boolean>()
    val showRfqList = MutableLiveData<Boolean>()

    // The rest of what the edit screen (UpdateRfqFragment) observes: units and types, the page
    // state, failures, the loading flag, the seller, messages, the update result and attachments.
    val itemsLiveData = MutableLiveData<Any?>()
    val pageLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    val companyLiveData = MutableLiveData<Any?>()
    val messageLiveData: MutableLiveData<Any?> get() = dropDownsResponse // the edit screen reads the dropdowns under this name
    val resultLiveData = MutableLiveData<Any?>()
    val attachmentLiveData = MutableLiveData<Any?>()

    // The category the buyer ticked in the category tree (MultiTypeAdapter's leaf rows); the post
    // RFQ screen reads it when the form is sent.
    val selectedCategory = MutableLiveData<app.inquiry.model.CategoryModel?>()

    // The category picker (CallbackAdapter.onCategoryClick) reaches selectedCategory through this:
    // the view model itself holds the picker's selection state.
    fun selectionState(): PostRfqViewModel = this
}
