package app.loader2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.network.Resource
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.newdesign.ProductViewRequest
import app.model.product.ProductFullDetails
import com.raldarel.melsalia.ui.main.viewmodel.newdesign.LiveDataKeyValues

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

    /** The product name the other-suppliers list sends on (MultiActionClickListener kind 10). */
    private val singleLiveEvent = MutableLiveData<Any?>()

    fun getSingleLiveEvent(): MutableLiveData<Any?> = singleLiveEvent
    // The product page's screens talk through these holders. A name set on one side and read on
    // the other under another name is a getter onto the same holder.

    /** The product's full details, loaded once for the page; the variation dialog rebinds from it. */
    val productDetailsData = MutableLiveData<Any?>()
    val productDetailsDialogDataUpdateLiveData: MutableLiveData<Any?> get() = productDetailsData

    /** The variation picked in the main group (VariationClickListener with selectedFlag true). */
    @JvmField
    val primary = MutableLiveData<Any?>()

    /** The variation picked in any other group. */
    @JvmField
    val secondary = MutableLiveData<Any?>()

    /** The variation the dialog follows: the one picked in the main group. */
    val onVariationSelectedLiveData: MutableLiveData<Any?> get() = primary

    /** The product id of the combination the picked variations make (the page reloads for it). */
    val selectedProductIdLiveData = MutableLiveData<String?>()

    /** True once the user has moved off the first tab of the page. */
    val tabPageChanged = MutableLiveData<Boolean?>()
    val tabSelectLiveData = MutableLiveData<Int?>()
    val showLoader = MutableLiveData<Boolean?>()

    // The inline video player asks for the full-screen player with its position (overview
    // fragment 0 shows it), and the full-screen one hands its position back when closed (overview
    // fragment 3).
    val videoPlaybackTransferLiveData = MutableLiveData<LiveDataKeyValues?>()
    val detailsEvents: MutableLiveData<LiveDataKeyValues?> get() = videoPlaybackTransferLiveData
    val videoPlaybackLiveData = MutableLiveData<LiveDataKeyValues?>()
    val detailsUpdates: MutableLiveData<LiveDataKeyValues?> get() = videoPlaybackLiveData
    /** True while the full-screen player is open. */
    val videoFlagLiveData = MutableLiveData<Boolean?>()
    /** The full-screen player to open (the activity shows it). */
    val videoPlayerLiveData = MutableLiveData<LiveDataKeyValues?>()

    // What a video player follows: a position and state to seek to and play or pause, a position
    // to seek to and resume, a pause, and "play"/"pause"/"stop" commands; it reports its own
    // state (true while on screen).
    val playbackValues = MutableLiveData<LiveDataKeyValues?>()
    val seekValues = MutableLiveData<LiveDataKeyValues?>()
    val pauseRequest = MutableLiveData<Boolean?>()
    val controlCommand = MutableLiveData<String?>()
    val playState = MutableLiveData<Boolean?>()

    // The overview's scroll (0..255 and beyond) going up and down, and the request to hide the
    // page's overlay once scrolled far down.
    val overviewEvents = MutableLiveData<Int?>()
    val overviewUpdates = MutableLiveData<Int?>()
    val hideOverlayLiveData = MutableLiveData<Boolean?>()

    /** True while the product details load for a buyer, or for a seller viewing their own product. */
    val loadingBuyer = MutableLiveData<Boolean?>()
    val loadingSeller = MutableLiveData<Boolean?>()

    /** The product name handed on when the page's name is tapped; a pull to refresh asks for a reload. */
    val nameLiveData = MutableLiveData<String?>()
    val refreshLiveData = MutableLiveData<Boolean?>()


    /** Whether the you-may-like products are loading, set by their response handler. */
    val youMayLikeLoading = MutableLiveData<Boolean>()
    /** The save (wish-list) toggle's next action: true when the product can be saved again. */
    val saveState = MutableLiveData<Boolean?>()
    /** POST api/v2/add-remove-product-or-supplier-wishlist: the page's favourite toggle (record_id, type, action, folder_id). */
    suspend fun updateFavourite(token: String, params: HashMap<String, String>): Resource<Any?> =
        try {
            Resource.success(repository.apiHelper.apiService.addRemoveProductOrSupplierWishlist(token, params))
        } catch (exception: Exception) {
            Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
        }

    /** POST api/fetch-product-details-v3: the product page's details for the product and user. */
    suspend fun fetchProductDetailsV3(token: String, request: ProductViewRequest): Resource<Any?> =
        try {
            Resource.success(repository.apiHelper.apiService.fetchProductDetails(token, request))
        } catch (exception: Exception) {
            Resource(ResourceStatus.ERROR, null, exception.message ?: "Error Occurred!")
        }

    // ProductDetailsNewActivity.observeViewModel follows the page under these names (the
    // ProductDetailsObserver action in brackets). A name the page's other parts already set under
    // another name is a getter onto that holder.

    /** [0, 8] True while the product details load: the progress shows and the action button hides. */
    val isLoading: MutableLiveData<Boolean?> get() = loadingBuyer

    /** [1, 2] The overview's scroll going up and down. */
    val otherSuppliers: MutableLiveData<Int?> get() = overviewEvents
    val categoryProducts: MutableLiveData<Int?> get() = overviewUpdates

    /** [3] True when the product is managed by the seller (manage v2): the buy buttons hide. */
    val recommendedProducts = MutableLiveData<Boolean?>()

    /** [4] A product of the page's lists the enquiry form opens for. */
    val similarProducts = MutableLiveData<ProductListNewModel?>()

    /** [5] The product name tapped on the page; the page opens the search with it. */
    val favouriteStatus: MutableLiveData<String?> get() = nameLiveData

    /** [6] The page's back button. */
    val companyDetails: MutableLiveData<Boolean?> get() = refreshLiveData

    /** [7] The loaded product the enquiry form opens for. */
    val productImages = MutableLiveData<ProductFullDetails?>()

    /** [9] The product id of the picked variations' combination; the page reloads for it. */
    val errorMessage: MutableLiveData<String?> get() = selectedProductIdLiveData

    /** [10] The variation picked in the main group. */
    val reviews: MutableLiveData<Any?> get() = onVariationSelectedLiveData

    /** [11] True when the product has no variations. */
    val specifications = MutableLiveData<Boolean?>()

    /** [12] True once the product was removed. */
    val productDetails = MutableLiveData<Boolean?>()

    /** [13] True when the edits are saved: the content gives way to the frame container. */
    val enquiryResponse = MutableLiveData<Boolean?>()

    /** [14] The tab the view pager moves to. */
    val chatResponse: MutableLiveData<Int?> get() = tabSelectLiveData

    /** [15] True while an action on the page runs: the progress shows and the action button is disabled. */
    val shareLink: MutableLiveData<Boolean?> get() = showLoader
}
