/*
 * Shows the signed-in user's settings screen: it inflates the layout, styles the status bar,
 * registers back handling, builds the view model and then fills and wires the views. The user
 * cached in DataHolder is the shared state: initUi reads its version info to choose between the
 * update-available and up-to-date displays, onResume reads its password to label the password row,
 * and requestAccountDeletion reads its phone number. Clicks are routed to SettingsClickListener
 * with an index from 0 to 4 telling the actions apart. initViewModel must run before
 * requestAccountDeletion, because the deletion request goes through that view model.
 */
package com.raldarel.melsalia.ui.main.activities.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.liveData
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.binding.VerificationBinding
import com.raldarel.melsalia.data.model.user.AppVersionInfo
import com.raldarel.melsalia.data.model.user.DeleteReq
import com.raldarel.melsalia.data.model.user.UserAccount
import com.facebook.login.LoginManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.DataHolder
import kotlinx.coroutines.Dispatchers
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import network.ApiClient
import network.ApiRepository
import app.network.AppPreferences
import app.resetpassword.DeleteAccountResponseHandler
import app.resetpassword.SettingsClickListener
import display.WindowInsetsHelper
import app.loader.FilterViewModel

class SettingsActivity : BuyerBaseActivity() {

    /**
     * Set first in onCreate and read by onResume, initUi and showUpdateAvailable, so it must be
     * assigned before those run.
     */
    lateinit var binding: VerificationBinding
    /**
     * Assigned only inside initUi, and only when DataHolder.user is non-null.
     */
    lateinit var userData: UserAccount
    /**
     * Assigned only when the cached user carries version info.
     */
    lateinit var appVersionInfo: AppVersionInfo

    lateinit var intent1: Intent

    /**
     * Created in initViewModel and used only by requestAccountDeletion.
     */
    lateinit var viewModel: FilterViewModel


    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Any exception during setup is logged and swallowed, so the activity stays open with
        // whatever part of the setup had finished.
        try {
            binding = VerificationBinding.inflateVerify(layoutInflater)
            val view: View = binding.rootView as RelativeLayout
            setContentView(view)

            // On API 30 and later the insets controller styles the bars. Older releases fall back
            // to the light-status-bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.insetsController
                controller?.let { WindowInsetsHelper.applyInsetsController(it) }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Registered with this activity as lifecycle owner, so the callback is removed when
            // the activity is destroyed. It passes ACTIVITY_FLAG_SETTINGS (19) to identify this
            // screen.
            onBackPressedDispatcher.addCallback(
                this,
                ActivityBackCallback(this, ACTIVITY_FLAG_SETTINGS)
            )
            // The view model is created before initUi wires the click listeners that can lead to a
            // deletion request.
            initViewModel()
            initUi()

        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    override fun onResume() {
        super.onResume()
        val pw = DataHolder.user?.mobUserPassword
        // Runs on every return to this screen, so the label follows a password set elsewhere. A
        // null, blank or literal "null" password counts as unset. A null DataHolder.user also
        // counts as unset.
        if (pw == null || pw.isBlank() || pw.equals("null", ignoreCase = true))
            (binding.requestId as TextView).setText("Set Password")
        else
            (binding.requestId as TextView).setText("Reset Password")
    }

    fun initUi() {
        try {

            (binding.countryCode as AppCompatTextView).setText(getString(2131952302))
            if ("https://api.shop.example".contains("dev-api"))
                (binding.listener as LinearLayout).visibility = View.VISIBLE
            else if ("https://api.shop.example".contains("qa-api"))
                (binding.listener as LinearLayout).visibility = View.VISIBLE
            else {
                (binding.listener as LinearLayout).visibility = View.VISIBLE
                (binding.installationId as TextView).visibility = View.GONE
            }

            if (DataHolder.user != null) {
                userData = DataHolder.user!!
                if (userData.appVersionInfo != null) {
                    appVersionInfo = userData.appVersionInfo!!
                    val forceUpdate = appVersionInfo.shouldForceUpdate
                    // These defaults stay in place if the package lookup fails: the name becomes
                    // empty and the code 0, so any positive live code then shows the update
                    // banner.
                    var versionName = ""
                    var versionCode = 0L
                    try {
                        val packageInfo: PackageInfo = getPackageInfo()
                        versionName = packageInfo.versionName
                        try {
                            // Use getLongVersionCode() instead of deprecated getVersionCode()
                            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                packageInfo.longVersionCode
                            } else {
                                @Suppress("DEPRECATION")
                                packageInfo.versionCode.toLong() // Needed for devices before API 28
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        versionName = ""
                        e.printStackTrace()
                    }
                    val appCurrentVersionCode = versionCode
                    // For example, installed code 41 against a live code of 42 takes the update
                    // branch, while 42 or more shows the up-to-date state. A null live code throws
                    // here, and the outer catch then skips the four click listeners wired below.
                    if (appCurrentVersionCode < appVersionInfo.liveVersionCode!!.toInt()) {
                        val gson = Gson()
                        val currentVersionInfo = gson.toJson(userData.appVersionInfo)
                        val jsonAppVersionInfo = AppPreferences.currentState
                        // Stores the user's version info as JSON in preferences before the update
                        // banner is shown.
                        AppPreferences.setAppVersion(this, currentVersionInfo)

                        showUpdateAvailable(
                            versionName,
                            "" + appVersionInfo.liveVersionName,
                            "" + versionCode,
                            "" + appVersionInfo.liveVersionCode
                        )
                    } else showUpToDate(versionName, "" + versionCode)
                }
            }


            (binding.client as Button).setOnClickListener(SettingsClickListener(this, 0))
            (binding.handler as MaterialToolbar).setNavigationOnClickListener(SettingsClickListener(this, 1))
            (binding.requestId as TextView).setOnClickListener(SettingsClickListener(this, 2))
            (binding.listener as LinearLayout).setOnClickListener(SettingsClickListener(this, 3))

        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "initUi")
        }
    }

    fun initViewModel() {
        val viewModelStoreOwner: ViewModelStoreOwner = this
        // The provider is keyed on this activity's ViewModelStore, so the same FilterViewModel is
        // returned again after a configuration change.
        viewModel = ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            ViewModelFactory(ApiRepository(ApiClient.apiService)),
            defaultViewModelCreationExtras
        )[FilterViewModel::class.java]
    }

    /**
     * Method to call DeleteAccount Api
     */
    fun requestAccountDeletion(dialog: BottomSheetDialog?, reason: String) {
        try {
            // A missing token becomes an empty string, and the request is still sent.
            val authToken: String =
                AppPreferences.getAccessToken(this) ?: ""

            // This needs a cached user with a phone number. Otherwise the NullPointerException is
            // caught below, only logged, and no request is made.
            val data: UserAccount = DataHolder.user!!
            val mobNumber: String = data.mobUserPhone!!

            val request = DeleteReq()
            request.mobile = mobNumber
            request.reason = reason

            val params = "req:" + Gson().toJson(request)
            Log.d(TAG, params)

            // The LiveData is observed for this activity's lifecycle. The handler receives the
            // bottom sheet, so the dialog argument must be non-null or the catch below swallows
            // the failure.
            viewModel.deleteRequest(authToken, request).observe(
                this,
                ObserverWrapper(13, DeleteAccountResponseHandler(dialog!!, this, 1))
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "callDeleteAccountRequestApi")
        }
    }

    /**
     * Shows the installed version as name followed by the code in brackets, for example
     * "1.2.0(42)", and hides the other text view.
     */
    fun showUpToDate(versionName: String?, versionCode1: String) {
        findViewById<TextView>(2131364160)?.visibility = View.GONE
        val statusView = findViewById<TextView>(2131364194)!!
        statusView.visibility = View.VISIBLE
        statusView.text = "App is up to date"
        val versionView = findViewById<TextView>(2131364157)!!
        versionView.visibility = View.VISIBLE
        versionView.text = "$versionName($versionCode1)"
    }

    /**
     * Fills the update banner. For example, live "1.3.0" with code "43" gives "Version 1.3.0(43)"
     * followed by "is available" on a second line. The current version shows as "1.2.0(42)", and
     * the Update button dispatches action 4.
     */
    fun showUpdateAvailable(
        versionName: String?,
        versionNameNew: String,
        versionCode: String,
        versionCodeNew: String
    ) {
        (binding.lastName as Button).visibility = View.VISIBLE
        (binding.namePattern as TextView).text =
            "Version $versionNameNew($versionCodeNew) \nis available"
        (binding.namePattern as TextView).visibility = View.VISIBLE
        (binding.firstName as TextView).visibility = View.VISIBLE
        (binding.firstName as TextView).text = "$versionName($versionCode)"
        (binding.lastName as Button).text = "Update"
        (binding.lastName as Button).setOnClickListener(SettingsClickListener(this, 4))
    }

    companion object {

        /**
         * The dollar sign is escaped so that it stays literal text in the tag instead of starting
         * a string template.
         */
        private const val TAG = "SettingsAct_Shop\$123"
        private const val ACTIVITY_FLAG_SETTINGS = 19
        const val ACTIVITY_FLAG_NONE: Int = 0

        // Helper method for facebook logout
        fun clearFacebookCache(context: Context) {
            // Clears the stored access token, then the profile data, and finally logs out through
            // LoginManager.
            Log.d(TAG, "clearFacebookCache")
            // Clear Facebook access token
            val facebookPrefs = context.getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE
            )
            val editor = facebookPrefs.edit()
            // apply() updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            editor.clear().apply()

            // Clear Facebook profile information
            val profilePrefs = context.getSharedPreferences(
                "com.facebook.ProfileManager.SharedPreferences",
                Context.MODE_PRIVATE
            )
            val profileEditor = profilePrefs.edit()
            // The profile data is cleared separately because it is kept in a preferences file of
            // its own.
            profileEditor.clear().apply()

            // Logout from Facebook
            LoginManager
                .getInstance()
                .logOut()
        }
    }
}
