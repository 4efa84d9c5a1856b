package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.network.Resource
import com.raldarel.melsalia.data.model.user.UpdateTokenReq

/**
 * Carries the push token from FirebaseTokenRegistrar to the screens and registers it with the
 * backend (update-firebase-token). ViewModelFactory assigns repository.
 */
class FirebaseTokenRegViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    /** The push token fetched after a phone or e-mail sign-in. */
    val firebaseToken = MutableLiveData<String>()

    /** The push token fetched after a social sign-in. */
    val socialFirebaseToken = MutableLiveData<String>()

    /** Outcome of registering the token: "200", "400", "500" or why no token was fetched. */
    val tokenStatus = MutableLiveData<String>()

    /** Why the chat's Firebase sign-in could not be made (no e-mail, no FirebaseAuth...). */
    val errorMessage = MutableLiveData<String>()

    val firebaseTokenHandlerLiveData = MutableLiveData<Resource<Any?>>()
    val signupResponse = MutableLiveData<Resource<Any?>>()

    /** POST api/update-firebase-token. */
    fun callUpdateFireBaseTokenApi(token: String, request: UpdateTokenReq): LiveData<Resource<Any>> =
        UpdateTokenCollector(this, token, request).collect()

    val tokenUpdateStatus = MutableLiveData<Any?>()

    // The names the sign-in screen observes these by: the fetched token (registered next), the
    // registration outcome, and the token of a social sign-in.
    val tokenResponse: MutableLiveData<String> get() = firebaseToken
    val responseMessage: MutableLiveData<String> get() = tokenStatus
    val status: MutableLiveData<String> get() = socialFirebaseToken
}
