/*
 * Decides where the app goes on launch. onCreate shows the splash image, and onResume checks the
 * network and calls gotoNextPage, which picks a path from the stored access token and app state:
 * user info, a device download report, or version info. Each API result arrives as LiveData
 * observed through CallbackWrapper and a callback object that receives this activity. The
 * companion functions checkAppVersion, getSubRooms and logout also take the activity as an
 * argument, so those callbacks can drive the next step. Whenever the network is missing,
 * NoInternetActivity is launched for a result, and a result code of 0 shows the stored res_error
 * text and retries the step.
 */
package com.raldarel.melsalia.ui.main.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import callback.AppDownloadsHandler
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.RoomSelection
import com.raldarel.melsalia.data.model.user.AppVersionInfo
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.databinding.ActivitySplashBinding
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import data.DataHolder
import app.model.DeviceInfo
import display.WindowInsetsHelper
import app.logging.ErrorLogger
import network.ApiClient
import network.ApiHelper
import app.myprofile.edit.CallbackWrapper
import splash.CompanyDetails
import app.splash.SplashResponseHandler
import app.splash.SplashApiCallback
import theme.EdgeToEdgeSetup
import app.network.AppPreferences
import app.network.NetworkUtils
import app.loader.HomeViewModel
import app.loader.SplashViewModel2

class SplashActivity : BuyerBaseActivity() {

    lateinit var binding: ActivitySplashBinding
    /**
     * Created in initViewModels before the layout is inflated. Every API call below and
     * getSubRooms go through it, so calling them before onCreate has run initViewModels throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeViewModel
    private lateinit var splashViewModel2: SplashViewModel2
    private var BASE_TAG: String = "Splash_Mvk\$123"
    /**
     * Registered in onCreate because registerForActivityResult must be called before the activity
     * is started. onResume uses it to open NoInternetActivity.
     */
    lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Every NoInternetActivity callback acts only on this code. It equals
        // Activity.RESULT_CANCELED, which also arrives when that screen finishes without setting a
        // result. Any other code is ignored and nothing is retried.
        val defaultCode = 0

        // Signs out of Firebase, clears DataHolder and overwrites the stored token with the
        // sentinel that gotoNextPage and fetchUserInfo treat as signed out. It then opens sign-in.
        // The social login type is read first, and Facebook is logged out only when that type is
        // exactly "facebook".
        fun logout(req: SplashActivity) {

            Toast.makeText(req, "Account Deleted", Toast.LENGTH_SHORT).show()

            val socialLoginType = AppPreferences.getSocialLoginType(req)

            FirebaseAuth.getInstance()
                .signOut()

            DataHolder.reset()
            AppPreferences.setAccessToken(req, "Bearer No Value Stored")
            AppPreferences.setAccessToken(req, "Bearer No Value Stored")
            val intent = Intent(req, SignInNewDesignActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back from
            // sign-in cannot return to this screen or anything under it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            if (socialLoginType == "facebook") {
                LoginManager.getInstance()
                    .logOut();
            }
            req.startActivity(intent)
        }

        // Wraps roomId as a string in RoomSelection and loads home item data with the stored
        // token; the result goes to SplashApiCallback with code 0. A stored token is a
        // precondition, because the !! throws NullPointerException when it is null.
        fun getSubRooms(req: SplashActivity, roomId: Int) {
            val accessToken: String? = AppPreferences.getAccessToken(req)
            var tag = req.BASE_TAG
            Log.d(tag, "callGetSubRooms:" + "Req:" + roomId)
            var room_id = RoomSelection()
            room_id.room_id = roomId.toString()
            req.viewModel.loadHomeItemData(accessToken!!, room_id)
                .observe(req, CallbackWrapper(0, SplashApiCallback(req, 0)))
        }

        // Compares the installed version code with the server's liveVersionCode, then either opens
        // the update screen or continues. Type "home" routes the given user through
        // routeAfterUserData, and any other type calls fetchSettings with the same tag. Nothing
        // happens when data or shouldForceUpdate is null. In the forcing branch, nothing happens
        // when liveVersionCode is missing or not an integer. With type "home", nothing happens
        // when userData is null.
        fun checkAppVersion(
            req: SplashActivity,
            data: AppVersionInfo?,
            userData: UserAccount?,
            type: String
        ) {
            Log.d(req.BASE_TAG, "7.checkAppVersionInfo")
            // Stays 0 when the package lookup fails, so in the forcing branch any live version
            // above 0 then opens the update screen.
            var currentVersionCode: Long = 0
            try {
                val info: PackageInfo = req.getPackageInfo()
                // longVersionCode exists only from API 28. Older devices read the deprecated int
                // versionCode.
                currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    info.longVersionCode.toLong()
                } else {
                    info.versionCode.toLong()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                var tag = req.BASE_TAG
                Log.d(tag, "Error:" + e.message)
            }
            data?.let { appVersionInfo ->
                val forceUpdate = appVersionInfo.shouldForceUpdate
                forceUpdate?.let { forceUpdate ->
                    var forceUpdateVersion = forceUpdate
                    // Level 1 always forces the update, level 2 only while it has not been skipped
                    if (!DataHolder.isOptionalUpdateSkipped && forceUpdateVersion == 2 ||
                        forceUpdateVersion == 1
                    ) {
                        // Example: installed 41 and live " 42 " trims to 42, and 41 < 42 opens the
                        // update screen. With installed 42, the flow continues to home routing or
                        // settings.
                        val liveVersionCode = appVersionInfo.liveVersionCode
                        if (liveVersionCode != null) {
                            val trimmedVersionCode = liveVersionCode.trim()
                            val versionCode: Int? = trimmedVersionCode.toIntOrNull()
                            if (versionCode != null) {
                                if (currentVersionCode < versionCode) {
                                    openForceUpdateScreen(req, data)
                                } else {

                                    if (type.equals("home")) {
                                        userData?.let { req.routeAfterUserData(it) }

                                    } else {
                                        req.fetchSettings(type)
                                    }

                                }
                            }
                        }
                    } else {
                        // Reached for level 2 after a skip and for any level other than 1 or 2.
                        // The flow continues without any version comparison.
                        if (type.equals("home")) {

                            userData?.let { req.routeAfterUserData(it) }

                        } else {
                            req.fetchSettings(type)
                        }
                    }
                }
            }
        }

        // Saves the whole AppVersionInfo as JSON through setAppVersion and passes the level,
        // title, description and package name to ForceUpdateActivity as extras.
        private fun openForceUpdateScreen(req: SplashActivity, info: AppVersionInfo) {
            val appVersionInfo = Gson().toJson(info)
            AppPreferences.setAppVersion(req, appVersionInfo)
            Log.d(req.BASE_TAG, "openForceUpdateScreen:" + Gson().toJson(info))
            val signInWithGmail = Intent(req, ForceUpdateActivity::class.java)
            // packageName here is read from info, because the companion object has no Context
            // receiver to supply one.
            info.apply {
                signInWithGmail.putExtra("force_update", shouldForceUpdate)
                signInWithGmail.putExtra("update_title", updateTitle)
                signInWithGmail.putExtra("update_description", updateDescription)
                signInWithGmail.putExtra("package_name", packageName)
            }
            req.startActivity(signInWithGmail)
        }
    }

    /**
     * All setup runs inside one try. If anything throws, it is logged and the remaining steps are
     * skipped. If that happens before the launcher is registered, onResume's launch throws in turn
     * and is caught and logged there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeSetup.prepare()
        super.onCreate(savedInstanceState)
        Log.d(BASE_TAG, "onCreate")
        try {
            initViewModels()
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)

                // On API 30 and above, the insets controller is configured through
                // WindowInsetsHelper. Older versions set the light status bar flag, which draws
                // status bar icons dark.
                if (Build.VERSION.SDK_INT >= 30) {
                    // ✅ Android 11+
                    window.insetsController?.apply {
                        WindowInsetsHelper.configure(this)
                    }
                } else {
                // ✅ Android 10 and below
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            val bundle: Bundle = intent.extras ?: Bundle()
            // Registered here, before the activity reaches STARTED, which
            // registerForActivityResult requires.
            someActivityResultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    if (result != null) {
                        when(result.resultCode) {
                            defaultCode -> {
                                Toast.makeText(
                                    this,
                                    AppPreferences.getPref(this, "res_error"), Toast.LENGTH_SHORT
                                )
                                    .show()
                                gotoNextPage()
                            }
                        }
                    }
                })
            // A stored user is copied into DataHolder before any network call. When none is
            // stored, DataHolder.user keeps whatever value it already had.
            var user_data: UserAccount? = AppPreferences.getUser(this)
            if (user_data != null) {
                DataHolder.user = user_data
            }
            loadAnimation()
        } catch (e: Exception) {
            ErrorLogger.log(e, BASE_TAG, "onCreate")
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(BASE_TAG, "onRestart")
    }

    /**
     * Runs on every return to the foreground, so coming back from NoInternetActivity or
     * ForceUpdateActivity starts routing again from gotoNextPage.
     */
    override fun onResume() {
        super.onResume()
        Log.d(BASE_TAG, "onResume")
        try {
            Log.d(BASE_TAG, "2-callFunctionality")
            if (NetworkUtils.isNetworkAvailable(this)) {
                gotoNextPage()
            } else {
                val signInWithGmail = Intent(this, NoInternetActivity::class.java)
                someActivityResultLauncher.launch(signInWithGmail)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, BASE_TAG, "callFunctionality")
        }
    }

    /**
     * Rates profile completeness by checking name, e-mail, school and pincode in that order, so
     * the first blank field decides the type. Example: name and e-mail set with school blank gives
     * 2, whatever the pincode holds. Null fields count as blank through orEmpty.
     */
    fun routeAfterUserData(eventsData: UserAccount) {
        Log.d(BASE_TAG, "callAfterUserDataRetrieved: eventsData is null")

        // 1: name or e-mail missing, 2: school or pincode missing, 3: profile complete
        val profileCompletionType = if (eventsData.mobFirstName.orEmpty().isEmpty()) {
            1
        } else if (eventsData.mobEmail.orEmpty().isEmpty()){
            1
        } else if (eventsData.mobUserSchoolName.orEmpty().isEmpty()){
            2
        } else if (eventsData.userPincode.orEmpty().isEmpty()){
            2
        } else {
            3
        }

        if (profileCompletionType==1 || profileCompletionType==2) {
            loadMainRooms()
        } else {
            loadMainRooms()
        }
    }

    /**
     * With a network connection, observes the version API and hands the result to
     * SplashResponseHandler with this tag and code 0. Offline, a result of 0 from
     * NoInternetActivity calls this method again with the same tag, so the step repeats until the
     * network returns or another code arrives.
     */
    fun fetchAppVersionInfo(tag: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Log.d(BASE_TAG, "5-callAppVersionInfoApi:" + tag)
            viewModel.callAppVersionInfoApi()
                .observe(this, CallbackWrapper(0, SplashResponseHandler(this, tag, 0)))
            
        } else {
            // Each step uses its own key (splash_version, splash_settings, splash_downloads,
            // splash_next), so an offline retry for one step does not replace the callback of
            // another.
            activityResultRegistry.register("splash_version",
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    if (result != null) {
                        when(result.resultCode) {
                            defaultCode -> {
                                Toast.makeText(
                                    this,
                                    AppPreferences.getPref(this, "res_error"), Toast.LENGTH_SHORT
                                )
                                    .show()
                                fetchAppVersionInfo(tag)
                            }
                        }
                    }
                }).launch(Intent(this, NoInternetActivity::class.java))
        }
    }

    /**
     * Loads sections with the stored token and passes the result to SplashApiCallback with code 1.
     * With a null token, no request is made and no navigation happens here. An exception while
     * starting the call sends the user straight to HomeActivity.
     */
    fun loadMainRooms() {
        try {
            val accessToken: String? = AppPreferences.getAccessToken(this)
            Log.d(BASE_TAG, "callMainRoomsData:Req: token")
            if (accessToken != null) {
                viewModel.loadSections(accessToken)
                    .observe(this, CallbackWrapper(1, SplashApiCallback(this, 1)))
            }
        } catch (e: Exception) {
            gotoHome()
            ErrorLogger.log(e, BASE_TAG, "callGetGroupCatRooms")
        }
    }

    /**
     * Follows the same pattern as fetchAppVersionInfo for the settings API. Code 1 is passed to
     * both CallbackWrapper and SplashResponseHandler.
     */
    fun fetchSettings(tag: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            Log.d(BASE_TAG, "calling Settings Api:" + tag)
            viewModel.getSettings()
                .observe(this, CallbackWrapper(1, SplashResponseHandler(this, tag, 1)))
        } else {
            // Registered by key without a lifecycle, as the screen is already started here; the
            // next call under the same key replaces this callback.
            activityResultRegistry.register("splash_settings",
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    if (result != null) {
                        when(result.resultCode) {
                            defaultCode -> {
                                Toast.makeText(
                                    this,
                                    AppPreferences.getPref(this, "res_error"), Toast.LENGTH_SHORT
                                )
                                    .show()
                                fetchSettings(tag)
                            }
                        }
                    }
                }).launch(Intent(this, NoInternetActivity::class.java))
        }
    }

    /**
     * A null token, or one containing the signed-out sentinel anywhere, opens sign-in and finishes
     * the splash. Otherwise the user API result goes to SplashApiCallback with code 2.
     */
    fun fetchUserInfo() {
        Log.d(BASE_TAG, "callGetUserInfoApi")
        val accessToken: String? = AppPreferences.getAccessToken(this)

        if (accessToken != null && !accessToken.contains("Bearer No Value Stored")) {
            Log.d(BASE_TAG, "callGetUserInfoApi:Request:")

            viewModel.callGetUserApi(accessToken)
                .observe(this, CallbackWrapper(2, SplashApiCallback(this, 2)))

        } else {
            val signInWithGmail = Intent(this, SignInNewDesignActivity::class.java)
            startActivity(signInWithGmail)
            finish()
        }

    }

    /**
     * Builds DeviceInfo from ANDROID_ID, the SDK level and this build's version code, sends it,
     * and hands the result to AppDownloadsHandler with the caller's CompanyDetails. The offline
     * retry calls gotoNextPage rather than this method, so the whole routing decision is made
     * again.
     */
    fun updateAppDownloads(backEvent: CompanyDetails) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            val androidId = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            val deviceVersion = Build.VERSION.SDK_INT

            val info: PackageInfo = getPackageInfo()
            // toInt keeps the low 32 bits of longVersionCode, which hold versionCode. Example:
            // major 1 with versionCode 42 gives 4294967338, and toInt gives 42.
            val versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode

            var deviceInfo = DeviceInfo()
            deviceInfo.deviceId = androidId
            deviceInfo.deviceOsVersionNumber = deviceVersion
            deviceInfo.appVersionCode = versionCode

            Log.d(BASE_TAG, "callUpdateAppDownloads: Req:" + Gson().toJson(deviceInfo))
            viewModel.updateAppDownloads(deviceInfo)
                .observe(this, CallbackWrapper(3, AppDownloadsHandler(backEvent)))
        } else {
            activityResultRegistry.register("splash_downloads",
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultCallback { result: ActivityResult? ->
                    if (result != null) {
                        when(result.resultCode) {
                            defaultCode -> {
                                Toast.makeText(
                                    this,
                                    AppPreferences.getPref(this, "res_error"), Toast.LENGTH_SHORT
                                )
                                    .show()
                                gotoNextPage()
                            }
                        }
                    }
                }).launch(Intent(this, NoInternetActivity::class.java))

        }
    }

    /**
     * Both ViewModels are scoped to this activity, so they survive configuration changes.
     * HomeViewModel needs the factory to get an ApiHelper built on the shared apiService, while
     * SplashViewModel2 uses the default factory.
     */
    fun initViewModels() {
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiHelper(ApiClient.apiService)))
            .get(HomeViewModel::class.java)
        splashViewModel2 = ViewModelProvider(this).get(SplashViewModel2::class.java)
    }

    fun gotoNextPage() {
        Log.d(BASE_TAG, "3-gotoNextPage")
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // A null token also passes, because Kotlin's equals on a nullable String returns
                // false for null. fetchUserInfo then sends that case to sign-in.
                if (!AppPreferences.getAccessToken(this).equals("Bearer No Value Stored")) {
                        fetchUserInfo()
                } else {
                    // Only the app state "First" leads to the download report or onboarding. Any
                    // other stored state, including none, leads to version info tagged "signin".
                    if (AppPreferences.getAppState(this).equals("First")) {
                        val sharedPref: SharedPreferences = this.getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE);
                        // A missing key reads as "no", so the download report is sent before
                        // version info until the stored value is something else.
                        var versionUpdate = sharedPref.getString("download_update","no")
                        if (versionUpdate.equals("no")){
                            // Version info is fetched through the CompanyDetails callback handed
                            // to AppDownloadsHandler; MultiKindCallback.onUpdated also marks a taken report sent.
                            updateAppDownloads(CompanyDetails(androidx.lifecycle.MultiKindCallback(this, 0)::onUpdated))
                        } else {
                            fetchAppVersionInfo("onboarding")
                        }
                    } else {
                        fetchAppVersionInfo("signin")
                    }
                }
            } else {
                // The offline retry reruns this whole method rather than one step, so a token or
                // state that changed meanwhile picks a new path.
                activityResultRegistry.register("splash_next",
                    ActivityResultContracts.StartActivityForResult(),
                    ActivityResultCallback { result: ActivityResult? ->
                        if (result != null) {
                            when(result.resultCode) {
                                defaultCode -> {
                                    Toast.makeText(
                                        this,
                                        AppPreferences.getPref(this, "res_error"), Toast.LENGTH_SHORT
                                    )
                                        .show()
                                    gotoNextPage()
                                }
                            }
                        }
                    }).launch(Intent(this, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            // Errors are only logged, and no screen is opened.
            ErrorLogger.log(e, BASE_TAG, "Exception")
        }

    }

    /**
     * Shows both splash image views and loads loginimage into ivLoad with Glide. Glide.with(this)
     * ties the load to this activity's lifecycle, so the load stops when the activity is
     * destroyed.
     */
    fun loadAnimation() {
        Log.d(BASE_TAG, "1-loadAnimation")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            binding.ivLoad.visibility = View.VISIBLE
            binding.ivMain.visibility = View.VISIBLE

            Log.d(BASE_TAG, "loadAnim()<s")
            Glide.with(this)
                .load(R.drawable.loginimage)
                .into(binding.ivLoad)

        } else {

            binding.ivLoad.visibility = View.VISIBLE
            binding.ivMain.visibility = View.VISIBLE

            Log.d(BASE_TAG, "loadAnim()")
            Glide.with(this)
                .load(R.drawable.loginimage)
                .into(binding.ivLoad)

        }
    }

    /**
     * Resets HOME_TAB_POSITION to an empty string before opening HomeActivity, and finishes so
     * back from home does not return to the splash.
     */
    fun gotoHome() {
        AppPreferences.putString2(this,"HOME_TAB_POSITION", "")
        val signInWithGmail = Intent(this, HomeActivity::class.java)
        startActivity(signInWithGmail)
        finish()
    }
}
