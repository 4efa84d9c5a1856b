package app.loader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.model.DeviceInfo
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.home.RoomSelection
import kotlinx.coroutines.Dispatchers

/**
 * The view model of the splash and home screens. Each call returns a new LiveData whose loader
 * runs on the IO dispatcher once observed: LOADING first, then the parsed reply or an ERROR.
 * ViewModelFactory assigns repository and firstLiveData right after construction.
 */
class HomeViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any>? = null

    // The loaders read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository

    /** Shown by the home screen while its first lists load. */
    val loading = MutableLiveData<Boolean>()

    /** Observed by HomeActivity; the holder ViewModelFactory gives this view model. */
    val data: LiveData<Any>
        get() = firstLiveData ?: MutableLiveData<Any>().also { firstLiveData = it }

    /** GET api/v2/app-version-details: the force-update gate of the splash. */
    fun callAppVersionInfoApi(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchLatestLoader(this@HomeViewModel).load(this)
    }

    /** GET api/mobile-app-settings. */
    fun getSettings(): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchAllLoader(this@HomeViewModel).load(this)
    }

    fun callSettingsApi(): LiveData<Resource<Any?>> = getSettings()

    /** GET api/v2/user with the stored token. */
    fun callGetUserApi(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchByKeyLoader(this@HomeViewModel, token).load(this)
    }

    /** GET api/getGroupingRooms: the rooms the splash caches for home. */
    fun loadSections(token: String): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchByIdLoader(this@HomeViewModel, token).load(this)
    }

    /** POST api/getCategoryGrouping for one room. */
    fun loadHomeItemData(token: String, room: RoomSelection): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        FetchHomeItemFlow(this@HomeViewModel, token, room).load(this)
    }

    /** POST api/app-downloads: the install report. */
    fun updateAppDownloads(deviceInfo: DeviceInfo): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        RequestLoader(this@HomeViewModel, deviceInfo).invoke(this)
    }

    /** GET api/main-categories (the loader asks for every state). */
    fun getMainCategories(token: String, state: String?): LiveData<Resource<Any?>> = liveData(Dispatchers.IO) {
        FetchWithDefaultLoader(this@HomeViewModel, token).load(this)
    }

    /** GET api/spl-events: the event dialog of the home screen. */
    fun getSplEvents(): LiveData<Resource<Any>> = liveData(Dispatchers.IO) {
        LoadHomeDataFlow(this@HomeViewModel).load(this)
    }

    /** Whether the home screen shows its bottom bar. */
    val barVisible = MutableLiveData<Boolean>()

    /** A code the room screens set when a rooms request fails (24), observed by the home screen. */
    val loadState = MutableLiveData<Int>()

    /** The grouping rooms (the main rooms the category group page lists). */
    suspend fun getMainRooms(token: String): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.getGroupingRooms(token))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }

    /** POST api/get-recommended-sub-rooms: the sub rooms of one room. */
    suspend fun getSubRooms(token: String, request: RoomSelection): Resource<Any?> = try {
        Resource.success(repository.apiHelper.apiService.getRecommendedSubRooms(token, request))
    } catch (exception: Exception) {
        Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
    }
}
