/*
 * Keeps a mutable set of selected strings, republishes it through itemsLiveData after each add,
 * remove or clear, and logs it as JSON. It also builds LiveData streams for enquiry network calls.
 * Each stream runs on the IO dispatcher once it is observed, and emits LOADING, then SUCCESS with
 * the reply or ERROR with a message. The api repository must be assigned before those streams are
 * observed.
 */
package app.enquiry2

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.inquiry.model.EnquiryIdModel
import app.inquiry.model.FavouriteUpdateRequest
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import com.google.gson.Gson

class EnqListViewModel : ViewModel() {
    var api: ApiRepository? = null
    val tag = "EnqListViewModel_Mvk$123"
    var status:String=""
    val addedLiveData = MutableLiveData<Any>()
    val addErrorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val clearedLiveData = MutableLiveData<Any>()

    val resultLiveData = MutableLiveData<Any>()
    /**
     * The same set instance goes to every setValue, so observers hold a live reference that later
     * changes also alter. A duplicate add leaves the set unchanged but still re-emits it.
     */
    val selectedItems = HashSet<String>()
    val itemsLiveData = MutableLiveData<HashSet<String>>()
    val removedLiveData = MutableLiveData<Boolean>()
    val extraLiveData = MutableLiveData<Any>()
    val spareLiveData = MutableLiveData<Any>()

    fun addItem(item: String) {
        selectedItems.add(item)
        // setValue has to run on the main thread, so addItem, clearItems and removeItem must be
        // called from it.
        itemsLiveData.setValue(selectedItems)
        val s = "After Added:" + Gson().toJson(selectedItems)
        Log.d(tag, s)
    }

    fun clearItems() {
        selectedItems.clear()
        itemsLiveData.setValue(selectedItems)
        val s = "After Removed:calsl:" + Gson().toJson(selectedItems)
        Log.d(tag, s)
    }

    fun removeItem(item: String) {
        val s = "Before Removed:" + Gson().toJson(selectedItems)
        Log.d(tag, s)
        selectedItems.remove(item)
        itemsLiveData.setValue(selectedItems)
        // Fires true even when the item was absent and nothing changed.
        removedLiveData.setValue(true)
        val s2 = "After Removed:" + Gson().toJson(selectedItems)
        Log.d(tag, s2)
    }

    /** POST the enquiry details request (fetchEnquiryDetails) for one enquiry id. */
    fun getEnquiryDetails(token: String, request: EnquiryIdModel): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            // If api is still null, the !! throws inside the try, so observers get ERROR rather
            // than a crash.
            emit(Resource.success(data = api!!.apiHelper.apiService.fetchEnquiryDetails(token, request)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** Log tag of the enquiry list's selection changes. */
    val TAG = "EnqListVM_Mvk\$123"
    /** POST one change of an enquiry (update-enquery-details) as UpdateEnquiryTask runs it: LOADING, then the reply or ERROR. */
    fun enquiryFavouriteUpdate(token: String, request: FavouriteUpdateRequest): LiveData<Resource<StatusResponse?>> =
        liveData(Dispatchers.IO, block = UpdateEnquiryTask(this, token, request, null))
}
