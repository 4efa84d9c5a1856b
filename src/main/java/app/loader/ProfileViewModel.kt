package app.loader

import androidx.lifecycle.LiveData
import okhttp3.MultipartBody
import app.network.ResourceStatus
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Resource
import com.raldarel.melsalia.data.model.user.UserEmail
import kotlinx.coroutines.Dispatchers

/**
 * The profile view model shared by BuyerBaseActivity and the account tab: the unread
 * notification count and the user-details update. ViewModelFactory assigns repository and the
 * two holders right after construction.
 */
class ProfileViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any>? = null

    // UpdateUserFlow reads the repository as api.
    val api: ApiRepository get() = repository

    /** The unread count HomeActivity posts and the account tab shows. */
    val notificationCount = MutableLiveData<String>()

    /** POST api/v2/update-user-details. */
    fun callUpdateUserDetailsApi(token: String, request: UserEmail): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        UpdateUserFlow(this@ProfileViewModel, token, request).load(this)
    }

    /** DELETE api/v2/delete-profile-photo. */
    fun changePhoto(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.deleteProfilePhoto(token)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/global-send-buyer-otp (type update). */
    fun sendBuyerOtp(body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.globalSendBuyerOtp("", body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/update-user-pic (part "avatar"). */
    fun updateProfile(token: String, avatar: MultipartBody.Part): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.uploadUserPics(token, avatar)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** "delete_photo" from the delete-photo sheet (DialogDismissClickListener); the account tab's ProfileObserver then deletes the photo. */
    val photoAction = MutableLiveData<String>()

    /** GET api/db-defined-dropdowns: the choices of the profile's drop-down fields. */
    fun getAllDropDownData(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.getDbDefinedDropdowns()))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }
}
