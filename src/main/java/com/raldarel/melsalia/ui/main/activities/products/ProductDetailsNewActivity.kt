/*
 * Shows one product's details screen for a buyer. It reads the product id and flags from the
 * launching intent and creates the view model. It then binds click handlers and LiveData
 * observers, and fetches the details, or opens the no-internet screen when offline. Each fetch
 * runs on the IO dispatcher and is handed to callback objects from app.productdetails.callbacks,
 * which receive this activity and a kind number. Those callbacks come back into public members
 * here (callProductDetailsApi, setupViewPager, handleBackPress, setProgressVisible) and into
 * fields such as productDetailsResponse, so shared state is kept in public vars rather than
 * private ones.
 */
package com.raldarel.melsalia.ui.main.activities.products

import app.ui.adapter.FragmentPagerAdapterImpl
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.productdetails.callbacks.ApiResultHandler
import app.productdetails.callbacks.ProductDetailsClickHandler
import app.productdetails.callbacks.ProductDetailsFetchHandler
import app.productdetails.callbacks.ProductDetailsObserver
import app.productdetails.callbacks.TabPageChangeListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newdesign.ProductViewRequest
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.data.model.productdetails.Variations
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.google.gson.Gson
import app.network.AppPreferences
import app.network.NetworkUtils
import data.DataHolder
import databinding.ContactSupplierDialogBinding
import dialogs.ActivityUtils
import app.model.EnquiryDetail
import app.productdetails.callbacks2.OtherSuppliersFragment
import app.productdetails.callbacks2.ProductOverviewFragment
import app.productdetails.callbacks2.RecommendedProductsFragment
// The favourite listener the details screen is given is the OnFavoriteChangedListener of the overview.
import app.listeners.OnFavoriteChangedListener as FavouriteListener
import kotlinx.coroutines.Dispatchers
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.message.ChatRoomDto
import app.model.product.ProductFullDetails
import network.Repository
import network.RetrofitInstance
// Offline start: the result of the no-internet screen reloads the product (TaggedDispatcher kind 1).
import app.listeners2.TaggedDispatcher as NoInternetResultCallback
import app.loader2.ProductDetailsViewModel

/**
 * Screen for one product; most fields are public because the callback and fragment classes read
 * and write them directly.
 */
class ProductDetailsNewActivity : BuyerBaseActivity() {
    /**
     * Assigned only by setupViewPager; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: FragmentPagerAdapterImpl
    /**
     * Last loaded details; stays null until a fetch succeeds, and onResume, openCompanyDetails and
     * the enquiry dialog read it.
     */
    var productDetailsResponse: ProductFullDetails? = null
    /**
     * "0" is both the intent default and the "no product" marker that makes onCreate finish at
     * once.
     */
    var productId: String = "0"
    var fromLocal: Boolean = false
    /**
     * When true on back press, the id is returned to the caller as "removed_product_id"; this
     * class never sets it itself.
     */
    var productRemoved: Boolean = false
    var fromSource: String = ""
    /**
     * Compared with the literal string "true" in handleBackPress, so any other value, including a
     * missing extra, counts as false.
     */
    var shareValue: String = ""

    /** The product's variation groups, as the last details answer gave them. */
    var productVariations: ArrayList<Variations> = ArrayList()

    /** Ids of the picked variation items ("12,15"), and those of the last combination looked up. */
    var selectedIds: String = ""
    var selectedIdsOld: String = ""

    /** The product of the picked combination, opened in place of this one. */
    var selectedProductId: String = ""

    var loadingDialog: AlertDialog? = null
    var viewModel: ProductDetailsViewModel? = null
    var items: ArrayList<Any> = ArrayList()
    var titleText = ""
    var subtitleText = ""
    var categoryName = ""
    /**
     * Set first in onCreate; every view access in this class goes through it, so nothing may touch
     * it before inflate.
     */
    lateinit var binding: ContactSupplierDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Inflation and setContentView come first because initClickListeners and
            // setupViewPager read views from binding.
            binding = ContactSupplierDialogBinding.inflate(layoutInflater)
            setContentView(binding.rootLayout)

            // Use dark status bar icons

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // For Android 11 and above
                window.insetsController?.let { insetsController ->
                    insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                // For Android 10 and below
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Hands window inset handling for the root layout to FeatureInitializer with kind 0.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, app.listeners.FeatureInitializer(0))

            // The view model must exist before observeViewModel and callProductDetailsApi, which
            // both skip their work silently when viewModel is null.
            initViewModel()
            Log.d("ProDetNewAct_Mvk$123", "-----------------------onCreate----------------------")

            // A missing extra and an explicit "0" both end up as "0" and are rejected just below.
            productId = (intent.extras?.getString("product_id", "0") ?: "0")
            fromLocal = intent.extras?.getBoolean("from_local", false) ?: false
            fromSource = intent.extras?.getString("FROM", "") ?: ""
            loadingDialog = ActivityUtils.createLoadingDialog(this)

            intent.extras?.getString("share")?.let { shareValue = it }

            onBackPressedDispatcher.addCallback(
                this,
                ActivityBackCallback(this, 8)
            )

            // Example: an intent with no "product_id" gives "0", so the screen closes and shows a
            // toast; no listeners are set and no request is made.
            if (productId == "0") {
                finish()
                Toast.makeText(this, "Product details not found", Toast.LENGTH_SHORT).show()
                return
            }
            initClickListeners()
            observeViewModel()
            // Local copies fix the id and flag sent with this first request, even if the fields
            // change before the no-internet result comes back.
            val requestedProductId = productId
            val requestedFromLocal = fromLocal
            try {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // The second argument goes into the parameter named isBuyer.
                    callProductDetailsApi(requestedProductId, requestedFromLocal, false)
                } else {
                    // registerForActivityResult is only legal before the activity reaches STARTED,
                    // so this registration has to happen here in onCreate and could not move to a
                    // later lifecycle step.
                    registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult(),
                        NoInternetResultCallback(1, this, requestedProductId)
                    ).launch(
                        Intent(
                            this, NoInternetActivity::class.java
                        )
                    )
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "callProductsDatApi")
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "onCreate")
        }
    }

    /**
     * Sends a favourite add or remove for a product record and reports the result through
     * ApiResultHandler to the given listener. Example: action 1 sends action=add; 0, 2 or any
     * other value sends action=remove.
     */
    fun updateFavourite(recordId: Int, action: Int, listener: FavouriteListener) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val token = AppPreferences.getAccessToken(this)
            val map = HashMap<String, String>()
            map["record_id"] = recordId.toString()
            map["type"] = "product"
            if (action == 1) {
                map["action"] = "add"
            } else {
                map["action"] = "remove"
            }
            // The type is always "product" and the folder always "0".
            map["folder_id"] = "0"
            Log.d("ProDetNewAct_Mvk$123", "getProductHomeApi: $map")
            // With no saved token, or no view model, nothing is sent and the listener is never
            // called.
            if (token != null) {
                val currentViewModel = viewModel
                if (currentViewModel != null) {
                    // The liveData builder runs the request on the IO dispatcher and emits one
                    // result. The observer is bound to this activity's lifecycle, so no callback
                    // arrives after the activity is destroyed.
                    liveData(Dispatchers.IO) {
                        emit(currentViewModel.updateFavourite(token, map))
                    }.observe(this, ObserverWrapper(6, ApiResultHandler(listener, action, this, 1)))
                }
            }
        } else {
            // No request is sent while offline, and the listener is not told.
            showNoNetworkDialog(false)
        }
    }

    /**
     * Only logs; the new intent's extras are not read, so the product shown stays the same.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("ProDetNewAct_Mvk$123", "-----------------------onNewIntent----------------------")

    }

    override fun onResume() {
        super.onResume()
        try {
            // Each resume puts this screen's loaded details back into the shared DataHolder,
            // overwriting whatever another screen stored there. Before the first answer arrives,
            // nothing is written.
            productDetailsResponse?.let {
                DataHolder.selectedFilter = it
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "onResume")
        }
    }

    override fun onStop() {
        super.onStop()
        // Only for screens opened with FROM = "LeadCategoryActivity" is that name written to the
        // shared preferences state when the screen stops.
        if (fromSource == "LeadCategoryActivity") {
            AppPreferences.currentState = "LeadCategoryActivity"
        }
    }


    /**
     * Called for both system back and toolbar navigation. If the fragment container is showing,
     * back only swaps it for the main content; otherwise the screen closes.
     */
    fun handleBackPress() {
        try {
            if (binding.fragmentContainer.visibility == View.VISIBLE) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
            } else {
                // The shared-link case is checked first, so a product that is both shared and
                // removed opens HomeActivity and returns no result to its caller.
                if (shareValue == "true") {
                    startActivity(Intent(this, HomeActivity::class.java))
                } else if (productRemoved) {
                    // Example: with productRemoved true and productId "42", the caller gets
                    // RESULT_OK and removed_product_id "42".
                    val resultIntent = Intent()
                    resultIntent.putExtra("removed_product_id", productId)
                    setResult(RESULT_OK, resultIntent)
                }
                finish()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "afterBackPressedAction")
        }
    }

    fun initViewModel() {
        // The factory builds the view model around a repository on RetrofitInstance.newService.
        // ViewModelProvider returns the same instance across configuration changes.
        val factory = ViewModelFactory(Repository(RetrofitInstance.newService))
        viewModel = ViewModelProvider(this, factory).get(ProductDetailsViewModel::class.java)
    }

    /**
     * Each view gets its own ProductDetailsClickHandler, told apart only by the kind number 0 to
     * 4.
     */
    fun initClickListeners() {
        try {
            binding.companyNameText.setOnClickListener(
                ProductDetailsClickHandler(
                    this,
                    0
                )
            )
            binding.contactButton.setOnClickListener(
                ProductDetailsClickHandler(
                    this,
                    1
                )
            )
            binding.enquiryButton.setOnClickListener(
                ProductDetailsClickHandler(
                    this,
                    2
                )
            )
            binding.quoteButton.setOnClickListener(
                ProductDetailsClickHandler(
                    this,
                    3
                )
            )
            binding.toolbar.setNavigationOnClickListener(
                ProductDetailsClickHandler(
                    this,
                    4
                )
            )

        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "initClickListeners")
        }
    }

    /**
     * Binds each view model LiveData to a ProductDetailsObserver whose kind number picks the
     * reaction. The observers are tied to this lifecycle, so this must run once; a second call
     * would add duplicate observers.
     */
    fun observeViewModel() {
        try {
            viewModel?.productDetails?.observe(this, ProductDetailsObserver(this, 12))
            viewModel?.recommendedProducts?.observe(this, ProductDetailsObserver(this, 3))
            viewModel?.similarProducts?.observe(this, ProductDetailsObserver(this, 4))
            viewModel?.favouriteStatus?.observe(this, ProductDetailsObserver(this, 5))
            viewModel?.companyDetails?.observe(this, ProductDetailsObserver(this, 6))
            viewModel?.productImages?.observe(this, ProductDetailsObserver(this, 7))
            viewModel?.isLoading?.observe(this, ProductDetailsObserver(this, 8))
            viewModel?.errorMessage?.observe(this, ProductDetailsObserver(this, 9))
            viewModel?.reviews?.observe(this, ProductDetailsObserver(this, 10))
            viewModel?.specifications?.observe(this, ProductDetailsObserver(this, 11))
            viewModel?.enquiryResponse?.observe(this, ProductDetailsObserver(this, 13))
            viewModel?.chatResponse?.observe(this, ProductDetailsObserver(this, 14))
            viewModel?.shareLink?.observe(this, ProductDetailsObserver(this, 15))
            // isLoading has a second observer here (kind 0) besides kind 8 above, so both run on
            // every loading change.
            viewModel?.isLoading?.observe(this, ProductDetailsObserver(this, 0))
            viewModel?.otherSuppliers?.observe(this, ProductDetailsObserver(this, 1))
            viewModel?.categoryProducts?.observe(this, ProductDetailsObserver(this, 2))
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "observer")
        }
    }

    /**
     * Fetches one product's full details. The answer goes to ProductDetailsFetchHandler along with
     * the two flags, and that handler decides what to do with it.
     */
    fun callProductDetailsApi(
        productId: String,
        isBuyer: Boolean,
        fromNotification: Boolean
    ) {
        val request = ProductViewRequest()
        request.setProductId(productId)
        val mobileData = AppPreferences.getUser(this)
        // With no stored user, the user id sent is null.
        request.setUserId(mobileData?.getPkMobileUserID())

        try {
            Log.d("ProDetNewAct_Mvk$123", "fetchProductDetailsV3:$fromNotification")
            val token = AppPreferences.getAccessToken(this)
            Log.d(
                "ProDetNewAct_Mvk$123",
                "fetchProductDetailsV3 Req:${Gson().toJson(request)}"
            )
            // setValue is only allowed on the main thread, so this method must be called from the
            // main thread.
            viewModel?.isLoading?.setValue(true)
            val currentViewModel = viewModel
            if (currentViewModel != null) {
                // A null token makes the !! throw. The catch below then turns the loading flag off
                // and logs, and no request is sent.
                val accessToken = token!!
                // Each call creates a new one-shot LiveData and observer, so repeated calls can
                // have several answers in flight, each delivered on its own.
                liveData(Dispatchers.IO) {
                    emit(currentViewModel.fetchProductDetailsV3(accessToken, request))
                }.observe(
                    this, ObserverWrapper(
                        6, ProductDetailsFetchHandler(
                            isBuyer,
                            this,
                            fromNotification
                        )
                    )
                )
            }

        } catch (e: Exception) {
            // Clears the loading flag set above, so the progress state is not left on when
            // building the request fails.
            viewModel?.isLoading?.setValue(false)
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "callFetchProductDetailsApi")
        }
    }

    /**
     * Precondition: productDetailsResponse and its seller id must already be loaded, because the
     * !! throws and this method has no catch.
     */
    fun openCompanyDetails() {
        val id = productDetailsResponse?.productDetails?.getSellerId()!!
        val intent = Intent(this, CompanyDetailsActivity::class.java).apply {
            putExtra("company_id", id)
        }
        startActivity(intent)
    }

    fun showEnquiryFormStep1Dialog(fromGetQuote: Boolean, product: ProductDetails?) {
        try {
            val productDetails: ProductDetails?
            if (fromGetQuote) {
                productDetails = product
            } else {
                productDetails = productDetailsResponse?.productDetails
            }
            val enquiryData = EnquiryDetail().apply {
                // Kotlin's toString on a null receiver yields the text "null". With no product,
                // the category, product, seller and company ids are all sent as "null" rather than
                // left empty.
                setCategoryId(productDetails?.getCategoryId().toString())
                setProductName(productDetails?.getName())
                setProductImage(productDetails?.getImage())
                setProductId(productDetails?.getId().toString())
                setSellerId(productDetails?.getSellerId().toString())
                setBuyerId(DataHolder.user?.getPkMobileUserID())
                setCompanyId(productDetails?.getAccountId().toString())
                setEnqueryType("product")
                setBuyerId(DataHolder.user?.getPkMobileUserID())
                setUnitName(productDetails?.getUnitType())
                // The buyer's company id falls back to the buyer's user id when the user has no
                // company.
                setBuyerCompanyId(
                    DataHolder.user?.getCompanyId()
                        ?: DataHolder.user?.getPkMobileUserID()
                )
            }
            val sellerId: String?
            sellerId = productDetails?.getSellerId().toString()
            val productCompanyId: String? = productDetails?.getAccountId().toString()
            val chatRoomDto = ChatRoomDto().apply {
                setCompanyId(productCompanyId)
                setUserId(sellerId)
                setCompanyLogo(productDetailsResponse?.companyDetails?.getSellerCompanyLogo())
                setCompanyName(productDetailsResponse?.companyDetails?.getCompanyName())
                setUserName(productDetailsResponse?.companyDetails?.getSellerName())
            }
            // The seller's chat info is stored in the shared DataHolder before the enquiry dialog
            // opens.
            DataHolder.rfqFilterState = chatRoomDto

            showEnquiryFormDialog(enquiryData, this@ProductDetailsNewActivity)
        } catch (e: Exception) {
            ErrorLogger.logException(e, "ProDetNewAct_Mvk$123", "showEnquiryFormStep1Dialog")
        }
    }

    companion object {
        /**
         * Only these two titles are set, so setupViewPager adds two pages: the overview and the
         * recommended products.
         */
        val tabTitles = arrayListOf("Overview", "Recommended")
        /**
         * Replaces whatever is in the pagerA container with an OtherSuppliersFragment, given type
         * 1 and the title as arguments. commit is asynchronous, so the fragment appears after the
         * current message finishes.
         */
        fun showTitledFragment(activity: ProductDetailsNewActivity, title: String) {
            val fragment = OtherSuppliersFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                    putString("title", title)
                }
            }
            activity.supportFragmentManager.beginTransaction().apply {
                replace(R.id.pagerA, fragment, null)
            }.commit()
        }

        fun setupViewPager(activity: ProductDetailsNewActivity) {
            // Creates a fresh adapter on every call, so any pages added before are dropped.
            activity.adapter = FragmentPagerAdapterImpl(
                activity.supportFragmentManager,
                activity.lifecycle,
                2
            )
            // The title string picks the fragment. With the two titles above, only the "Overview"
            // and "Recommended" branches run.
            tabTitles.forEach { title ->
                when (title) {
                    "Overview" -> activity.adapter.addFragment(
                        ProductOverviewFragment(),
                        title
                    )

                    "Recommended" -> activity.adapter.addFragment(
                        RecommendedProductsFragment(),
                        title
                    )

                    "Suppliers" -> activity.adapter.addFragment(
                        OtherSuppliersFragment(),
                        title
                    )

                    else -> activity.adapter.addFragment(
                        OtherSuppliersFragment(),
                        title
                    )
                }
            }
            activity.binding.viewPager.adapter = activity.adapter
            // A limit of 2 keeps both pages alive, so switching tabs does not recreate their
            // fragments.
            activity.binding.viewPager.offscreenPageLimit = 2
            // Swiping is turned off, so pages change only when code sets the current item.
            activity.binding.viewPager.isUserInputEnabled = false
            // Two page-change listeners are added, kinds 0 and 1; both are called on every page
            // change.
            activity.binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(activity, 0))
            activity.binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(activity, 1))
        }
    }

    /**
     * Shows or hides the progress overlay. GONE also removes the overlay from layout, rather than
     * only making it invisible.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) binding.progressLayout.visibility = View.VISIBLE
        else binding.progressLayout.visibility = View.GONE
    }
}
