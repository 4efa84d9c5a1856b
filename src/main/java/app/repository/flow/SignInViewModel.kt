package app.repository.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * The state of the sign-in screen. ViewModelFactory assigns repository and a fresh holder to each
 * numbered field; the screen reads them by the names below, in the same order.
 */
class SignInViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // The sign-in blocks read the repository as apiRepository.
    val apiRepository: ApiRepository get() = repository

    @JvmField var firstLiveData = MutableLiveData<Boolean>()
    @JvmField var secondLiveData = MutableLiveData<Boolean>()
    @JvmField var thirdLiveData = MutableLiveData<Boolean>()
    @JvmField var fourthLiveData = MutableLiveData<String>()
    @JvmField var fifthLiveData = MutableLiveData<String>()
    @JvmField var sixthLiveData = MutableLiveData<String>()
    @JvmField var seventhLiveData = MutableLiveData<String>()
    @JvmField var eighthLiveData = MutableLiveData<String>()
    @JvmField var ninthLiveData = MutableLiveData<String>()
    @JvmField var tenthLiveData = MutableLiveData<String>()
    @JvmField var eleventhLiveData = MutableLiveData<String>()

    /** Google sign-in chosen: starts the Google flow. */
    val googleSignInResponse: MutableLiveData<Boolean> get() = firstLiveData

    /** E-mail sign-in chosen. */
    val emailSignInResponse: MutableLiveData<Boolean> get() = secondLiveData

    /** Mobile sign-in chosen. */
    val mobileSignInResponse: MutableLiveData<Boolean> get() = thirdLiveData

    /** The terms dialog is to be shown for this mobile or e-mail. */
    val tcDialogStatus: MutableLiveData<String> get() = fourthLiveData

    /** The terms were agreed for this mobile or e-mail. */
    val tcAgreeStatus: MutableLiveData<String> get() = fifthLiveData

    /** The number an OTP was sent to. */
    val mobileNumber: MutableLiveData<String> get() = sixthLiveData

    /** The message of a failed OTP request. */
    val errorMessage: MutableLiveData<String> get() = seventhLiveData

    /** A server message for the screen to show. */
    val responseMessage: MutableLiveData<String> get() = eighthLiveData

    /** Shows the verify step for the given parameter. */
    val showProgress: MutableLiveData<String> get() = ninthLiveData

    /** The push token fetched after a mobile sign-in. */
    val newFirebaseToken: MutableLiveData<String> get() = tenthLiveData

    /** The push token fetched after an e-mail sign-in. */
    val newFirebaseTokenEmail: MutableLiveData<String> get() = eleventhLiveData

    // The social sign-in buttons.
    val googleLoginClick = MutableLiveData<Boolean>()
    val facebookLoginClick = MutableLiveData<Boolean>()
    val truecallerLoginClick = MutableLiveData<Boolean>()

    /** The forgot-password sheet's message and progress. */
    val forgotPasswordMessage = MutableLiveData<String>()
    val forgotPasswordProgress = MutableLiveData<String>()
}
