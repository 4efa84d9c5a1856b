/*
 * Runs the buyer's profile screen: a header with avatar, email and mobile number, a two-page tab
 * pager, and an overlay container where edit fragments are stacked and removed. Startup inflates
 * the view binding, builds the view models, fetches drop-down data when the device is online, and
 * attaches LiveData observers that refresh the header and refetch the profile. Network calls
 * return LiveData that is observed through FunctionObserver wrappers; the handler objects inside
 * them are given this activity, and the public methods here (initUi, OTP dialogs, timer updates,
 * fragment show/remove) are the entry points they can reach. A new avatar goes from the image
 * picker through profileLauncher into a cache file and a multipart upload. The SMS receiver is
 * registered in onResume and unregistered in onStop, and an OTP found in a consented SMS is pushed
 * into the OTP dialog's view model.
 */
package com.raldarel.melsalia.ui.main.activities.myprofile

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.ViewModelProvider
import api.ApiHelper
import api.FileRequestBody
import api.RetrofitClient
import app.adapters.TabPagerAdapter
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callback2.CallbackDispatcher
import androidx.core.content.ContextCompat
import dialogs.ActivityUtils
import androidx.core.content.res.ResourcesCompat
import app.image.ActivityNames
import app.imagepicker.CompoundButtonHelper
import provider.ImagePickerMode
import app.io.StreamUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.listeners.ResponseHandler
import app.loader.FirebaseTokenRegViewModel
import app.loader.ProfileViewModel
import app.logging.ErrorLogger
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns as DropDownData
import app.myprofile.edit.MyProfileEditFragment
import app.myprofile.edit.SchoolContactEditFragment
import app.myprofile.edit.SchoolDetailEditFragment
import app.myprofile.edit.SchoolDetailsFragment
import app.myprofile.edit.SchoolSourcingFragment
import app.myprofile.handlers.BackPressedCallback
import app.myprofile.handlers.DropDownResponseHandler
import app.myprofile.handlers.OtpResponseHandler
import app.myprofile.handlers.ResendTimer
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.callbacks.TabSelectListener
import app.otp.OtpVerificationDialog
import androidx.core.app.ActivityCompat
import app.repository.flow.OtpViewModel
import app.repository.flow.VerifyOtpViewModel
import app.rfq3.FunctionObserver
import app.myprofile.SchoolProfileViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ProfileBinding2
import app.upload.UploadResponseHandler
import app.util2.AppUtils
import display.WindowInsetsHelper
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserAccount
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import data.DataHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.MultipartBody
import smsretriever.SmsRetrieverReceiver
import helpers.ReceiverHelper

/**
 * Activity for the profile screen; it reads the signed-in user from DataHolder.user rather than
 * from its launching intent.
 */
@Keep
class MyProfileActivity : BuyerBaseActivity() {
    /**
     * Assigned in onCreate; every view access goes through it, so no method that touches binding
     * may run before onCreate has inflated it.
     */
    lateinit var binding: ProfileBinding2

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. On RESULT_OK it previews the picked image at once, copies
     * its bytes into the app cache, and uploads that copy only when the copy is non-empty and an
     * access token exists.
     */
    val profileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { response ->
        if (response.resultCode == RESULT_OK) {
            val data = response.data?.data!!
            // Kept in a field so the read below and later code refer to the same picked image.
            mProfileUri = data
            val imageView = findViewById<ImageView>(R.id.iv_profile)
            ActivityNames.loadImage(imageView, data, true)
            // Opens the picked content read-only; the descriptor is closed by the use block below.
            val parcelFileDescriptor = contentResolver.openFileDescriptor(mProfileUri!!, "r", null)
            val inputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)
            // The cache name is fixed, so each pick overwrites the previous copy instead of adding
            // files.
            val file = File(cacheDir, "profilepic.jpg")
            val outputStream = FileOutputStream(file)
            // The nested use calls close the output stream, the input stream and the descriptor,
            // in that order, even when the copy throws.
            parcelFileDescriptor.use { inputStream.use { outputStream.use { StreamUtils.copy(inputStream, outputStream) } } }
            // A zero-length file means nothing was copied, so the user gets a toast and no upload
            // is started.
            if (file.length() > 0) {
                val accessToken = AppPreferences.getAccessToken(this)
                // Without a stored token the upload is skipped silently, while the preview set
                // above stays on screen.
                if (accessToken != null) uploadProfileImageNew(file, accessToken)

            } else {
                Toast.makeText(this, "File not created", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Any other result, including a cancel, goes to parseError, which only treats code 64
            // as a picker error worth showing.
            parseError(response)
        }
    }

    /**
     * Replaced on each setUpDialog call, so it holds the most recently created progress dialog.
     */
    var dialog: Dialog? = null
    var progressMyprofile: ProgressBar? = null
    /**
     * Read by removeMyProfileEditFragment; when true, profileUpdated is published even if the
     * caller passes isSave = false.
     */
    var isDataUpdated: Boolean = false

    private var userData: UserAccount? = null
    /**
     * Set in onCreate from the user's first name, or an empty string when there is no user or no
     * name.
     */
    private var userNameOld: String? = null
    /**
     * Stays the text "false" until initUi copies the account's isEmailVerified value into it.
     */
    private var emailOldVerified: String = "false"

    //start Sms Retriever
    private var smsBroadcastReceiver: SmsRetrieverReceiver? = null
    /**
     * Set once in onCreate; the register and unregister methods use it as their guard.
     */
    private var intentFilter: IntentFilter? = null

    // viewModels
    lateinit var myProfileViewModel: SchoolProfileViewModel
    /**
     * This and the other view models are lateinit and assigned in setUpViewModel, which onCreate
     * calls before any observer is attached.
     */
    private lateinit var verifyOtpViewModel: VerifyOtpViewModel
    lateinit var verifyOtpDialogViewModel: OtpViewModel
    private lateinit var viewModel: ProfileViewModel

    // Dialog Bottom Sheet
    private var bottomSheetDialog: BottomSheetDialog? = null

    // GetAll Dropdown
    private var dropDownDataNew: DropDownData? = null

    private var mobileNumberStr: String? = null
    private var mAuth: FirebaseAuth? = null

    private var tvEmailResendOtp: TextView? = null
    private var tvMobileResendOtp: TextView? = null
    private var tvChangeEmail: TextView? = null
    private var tvChangeNumber: TextView? = null
    /**
     * Last picked avatar URI, set by profileLauncher before the file copy.
     */
    private var mProfileUri: Uri? = null

    /**
     * Each flag is set to false by its timer's update method on every tick and back to true by the
     * matching complete method.
     */
    private var ableToStartEmailTimer: Boolean = true
    private var ableToStartMobileTimer: Boolean = true
    /**
     * This field, verifyMobileNumberStr and isMobileVerified are only ever changed together in
     * makeMobileVerifyStatus, and only when a number is verified.
     */
    private var mobileNumberVerified: String = ""
    private var verifyMobileNumberStr: String = ""
    private var isMobileVerified: Boolean = true
    /**
     * Both ids are filled at the end of initUi as "Buyer_" plus the account value, for example
     * companyId 7 gives "Buyer_7".
     */
    private var buyerCompanyFbId: String = ""
    private var buyerUserFbId: String = ""
    /**
     * Set in onCreate; with no user the template prints the null id, giving "Buyer_null".
     */
    private var buyerId: String = ""

    /**
     * All setup sits inside one try, so an exception at any step is logged and every later step,
     * such as the observers or the tab bar, is skipped for this launch.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The binding has to exist and be set as content before any other step reads binding.
            binding = ProfileBinding2.inflate(layoutInflater)
            setContentView(binding.root)
            // API 30 and above ask the insets controller for light-status-bar mode; older versions
            // set the equivalent deprecated system UI flag, so dark icons are requested either
            // way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    WindowInsetsHelper.applyLightStatusBar(this)
                }
            } else {
                @Suppress("DEPRECATION") window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            val buyerAccount = DataHolder.user
            buyerId = "Buyer_${buyerAccount?.pkMobileUserID}"
            userNameOld = DataHolder.user?.mobFirstName ?: ""
            binding.tvTitle.text = "My Profile"
            progressMyprofile = binding.progressBar
            // Action string of the SMS Retriever broadcast; the receiver itself is created
            // separately in initSMSRetrieverReceiver.
            intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            mAuth = FirebaseAuth.getInstance()
            setUpDialog()
            bottomSheetDialog = BottomSheetDialog(this, R.style.TopRoundedCornerBottomSheetDialogTheme)
            binding.ivBack.setOnClickListener { finish() }
            // Adds a lifecycle-bound back handler with the default empty value.
            onBackPressedNew()
            // Must run before the observers below and before callStartingApis, because those read
            // the lateinit view models and would throw otherwise.
            setUpViewModel()
            // When offline the drop-down data is not requested, and nothing in this method retries
            // once the network comes back.
            if (NetworkUtils.isNetworkAvailable(this)) {
                callStartingApis()
            } else {
                showNoNetworkDialog(false)
            }


            // Each non-null number updates the header and refetches the profile without a loader,
            // tagged "after_data_update" for the response handler.
            myProfileViewModel.mobileNumber.observe(this) { action ->
                if (action != null) {
                    binding.tvMobile.text = action
                    callGetMyProfileData(false, "after_data_update")
                }
            }
            // Null and false both hide the progress bar; only true shows it.
            myProfileViewModel.isLoading.observe(this) { action ->
                if (action == true) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
            }
            // A blank value or the literal text "null" (after trimming, so " null " counts) hides
            // the email; any other value is shown and triggers a profile refetch, while a null
            // value only hides it.
            myProfileViewModel.emailAddress.observe(this) { action ->
                if (action != null) {
                    if (AppUtils.isBlankTrimmed(action) || AppUtils.equalsTrimmed(action, "null")) {
                        binding.tvEmail.visibility = View.GONE
                    } else {
                        binding.tvEmail.text = action
                        binding.tvEmail.visibility = View.VISIBLE
                        callGetMyProfileData(false, "after_data_update")
                    }

                } else {
                    binding.tvEmail.visibility = View.GONE
                }
            }


            // token registration
            this.firebaseTokenRegViewModel?.firebaseToken?.observe(this) { tokenNew ->
                callUpdateFireBaseTokenApi(
                    tokenNew!!, this.firebaseTokenRegViewModel
                )
            }
            // Only logs the status; the same three branches exist in logTokenUpdateResult in the
            // companion.
            this.firebaseTokenRegViewModel?.tokenUpdateStatus?.observe(this) { action ->
                when (action) {
                    "200" -> Log.d(TAG, "Token updated 200")
                    "400" -> Log.d(TAG, "Token updated 400")
                    else -> Log.d(TAG, "Token updated error:$action")
                }
            }

            // Runs last, so the pager is only built when every earlier step succeeded.
            initTabBarLayout()
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "onCreate")
        }


    }

    //region FUNCTIONS_USED_ACROSS_THE_APP
    private fun onBackPressedNew(value: String = "") {
        // The callback is tied to this activity's lifecycle and is removed automatically when it
        // is destroyed.
        val callback = BackPressedCallback(this, value)
        onBackPressedDispatcher.addCallback(this, callback)
    }
    //endregion

    private fun callStartingApis() {
        // At present the only startup call is the drop-down fetch.
        getDropDownValues()
    }

    private fun getDropDownValues() {
        Log.d(TAG, "getDropDownValuesApiCall")
        // The observer is bound to this activity's lifecycle, so a response arriving after
        // destruction is not delivered.
        viewModel.getAllDropDownData()
            .observe(this, FunctionObserver(8, DropDownResponseHandler(this, 0)))
    }

    private fun setUpViewModel() {
        // Each view model is taken from this activity's ViewModelStore, so across configuration
        // changes the same instances come back and the factories here only run for the first
        // creation.
        viewModel =
            ViewModelProvider(
                this, ViewModelFactory(ApiHelper(RetrofitClient.api))
            )[ProfileViewModel::class.java]
        myProfileViewModel =
            ViewModelProvider(
                this, ViewModelFactory(ApiHelper(RetrofitClient.api))
            )[SchoolProfileViewModel::class.java]
        verifyOtpDialogViewModel = ViewModelProvider(
            this@MyProfileActivity, ViewModelFactory(ApiHelper(RetrofitClient.api)),
        )[OtpViewModel::class.java]

        verifyOtpViewModel = ViewModelProvider(
            this@MyProfileActivity, ViewModelFactory(ApiHelper(RetrofitClient.api))
        )[VerifyOtpViewModel::class.java]
        // Assigned here, before onCreate attaches the token observers; the safe calls there would
        // otherwise skip those observers without any error.
        firebaseTokenRegViewModel =
            ViewModelProvider(
                this@MyProfileActivity, ViewModelFactory(ApiHelper(RetrofitClient.api))
            )[FirebaseTokenRegViewModel::class.java]
    }

    private fun initTabBarLayout() {
        // Two pages are added, and the mediator below only has titles for positions 0 and 1.
        val adapter = TabPagerAdapter(this@MyProfileActivity)
        // The two pages: the user's profile, then the school's profile.
        adapter.fragments.add(app.myprofile.edit.MyProfileFragment())
        adapter.fragments.add(app.myprofile.edit.SchoolProfileFragment())
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the tab bar.
        binding.viewPager.isUserInputEnabled = false

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.setText(getString(R.string.job_details))
                1 -> tab.setText(getString(R.string.contract))
            }
        }.attach()
        // Tab selections are forwarded to a TabSelectListener built with this activity.
        binding.tabLayout.addOnTabSelectedListener(TabSelectListener(this, 8))
    }

    @SuppressLint("ResourceAsColor")
    private fun assignBlurColor(textView: TextView) {
        // Grey is used for a resend link while its countdown runs; assignNormalTextColor restores
        // the theme color.
        textView.setTextColor(resources.getColor(R.color.grey_73))
    }

    private fun parseError(result: ActivityResult) {
        when (result.resultCode) {
            // image picker error result
            64 -> {
                val resultIntent = result.data
                // The picker puts its message in the "extra.error" extra; if it is missing the
                // toast says "Unknown Error!".
                val errorMessage = resultIntent?.getStringExtra("extra.error")
                Toast.makeText(this, errorMessage ?: "Unknown Error!", Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Every other result code, including a user cancel, is only logged.
                Log.d(TAG, "Task cancelled")
            }
        }
    }

    private fun pickProfileImage() {
        // Configures the picker for an oval crop with both image sources; the chosen result is
        // handed to a DropDownResponseHandler that receives this activity.
        val imagePickerHelper = CompoundButtonHelper(this)
        imagePickerHelper.crop = true
        imagePickerHelper.cropOval = true
        imagePickerHelper.imageProvider = ImagePickerMode.BOTH
        imagePickerHelper.showSourceDialog(DropDownResponseHandler(this, 1))
    }

    private fun uploadProfileImageNew(profilePic: File, authToken: String) {
        // A fresh progress dialog is created for each upload and replaces the field's previous
        // one.
        this.setUpDialog()
        val requestFile = FileRequestBody(profilePic)
        // The image is sent as the multipart field "avatar", named after the file, so a pick
        // through profileLauncher arrives as "profilepic.jpg".
        val body = MultipartBody.Part.createFormData("avatar", profilePic.name, requestFile)
        Log.d(TAG, "uploadProfileNew:Req:${Gson().toJson(body)}")
        // The uploaded file is passed to the response handler together with this activity.
        viewModel.updateProfile(authToken, body)
            .observe(this, FunctionObserver(8, UploadResponseHandler(28, this, profilePic)))
    }

    /**
     * Does nothing when offline, without a message; typeCalling is logged and passed to the
     * ResponseHandler together with showLoader.
     */
    fun callGetMyProfileData(showLoader: Boolean, typeCalling: String) {
        try {
            if (NetworkUtils.isNetworkAvailable(this@MyProfileActivity)) {
                val accessToken = AppPreferences.getAccessToken(this)
                Log.d(TAG, "callGetMyProfileData Req: $typeCalling")
                // A missing token makes this !! throw, which the catch below logs instead of
                // crashing.
                myProfileViewModel.getProfile(accessToken!!)
                    .observe(
                        this@MyProfileActivity,
                        FunctionObserver(8, ResponseHandler(this, typeCalling, showLoader, 2))
                    )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "callGetMyProfileData")
        }
    }

    /**
     * Below API 29 the picker opens straight away; on newer versions the write-storage grant is
     * checked first and, if missing, either the rationale dialog or a direct request follows.
     */
    private fun givePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            pickProfileImage()
        } else if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                this.showPermissionDialog()
            } else {
                this.requestPermission()
            }
        } else {
            pickProfileImage()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // requestPermission always asks for write then read under
        // MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE, so the grants at index 0 and 1 match that order;
        // both must be granted before the picker opens, and a denial goes back through
        // givePermission.
        when (requestCode) {
            MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE -> {
                if ((grantResults.isNotEmpty() && permissions[0] == android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        pickProfileImage()
                    } else {

                        givePermission()
                    }
                }
            }

            MY_PERMISSIONS_READ_EXTERNAL_STORAGE -> {
                if ((grantResults.isNotEmpty() && permissions[1] == android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        pickProfileImage()
                    } else {

                        givePermission()
                    }
                }
            }
        }
    }

    private fun showPermissionDialog() {
        // Shows the rationale dialog; its confirm action asks for the permissions again.
        this.showPermissionDialog {
            requestPermission()
        }
    }

    fun requestPermission() {
        // Both storage permissions are requested together under the write request code, which
        // onRequestPermissionsResult expects.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,

                ),
            MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE,
        )
    }


    override fun onResume() {
        super.onResume()
        // Records this screen's name in the shared holder on every resume.
        DataHolder.productSearchText = "MyProfileActivity"
        // Registered on each resume and paired with the unregister in onStop, so the receiver is
        // only active while the screen is visible.
        this.registerBroadcastReceiver()
    }

    @SuppressLint("NewApi")
    private fun registerBroadcastReceiver() {
        Log.d(TAG, "registerReceiver")
        // Local copy so the null check also covers the value that is passed on.
        val intentFilter = this.intentFilter
        if (intentFilter != null) {
            // API 33 and above register through ReceiverHelper; older versions use the plain
            // two-argument registerReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverHelper.register(
                    this, smsBroadcastReceiver, intentFilter,
                )
            } else {
                registerReceiver(smsBroadcastReceiver, intentFilter)
            }
        } else {
            Log.d(TAG, "Intent filter is null")
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop()")
        unRegisterBroadcastReceiver()
    }

    private fun unRegisterBroadcastReceiver() {
        Log.d(TAG, "unregisterReceiver")
        // The filter check is the only guard; unregistering a receiver that is not registered
        // throws IllegalArgumentException, which the catch turns into a log line.
        if (intentFilter != null) {
            try {
                unregisterReceiver(smsBroadcastReceiver)
            } catch (e: Exception) {
                Log.d(TAG, "UPPA:2687:" + e.message)
            }
        } else {
            Log.d(TAG, "Intent filter is null")
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun assignNormalTextColor(textView: TextView) {
        // Theme color used for an active resend link.
        textView.setTextColor(resources.getColor(R.color.theme))
    }

    @SuppressLint("ResourceAsColor")
    fun performOnClickEvents() {
        // Tapping the avatar opens the profile dialog over a captured screen image; the edit icon
        // opens the image picker directly.
        binding.ivProfile.setOnClickListener { takeScreenshot() }
        binding.ivEditProfile.setOnClickListener { pickProfileImage() }
    }

    fun callGlobalSendBuyerOtp(mobileOrEmailType: String, mobileOrEmail: String) {
        try {
            val map: HashMap<String, String> = HashMap()
            map["type"] = "update"
            map["flag"] = mobileOrEmailType
            map["mob_email"] = mobileOrEmail
            Log.d(TAG, "callGlobalSendBuyerOtp:Req:${Gson().toJson(map)}")

            viewModel.sendBuyerOtp(map).observe(
                this,
                FunctionObserver(8, OtpResponseHandler(this, mobileOrEmailType, mobileOrEmail, 0))
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "callGlobalSendBuyerOtp")
        }

    }

    /**
     * Same body as the send call plus "otp", sent with the access token; toString() turns a
     * missing token into the text "null".
     */
    fun callGlobalVerifyBuyerOtpApiForUpdate(
        otp: String, typeEmailOrMobile: String, emailOrMobile: String
    ) {
        val map: HashMap<String, String> = HashMap()
        val accessToken = AppPreferences.getAccessToken(this).toString()
        map["type"] = "update"
        map["flag"] = typeEmailOrMobile
        map["mob_email"] = emailOrMobile
        map["otp"] = otp
        // the OTP itself is left out of the log
        Log.d(TAG, "callGlobalVerifyBuyerOtpApiForUpdate:Req:${Gson().toJson(map - "otp")}")
        verifyOtpViewModel.verifyBuyerOtp(accessToken, map).observe(
            this,
            FunctionObserver(8, OtpResponseHandler(this, typeEmailOrMobile, emailOrMobile, 1))
        )
    }

    /**
     * Unlocks the email resend link; if no link view is set, only the flag is reset.
     */
    fun completeEmailTimer() {
        ableToStartEmailTimer = true
        tvEmailResendOtp?.let {
            it.isEnabled = true
            assignNormalTextColor(it)
        }
    }

    fun completeMobileTimer() {
        ableToStartMobileTimer = true
        tvMobileResendOtp?.apply {
            isEnabled = true
            assignNormalTextColor(this)
        }
    }

    /**
     * The window is drawn into a bitmap only once and cached in bitMapBackgroundProfile, and later
     * taps reuse that image. The finally block opens the profile dialog in every case, with or
     * without a bitmap.
     */
    private fun takeScreenshot() {
        try {
            try {
                if (bitMapBackgroundProfile == null) {
                    val rootView = window.decorView.rootView
                    val display = windowManager.defaultDisplay
                    val size = android.graphics.Point()
                    display.getSize(size)
                    // The bitmap is sized to the full display as reported by the deprecated
                    // getSize, in ARGB_8888.
                    val bitmap =
                        Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    @Suppress("DEPRECATION") rootView.draw(canvas)
                    bitMapBackgroundProfile = bitmap
                }
            } catch (e: Exception) {
                // A failed capture is only logged, and the dialog still opens from the finally
                // block.
                Log.d(TAG, "takeScreenshot: Exception : ${Gson().toJson(e)}")
            }

        } finally {

            // Both branches open the same dialog; the only difference is the log line when no
            // image exists.
            if (bitMapBackgroundProfile != null) {
                showProfileDialog(1)
            } else {
                Log.d(TAG, "Bitmap generation failed")
                showProfileDialog(1)
            }

        }
    }

    fun setUpDialog() {
        // Builds a new progress dialog each time it is called and keeps only the latest one.
        dialog = ActivityUtils.createProgressDialog(this)
    }

    @SuppressLint("SetTextI18n")
    fun initUi() {
        performOnClickEvents()

        userData = DataHolder.user
        userData?.let { userAccount ->
            emailOldVerified = userAccount.isEmailVerified!!
            // The email row is hidden when the value is null, blank, or the literal "null".
            if ((userAccount.mobEmail == null) || AppUtils.isBlankTrimmed(userAccount.mobEmail!!) || AppUtils.equalsTrimmed(
                    userAccount.mobEmail!!, "null"
                )
            ) {
                binding.tvEmail.visibility = View.GONE
            } else {
                binding.tvEmail.visibility = View.VISIBLE
                binding.tvEmail.text = "Email ${userAccount.mobEmail}"
            }
            binding.tvMobile.text = "Mobile ${userAccount.mobUserPhone}"
            binding.layoutProfileDetails.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.VISIBLE

            this.userData?.let { userAccount ->
                try {
                    val urlProfile: String? = userAccount.mobUserAvatar
                    if (urlProfile != null) {
                        // Values containing .png, .jpg or .jpeg are treated as image paths, and
                        // names without "http" get the upload base path put in front. Any other
                        // value is treated as Base64-encoded image bytes.
                        if ((urlProfile.contains(".png")) || (urlProfile.contains(".jpg")) || (urlProfile.contains(
                                ".jpeg"
                            ))
                        ) {
                            val url: String = if (!urlProfile.contains("http")) {
                                "https://api.example/uploads/buyer_logo/" + urlProfile
                            } else {
                                urlProfile
                            }
                            Glide.with(this).load(url).placeholder(R.drawable.ic_default_profile)
                                .into(binding.ivProfile)
                        } else {
                            Log.d(TAG, "Size in Account Activity:" + urlProfile.length)
                            // Invalid Base64 throws IllegalArgumentException, which the catch
                            // below turns into the default avatar.
                            val decodedString: ByteArray = Base64.decode(urlProfile, Base64.DEFAULT)
                            Glide.with(this).load(decodedString)
                                .placeholder(R.drawable.ic_default_profile).into(binding.ivProfile)
                        }
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "Exception:${e.message}")
                    binding.ivProfile.setImageResource(R.drawable.ic_default_profile)
                }
            } ?: kotlin.run {
                binding.ivProfile.setImageResource(R.drawable.ic_default_profile)
            }
        }

        buyerCompanyFbId = "Buyer_${userData!!.companyId!!}"
        buyerUserFbId = "Buyer_${userData!!.pkMobileUserID}"
    }

    /**
     * Public variant that hides the keyboard before showing a short snackbar; the private overload
     * below takes its arguments in the opposite order.
     */
    fun showSnackbar(msg: String, view: View) {
        hideKeyBoard()
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    private fun showSnackbar(view: View, msg: String) {
        val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams
        // Coordinator parents keep the snackbar at the bottom; any other parent is cast to
        // FrameLayout params and moved to the top.
        if (params is CoordinatorLayout.LayoutParams) {
            params.gravity = Gravity.BOTTOM
        } else {
            (params as FrameLayout.LayoutParams).gravity = Gravity.TOP
        }
        snackbarView.layoutParams = params
        snackbar.show()
    }

    /**
     * The ""+msg concatenation turns a null message into the text "null". show() sits inside the
     * styling try, so if any styling step throws, the snackbar is never shown.
     */
    private fun showSnackBarSuccessFull(msg: String?) {
        val snackbar = try {
            Snackbar.make(
                findViewById(android.R.id.content), "" + msg, Snackbar.LENGTH_SHORT
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "showSnackBarSuccessFull")
            return
        }

        val snackbarView = snackbar.view
        try {
            // The first child of the snackbar view is expected to be its SnackbarContentLayout; a
            // different layout makes this cast throw into the catch.
            val layout = (snackbarView as ViewGroup).getChildAt(0) as SnackbarContentLayout
            layout.actionView.setTextColor(Color.BLUE)
            snackbarView.setBackgroundColor(
                resources.getColor(R.color.bg_snackbar, null)
            )
            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.typeface = ResourcesCompat.getFont(
                this, R.font.uber_bold
            )
            textView.maxLines = 2
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            snackbar.show()
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "showSnackBarSuccessFull")
        }

    }

    /**
     * A null message falls back to a generic error text.
     */
    private fun showErrorMessage(msg: String?) {
        try {
            hideKeyBoard()
            val snackbar: Snackbar =
                Snackbar.make(binding.root, msg ?: "An error occurred", Snackbar.LENGTH_SHORT)
            snackbar.show()
        } catch (e: Exception) {
            AppUtils.logError(BuyerBaseActivity.Companion, "showErrorMessage", e)
        }
    }

    /**
     * This Function for startEmailTimer
     */
    private fun startEmailTimer() {
        // Starting a CountDownTimer that is already running restarts it from the full duration.
        countDownEmailTimer.start()
    }

    /**
     * This Function for startMobileTimer
     */
    private fun startMobileTimer() {
        countDownMobileTimer.start()
    }

    /**
     * This Function for making mobile status verified
     */
    private fun makeMobileVerifyStatus(isMobileVerified: Boolean, mobileNumber: String) {
        // Only a verified result changes state; false leaves the earlier verified number in place.
        if (isMobileVerified) {
            this.verifyMobileNumberStr = mobileNumber
            this.isMobileVerified = true
            mobileNumberVerified = mobileNumber
        }
    }

    // region FUNCTIONS_FOR_CALLBACK
    fun assignDropDownValues(dropDownDataNew: DropDownData) {
        // Stores the drop-down data and then fills the header through initUi.
        this.dropDownDataNew = dropDownDataNew
        this.initUi()
    }
    // endregion

    // region ON_ACTIVITY_FOR_RESULT
    var launchOtpReceiver =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val message = result.data
                message?.apply {
                    //Extract the message and show it to the user.
                    this@MyProfileActivity.getOtpFromMessage(
                        this.getStringExtra(
                            "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE"
                        )
                    )
                }
            }
        }
    // endregion

    private fun getOtpFromMessage(message: String?) {
        //This will match any 4 digit number in the message
        val pattern = Pattern.compile("(|^)\\d{4}")
        // A null message makes the !! throw.
        val matcher: Matcher = pattern.matcher(message!!)
        if (matcher.find()) {
            // The first run of four digits wins, so "Code 4821 expires" gives "4821" and "123456"
            // gives "1234"; setValue needs the main thread, which is where activity results
            // arrive.
            verifyOtpDialogViewModel.otpCode.setValue(matcher.group(0))
        }
    }

    // region UI_LISTENER_SET_UP
    fun initSMSRetrieverReceiver() {
        // The receiver is created once and reused, but its listener is replaced on every call.
        if (smsBroadcastReceiver == null) {
            smsBroadcastReceiver = SmsRetrieverReceiver()
        }
        smsBroadcastReceiver!!.smsListener = CallbackDispatcher(this, 17)
    }
    // endregion

    private val countDownEmailTimer: CountDownTimer = ResendTimer(this, 0)
    /**
     * Both timers are built during property initialization with this activity and an index that
     * tells them apart.
     */
    private val countDownMobileTimer: CountDownTimer = ResendTimer(this, 1)

    /**
     * This Function show OTP screen as per provided email and type.
     * */
    private fun showVerifyOTPDialog(emailStr: String) {
        // Always opens the dialog in "email" mode with the shared OTP view model, which also
        // receives codes read from SMS.
        val modelDialog = OtpVerificationDialog(emailStr, "email")
        modelDialog.showAlert(this, verifyOtpDialogViewModel)
    }

    /**
     * This Function show OTP screen as per provided number and type.
     * */
    fun showVerifyOTPDialogMobile(mobileStr: String, type: String) {
        Log.d(TAG, "showVerifyOTPDialogMobile")
        val modelDialog = OtpVerificationDialog(mobileStr, type)
        modelDialog.showAlert(this, verifyOtpDialogViewModel)
    }

    /**
     * This Function update time on OTP screen for email
     * */
    @SuppressLint("SetTextI18n")
    fun updateEmailTimerTime(timeInSeconds: Long) {
        // The flag is cleared on every tick, including the final zero tick.
        ableToStartEmailTimer = false
        if (tvChangeEmail != null) {
            if (timeInSeconds == 0L) {
                tvChangeEmail!!.text = ""
                tvEmailResendOtp?.apply {
                    isEnabled = true
                    assignNormalTextColor(this)
                }
            } else {
                // Single-digit seconds get a leading zero, so 5 shows "05 Sec" and 12 shows "12
                // Sec".
                if (("" + timeInSeconds).length == 1) {
                    tvChangeEmail!!.text = "0$timeInSeconds Sec"
                } else {
                    tvChangeEmail!!.text = "$timeInSeconds Sec"
                }
                tvEmailResendOtp?.apply {
                    isEnabled = false
                    assignBlurColor(this)
                }
            }
        }
    }

    /**
     * This Function update time on OTP screen for mobile
     * */
    @SuppressLint("SetTextI18n")
    fun updateMobileTimerTime(timeInSeconds: Long) {
        // Unlike the email version it does not pad single digits, so 5 shows "5 Sec", and it reads
        // tvMobileResendOtp with !!.
        ableToStartMobileTimer = false
        if (tvChangeNumber != null) {
            if (timeInSeconds == 0L) {
                tvChangeNumber!!.text = ""
                tvMobileResendOtp!!.apply {
                    isEnabled = true
                    assignNormalTextColor(this)
                }
            } else {
                tvChangeNumber!!.text = "$timeInSeconds Sec"
                tvMobileResendOtp!!.apply {
                    isEnabled = false
                    assignBlurColor(this)
                }
            }
        }
    }

    /*
     * show Edit Fragment of Profile Page
     * */
    fun showMyProfileEditFragment() {
        // The fragment is added, not replaced, so repeated calls stack fragments in the container;
        // commit runs asynchronously.
        val manager = supportFragmentManager
        val t = manager.beginTransaction()
        val fragment = MyProfileEditFragment()
        t.add(binding.flContainer.id, fragment)
        t.commit()
        binding.flContainer.visibility = View.VISIBLE
    }

    /*
     * Remove Edit Fragment of Profile Page
     * */
    fun removeMyProfileEditFragment(isSave: Boolean) {
        try {
            Log.d(TAG, "removeMyProfileEditFragment:start")
            val fragmentManager = supportFragmentManager
            // findFragmentById returns the most recently added fragment in the container, so only
            // the top one is removed.
            val fragment = fragmentManager.findFragmentById(binding.flContainer.id)
            if (fragment != null) {
                val t = fragmentManager.beginTransaction()
                t.remove(fragment)
                t.commit()
            }
            binding.flContainer.visibility = View.GONE
            // Observers of profileUpdated are notified when either the caller saved or
            // isDataUpdated was set earlier.
            if (isDataUpdated || isSave) {
                myProfileViewModel.profileUpdated.setValue(true)
            }
            Log.d(TAG, "removeMyProfileEditFragment:end")
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "removeMyProfileEditFragment")
        }
    }

    /*
     * show Edit Fragment of Profile Page
     * */
    fun showSchoolProfileEditFragment() {
        // Same add-to-overlay pattern as the other show methods; removeSchoolProfileEditFragment
        // takes it away again.
        val manager = supportFragmentManager
        val t = manager.beginTransaction()
        val fragment = SchoolDetailEditFragment()
        t.add(binding.flContainer.id, fragment)
        t.commit()
        binding.flContainer.visibility = View.VISIBLE
    }

    /*
     * show Edit Fragment of Profile Page
     * */
    fun showHeadOfSchoolDetailsEditFragment() {
        val manager = supportFragmentManager
        val t = manager.beginTransaction()
        val fragment = SchoolDetailsFragment()
        t.add(binding.flContainer.id, fragment)
        t.commit()
        binding.flContainer.visibility = View.VISIBLE
    }

    /*
     * show Edit Fragment of Profile Page
     * */
    fun showSchoolSourcingDetailsEditFragment() {
        val manager = supportFragmentManager
        val t = manager.beginTransaction()
        val fragment = SchoolSourcingFragment()
        t.add(binding.flContainer.id, fragment)
        t.commit()
        binding.flContainer.visibility = View.VISIBLE
    }

    /*
      * show Edit Fragment of SchoolContactDetailsEditFragment Page
      * */
    fun showSchoolContactDetailsEditFragment() {
        val manager = supportFragmentManager
        val t = manager.beginTransaction()
        val fragment = SchoolContactEditFragment()
        t.add(binding.flContainer.id, fragment)
        t.commit()
        binding.flContainer.visibility = View.VISIBLE
    }

    /*
     * Remove Edit Fragment of SchoolProfileEditFragment Page
     * */
    fun removeSchoolContactDetailsEditFragment(isSave: Boolean) {
        // The container is hidden first and then its top fragment is removed; a save publishes
        // contactDetailsUpdated.
        binding.flContainer.visibility = View.GONE
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(binding.flContainer.id)

        if (fragment != null) {
            val t = fragmentManager.beginTransaction()
            t.remove(fragment)
            t.commit()
        }

        if (isSave) {
            myProfileViewModel.contactDetailsUpdated.setValue(true)
        }
    }

    /*
     * Remove Edit Fragment of SchoolDetailEditFragment Page
     * */
    fun removeSchoolProfileEditFragment(isSave: Boolean) {
        // Same removal steps as the contact version, but a save publishes schoolProfileUpdated
        // instead.
        binding.flContainer.visibility = View.GONE
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(binding.flContainer.id)

        if (fragment != null) {
            val t = fragmentManager.beginTransaction()
            t.remove(fragment)
            t.commit()
        }

        if (isSave) {
            myProfileViewModel.schoolProfileUpdated.setValue(true)
        }
    }

    /**
     * Removes the top overlay fragment without publishing any update flag.
     */
    fun removeTopFragment() {
        binding.flContainer.visibility = View.GONE
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(binding.flContainer.id)
        if (fragment != null) {
            val t = fragmentManager.beginTransaction()
            t.remove(fragment)
            t.commit()
        }
    }

    companion object {
        private const val TAG = "MyProfileAct_Mvk$123"
        /**
         * Both storage permissions are requested under this code, which onRequestPermissionsResult
         * checks.
         */
        private const val MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 100
        private const val MY_PERMISSIONS_READ_EXTERNAL_STORAGE = 101

        /** Logs the status code that the FCM token update answered with. */
        @JvmStatic
        fun logTokenUpdateResult(action: String?) {
            // Maps the token update status to a log line: "200" and "400" get their own messages,
            // and any other value, null included, is logged as an error.
            when (action) {
                "200" -> Log.d(TAG, "Token updated 200")
                "400" -> Log.d(TAG, "Token updated 400")
                else -> Log.d(TAG, "Token updated error:$action")
            }
        }
    }
}
