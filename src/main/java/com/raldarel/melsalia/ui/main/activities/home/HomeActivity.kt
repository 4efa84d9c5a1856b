/*
 * Runs the buyer home screen. It hosts a three-page ViewPager2 that the user cannot swipe, a
 * hand-built five-item bottom menu, a Material BottomNavigationView and the view models that fetch
 * the user, notification counts and account deletion. onCreate has to run in a fixed order: the
 * profile and notification view models first, then the views, the menu listeners, the remaining
 * view models, the bottom navigation and finally the pager, which also starts the user fetch.
 * Other screens steer it through shared fields on DataHolder: currentTab records the selected menu
 * key and is saved and restored with the instance state, and onResume reads productSearchText to
 * decide which tab or screen to show next.
 */
package com.raldarel.melsalia.ui.main.activities.home

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.loader.HomeViewModel
import app.loader.ProfileViewModel
import app.loader2.CategoriesViewModel
import app.loader2.SupListViewModel
import app.signin.LiveDataObserver2
import app.listeners.ObserverWrapper
import app.ui.adapter.FragmentPagerAdapterImpl
import app.bradaren.ui.ChatFragment
import app.supplier.list.AccountFragment
import app.supplier.list.HomeFragment
import app.util2.AppUtils
import app.network.AppPreferences
import app.network.NetworkUtils
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.enquiry2.EnqListViewModel
import app.listeners.ActivityBackCallback
import app.callbacks.ApiResponseHandler
import listeners.HomeActivityResultCallback
import listeners.HomeNavClickListener
import listeners.HomeApiResponseHandler
import listeners.BottomNavHeightListener
import api.ViewModelInitializer
import api.ViewModelInitializers
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.AppVersionInfo
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import data.DataHolder
import app.loader.FilterViewModel
import app.network.ResourceStatus
import com.raldarel.melsalia.data.model.user.DeleteReq
import com.raldarel.melsalia.data.model.user.DeleteResponse
import kotlin.jvm.internal.Ref
import common.SharedCallback
import interfaces.ItemActionListener
import interfaces.Presenter
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import display.WindowInsetsHelper
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Acts as the ItemActionListener and Presenter for its pages; onItemAction does nothing and
 * onRefreshRequested forwards to the enquiry list view model.
 */
class HomeActivity : BuyerBaseActivity(),  ItemActionListener, Presenter {

    /**
     * The menu layouts, labels and icons below stay unassigned until initViews runs, and any
     * access before then throws UninitializedPropertyAccessException.
     */
    lateinit var lloutMenuHome: LinearLayout
    lateinit var lloutMenuMsgs: LinearLayout
    lateinit var lloutMenuRfq: LinearLayout
    lateinit var lloutMenuCat: LinearLayout
    lateinit var lloutMenuAcc: LinearLayout
    lateinit var tvMenuHome: TextView
    lateinit var tvMenuMsgs: TextView
    lateinit var tvMenuRfq: TextView
    lateinit var tvMenuCat: TextView
    lateinit var tvMenuAcc: TextView
    lateinit var ivMenuHome: ImageView
    lateinit var ivMenuMsgs: ImageView
    lateinit var ivMenuRfq: ImageView
    lateinit var ivMenuCat: ImageView
    lateinit var ivMenuAcc: ImageView
    lateinit var ivMenuProfile: ImageView
    lateinit var viewPager2: ViewPager2
    lateinit var homeViewModel: HomeViewModel
    /**
     * Set in initProfileViewModel; loadNotificationsCount quietly does nothing while this is still
     * null.
     */
    var notificationViewModel: CategoriesViewModel? = null

    companion object {
        const val DEFAULT_TAB = 0
        /**
         * Copies the four update fields from appVersionInfo into extras under fixed keys and
         * starts ForceUpdateActivity from the given home activity.
         */
        fun openForceUpdateActivity(context: HomeActivity, appVersionInfo: AppVersionInfo) {
            val intent = Intent(context, ForceUpdateActivity::class.java)
            DataHolder.user?.appVersionInfo
            intent.putExtra("force_update", appVersionInfo.shouldForceUpdate)
            intent.putExtra("update_title", appVersionInfo.updateTitle)
            intent.putExtra("update_description", appVersionInfo.updateDescription)
            intent.putExtra("package_name", appVersionInfo.packageName)
            context.startActivity(intent)


        }
    }

    /**
     * Wires the Material bottom navigation. Both the reselect and the select listener are separate
     * HomeActivityResultCallback instances bound to this activity.
     */
    fun setupBottomNavigationMenu() {
        try {

            // Assigns the lateinit field declared after showNotificationCount; every other use of
            // bottomNavigationView depends on this line having run.
            bottomNavigationView = findViewById(R.id.bottom_navigation)
            bottomNavigationView.setOnItemReselectedListener(HomeActivityResultCallback(this))
            val customView =
                LayoutInflater.from(this)
                    .inflate(R.layout.layout_bottom_nav_notification_counter, null)
            // If the menu has no nav_notifications item, findItem returns null and the next line
            // throws; the catch logs it and the select listener is then never set.
            val menuItem = bottomNavigationView.menu.findItem(R.id.nav_notifications)
            menuItem.actionView = customView
            // Registered after the counter view is attached, so it is only installed if the
            // inflate and attach steps succeeded.
            bottomNavigationView.setOnItemSelectedListener(HomeActivityResultCallback(this))
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "setBottomNavigationMenu"
            )
        }

    }


    /**
     * Gson serialises the string for the log, so a value shows up in quotes and a null shows up as
     * null.
     */
    fun showNotificationCount(count: String?) {
        Log.d("HomeActivity_Mvk\$123", "setNotificationCount: : ${Gson().toJson(count)}")
        // Publishes the count through the profile view model's LiveData. setValue must be called
        // on the main thread, and nothing happens if the view model or the LiveData is null.
        updateProfileViewModel?.notificationCount?.value = count
    }

    /**
     * Assigned in setupBottomNavigationMenu; onResume also writes selectedItemId through it.
     */
    lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Must run after initProfileViewModel; the non-null assertion on updateProfileViewModel throws
     * otherwise, and onCreate's catch logs it.
     */
    private fun initViewModels() {
        // Fails early when the profile view model has not been created yet
        updateProfileViewModel!!
        // All view models here share the one API service, each wrapped in a fresh
        // ViewModelInitializer and factory. ViewModelProvider scopes them to this activity, so
        // they survive configuration changes.
        val profileAPi = ViewModelInitializers.apiService
        tabViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(profileAPi))
        )[SupListViewModel::class.java]

        homeViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(profileAPi))
        )[HomeViewModel::class.java]
        homeViewModel.data.observe(this) { result ->

        }
        // Fills loadingViewModel, which onRefreshRequested uses to post into clearedLiveData.
        loadingViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(profileAPi))
        ).get(EnqListViewModel::class.java)


    }

    /**
     * Hides the keyboard, then shows a short Snackbar on the RelativeLayout with id root. A null
     * message is replaced by "An error occurred".
     */
    fun showErrorMessage(message: String?) {
        try {
            hideKeyBoard()
            val rootView = findViewById<RelativeLayout>(R.id.root)
            val snackbar = Snackbar.make(
                rootView, message ?: "An error occurred", Snackbar.LENGTH_SHORT
            )
            snackbar.show()
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity.Companion, "showErrorMessage", e)
        }
    }

    /**
     * The account tab's "Delete account" confirmation sends the deletion request for the signed-in
     * user's mobile number, the request Settings sends, and shows the server's reply.
     */
    fun callDeleteAccount() {
        // Any failure is logged rather than shown, including a missing user or phone number.
        try {
            val request = DeleteReq()
            // Both the user and its phone number are asserted non-null; either one missing throws
            // NullPointerException before any request is made.
            request.mobile = DataHolder.user!!.mobUserPhone!!
            // FilterViewModel is the activity-scoped instance, so repeated deletions share it
            // while each call adds a new observer.
            val viewModel = ViewModelProvider(this, ViewModelFactory(ViewModelInitializer(ViewModelInitializers.apiService)))[FilterViewModel::class.java]
            // With no stored token the request is sent with an empty string. LOADING results are
            // ignored; any other status shows the response's message, falls back to the resource
            // message, and falls back again to showErrorMessage's default text.
            viewModel.deleteRequest(AppPreferences.getAccessToken(this) ?: "", request).observe(this) { res ->
                if (res.status != ResourceStatus.LOADING) showErrorMessage((res.data as DeleteResponse?)?.message ?: res.message)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "HomeActivity_Mvk\$123", "callDeleteAccount")
        }
    }

    override fun onItemAction(position: Int) {
    }

    override fun onRefreshRequested() {
        // Nothing happens if initViewModels has not yet created loadingViewModel.
        loadingViewModel?.clearedLiveData?.value = true
    }

    /**
     * Reads the app's version code and, only when an access token is stored, starts the user API
     * call. Its result goes to ApiResponseHandler along with that version code.
     */
    fun callGetUserApi2() {
        try {
            Log.d("HomeActivity_Mvk\$123", "callGetUserApi")
            val accessToken = AppPreferences.getAccessToken(this)
            // The token is masked in the log; only whether it is present gets recorded.
            Log.d("HomeActivity_Mvk\$123", "token:" + if (accessToken != null) "***" else "null")

            // Version code handed to the user response handler
            val versionCode = Ref.LongRef()

            // The version code stays 0 if the package lookup fails. From API 28 the long code is
            // read; older versions widen the deprecated int code.
            try {
                val pacInfo = getPackageInfo()
                versionCode.element = 0

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode.element = pacInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    versionCode.element = pacInfo.versionCode.toLong()
                }


            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                // A missing package is logged and the API call still goes ahead with version 0.
                nameNotFoundException.printStackTrace()
                Log.d("HomeActivity_Mvk\$123", "Exception:" + nameNotFoundException.message)
            }

            // Check if the access token is not null
            if (accessToken != null) {
                // Call the API and observe the LiveData
                homeViewModel.callGetUserApi(accessToken).observe(
                    this,
                    ObserverWrapper<Any?>(26, ApiResponseHandler(23, this, versionCode))
                )
            }

        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "callGetUserApi"
            )
        }
    }

    /**
     * Keys for the pager fragments: index 0 tags HomeFragment, 2 tags ChatFragment and 3 tags
     * AccountFragment, and index 1 is unused here.
     */
    val tabKeys = arrayListOf(
        "home",
        "postrfq",
        "myconnects",
        "account"
    )
    /**
     * Keys written to DataHolder.currentTab; their positions match selectMenuTab's indices, so
     * selectMenuTab(1) stores "messages".
     */
    val tabKeysFull = arrayListOf(
        "home",
        "messages",
        "postrfq",
        "categories",
        "account"
    )

    /**
     * Starts the user fetch (or the no-internet screen) before building the pager.
     */
    fun setupViewPager() {
        checkInternetAndFetchUser()
        try {
            // The adapter lives on the activity's FragmentManager and lifecycle and receives three
            // pages in the order home, chat, account.
            val homeAdapter = FragmentPagerAdapterImpl(
                supportFragmentManager,
                lifecycle, 1
            )
            homeAdapter.addFragment(HomeFragment(), tabKeys[0])
            homeAdapter.addFragment(ChatFragment(), tabKeys[2])
            homeAdapter.addFragment(AccountFragment(), tabKeys[3])
            viewPager2.setOffscreenPageLimit(4)
            // The pager does not save or restore its own state; the selected tab is carried in
            // DataHolder.currentTab through onSaveInstanceState instead.
            viewPager2.setSaveEnabled(false)
            // Swiping is turned off, so pages change only through setCurrentItem calls from
            // selectMenuTab.
            viewPager2.setUserInputEnabled(false)
            viewPager2.setAdapter(homeAdapter)
            viewPager2.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Page changes are only logged; menu highlighting is done by selectMenuTab, not by
                // this callback.
                override fun onPageSelected(position: Int) {
                    Log.d("HomeActivity_Mvk\$123", "Selected:$position")
                }
            })
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "Exception 359"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set outside the try, so an inflation failure is not caught here.
        setContentView(R.layout.activity_home)
        try {
            // Light status bar appearance
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30+ the insets controller is configured by WindowInsetsHelper; older
                // versions use the deprecated light-status-bar flag.
                window.insetsController?.let {
                    WindowInsetsHelper.applyInsetsController(it)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // Has to come before initViewModels, which asserts that updateProfileViewModel exists.
            initProfileViewModel()
            // Binds the menu views that setMenuClickListeners, selectMenuTab and the pager setup
            // rely on.
            initViews()

            setMenuClickListeners()
            initViewModels()
            setupBottomNavigationMenu()
            // The height holder is handed to the layout listener; if registering it fails, the
            // error is swallowed and startup continues.
            val bottomNavHeight = Ref.IntRef()
            try {
                bottomNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(
                    BottomNavHeightListener(bottomNavHeight,this))
            } catch (e: Exception) {
            }
            setupViewPager()
            // When launched with a company_id extra, opens CompanyDetailsActivity on top with the
            // same id. This runs again each time onCreate runs with that intent.
            val id = intent?.extras?.getString("company_id")
            id?.let {
                val intent = Intent(this, CompanyDetailsActivity::class.java)
                intent.putExtra("company_id", id)
                this.startActivity(intent)
            }
            // Asks for POST_NOTIFICATIONS only on API 33+, only on a first launch and only if it
            // is not already granted.
            if (DataHolder.isFirstLaunch && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val hasPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

                if (!hasPermission) {
                    // Registering inside onCreate keeps it before the STARTED state, which
                    // registerForActivityResult requires.
                    val requestPermissionLauncher = registerForActivityResult(
                        ActivityResultContracts.RequestPermission(),
                        SharedCallback(8)
                    )
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            // Back presses go to this callback, tied to this activity's lifecycle so it is removed
            // when the activity is destroyed.
            val callback =
                ActivityBackCallback(this, 27)
            onBackPressedDispatcher.addCallback(
                this, callback)
            // Runs last because it reflects on the pager's internals after the adapter has been
            // attached.
            setupPageTransformer()
        } catch (e: Exception) {
            ErrorLogger.log(e, "HomeActivity_Mvk\$123", "onCreate")

        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    override fun onCancel(){
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the animation of the transition that is under way as this activity pauses.
        overridePendingTransition(0, 0) // Disable transitions

    }

    override fun onRestart() {
        super.onRestart()
        try {
            // Fetches the user again only when the shared user has been cleared while the activity
            // was stopped.
            if (DataHolder.user == null) {
                checkInternetAndFetchUser()
            }
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "onRestart"
            )
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Restore state here
        try {
            // The tab key is written to DataHolder before super restores the views, and defaults
            // to "home" when nothing was saved.
            DataHolder.currentTab = savedInstanceState.getString("currentTab")?:"home"

            super.onRestoreInstanceState(savedInstanceState)
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "onRestoreInstanceState"
            )
        }
    }

    /**
     * Treats DataHolder.productSearchText as the name of the screen that returned here. For
     * example, "PostRfqActivityList" selects the RFQ nav item and opens RfqListActivity showing
     * "rfq_list".
     */
    override fun onResume() {
        super.onResume()
        try {


            Log.d("HomeActivity_Mvk\$123", "onResume:${DataHolder.productSearchText}")

            // Unknown values, including "HomeActivity" from an earlier resume, fall into the empty
            // else branch.
            when (DataHolder.productSearchText) {
                "NotificationsListActivity" -> {
                    // Coming back from the notifications list refreshes the unread count.
                    loadNotificationsCount()
                }

                "PostRfqActivity" -> {
                    DataHolder.productSearchText = (""
                    )

                    // Returning from posting an RFQ highlights and shows the home tab again.
                    selectMenuTab(0)
                }

                "AllCategoriesActivity" -> {
                    selectMenuTab(0)

                }

                "PostRfqActivityList" -> {
                    bottomNavigationView.selectedItemId = R.id.nav_rfq
                    DataHolder.productSearchText = (""
                    )

                    // Static field read by RfqListActivity; it has to be set before the activity
                    // starts.
                    RfqListActivity.displayFragment = "rfq_list"
                    val intent = Intent(this, RfqListActivity::class.java)

                    startActivity(intent)


                }

                else -> {
                    // Do nothing
                }
            }
            // Marks the home screen as the last visitor, so the same branch does not fire again on
            // the next resume.
            DataHolder.productSearchText = "HomeActivity"
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "onResume"
            )
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {

        try {
            // Stored before super so the tab key is in the bundle that onRestoreInstanceState
            // reads back.
            outState.putString("currentTab", DataHolder.currentTab)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "onSaveInstanceState"
            )
        }
    }

    /**
     * Requests the first page of notifications for the stored user and sends the result to
     * HomeApiResponseHandler.
     */
    fun loadNotificationsCount() {
        try {
            val sellerToken = AppPreferences.getAccessToken(this)
            // With no stored user or user id, no request is made at all.
            val sellerId = AppPreferences.getUser(this)?.pkMobileUserID
            val params: MutableMap<String, String> = HashMap()
            sellerId?.let {
                params["buyer_id"] = it
                // Asks for 10 items starting from offset 0.
                params["limit"] = "10"
                params["skip"] =
                    0.toString() // Start loading from the beginning
                Log.d(
                    "HomeActivity_Mvk\$123",
                    "callNotificationsCountApi:\n" + Gson().toJson(
                        params
                    )
                )
                // Call the ViewModel function to initiate the API call
                notificationViewModel?.let { viewModel ->
                    val notificationCountObserver = viewModel.getnotificationCount(sellerToken!!, params)
                    // Each call adds a new observer on the LiveData returned for this request,
                    // tied to this activity's lifecycle.
                    notificationCountObserver.observe(
                        this,
                        ObserverWrapper<Any?>(26, HomeApiResponseHandler(this, 1))
                    )
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "callNotificationsFragmentListApi"
            )
        }
    }

    /**
     * Created in initViewModels; stays null until then.
     */
    var loadingViewModel: EnqListViewModel? = null
    private lateinit var tabViewModel: SupListViewModel

    /**
     * Creates the profile and notification view models, both activity-scoped and built on the
     * shared API service.
     */
    fun initProfileViewModel() {
        val profileAPi = ViewModelInitializers.apiService
        updateProfileViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(profileAPi))
        )[ProfileViewModel::class.java]

        notificationViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(profileAPi))
        )[CategoriesViewModel::class.java]


    }

    /**
     * Installs a page transformer, then uses reflection on private fields of ViewPager2 and
     * RecyclerView that are looked up by name. Any lookup, cast or write failure is caught and
     * logged with an empty method label.
     */
    fun setupPageTransformer() {
        try {
            viewPager2.setPageTransformer(SharedCallback(9))
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("r")
            recyclerViewField.setAccessible(true)
            val recyclerView = recyclerViewField[viewPager2] as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("U")
            touchSlopField.setAccessible(true)
            touchSlopField[recyclerView] = null
        } catch (e: Exception) {
            ErrorLogger.log(e, "HomeActivity_Mvk\$123", "")
        }
    }

    /**
     * Called from setupViewPager and from onRestart. Without a network it opens NoInternetActivity
     * and sends that screen's result to HomeActivityResultCallback.
     */
    private fun checkInternetAndFetchUser() {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {


                // Show loading dialog
                progressDialog = ActivityUtils.showProgressDialog(this)
                // The progress dialog is stored in progressDialog before the request starts, so
                // code that handles the response can reach it.
                callGetUserApi2()
            } else {
                // Handle no internet connection scenario

                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    HomeActivityResultCallback(this)
                ).launch(
                    Intent(this, NoInternetActivity::class.java)
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "getUserDataFromApi"
            )
        }
    }




    /**
     * Must follow setContentView. If an id is missing, the null assignment throws, the rest of the
     * fields stay unassigned, and the exception is logged.
     */
    fun initViews() {
        try {


            viewPager2 = findViewById(R.id.view_pager)
            lloutMenuHome = findViewById(R.id.llout_menu_home)
            lloutMenuMsgs = findViewById(R.id.llout_menu_msgs)
            lloutMenuRfq = findViewById(R.id.llout_menu_rfq)
            lloutMenuCat = findViewById(R.id.llout_menu_cat)
            lloutMenuAcc = findViewById(R.id.llout_menu_acc)
            tvMenuHome = findViewById(R.id.tv_menu_home)
            tvMenuMsgs = findViewById(R.id.tv_menu_msgs)
            tvMenuRfq = findViewById(R.id.tv_menu_rfq)
            tvMenuCat = findViewById(R.id.tv_menu_cat)
            tvMenuAcc = findViewById(R.id.tv_menu_acc)
            ivMenuHome = findViewById(R.id.iv_menu_home)
            ivMenuMsgs = findViewById(R.id.iv_menu_msgs)
            ivMenuRfq = findViewById(R.id.iv_menu_rfq)
            ivMenuCat = findViewById(R.id.iv_menu_cat)
            ivMenuAcc = findViewById(R.id.iv_menu_acc)
            ivMenuProfile = findViewById(R.id.iv_menu_profile)
        } catch (e: Exception) {
            ErrorLogger.log(
                e,
                "HomeActivity_Mvk\$123",
                "initViews"
            )
        }
    }

    /**
     * Resets every menu item, highlights the chosen one and then navigates. For example,
     * selectMenuTab(3) colours the categories label, stores "categories" and opens
     * AllCategoriesActivity with selected_category_id "0".
     */
    fun selectMenuTab(tabIndex: Int) {
        // Log the selected tab index for debugging

        AppUtils.logDebugWithTag(
            tabIndex,
            "Selected:",
            "message",
            "HomeActivity_Mvk\$123"
        )
        // Reset all icons and text colors to inactive state


        ivMenuHome.setImageResource(R.drawable.ic_nav_home)
        ivMenuMsgs.setImageResource(R.drawable.ic_nav_message)
        ivMenuRfq.setImageResource(R.drawable.ic_nav_connects)

        ivMenuCat.setImageResource(R.drawable.ic_nav_categories)

        ivMenuAcc.setImageResource(R.drawable.ic_nav_account)
        // The avatar is refreshed every time a tab is selected, since it switches between the
        // account icon and the profile picture.
        updateProfileAvatar()
        // getColor with a null theme needs API 23 or later.
        tvMenuHome.setTextColor(this@HomeActivity.resources.getColor(
            R.color.colorInActiveTab,null))
        tvMenuMsgs.setTextColor(this@HomeActivity.resources.getColor(R.color.colorInActiveTab,null
        ))
        tvMenuRfq.setTextColor(this@HomeActivity.resources.getColor(R.color.colorInActiveTab,null
        ))
        tvMenuCat.setTextColor(this@HomeActivity.resources.getColor(R.color.colorInActiveTab,null
        ))
        tvMenuAcc.setTextColor(this@HomeActivity.resources.getColor(R.color.colorInActiveTab,null
        ))

        when (tabIndex) {
            0 -> { // Home tab selected
                ivMenuHome.setImageResource(R.drawable.ic_nav_home_clicked) // Active home icon
                tvMenuHome.setTextColor(this@HomeActivity.resources.getColor(R.color.colorActiveTab,null
                )) // Active text color for Home
            }

            1 -> { // Messages tab selected
                ivMenuMsgs.setImageResource(R.drawable.ic_nav_message_clicked) // Active message icon
                tvMenuMsgs.setTextColor(this@HomeActivity.resources.getColor(R.color.colorActiveTab,null
                )) // Active text color for Messages
            }

            // For index 2 only the label is coloured; the RFQ icon keeps the image set during the
            // reset.
            2 -> { // RFQ tab selected
                tvMenuRfq.setTextColor(this@HomeActivity.resources.getColor(R.color.colorActiveTab,null
                )) // Active text color for RFQ
            }

            3 -> { // Categories tab selected
                ivMenuCat.setImageResource(R.drawable.ic_nav_categories_clicked) // Active category icon
                tvMenuCat.setTextColor(this@HomeActivity.resources.getColor(R.color.colorActiveTab,null
                )) // Active text color for Categories
            }

            4 -> { // Account tab selected
                ivMenuAcc.setImageResource(R.drawable.ic_nav_account_clicked) // Active account icon
                tvMenuAcc.setTextColor(this@HomeActivity.resources.getColor(R.color.colorActiveTab,null
                )) // Active text color for Account
            }
        }

        // Handle navigation or actions based on selected tab

        when (tabIndex) {
            // Indices 0, 1 and 4 switch the page within this activity, while 2 and 3 start other
            // activities.
            0 -> { // Home tab
                // Navigate to Home fragment
                DataHolder.currentTab = tabKeysFull[0]
                viewPager2.setCurrentItem(0)


            }

            1 -> { // Messages tab
                // Navigate to Messages fragment
                DataHolder.currentTab = tabKeysFull[1]
                viewPager2.setCurrentItem(1)


            }

            2 -> { // RFQ tab
                // Open the post RFQ screen
                DataHolder.currentTab = tabKeysFull[2]
                // Static field read by PostRfqActivity, set before the activity is started.
                PostRfqActivity.requestType = "post_rfq_request"

                val intent = Intent(this, PostRfqActivity::class.java)
                startActivity(intent)


            }

            3 -> { // Categories tab
                DataHolder.currentTab = tabKeysFull[3]
                val intent = Intent(this, AllCategoriesActivity::class.java)

                // Pass intent extras to the AllCategoriesActivity
                intent.putExtra("selected_category_id", 0.toString())

                // Start the AllCategoriesActivity
                startActivity(intent)


            }

            4 -> { // Account tab
                DataHolder.currentTab = tabKeysFull[4]

                viewPager2.setCurrentItem(4)


            }
        }
    }


    /**
     * Chooses between the remote avatar and the account icon based on DataHolder.user's avatar
     * URL.
     */
    fun updateProfileAvatar() {
        // Fetch user data
        val user = DataHolder.user
        val profileImageUrl =
            user?.mobUserAvatar // Field for the profile picture URL

        // Check if profile image URL is valid
        if (profileImageUrl != null
            && profileImageUrl.length > 20
        ) {
            // Load the profile image using Glide
            ivMenuProfile.visibility = View.VISIBLE

            ivMenuAcc.visibility = View.GONE
            // DiskCacheStrategy.ALL caches both the downloaded data and the decoded result; the
            // placeholder is shown while loading.
            Glide.with(this)
                .load(profileImageUrl)
                .placeholder(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivMenuProfile) // ImageView to display the profile image
        } else {
            // Show the default account icon if no profile picture is available
            ivMenuProfile.visibility = View.GONE
            ivMenuAcc.visibility = View.VISIBLE


        }
    }


    /**
     * Each menu layout gets its own HomeNavClickListener bound to this activity and a fixed
     * number.
     */
    private fun setMenuClickListeners() {
        // Home menu item
        lloutMenuHome.setOnClickListener(HomeNavClickListener(this,1))

        // Messages menu item
        lloutMenuMsgs.setOnClickListener(HomeNavClickListener(this,2))

        // RFQ menu item
        lloutMenuRfq.setOnClickListener(HomeNavClickListener(this,3))

        // Categories menu item
        lloutMenuCat.setOnClickListener(HomeNavClickListener(this,4))

        // Account menu item
        lloutMenuAcc.setOnClickListener(HomeNavClickListener(this,0))
    }



    /** The categories of the school last chosen in the room module (its from == 1 load). */
    var selectedSchools: ArrayList<com.raldarel.melsalia.data.model.home.SchoolSelection> = ArrayList()

    /**
     * Loads with any other from value are logged and leave selectedSchools unchanged.
     */
    fun loadSelectedSchools(from: Int, schools: ArrayList<com.raldarel.melsalia.data.model.home.SchoolSelection>) {
        Log.d("HomeAct_Mvk\$123", "loadSelectedSchools:$from")
        if (from == 1) selectedSchools = schools
    }

    /** The pager's fragment tags (tabKeys) under the name the bottom-navigation callback reads. */
    val pageNames: ArrayList<String>
        get() = tabKeys
}
