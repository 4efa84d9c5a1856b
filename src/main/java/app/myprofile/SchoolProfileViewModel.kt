package app.myprofile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.logging.ErrorLogger
import app.network.Resource
import app.network.ResourceStatus
import com.melsalia.seller.ui.data.model.user_profile.PincodeReq
import com.raldarel.melsalia.data.model.user.BoardListResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.data.model.user.PincodeRes
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.data.myprofile.MyProfileModel
import com.raldarel.melsalia.data.myprofile.SourcingDetailsReq
import kotlinx.coroutines.Dispatchers
import unnamed.SchoolProfileModelRes

/**
 * Activity-scoped state of the My Profile screens (profile, school profile and their edit
 * fragments). Created by ViewModelFactory, which sets [repository]; fragments get the activity's
 * instance through activityViewModels().
 * The screens read several holders under more than one name; the extra names below are getters
 * onto one holder, so a value set under one name is seen under the others.
 */
class SchoolProfileViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    // School profile (GET api/v2/get-school-profile).
    val schoolProfileLiveData = MutableLiveData<SchoolProfileModelRes?>()
    val schoolProfile: MutableLiveData<SchoolProfileModelRes?> get() = schoolProfileLiveData
    val schoolProfileModelResLiveData: MutableLiveData<SchoolProfileModelRes?> get() = schoolProfileLiveData
    val liveData: MutableLiveData<SchoolProfileModelRes?> get() = schoolProfileLiveData

    val myProfileDropDownsLiveData = MutableLiveData<MyProfileDropDowns?>()
    val dropDownsLiveData: MutableLiveData<MyProfileDropDowns?> get() = myProfileDropDownsLiveData

    // Any change of these makes SchoolProfileFragment reload the school profile (LoadingObserver
    // 0-5); profileLoading reloads on 1. The edit screens set them under the "...Updated" names.
    val schoolDetailsLoading = MutableLiveData<Boolean?>()
    val contactDetailsLoading = MutableLiveData<Boolean?>()
    val headOfSchoolLoading = MutableLiveData<Boolean?>()
    val sourcingLoading = MutableLiveData<Boolean?>()
    val dropDownsLoading = MutableLiveData<Boolean?>()
    val profileLoading = MutableLiveData<Int?>()
    val schoolProfileUpdated: MutableLiveData<Boolean?> get() = schoolDetailsLoading
    val contactDetailsUpdated: MutableLiveData<Boolean?> get() = contactDetailsLoading
    val detailsUpdated: MutableLiveData<Boolean?> get() = headOfSchoolLoading

    // My profile (GET api/v2/get-profile).
    val myProfileModelLiveData = MutableLiveData<MyProfileModel?>()
    val myProfileModelEditLiveData: MutableLiveData<MyProfileModel?> get() = myProfileModelLiveData
    val mobileNumber = MutableLiveData<String?>()
    val updatedMobileLiveData: MutableLiveData<String?> get() = mobileNumber
    val emailAddress = MutableLiveData<String?>()
    val updatedEmailLiveData: MutableLiveData<String?> get() = emailAddress
    val profileUpdated = MutableLiveData<Boolean?>()
    val profileUpdatedLiveData: MutableLiveData<Boolean?> get() = profileUpdated
    val isLoading = MutableLiveData<Boolean?>()

    // Observed by MyProfileEditFragment (MyProfileObserver 0-4).
    val hosTypeLiveData = MutableLiveData<Any?>()
    val respondentTypeLiveData = MutableLiveData<Any?>()
    val socialLinksLiveData = MutableLiveData<Any?>()
    val myProfielLiveData = MutableLiveData<Any?>()
    // MyProfileObserver 2 reads the drop-downs (MyProfileCallback 0 sets them) from this name.
    val updateMyProfileLiveData: MutableLiveData<MyProfileDropDowns?> get() = myProfileDropDownsLiveData

    /** The drop-downs MyProfileEditFragment got from getDropDownsData; kept for the screens. */
    var myProfileDropDownsData: Any? = null

    fun setMyProfileDropDownsDataToDatabase(model: Any?) {
        myProfileDropDownsData = model
    }

    /** GET api/v2/get-profile. */
    fun getProfile(token: String): LiveData<Resource<Any?>> = resource { repository.apiHelper.apiService.getProfile(token) }

    /** GET the my-profile drop-downs. */
    fun getDropDownsData(token: String): LiveData<Resource<Any?>> =
        resource { repository.apiHelper.apiService.getMyProfileDropdowns(token) }

    /** POST api/v2/edit-profile. */
    fun updateMyProfile(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        resource { repository.apiHelper.apiService.editProfile(token, params) }

    /** POST api/v2/edit-school-profile-app; the listeners observe a Resource. */
    fun updateSchoolProfile(token: String, params: HashMap<String, String>): LiveData<Resource<Any?>> =
        resource { repository.apiHelper.apiService.editSchoolProfileApp(token, params) }

    /**
     * The same call for SchoolDetailEditFragment, whose map may hold nulls and which observes the
     * response itself. Null entries are left out, as Gson leaves them out of a body. Its own JVM name
     * keeps it apart from the overload above (same erasure).
     */
    @JvmName("updateSchoolProfileResponse")
    fun updateSchoolProfile(token: String, params: HashMap<String, String?>): LiveData<CommonResponse> = liveData(Dispatchers.IO) {
        val body = HashMap<String, String>()
        params.forEach { (key, value) -> if (value != null) body[key] = value }
        try {
            emit(repository.apiHelper.apiService.editSchoolProfileApp(token, body) as CommonResponse)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "updateSchoolProfile")
        }
    }

    /** POST api/v2/edit-school-profile-app with the sourcing details; called inside a liveData block. */
    suspend fun updateSourcingDetailsReq(token: String, req: SourcingDetailsReq): Any? =
        repository.apiHelper.apiService.editSchoolProfileApp(token, req)

    fun fetchLocationPincode(req: PincodeReq): LiveData<PincodeRes> = liveData(Dispatchers.IO) {
        try {
            emit(repository.apiHelper.apiService.fetchSchoolLocationByPincode(req) as PincodeRes)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "fetchLocationPincode")
        }
    }

    fun getStateSchoolBoards(token: String, req: PincodeReq): LiveData<BoardListResponse> = liveData(Dispatchers.IO) {
        try {
            emit(repository.apiHelper.apiService.getStateSchoolBoards(token, req) as BoardListResponse)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "getStateSchoolBoards")
        }
    }

    /** LOADING, then SUCCESS with the reply or ERROR with the message, as the other view models do. */
    private fun resource(call: suspend () -> Any?): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        emit(Resource(ResourceStatus.LOADING, null, null))
        try {
            emit(Resource.success(data = call()))
        } catch (e: Exception) {
            Log.d(TAG, "request failed: " + e.message)
            emit(Resource(ResourceStatus.ERROR, null, e.message ?: "Error Occurred!"))
        }
    }

    companion object {
        private const val TAG = "SchoolProfileVM_Mvk\$123"
    }

    // Names the school profile response handler and the OTP dialog's reply use for the holders above.
    val dataStore: MutableLiveData<SchoolProfileModelRes?> get() = schoolProfileLiveData
    val loading: MutableLiveData<Boolean?> get() = isLoading
    val email: MutableLiveData<String?> get() = emailAddress
    val mobile: MutableLiveData<String?> get() = mobileNumber

    /** The profile tab the user is on (MyProfileActivity's tab listener sets it). */
    val tabPosition = MutableLiveData<Int?>()

    /** Set when the sourcing edit is saved; the same flag as sourcingLoading. */
    val sourcingUpdated: MutableLiveData<Boolean?> get() = sourcingLoading

    /** The profile drop-downs, as the profile screen's reply handler names them. */
    val dropDowns: MutableLiveData<MyProfileDropDowns?> get() = myProfileDropDownsLiveData
}
