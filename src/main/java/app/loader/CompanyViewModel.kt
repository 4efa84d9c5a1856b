package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository.
 */
class CompanyViewModel(@JvmField val repository: ApiRepository) : ViewModel() {

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** The company shown on the company page. */
    val liveDataCompanyData = MutableLiveData<Any?>()
}
