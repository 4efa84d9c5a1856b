package app.repository.flow

import androidx.lifecycle.LiveData
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Resource
import app.network.ResourceStatus
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the sign-up steps: the steps list, the settings, the user, and the name and
 * e-mail step's calls. ViewModelFactory assigns repository.
 */
class ReportViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The blocks of this package read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    /** GET api/fetch-signup-steps. */
    fun loadData(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) { LoadDataBlock(this@ReportViewModel) }

    /** GET api/mobile-app-settings. */
    fun fetchAll(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) { FetchAllBlock(this@ReportViewModel) }

    /** GET api/v2/user. */
    fun getUserInfo(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchByQueryBlock(this@ReportViewModel, token)
    }

    /** POST api/global-send-buyer-otp for the e-mail step (no session yet). */
    fun sendBuyerOtp(body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        QueryMapFetchBlock(this@ReportViewModel, body)(this)
    }

    /** POST api/global-update-buyer-user with the signed-in token. */
    fun updateBuyerUser(token: String, body: HashMap<String, String>): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = repository.apiHelper.apiService.globalUpdateBuyerUser(token, body)))
        } catch (exception: Exception) {
            emit(Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!"))
        }
    }

    /** POST api/v2/fetch-locationby-pincode-v2. */
    fun fetchLocationByPincode(request: PincodeReq): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        PincodeLookupBlock(this@ReportViewModel, request)
    }
}
