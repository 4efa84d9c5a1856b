package app.repo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository

/**
 * The view model of posting and updating an RFQ. ViewModelFactory assigns its repository.
 */
class PostRfqViewModel : ViewModel() {
    @JvmField
    var repository: ApiRepository? = null

    // The RFQ loaders read the repository as apiRepository and repo.
    val apiRepository: ApiRepository? get() = repository
    val repo: ApiRepository? get() = repository

    /** The RFQ dropdowns (units, categories, questions ...). */
    val dropDownsResponse = MutableLiveData<Any?>()
}
