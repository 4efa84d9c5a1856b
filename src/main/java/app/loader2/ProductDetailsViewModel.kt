package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository

/**
 * Created by ViewModelFactory with its repository and holders.
 */
class ProductDetailsViewModel : ViewModel() {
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

    @JvmField
    var seventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eighthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var ninthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var tenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eleventhLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twelfthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var thirteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fourteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var fifteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var sixteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var seventeenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var eighteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var nineteenthLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentiethLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyFirstLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentySecondLiveData: MutableLiveData<Any?>? = null

    @JvmField
    var twentyThirdLiveData: MutableLiveData<Any?>? = null

    // The loaders of this package read the repository under these names.
    val apiRepository: ApiRepository get() = repository
    val dataRepository: ApiRepository get() = repository
    val api: ApiRepository get() = repository
    val dataSource: ApiRepository get() = repository

    /** The variation picked in the main group (VariationClickListener with selectedFlag true). */
    @JvmField
    val primary = MutableLiveData<Any?>()

    /** The variation picked in any other group. */
    @JvmField
    val secondary = MutableLiveData<Any?>()

    /** The product name the other-suppliers list sends on (MultiActionClickListener kind 10). */
    private val singleLiveEvent = MutableLiveData<Any?>()

    fun getSingleLiveEvent(): MutableLiveData<Any?> = singleLiveEvent
}
