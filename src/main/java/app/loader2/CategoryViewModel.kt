package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class CategoryViewModel : ViewModel() {
    lateinit var repository: ApiRepository

    @JvmField
    var firstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var secondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirdLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixthLiveData: MutableLiveData<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository
}
