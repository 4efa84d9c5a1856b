/*
 * Shows one company's page: three tabs (profile, products, contacts) and enquiry, wishlist and
 * share buttons. onCreate finds the company id and stops the page if it has none. It builds the
 * view model, then builds the tabs, which also observe that view model, so initViewModel must run
 * before setupTabs. requestCall and addToWishList check the network, then observe the LiveData the
 * view model returns. companyName and shareText live in the companion object, so they are shared
 * across instances and keep their last values.
 */
package com.raldarel.melsalia.ui.main.activities.company

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.company.contacts.CompanyContactsFragment
import app.company.contacts.CompanyHomeFragment2
import app.company.contacts.CompanyProductsFragment
import app.company.request.CompanyRequest
import app.company2.CompanyProfile
import app.company2.SellerDetails
import app.company3.CompanyActionClickListener
import app.company3.CompanyLiveDataObserver
import app.company3.CompanyObserver
import app.company3.DialogButtonListener
import app.databinding.WishListGroupBinding
import app.enquiry.send2.DialogActionBinding
import app.feedback.PageSelectedListener
import app.items.AppCheckTokenListener
import app.items.ItemActionListener
import app.listeners.ActionClickListener3
import app.listeners.ActivityBackCallback
import app.loader.CompanyViewModel
import app.logging.ErrorLogger
import app.model.EnquiryDetail
import app.model.SellerProfile
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.productdetails.callbacks.ApiResultHandler
import app.tabs.TabBuilder
import app.ui.adapter.FragmentPagerAdapterImpl
import app.util2.AppUtils
import dialogs.ActivityUtils
import display.WindowInsetsHelper
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import data.DataHolder

class CompanyDetailsActivity : BuyerBaseActivity(), ItemActionListener {
    lateinit var binding: WishListGroupBinding
    lateinit var pagerAdapter: FragmentPagerAdapterImpl
    /**
     * Holds this activity. onCreate sets it before setupTabs reads it for the fragment manager,
     * lifecycle and inflater. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: CompanyDetailsActivity

    lateinit var loadingDialog: AlertDialog;
    lateinit var viewModel: CompanyViewModel
    var companyInfo: CompanyProfile? = null
    var sellerDetails: SellerDetails? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var initialized=false;
    /**
     * Titles are read by index in setupTabs, one per tab, in the order the fragments are added
     * there. A tab added without a matching title here would make tabTitles.get(i) throw
     * IndexOutOfBoundsException.
     */
    val tabTitles = arrayListOf(
        "Profile",
        "Products",
        "Contacts",
    )
    var sellerCompanyId: String = ""
    /**
     * An empty string means the id has not been found yet. onCreate tests it with
     * TextChecks.isEmpty and finishes the activity if it is still empty after all fallbacks.
     */
    var companyId: String = ""

    override fun onItemAction() {
        // Puts true into viewModel.actionTriggered each time an item action is reported, so
        // observers of that LiveData react.
        viewModel.actionTriggered.setValue(true)
    }

    override fun onResume() {
        super.onResume()
        try {
            val logTag = "CompanyActivity_Mvk\$123"

            // Only when DataHolder.draftBody equals the exact text "Product Activity" is the
            // shared region pushed into the view model. Any other value, null included, leaves
            // selectedRegion untouched.
            if(DataHolder.draftBody=="Product Activity"){
                try{
                    // The inner catch only writes a debug log. For example, if onCreate failed
                    // before initViewModel, the lateinit viewModel throws here and the error is
                    // logged, not reported.
                    val selPosition=DataHolder.selectedRegion
                    viewModel.selectedRegion.setValue( selPosition)
                }
                catch (ex:Exception){
                    Log.d(logTag, "Error:${ex.message}")
                }
            }
        }
        catch (e:Exception){
            ErrorLogger.logError(e,"CompanyActivity_Mvk\$123","onResume");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val logTag = "CompanyActivity_Mvk\$123"
        try {
            Log.d(logTag, "onCreate")
            binding = WishListGroupBinding.inflate(layoutInflater)
            setContentView(binding.getRoot())
            activity = this ;
            // On API 30 (R) and newer, the window's insets controller is handed to
            // WindowInsetsHelper. Older versions set the light status bar flag directly, which
            // replaces every other systemUiVisibility flag on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val insetsController = window.insetsController
                insetsController?.let {
                    WindowInsetsHelper.configureInsets(it)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Must come before setupTabs, which observes viewModel.companyDetailsLiveData.
            initViewModel()
            // Tying the callback to this activity as LifecycleOwner means the dispatcher only runs
            // it while the activity is started and removes it when the activity is destroyed.
            onBackPressedDispatcher.addCallback(
                this,
                ActivityBackCallback(
                    this,
                    26
                )
            )


            loadingDialog = ActivityUtils.createLoadingDialog(this)

            var bundle = getIntent().extras
            if (bundle != null) {
                val companyIdStr = bundle.getString("company_id");
                if (companyIdStr != null) {
                    companyId = companyIdStr
                }
            }
            // The same extras are read again for "share". shareText is only assigned when the
            // extra exists, so without it the companion keeps the text from an earlier page.
            bundle = getIntent().getExtras()
            if (bundle != null) {
                val shareStr = bundle.getString("share");
                if (shareStr != null) {
                    shareText = shareStr
                }
            }

            // The id falls back in order: the intent extra, then DataHolder.currentFilterKey, then
            // the seller in DataHolder.appSettings. Each step runs only while TextChecks.isEmpty(companyId)
            // still holds.
            if (TextChecks.isEmpty(companyId)) {
                val filterKey = DataHolder.currentFilterKey
                if (filterKey != null) companyId =
                    filterKey

            }
            if (TextChecks.isEmpty(companyId)) {
                val sellerProfile: SellerProfile? = DataHolder.appSettings
                if (sellerProfile != null) {
                    // Used only when neither the intent nor DataHolder.currentFilterKey gave an
                    // id. This is the only place sellerCompanyId and companyName are filled in.
                    companyId = sellerProfile.pkAdminUserID.toString() + ""
                    sellerCompanyId = sellerProfile.sellerCompanyId.toString() + ""
                    companyName = sellerProfile.adminUserCompanyName + ""
                }
            }
            // companyName is a companion field. If no seller profile was used, a name left over
            // from an earlier page can still be shown here.
            if (!TextChecks.isEmpty(companyName)) {
                binding.companyNameText.text=companyName
            }
            // finish() does not return from onCreate, so return here to skip the code below.
            if (TextChecks.isEmpty(companyId)) {
                Toast.makeText(this, "Company details not found ", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            Log.d(logTag, "onCreate:End")
            // Reached only with a non-empty companyId, so every tab gets a usable id.
            setupTabs()

        } catch (e: Exception) {
            // Any exception in onCreate is logged and swallowed. The activity stays open with
            // whatever layout and state had been set up before the failure.
            ErrorLogger.logError(e, logTag, "onCreate:")
        }

    }

    fun setupTabs()
    {
        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout

        pagerAdapter = FragmentPagerAdapterImpl(
            activity.getSupportFragmentManager(),
            activity.lifecycle,
            1
        )
        val home: CompanyHomeFragment2 = CompanyHomeFragment2()
        val bundle = Bundle()
        // The profile tab gets the id through its arguments bundle under "companyId", while the
        // products tab gets its values as properties below.
        bundle.putString("companyId", companyId)
        home.arguments = bundle
        pagerAdapter.addFragment(home, "Profile")

        val products: CompanyProductsFragment =
            CompanyProductsFragment()
        // Sets up the products tab to start at page 1, with its loading and refreshing flags on,
        // an empty group list, and the seller id equal to companyId.
        products.page = 1
        products.loading = true
        products.isRefreshing = true
        products.sellerId = companyId
        products.groups = ArrayList<Any>()
        pagerAdapter.addFragment(products, "Products")

        val contact: CompanyContactsFragment =
            CompanyContactsFragment()
        pagerAdapter.addFragment(contact, "Contacts")

        viewPager.setAdapter(pagerAdapter)
        // Keeps one page built on each side of the current one. Swiping is turned off, so pages
        // change only by tapping a tab.
        viewPager.setOffscreenPageLimit(1)
        viewPager.setUserInputEnabled(false)
        viewPager.registerOnPageChangeCallback(PageSelectedListener(1))

        val buttonSendEnquery = this.binding.enquiryButton
        val buttonCall = this.binding.wishListButton
        val buttonShare = binding.shareButton

        // The CallbackWrapper code 24 and CompanyLiveDataObserver kind 0 route company detail
        // results back to this activity. requestCall uses kind 1 for call results.
        viewModel.companyDetailsLiveData.observe(this, CallbackWrapper(24, CompanyLiveDataObserver(this,0)))


        // One listener class serves all three buttons: 0 for the enquiry button, 1 for the
        // wishlist button (held as buttonCall), 2 for share.
        buttonSendEnquery.setOnClickListener(CompanyActionClickListener(this,0))
        buttonCall.setOnClickListener(CompanyActionClickListener(this,1))
        buttonShare.setOnClickListener(CompanyActionClickListener(this,2))

        // Attach mediator
        val configurator = TabBuilder(7)
        // attach() creates one tab per adapter page, so it must run after setAdapter. The loop
        // below then sees all three tabs.
        val mediator = TabLayoutMediator(tabLayout, viewPager, configurator)
        mediator.attach()

        // Load XML tab layouts (custom view)
        for (i in 0..<tabLayout.getTabCount()) {
            // Inflated with a null parent, so layout params on the XML root are not applied.
            // getTabAt(i) cannot be null here because i is below getTabCount().
            val tabView: RelativeLayout =
                LayoutInflater.from(this.activity).inflate(R.layout.tab_item, null)
                        as RelativeLayout

            val label = tabView.findViewById<TextView>(R.id.title)
            label.setText(tabTitles.get(i))
            tabLayout.getTabAt(i)!!.customView = tabView
        }

    }

    /**
     * Without a network only the no-network dialog is shown. Otherwise the CompanyRequest carries
     * companyId, and message is passed to viewModel.requestCall beside it.
     */
    fun requestCall(companyId:Int , message:String){

        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                val request: CompanyRequest = CompanyRequest()
                request.setCompanyId(companyId)

                Log.d("CompanyActivity_Mvk\$123", "Call Req:" + Gson().toJson(request))
                // Each call observes a new LiveData from the view model, so repeated taps add
                // repeated observers, each bound to this activity's lifecycle.
                viewModel.requestCall(message, request).observe(this, CallbackWrapper(24,
                    CompanyLiveDataObserver(this,1)
                ))
            } catch (e: Exception) {
                AppUtils.logException(e, StringBuilder(""), "CompanyActivity_Mvk\$123", null)
            }
        } else {
            // Show no internet dialog
            showNoNetworkDialog(false)
        }
    }

    /**
     * actionType 1 means add and any other value means remove. For example, ("42", 1) sends
     * record_id=42, type=seller, action=add, folder_id=0.
     */
    fun addToWishList(companyId: String,actionType:Int, appToken: AppCheckTokenListener) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            val token = AppPreferences.getAccessToken(this)
            val body = HashMap<String, String>()
            body.put("record_id", companyId)
            body.put("type", "seller")
            if(actionType==1)
                body.put("action", "add")
            else
                body.put("action", "remove")
            body.put("folder_id", "0")
            AppUtils.logMap(body, StringBuilder("addSuppToWishList:Req:"),"message","CompanyActivity_Mvk\$123")

            // With no stored access token the body is built and logged, but no request is sent and
            // no feedback is shown.
            if (token != null) {
                viewModel.addToWishList(token,body).observe(this, CallbackWrapper(24,
                    ApiResultHandler(this,appToken,actionType,5)
                ))
            }
        } else {
            // Show no internet dialog
            showNoNetworkDialog(false)
        }

    }

    fun initViewModel() {
        // The factory is built from ViewModelInitializers.initializers. ViewModelProvider returns
        // the same CompanyViewModel for this activity's store across configuration changes.
        val vmFactory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers.initializers))
        viewModel = ViewModelProvider(
            this.viewModelStore,
            vmFactory, this.defaultViewModelCreationExtras
        ).get(CompanyViewModel::class)
        // Registered once per onCreate. Kind 0 handles the company name and kind 1 handles the
        // liked state.
        viewModel.companyNameLiveData.observe(this, CompanyObserver(this,0))
        viewModel.companyLikedLiveData.observe(this, CompanyObserver(this,1))

    }

    fun showLoading() {
        // Hides the pager and content and shows the loading layout. showContent reverses all
        // three.
        binding.viewPager.setVisibility(View.GONE)
        binding.contentLayout.setVisibility(View.GONE)
        binding.loadingLayout.setVisibility(View.VISIBLE)
        // The shimmer view is found by id, not through binding. The ?. call skips starting it when
        // it is absent.
        val shimmerLayout: ShimmerFrameLayout? = findViewById<ShimmerFrameLayout>(R.id.shimmer_view)
        shimmerLayout?.startShimmer()
    }

    fun showContent() {
        binding.viewPager.setVisibility(View.VISIBLE)
        binding.contentLayout.setVisibility(View.VISIBLE)
        binding.loadingLayout.setVisibility(View.GONE)
        findViewById<ShimmerFrameLayout>(R.id.shimmer_view).stopShimmer()
    }


    fun sendEnquiry(companyInfo: CompanyProfile? , sellerDetails: SellerDetails?) {

        // Status "1" opens a bottom sheet with two actions. Any other status, or a null
        // sellerDetails, goes straight to the enquiry dialog.
        if(sellerDetails?.buyerSellerStatus =="1"){
            val customBinding = DialogActionBinding.inflate(getLayoutInflater())
            val dialog = BottomSheetDialog(this, R.style.ActionDialogTheme)
            dialog.setContentView(customBinding.getRoot())
            dialog.setCanceledOnTouchOutside(true)

            customBinding.buttonFirst.setOnClickListener(ActionClickListener3(dialog,this ,sellerDetails,21));
            customBinding.buttonSecond.setOnClickListener(
                DialogButtonListener(
                    dialog,
                    this ,
                    companyInfo,
                    sellerDetails,
                    0
                )
            );

            // getWindow() is forced non-null because AppUtils.showColoredDialog takes the window
            // together with the dialog.
            val window = dialog.getWindow()!!

            AppUtils.showColoredDialog(0, window, dialog)
        }
        else{
            try {
                val enquiry = EnquiryDetail()
                // A null companyInfo or sellerDetails throws at its !! here. The catch logs it
                // under "btnSendEnquery" and no dialog opens.
                enquiry.companyName = companyInfo!!.sellerCompanyName
                // Also writes the name into CompanyDetailsActivityOld's shared companyName, with a
                // null name stored as "".
                CompanyDetailsActivityOld.companyName = companyInfo.sellerCompanyName ?: ""
                enquiry.companyImage = companyInfo.sellerCompanyLogo
                enquiry.companyId = companyInfo.sellerCompanyId.toString()
                enquiry.sellerId = sellerDetails!!.sellerUserId.toString()
                enquiry.enqueryType = "company"
                // Both buyer ids are null when DataHolder.user is null.
                enquiry.buyerId = DataHolder.user?.pkMobileUserID

                enquiry.buyerCompanyId = DataHolder.user?.companyId
                this.showContactSupplierDialog(enquiry, this)
            } catch (e: Exception) {
                ErrorLogger.logError(
                    e,
                    "CompanyActivity_Mvk\$123",
                    "btnSendEnquery"
                )
            }
        }
    }



    companion object {
        /**
         * Shared by every instance and outliving any one activity: onCreate reads and writes them,
         * and the share button path can see values from an earlier company.
         */
        var companyName: String = ""
        var shareText: String = ""
    }

    // ActionClickListener3 (actions 11 and 21) asks for these under their older names: the call/chat
    // alert is the sheet that sendEnquiry opens, and the call request is requestCall with the token.
    fun showCallChatAlert(companyInfo: CompanyProfile?, sellerDetails: SellerDetails?) = sendEnquiry(companyInfo, sellerDetails)


    /** The page's view model, as the product enquiry tap (ActionClickListener2 kind 18) asks for it. */
    @JvmName("companyViewModel")
    fun getViewModel(): CompanyViewModel = viewModel
    /**
     * sellerUserId becomes the CompanyRequest company id and authToken is passed as requestCall's
     * message, so the network check and observer handling are those of requestCall.
     */
    fun callSupplier(sellerUserId: Int, authToken: String) = requestCall(sellerUserId, authToken)
}
