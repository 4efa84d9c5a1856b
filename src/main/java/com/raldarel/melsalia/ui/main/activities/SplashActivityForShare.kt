/*
 * Routes a user who arrives from a shared web link, or from an ordinary launch, to the right
 * screen while a splash animation shows. onCreate builds both view models, copies any stored user
 * into DataHolder and starts the animation. Below Android 12 it then requests a code through
 * SplashViewModel2; from Android 12 it calls gotoNextPage2 at once. gotoNextPage2 splits a VIEW
 * link into path segments, stores any company, story, product, blog or wishlist target in fields,
 * and asks openPage to run the settings call with a page key for ApiResponseHandler.
 * onUserDataRetrieved reads those fields to pick a detail screen, so they must be set before it
 * runs.
 */
package com.raldarel.melsalia.ui.main.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callbacks.ApiResponseHandler
import app.loader.HomeViewModel
import app.loader.SplashViewModel2
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.NetworkUtils
import app.signup.ResponseHandler
import binding.ContactClickListener
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.AppVersionInfo
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.GroupInvitationActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.google.gson.Gson
import data.DataHolder
import display.WindowInsetsHelper
import app.logging.ErrorLogger
import theme.EdgeToEdgeSetup

class SplashActivityForShare : BuyerBaseActivity() {

    /**
     * Deep-link targets filled by gotoNextPage2 and read by onUserDataRetrieved; each stays null
     * unless the link path names it.
     */
    private var wishlistInviteUrl: String? = null
    private var wishlistViewUrl: String? = null
    private var productId: String? = null

    /**
     * Created in onCreate with the default provider. retrieveDeviceToken2 observes its codeResult,
     * so it must exist before that call.
     */
    private lateinit var splashActivityNewViewModel: SplashViewModel2
    private lateinit var binding: ContactClickListener
    private lateinit var rootView: View
    private val channelId = ""
    /**
     * Built by initViewModel through ViewModelFactory. fetchUser and openPage call its APIs, so
     * initViewModel must run first or the lateinit read throws.
     */
    private lateinit var viewModel: HomeViewModel

    // not assigned anywhere in this class
    private lateinit var intentNew: Intent

    /**
     * Further link targets: story and blog keep a whole path segment, while companyId keeps only
     * part of one.
     */
    private var companyId: String? = null
    private var storySlugUrl: String? = null
    private var blogSlugUrl: String? = null

    companion object {
        const val defaultCode = 0
    }

    /**
     * A profile counts as complete only when first name, email, school name and pincode are all
     * non-empty, and only then is a shared link honoured. An incomplete profile always goes to
     * HomeActivity.
     */
    fun onUserDataRetrieved(user: UserAccount) {
        try {

            ErrorLogger.log(
                "SplashShare_Mvk\$123",
                "callAfterUserDataRetrieved user data:" + Gson().toJson(user)
            )

            if (!user.mobFirstName.isNullOrEmpty() && !user.mobEmail.isNullOrEmpty()
                && !user.mobUserSchoolName.isNullOrEmpty() && !user.userPincode.isNullOrEmpty()
            ) {
                AppPreferences.putString2(this, "HOME_TAB_POSITION", "")

                // The first non-null target wins, in this order: company, story, product, blog,
                // wishlist invite, wishlist view. If both companyId and productId are set,
                // CompanyDetailsActivity opens. Each target screen gets share=true, and this
                // activity finishes.
                if (companyId != null) {
                    ErrorLogger.log("SplashShare_Mvk\$123", "companyId:$companyId")

                    companyId?.let { company_id ->
                        val intent = Intent(this, CompanyDetailsActivity::class.java)
                        intent.putExtra("company_id", company_id)
                        intent.putExtra("share", "true")
                        startActivity(intent)
                        finish()
                    }

                } else if (storySlugUrl != null) {
                    ErrorLogger.log("SplashShare_Mvk\$123", "storySlugUrl:$storySlugUrl")
                        val intent = Intent(this, StoryDetailsActivity::class.java)
                        intent.putExtra("STORY_SLAG_URL", storySlugUrl)
                        intent.putExtra("share", "true")
                        startActivity(intent)
                        finish()
                    }
                else if (productId != null) {
                    ErrorLogger.log("SplashShare_Mvk\$123", "productId:$productId")
                    val intent = Intent(this, ProductDetailsNewActivity::class.java)
                    intent.putExtra("product_id", productId)
                    intent.putExtra("share", "true")
                    startActivity(intent)
                    finish()
                }
                else if (blogSlugUrl != null) {
                    val intent = Intent(this, BlogDetailsActivity::class.java)
                    intent.putExtra("BLOG_SLAG_URL", blogSlugUrl)
                    intent.putExtra("share", "true")
                    startActivity(intent)
                    finish()
                }
                else if (wishlistInviteUrl != null) {
                    // Both wishlist cases open GroupInvitationActivity and differ only in the
                    // extra key, WISHLIST_INVITE_URL or WISHLIST_VIEW_URL.
                    val intent = Intent(this, GroupInvitationActivity::class.java)
                    intent.putExtra("WISHLIST_INVITE_URL", wishlistInviteUrl)
                    intent.putExtra("share", "true")
                    startActivity(intent)
                    finish()
                }
                else if (wishlistViewUrl != null) {
                    val intent = Intent(this, GroupInvitationActivity::class.java)
                    intent.putExtra("WISHLIST_VIEW_URL", wishlistViewUrl)
                    intent.putExtra("share", "true")
                    startActivity(intent)
                    finish()
                }
                else {
                    ErrorLogger.log("SplashShare_Mvk\$123", "home:home")
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            } else {
                ErrorLogger.log("SplashShare_Mvk\$123", "home:home")
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

        } catch (ex: Exception) {
            // Any exception here is logged and swallowed, which leaves this activity open with no
            // navigation.
            ErrorLogger.logException(ex, "SplashShare_Mvk\$123", "callAfterUserDataRetrieved")
        }
    }

    /**
     * With a stored session, starts the get-user call and sends the response to ApiResponseHandler
     * together with this app's version code. A signed-out user goes to sign in instead.
     */
    fun fetchUser() {
        Log.d("SplashShare_Mvk\$123", "callGetUser")

        val useraccesstoken = AppPreferences.getAccessToken(this)

        // Stays 0 if the package lookup fails. From Android 9 (P) longVersionCode is read; earlier
        // versions widen the int versionCode.
        var versionCode: Long = 0
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode
            else pInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        // A null token, or one that merely contains the marker text, counts as signed out.
        // gotoNextPage2 tests for an exact match instead.
        if (useraccesstoken == null || useraccesstoken.contains("Bearer No Value Stored")) {
            startActivity(Intent(this, SignInNewDesignActivity::class.java))
            finish()
        } else {
            Log.d("SplashShare_Mvk\$123", "callGetUserApi Req::")

            // The observer is attached as soon as the call returns and is bound to this activity's
            // lifecycle.
            val response = viewModel.callGetUserApi(
                useraccesstoken
            )

            response.observe(
                this@SplashActivityForShare,
                CallbackWrapper(
                    20,
                    ApiResponseHandler(
                        19, this@SplashActivityForShare, versionCode
                    )
                )
            )
        }
    }

    /**
     * Opens ForceUpdateActivity without finishing this one. Because let is called without ?., the
     * block runs even when DataHolder.user or its appVersionInfo is null. Every extra comes from
     * the parameter, not from DataHolder.
     */
    fun openForceUpdate(appVersionInfo: AppVersionInfo) {
        val intent = Intent(this@SplashActivityForShare, ForceUpdateActivity::class.java)


        DataHolder.user?.appVersionInfo.let {
            intent.putExtra("force_update",
                appVersionInfo.shouldForceUpdate
            )
            intent.putExtra("update_title",
                appVersionInfo.updateTitle)
            intent.putExtra("update_description",
                appVersionInfo.updateDescription)
            intent.putExtra("package_name",
                appVersionInfo.packageName)
        }

        startActivity(intent)
    }

    /**
     * Order matters: both view models exist before retrieveDeviceToken2, which on Android 12 and
     * later reaches gotoNextPage2 and openPage straight away. Any exception is logged and the
     * screen is left as it is.
     */
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        try {

            Log.d("SplashShare_Mvk\$123", "onCreate")

            EdgeToEdgeSetup.prepare()
            super.onCreate(savedInstanceState)

            binding = ContactClickListener.inflate(layoutInflater)
            setContentView(binding.root)

            // Android 11 (R) and later go through the window insets controller; older versions set
            // the light status bar flag on the decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                window.insetsController?.let {
                    WindowInsetsHelper.applyController(it)
                }
            } else {

                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            initViewModel()

            splashActivityNewViewModel = ViewModelProvider(this).get(
                SplashViewModel2::class.java
            )

            rootView = findViewById(android.R.id.content)
            // DataHolder.user is replaced only when a stored user exists; a null result keeps
            // whatever value it already held.
            val user = AppPreferences.getUser(this)
            if (user != null) {
                DataHolder.user = user
            }

            loadAnim2()

            retrieveDeviceToken2()

            val intent = intent

            val action = intent.action
            val data = intent.data

        }
        catch (ex: Exception) {
            ErrorLogger.logException(ex, "SplashShare_Mvk\$123", "onCreate")
        }
    }

    /**
     * Replacing the activity's intent makes later reads of intent, such as those in gotoNextPage2,
     * see the new link. The action and URI then go to handleIntent.
     */
    override fun onNewIntent(
        intent: Intent
    ) {
        super.onNewIntent(
            intent
        )

        Log.d("SplashShare_Mvk\$123", "onNewIntent")

        setIntent(
            intent
        )

        val action = intent.action
        val data = intent.data

        handleIntent(
            action,
            data
        )
    }

    /**
     * Only a VIEW intent that carries a URI gets as far as reading its id query parameter.
     */
    private fun handleIntent(
        action: String?,
        data: Uri?
    ) {
        Log.d("SplashShare_Mvk\$123", "handleIntent")
        if (Intent.ACTION_VIEW == action && data != null) {
            val id = data.getQueryParameter("id")
            if(id == "com.raldarel.melsalia") {
            }
        }
    }

    override fun onRestart() {
        super.onRestart()

        Log.d("SplashShare_Mvk\$123", "onRestart")
    }

    override fun onResume() {
        super.onResume()

        Log.d("SplashShare_Mvk\$123", "onResume")
    }

    /**
     * Online, runs the settings call and passes the page key str to ApiResponseHandler, for
     * example home, signin, onboarding, legal_information or a wishlist key. Offline, it launches
     * NoInternetActivity instead.
     */
    fun openPage(str: String) {
        if (NetworkUtils.isConnected(this)) {
            Log.d("SplashShare_Mvk\$123", "calling SettingsApi Req:$str")

            val settings = viewModel.callSettingsApi()

            settings.observe(this, CallbackWrapper(
                20,
                ApiResponseHandler(18, this, str)
            )
            )

        } else {
            // registerForActivityResult must be called before the activity reaches STARTED, so
            // this branch depends on openPage being reached during onCreate.
            registerForActivityResult(StartActivityForResult()) {
                Log.d("SplashShare_Mvk\$123", "go to no internet page:$str")
            }.launch(Intent(this, NoInternetActivity::class.java))
        }
    }

    fun initViewModel() {
        val versionFactory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers))
        viewModel = ViewModelProvider(this, versionFactory)[HomeViewModel::class.java]
    }

    /**
     * Picks a page key from the launch intent, or shows the no-network dialog when offline. Any
     * exception, including a missing path segment, is logged and no page opens.
     */
    fun gotoNextPage2() {
        try {
            if (NetworkUtils.isConnected(this)) {

                val action = intent?.action
                // The query and fragment are dropped first. A null URI becomes the text null, but
                // it is split only when the action is VIEW.
                val data = intent?.data.toString().substringBefore('?').substringBefore('#')

                if (action.equals("android.intent.action.VIEW", ignoreCase = false)) {

                    val arrData: List<String>

                    // The bare site address (no path) has no fourth part: it is the site root, the "" segment.
                    arrData = data.split("/").let { if (it.size == 3) it + "" else it }

                    // Signed in means the stored token is not exactly the marker text. App state
                    // is checked only when this test fails.
                    if (!AppPreferences.getAccessToken(this).equals("Bearer No Value Stored", ignoreCase = false)) {

                        showTestingErrorMessage("" + arrData[3])
                        Log.d("SplashShare_Mvk\$123", "gotoNextPage::" + arrData[3])

                        when (arrData[3]) {
                            "signin" -> {
                                openPage("signin")
                            }
                            "privacy.html" -> {
                                openPage("legal_information")
                            }
                            "terms" -> {
                                openPage("legal_information")
                            }
                            "shipterms" -> {
                                openPage("legal_information")
                            }
                            "refundterms" -> {
                                openPage("legal_information")
                            }
                            "privacy" -> {
                                openPage("legal_information")
                            }
                            "company" -> {

                                Log.d("SplashShare_Mvk\$123", "company: " + arrData[4])
                                // Only the last dash-separated part is kept, so acme-corp-42 gives
                                // companyId 42.
                                val arrCompanyData = arrData[4].split("-")
                                companyId = arrCompanyData[arrCompanyData.size - 1]
                                openPage("home")
                            }
                            "story" -> {
                                // Story, blog and wishlist invite targets keep the whole second
                                // segment.
                                storySlugUrl = arrData[4]
                                openPage("home")
                            }
                            "blog" -> {
                                blogSlugUrl = arrData[4]
                                openPage("home")
                            }
                            "" -> {
                                openPage("home")
                            }
                            "product" -> {

                                // The product works like the company: red-shoe-77 gives productId
                                // 77.
                                val arrProductData = arrData[4].split("-")
                                productId = arrProductData[arrProductData.size - 1]

                                openPage("home")
                            }
                            "wishlist-invite" -> {
                                wishlistInviteUrl = arrData[4]

                                openPage("wishlist-invite")
                            }
                            "wishlist-view" -> {
                                // A view link needs a sixth part: for /wishlist-view/a/b the
                                // stored value is b. A shorter path throws, and the outer catch
                                // logs it.
                                wishlistViewUrl = arrData[5]

                                openPage("wishlist-view")
                            }
                            else -> {
                                openPage("home")
                            }
                        }

                    }
                    else if (AppPreferences.getAppState(this).equals("First", ignoreCase = false)) {
                        // A first-run app goes to onboarding before the signed-out table is
                        // consulted.
                        openPage("onboarding")
                    }
                    else if (AppPreferences.getAccessToken(this).equals("Bearer No Value Stored", ignoreCase = false)) {

                        Log.d("SplashShare_Mvk\$123", "gotoNextPage::::" + arrData[3])

                        // Segments not listed here, such as "product" or "company", open sign in
                        // for a signed-out user.
                        when (arrData[3]) {
                            "signin" -> {
                                openPage("signin")
                            }
                            "home" -> {
                                openPage("home")
                            }
                            "privacy.html" -> {
                                openPage("legal_information")
                            }
                            "terms" -> {
                                openPage("legal_information")
                            }
                            "shipterms" -> {
                                openPage("legal_information")
                            }
                            "refundterms" -> {
                                openPage("legal_information")
                            }
                            "privacy" -> {
                                openPage("legal_information")
                            }
                            "" -> {
                                openPage("signin")
                            }
                            else -> {
                                openPage("signin")
                            }
                        }

                    }
                    else {
                        openPage("home")
                    }
                }
                else {
                    if (channelId != null && !TextUtils.isEmpty(channelId.trim().toString()) && !TextUtils.equals(channelId.trim().toString(), "null")) {
                        Log.d("SplashShare_Mvk\$123", "Chaneelid:$channelId")

                        intentNew.putExtra("DEVICE_CHANNEL_ID", channelId)
                    }
                    // A launch without a VIEW link goes to onboarding on first run, then sign in
                    // when signed out, otherwise home, and reads no path at all.
                    if (AppPreferences.getAppState(this).equals("First", ignoreCase = false)) {
                        openPage("onboarding")
                    }
                    else if (AppPreferences.getAccessToken(this).equals("Bearer No Value Stored", ignoreCase = false)) {

                        Log.d("SplashShare_Mvk\$123", "Sign in signup")
                        openPage("signin")
                    }
                    else {
                        openPage("home")
                    }
                }
            }
            else {
                showNoNetworkDialog(false)
            }

            Log.d("SplashShare_Mvk\$123", "end gotoNextPage()")
        } catch (ex: Exception) {
            ErrorLogger.logException(ex, "SplashShare_Mvk\$123", "gotoNextPage")
        }
    }

    /**
     * Both version branches do the same thing: they show the logo and background and load the
     * splash animation into the logo with Glide.
     */
    fun loadAnim2() {
        Log.d("SplashShare_Mvk\$123", "loadAnim()")

        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                binding.ivLogo.visibility = View.VISIBLE
                binding.ivBackground.visibility = View.VISIBLE

                Log.d("SplashShare_Mvk\$123", "loadAnim()<s")

                // splash animation resource
                Glide.with(this).load(2131886084)
                    .into(binding.ivLogo)
            }
            else -> {
                binding.ivLogo.visibility = View.VISIBLE
                binding.ivBackground.visibility = View.VISIBLE

                Log.d("SplashShare_Mvk\$123", "loadAnim()<s")

                // splash animation resource
                Glide.with(this).load(2131886084)
                    .into(binding.ivLogo)
            }
        }
    }

    /**
     * Below Android 12 the progress layout shows and the result of requestCode goes to
     * ResponseHandler. From Android 12 the progress layout is hidden and gotoNextPage2 runs
     * directly.
     */
    fun retrieveDeviceToken2() {
        Log.d("SplashShare_Mvk\$123", "retrieveDeviceToken()")
        try {
            Log.d("SplashShare_Mvk\$123", "loadCode()")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                findViewById<LinearLayout>(R.id.progress_layout).visibility = View.VISIBLE

                // The observer is attached before requestCode starts the request.
                splashActivityNewViewModel.codeResult.observe(this@SplashActivityForShare, CallbackWrapper(
                    20,
                    ResponseHandler(this, 4)
                )
                )

                splashActivityNewViewModel.requestCode()
            }
            else {
                findViewById<LinearLayout>(R.id.progress_layout).visibility = View.GONE
                gotoNextPage2()
            }

            Log.d("SplashShare_Mvk\$123", "end loadCode()")

        }
        catch (ex: Exception) {
            ErrorLogger.logException(ex, "SplashShare_Mvk\$123", "loadCode")
        }
    }
}
