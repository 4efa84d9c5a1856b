package app.repository.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Resource
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the sign-up screen (mobile step). ViewModelFactory assigns repository and a
 * fresh holder to each numbered field; the screen reads them by the names below.
 */
class FavoritesViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The blocks of this package read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    @JvmField var firstLiveData = MutableLiveData<Boolean>()
    @JvmField var secondLiveData = MutableLiveData<Boolean>()
    @JvmField var thirdLiveData = MutableLiveData<Any?>()
    @JvmField var fourthLiveData = MutableLiveData<Any?>()
    @JvmField var fifthLiveData = MutableLiveData<Any?>()

    /** The continue button was pressed. */
    val clickEvent: MutableLiveData<Boolean> get() = firstLiveData

    /** The Truecaller button was pressed. */
    val truecallerClickEvent: MutableLiveData<Boolean> get() = secondLiveData

    /** The sign-up settings the screen shows. */
    val settings: MutableLiveData<Any?> get() = thirdLiveData

    /** GET api/mobile-app-settings. */
    fun fetchSettings(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) { FetchDataBlock(this@FavoritesViewModel) }

    /** The number typed on the mobile step. */
    val phoneNumber = MutableLiveData<String>()

    /** The client configurations the sign-up screen observes: the mobile-app settings fetch. */
    fun getClientConfigurationsResponse(): LiveData<Resource<Any?>> = fetchSettings()

    /** The outcome of the sign-up OTP check (a Resource whose data is a VerifyOtpResponse). */
    val verifyOtpResponse = MutableLiveData<Resource<Any?>>()

    fun verifyOtp(): LiveData<Resource<Any?>> = verifyOtpResponse
}
