/*
 * Serves as the base activity for buyer screens. On creation it builds a progress dialog and four
 * activity-scoped view models from one buyer API; its methods call those view models and watch the
 * returned LiveData through CallbackWrapper handlers. An enquiry runs in this order: a form sheet
 * opens and clears attachedInquiryFiles, picked files are copied into the cache, the enquiry is
 * posted, and callSubmitEnquiryFiles uploads up to three files for sentEnquiryId. Static dialog
 * holders block a second contact or enquiry sheet. Other helpers build error, exit, permission,
 * session, email-verify and profile dialogs, blur images, play Lottie and register push tokens.
 */
package app.auth

import callbacks.ResetPasswordListener
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.FileRequestBody
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.account.ui.LottieUpdateListener
import app.adapters2.MultiActionClickListener
import app.compat.BundleUtils
import data.AppData
import data.DataHolder
import app.listeners3.DialogActionClickListener
import app.listeners3.FieldTextWatcher
import app.listeners3.PasswordFormBinding
import app.listeners3.VerifyButtonClickListener
import app.listeners3.VerifyDialogController
import app.enquiry.send.EnquiryClickListener
import app.enquiry.send.EnquiryObserver
import app.enquiry.send.EnquiryTextWatcher
import app.enquiry.send2.EnquiryFormClickListener
import app.enquiry.send2.EnquiryFormObserver
import app.enquiry.send2.OpenTermsAction
import app.enquiry.send2.SendEnquiryClickListener
import app.enquiry.send2.SendEnquiryFragment
import app.enquiry.send2.SendEnquiryObserver
import app.enquiry2.EnquiryFormViewModel
import app.ui.binding.ListingFormBinding
import app.expand.DialogDismissClick
import app.filters.BlurEffectFactory
import app.filters.MultiTypeAdapter
import views.ViewFinder
import app.handlers.MultiResponseHandler
import app.inquiry.model.CategoryRequest
import app.inquiry.model.EnquiryFormRequest
import app.inquiry.model.EnquiryIdRequest
import app.io.StreamUtils
import app.listeners.ActionClickListener
import app.listeners.ActionClickListener3
import app.listeners4.ActivityWishListBinding
import app.loader.FirebaseTokenRegViewModel
import app.loader.LocalFetcher
import app.loader.ProfileViewModel
import app.logging.ErrorLogger
import app.message.ChatRoomDto
import app.model.EnquiryDetail
import app.model.KeyValueList
import app.model.ProductReference
import app.model.VerificationStatus
import app.model.product.SellerSummary
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.network.LinkSpan
import app.permission.ResultCallback
import dialogs.ActivityUtils
import app.signin.DismissClickListener
import app.supplier.ContactSupplierDialogBinding
import app.text.StringJoin
import app.ui.adapter.ResendCountDownTimer
import app.util2.AppUtils
import app.binding2.ViewBindingHolder
import enquiry.adapter.DialogDismissClickListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.productdetails.ProductDetails
import com.raldarel.melsalia.data.model.user.OtpRequest
import com.raldarel.melsalia.data.model.user.UpdateTokenReq
import com.raldarel.melsalia.data.model.user.UserEmail
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.raldarel.melsalia.widgets.TouchImageView
import com.google.android.gms.common.api.internal.TokenRegistrationParams
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import java.io.File
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.FileInputStream
import java.io.FileOutputStream
import okhttp3.MultipartBody

/**
 * Abstract, so each buyer screen extends it and inherits the view models, dialogs and enquiry
 * helpers. Most helpers assume onCreate has already run, because that is where the view models and
 * the progress dialog are first assigned.
 */
abstract class BuyerBaseActivity : AppCompatActivity() {
    /**
     * showProfileDialog reads this bitmap when backgroundType is 0 and blurs it into the
     * background. While it is null, that dialog loads the default buyer background instead.
     */
    var bitMapBackgroundAccount: Bitmap? = null
    /**
     * Same role as bitMapBackgroundAccount, but showProfileDialog reads it only when
     * backgroundType is 1.
     */
    var bitMapBackgroundProfile: Bitmap? = null

    /**
     * lateinit and assigned only in onCreate. Any enquiry method called before that throws
     * UninitializedPropertyAccessException. Every form sheet observes its resultLiveData,
     * statusLiveData and dropDownsLiveData, and handleAttachmentResult publishes picked files
     * through its attachmentLiveData.
     */
    lateinit var enquiryFormViewModel: EnquiryFormViewModel
    /**
     * Holds the registrar built by the most recent getDeviceFirebaseToken overload. Each call
     * replaces the previous one. Nothing else in this class reads it.
     */
    private var firebaseRegistration: FirebaseTokenRegistrar? = null

    /**
     * Set in onCreate. callUpdateFireBaseTokenApi replaces it when it is given a non-null model.
     * The getDeviceFirebaseToken overloads without a model argument pass this field to the
     * registrar.
     */
    var firebaseTokenRegViewModel: FirebaseTokenRegViewModel? = null

    /**
     * Created by setUpBaseDialog, both in onCreate and again at the start of
     * callUpdateUserDetailsApi. Each call replaces the reference with a new dialog.
     */
    var progressDialog: Dialog? = null

    /**
     * Provides getUserDetails for callGetUser. The sign-in screen reads it through
     * getSignupNewViewModel.
     */
    var signupNewViewModel: LocalFetcher? = null

    /**
     * The email timer methods write to these views only when they are non-null. While they stay
     * null, updateEmailTimerTimeBase and completeEmailTimerBase change nothing on screen.
     */
    private var tvChangeEmailBase: TextView? = null
    private var tvEmailResendOtpBase: TextView? = null

    /**
     * Used only by callUpdateUserDetailsApi. Assigned in onCreate, and read there with !!.
     */
    var updateProfileViewModel: ProfileViewModel? = null

    /**
     * One controller is reused by every showEmailVerifyAlertDialog call. Each call overwrites its
     * alertDialog and activity fields, so it only ever refers to the most recently built sheet.
     */
    var alertDialogVerifyEmail = VerifyDialogController()
    /**
     * Cleared by updateEmailTimerTimeBase and set again by completeEmailTimerBase. verifyEmailBase
     * checks it, but its two branches do the same work.
     */
    private var ableToStartEmailTimerBase: Boolean = true
    /**
     * Picked attachments in the order they were added. handleAttachmentResult appends to it. Each
     * enquiry or contact sheet clears it when it opens. callSubmitEnquiryFiles sends at most the
     * first three entries.
     */
    val attachedInquiryFiles = ArrayList<File>()
    /**
     * Created while the activity object is being constructed, before onCreate. Because it is
     * non-null from the start, the !! calls in stopEmailTimerBase and verifyEmailBase do not throw
     * unless the field is later set to null.
     */
    private var countDownEmailTimerBase: CountDownTimer? = ResendCountDownTimer(this, 4)
    /**
     * Registered while fields are initialised. registerForActivityResult must be called before the
     * activity reaches STARTED, and doing it here meets that rule. Every result it receives goes
     * to handleAttachmentResult.
     */
    private val profileLauncherBase =
        registerForActivityResult(StartActivityForResult()) { result ->
            handleAttachmentResult(result)
        }

    /**
     * Creates the progress dialog first. It then asks ViewModelProvider, scoped to this activity,
     * for four view models. Each one gets its own ViewModelFactory around the same buyerApi.
     * Because the provider is scoped to the activity, a configuration change hands back the same
     * view model instances rather than new ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpBaseDialog()

        val buyerApi = ViewModelInitializers.buyerApi

        signupNewViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(buyerApi))
        )[LocalFetcher::class.java]

        updateProfileViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(buyerApi))
        )[ProfileViewModel::class.java]

        enquiryFormViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(buyerApi))
        )[EnquiryFormViewModel::class.java]

        firebaseTokenRegViewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(buyerApi))
        )[FirebaseTokenRegViewModel::class.java]
    }

    /**
     * Each call creates a new progress dialog and drops the reference to the previous one.
     */
    fun setUpBaseDialog() {
        progressDialog = ActivityUtils.createProgressDialog(this)
    }

    /**
     * Does nothing when no access token is stored. Otherwise it observes the user-details LiveData
     * with this activity as lifecycle owner. The result goes through CallbackWrapper to a
     * MultiResponseHandler that carries successMessage.
     */
    internal fun callGetUser(successMessage: String) {
        val token = AppPreferences.getAccessToken(this)
        if (token != null) {
            signupNewViewModel!!.getUserDetails(token)
                .observe(
                    this,
                    CallbackWrapper(
                        14,
                        MultiResponseHandler(15, this, successMessage)
                    )
                )
        }
    }

    /**
     * Shows a short Snackbar on the content view and restyles its background, text font, two-line
     * limit and 15sp size. The casts assume a particular Snackbar view layout. If any step throws,
     * the error is logged and no Snackbar appears.
     */
    internal fun showSnackBarSuccessFullBase(message: String) {
        try {
            // The empty-string prefix turns the message into a String for the Snackbar.
            val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), "" + message, Snackbar.LENGTH_SHORT)
            val snackbarView = snackbar.view
            ((snackbarView as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(Color.BLUE)
            snackbarView.setBackgroundColor(resources.getColor(2131099712, null))
            val textView = snackbarView.findViewById<View>(2131363347) as TextView
            textView.typeface = ResourcesCompat.getFont(this, 2131296268)
            textView.maxLines = 2
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            snackbar.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showSnackBarSuccessFullBase")
        }
    }

    /**
     * Sends a company-type contact enquiry as a multipart form. companyId, sellerId, buyerId and
     * description are required: a null in any of them throws at its !! before a request is built.
     * categoryId and productName fall back to empty text. productEnquiryModel is accepted but not
     * read.
     */
    fun callContactSupplierRequestApi(
        model: EnquiryFormRequest,
        productEnquiryModel: EnquiryDetail
    ) {
        val token = AppPreferences.getAccessToken(this)

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("company_id", model.companyId!!)
        builder.addFormDataPart("seller_id", model.sellerId!!)
        builder.addFormDataPart("buyer_id", model.buyerId!!)
        builder.addFormDataPart("category_id", model.categoryId ?: "")
        // The type and device values are fixed here and are not taken from the model.
        builder.addFormDataPart("enquery_type", "company")
        builder.addFormDataPart("device_type", "1")
        builder.addFormDataPart("product_name", model.productName ?: "")
        builder.addFormDataPart("description", model.description!!)

        val requestBody = builder.build()
        Log.d(TAG, "contactSupplierApi Req:" + Gson().toJson(requestBody))

        // token!! throws when no access token is stored. Nothing catches it in this method. The
        // callPostEnquiryRequestV4Api variant wraps its work in try/catch instead.
        enquiryFormViewModel.callContactSupplierRequestApi(token!!, requestBody)
            .observe(
                this,
                CallbackWrapper(
                    14,
                    EnquiryResponseHandler(this, 0)
                )
            )
    }

    /**
     * Asks the server to post an existing enquiry as an RFQ. The caller supplies the bearer token.
     * The log line records only the enquiry id.
     */
    fun callEnqueryPostAsRfq(token: String, enqueryId: String) {
        val request = EnquiryIdRequest()
        request.enqueryId = enqueryId

        Log.d(TAG, "callEnqueryPostAsRfq:Req:" + Gson().toJson(enqueryId))

        enquiryFormViewModel.callEnqueryPostAsRfq(token, request)
            .observe(
                this,
                CallbackWrapper(
                    14,
                    EnquiryResponseHandler(this, 1)
                )
            )
    }

    /**
     * Loads the enquiry form's drop-down options for one category. The form sheets call this only
     * when AppData.enquiryDropDowns is null, passing the enquiry's category or "0". token!! throws
     * when no token is stored.
     */
    fun callGetProductEnquiryDropDownsApi(catId: String) {
        Log.d(TAG, "callGetProductEnquiryDropDownsApi :Req:  cat: $catId")

        val token = AppPreferences.getAccessToken(this)
        val categoryRequest = CategoryRequest()
        categoryRequest.setCategory(catId)

        enquiryFormViewModel.getProductEnquiryDropDowns(token!!, categoryRequest).observe(
            this,
            CallbackWrapper(
                14,
                EnquiryResponseHandler(this, 2)
            )
        )
    }

    /**
     * Posts a full enquiry as a multipart form. Eight fields are required and read with !!:
     * companyId, sellerId, buyerId, inquiryType, quantity, units, description and quoteFromOther.
     * A null in any of them throws before the request. categoryId and productName default to empty
     * text, and productId defaults to "0".
     */
    @SuppressLint("SuspiciousIndentation")
    fun callPostEnquiryRequestApi(
        model: EnquiryFormRequest,
        productEnquiryModel: EnquiryDetail
    ) {
        val token = AppPreferences.getAccessToken(this)

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("company_id", model.companyId!!)
        builder.addFormDataPart("seller_id", model.sellerId!!)
        builder.addFormDataPart("buyer_id", model.buyerId!!)
        builder.addFormDataPart("category_id", model.categoryId ?: "")
        builder.addFormDataPart("product_id", model.productId ?: "0")
        builder.addFormDataPart("enquery_type", model.inquiryType!!)
        builder.addFormDataPart("product_name", model.productName ?: "")
        builder.addFormDataPart("quantity", model.quantity!!)
        builder.addFormDataPart("units", model.units!!)
        // A fixed marker value. It is the same for every request sent by this method.
        builder.addFormDataPart("screen", "screen1")
        builder.addFormDataPart("description", model.description!!)
        builder.addFormDataPart("device_type", "1")
        builder.addFormDataPart("quote_from_others", model.quoteFromOther!!)

        val requestBody = builder.build()

        Log.d(TAG, "callPostEnquiryRequestStep1Api Req Model:" + Gson().toJson(model))
        Log.d(TAG, "callPostEnquiryRequestStep1Api Req Body:" + Gson().toJson(requestBody))

        enquiryFormViewModel.callPostEnquiryRequestApi(token!!, requestBody)
            .observe(
                this,
                CallbackWrapper(
                    14,
                    EnquiryResponseHandler(this, 3)
                )
            )
    }

    /**
     * Same enquiry as callPostEnquiryRequestApi, but sent as a string map, and every field has a
     * fallback, so a sparse model still produces a request. For example, a null quantity is sent
     * as "0" and a null inquiryType as "product". Any exception is caught and logged, including a
     * missing access token.
     */
    @SuppressLint("SuspiciousIndentation")
    fun callPostEnquiryRequestV4Api(model: EnquiryFormRequest) {
        try {
            val token = AppPreferences.getAccessToken(this)

            val builderMap = HashMap<String, String>()
            builderMap["company_id"] = model.companyId ?: ""
            builderMap["seller_id"] = model.sellerId ?: ""
            builderMap["buyer_id"] = model.buyerId ?: ""
            builderMap["category_id"] = model.categoryId ?: ""
            builderMap["product_id"] = model.productId ?: ""
            builderMap["enquery_type"] = model.inquiryType ?: "product"
            builderMap["product_name"] = model.productName ?: ""
            builderMap["quantity"] = model.quantity ?: "0"
            builderMap["units"] = model.units ?: ""
            builderMap["description"] = model.description ?: ""
            builderMap["device_type"] = "1"
            builderMap["quote_from_others"] = model.quoteFromOther ?: "0"

            Log.d(TAG, "callPostEnquiryRequestV4Api Req Model:" + Gson().toJson(model))
            Log.d(TAG, "callPostEnquiryRequestV4Api Req HashMap:" + Gson().toJson(builderMap))

            enquiryFormViewModel.callPostEnquiryRequestV4Api(token!!, builderMap)
                .observe(
                    this,
                    CallbackWrapper(
                        14,
                        EnquiryResponseHandler(this, 4)
                    )
                )
        } catch (ex: Exception) {
            AppUtils.logException(ex, StringBuilder("Exception 1774: "), TAG, null)
        }
    }

    /**
     * open, so a subclass can replace how similar products are requested. The default sends the
     * category id with the stored token, and token!! throws when none is stored.
     */
    open fun callSimilarProductsResponseApi(catId: String) {
        val token = AppPreferences.getAccessToken(this)
        val categoryRequest = CategoryRequest()
        categoryRequest.setCategory(catId)

        Log.d(TAG, "Request:" + Gson().toJson(categoryRequest))

        enquiryFormViewModel.callSimilarProductsApi(token!!, categoryRequest)
            .observe(
                this,
                CallbackWrapper(
                    14,
                    EnquiryResponseHandler(this, 5)
                )
            )
    }

    /**
     * Uploads attached files for the enquiry in sentEnquiryId. With no files it does nothing. With
     * a null sentEnquiryId it returns before building anything. Files are sent as parts file1,
     * file2 and file3, so a fourth or later attachment is not included.
     */
    fun callSubmitEnquiryFiles() {
        Log.d(TAG, "callSubmitEnquiryFiles()")
        val token = AppPreferences.getAccessToken(this)

        if (attachedInquiryFiles.size > 0) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The elvis return exits the whole method when no enquiry id has been recorded yet.
            builder.addFormDataPart("enquery_id", sentEnquiryId ?: return)

            val requestFile1 = FileRequestBody(attachedInquiryFiles[0])
            builder.addPart(MultipartBody.Part.createFormData("file1", attachedInquiryFiles[0].name, requestFile1))
            builder.build()

            // Each extra part depends on the list size. With two attachments, for example, file1
            // and file2 are added and the file3 block is skipped.
            if (attachedInquiryFiles.size > 1) {
                val requestFile2 = FileRequestBody(attachedInquiryFiles[1])
                builder.addPart(MultipartBody.Part.createFormData("file2", attachedInquiryFiles[1].name, requestFile2))
            }

            if (attachedInquiryFiles.size > 2) {
                val requestFile3 = FileRequestBody(attachedInquiryFiles[2])
                builder.addPart(MultipartBody.Part.createFormData("file3", attachedInquiryFiles[2].name, requestFile3))
            }

            val multipartBody = builder.build()
            Log.d(TAG, "Request Params:" + Gson().toJson(multipartBody))

            // The result is passed to the shared EnquiryFilesUploadObserver instance instead of an
            // EnquiryResponseHandler.
            enquiryFormViewModel.callUploadEnquiryFiles(token!!, multipartBody)
                .observe(this, CallbackWrapper(14, EnquiryFilesUploadObserver.instance))
        }
    }

    /**
     * Registers the push token for the signed-in buyer. A non-null model argument replaces the
     * stored view model first; otherwise the one from onCreate is used. The device token is the
     * Secure ANDROID_ID. The whole method is inside try/catch, so a missing bearer token or view
     * model is logged rather than thrown.
     */
    fun callUpdateFireBaseTokenApi(
        firebaseToken: String,
        firebaseTokenRegViewModel: FirebaseTokenRegViewModel?
    ) {
        try {
            Log.d(TAG, "callUpdateFireBaseTokenApi")

            if (firebaseTokenRegViewModel != null) {
                this.firebaseTokenRegViewModel = firebaseTokenRegViewModel
            }

            val bearerToken = AppPreferences.getAccessToken(this)
            val deviceToken = Settings.Secure.getString(contentResolver, "android_id")
            var userId = DataHolder.user?.pkMobileUserID

            // Falls back to the user stored in AppPreferences when the in-memory user id is null,
            // blank or the literal text "null". The value can still be null after this if neither
            // source has an id.
            if (userId == null || TextUtils.isEmpty(userId.trim()) || TextUtils.equals(userId.trim(), "null")) {
                userId = AppPreferences.getUser(this)?.pkMobileUserID
            }

            val updateTokenRequest = UpdateTokenReq()
            updateTokenRequest.setDevice_token(deviceToken)
            updateTokenRequest.setDevice_type("1")
            updateTokenRequest.setUser_id(userId)
            updateTokenRequest.setUser_type("buyer")
            updateTokenRequest.setFirebase_token(firebaseToken)

            // The request carries the push token, so only the user id is logged
            Log.d(TAG, "Update Token Req: user_id=$userId")

            this.firebaseTokenRegViewModel!!.callUpdateFireBaseTokenApi(bearerToken!!, updateTokenRequest)
                .observe(
                    this,
                    CallbackWrapper(
                        14,
                        EnquiryResponseHandler(this, 6)
                    )
                )
        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("Exception:186:"), TAG, e)
        }
    }

    /**
     * Replaces the progress dialog and hides the keyboard before the request. With no stored
     * access token no request is made. The !! on updateProfileViewModel relies on onCreate having
     * run.
     */
    fun callUpdateUserDetailsApi(req: UserEmail) {
        setUpBaseDialog()
        hideKeyBoard()
        Log.d(TAG, "callUpdateUserDetailsApi: " + Gson().toJson(req))

        val bearerToken = AppPreferences.getAccessToken(this)
        if (bearerToken != null) {
            updateProfileViewModel!!.callUpdateUserDetailsApi(bearerToken, req)
                .observe(
                    this,
                    CallbackWrapper(
                        14,
                        EnquiryResponseHandler(this, 7)
                    )
                )
        }
    }

    /**
     * Marks the resend timer as idle again. It re-enables and shows the resend view only when that
     * view has been set.
     */
    fun completeEmailTimerBase() {
        ableToStartEmailTimerBase = true
        if (tvEmailResendOtpBase != null) {
            tvEmailResendOtpBase!!.isEnabled = true
            tvEmailResendOtpBase!!.visibility = View.VISIBLE
        }
    }

    /**
     * Reads a colour resource with no theme applied. A missing id makes Resources throw.
     */
    fun getColorInt(colorId: Int): Int {
        return resources.getColor(colorId, null)
    }

    /**
     * Builds the push-token registration parameters and starts a FirebaseTokenRegistrar with them.
     * loginType is sent as an empty string. userId is filled only when a token is passed. It uses
     * the firebaseTokenRegViewModel field, which is null before onCreate. Unlike the other two
     * overloads, this one catches and logs any exception.
     */
    fun getDeviceFirebaseToken(token: String?, granted: Boolean) {
        try {
            Log.d(TAG, "getDeviceFirebaseToken:$granted")
            val builder = TokenRegistrationParams()
            builder.activity = this

            if (token != null) {
                builder.userId = token
            }

            builder.auth = FirebaseAuth.getInstance()
            builder.signInFirst = granted
            builder.loginType = ""
            builder.viewModel = firebaseTokenRegViewModel
            firebaseRegistration = FirebaseTokenRegistrar(builder)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "getDeviceFirebaseToken")
        }
    }

    /**
     * On API 33 and later, PackageManager takes flags from BundleUtils.getPackageFlags. Older
     * releases use the int overload with flags 0. In both cases a missing package makes
     * PackageManager throw NameNotFoundException.
     */
    fun getPackageInfo(): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(packageName, BundleUtils.getPackageFlags())!!
        } else {
            packageManager.getPackageInfo(packageName, 0)!!
        }
    }

    /**
     * The service name string is the value of Context.INPUT_METHOD_SERVICE. The keyboard is hidden
     * using the window token of the content view.
     */
    fun hideKeyBoard() {
        val inputMethodManager =
            getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            findViewById<View>(android.R.id.content).windowToken,
            0
        )
    }

    /**
     * The safe cast and the null view are both allowed. With no view, a null window token is
     * passed and the input method manager is still asked to hide.
     */
    fun hideKeyBoardDialog(view: View? = null) {
        val inputMethodManager =
            getSystemService("input_method") as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Fills profileBgBlur with a blurred image in one of two ways. On API 31 and later it shows a
     * fixed drawable resource and attaches a blur RenderEffect from BlurEffectFactory, so
     * profileImage is not read. Below 31 it copies profileImage's current drawable and blurs it
     * with RenderScript through blurBitmap. Any exception is logged and the image view is left as
     * it was.
     */
    fun applyBlurEffect(profileImage: ShapeableImageView, profileBgBlur: ImageView) {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                val drawable = ContextCompat.getDrawable(this, 2131231524)
                // When the resource cannot be loaded, bitmap is null and the blur effect is set on
                // an empty image view.
                val bitmap = if (drawable != null) {
                    drawableToBitmap(drawable)
                } else {
                    null
                }
                val effect = BlurEffectFactory.create(Shader.TileMode.CLAMP)
                profileBgBlur.setImageBitmap(bitmap)
                profileBgBlur.setRenderEffect(effect)
            } else {
                val bitmap2 = ViewFinder.toBitmap(profileImage.drawable)
                profileBgBlur.setImageBitmap(
                    blurBitmap(
                        profileBgBlur.context,
                        bitmap2
                    )
                )
            }
        } catch (e2: Exception) {
            AppUtils.logException(e2, StringBuilder("applyBlurEffect ::"), TAG, null)
        }
    }

    /**
     * Handles the result of the attachment picker. On RESULT_OK it copies the picked content into
     * the cache directory, publishes it through attachmentLiveData and appends it to
     * attachedInquiryFiles. Result code 64 shows the message from the "extra.error" extra, or
     * "Unknown Error!" when there is none. Any other code counts as a cancel and is only logged.
     */
    private fun handleAttachmentResult(result: ActivityResult) {
        var uri: Uri? = null
        var errorMessage: String? = null
        val data = result.data
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                uri = data.data
            }
            // An OK result whose intent has no data Uri makes this !! throw NullPointerException.
            // This method has no catch.
            val data2 = uri!!

            val parcelFileDescriptor =
                contentResolver.openFileDescriptor(data2, "r", null)
            val fileInputStream = FileInputStream(parcelFileDescriptor?.fileDescriptor)

            // The file number is the count of attachments plus one. With two files attached, the
            // next copy is named from 3, "enquiry_file" and ".jpg". After the list is cleared,
            // numbering restarts at 1, and that cache file is written over.
            val pictureId = attachedInquiryFiles.size + 1
            val pictureFilePath = File(cacheDir, StringJoin.join(pictureId, "enquiry_file", ".jpg"))
            val fileOutputStream1 = FileOutputStream(pictureFilePath)

            // The nested use calls close the output stream, the input stream and then the
            // descriptor, even when the copy throws.
            parcelFileDescriptor.use { fileInputStream.use { fileOutputStream1.use { StreamUtils.copy(fileInputStream, fileOutputStream1) } } }

            // A zero-length copy is reported with a toast. A copy made while no access token is
            // stored is neither published nor added to the list.
            if (pictureFilePath.length() > 0L) {
                if (AppPreferences.getAccessToken(this) != null) {
                    val customerPhoto = EnquiryRfqAttachmentModel()
                    customerPhoto.fileLocalPath = pictureFilePath.absolutePath
                    customerPhoto.fileUri = data2
                    customerPhoto.file = pictureFilePath
                    // setValue must run on the main thread. Activity results arrive on it.
                    enquiryFormViewModel.attachmentLiveData.setValue(customerPhoto)
                    attachedInquiryFiles.add(pictureFilePath)
                }
            } else {
                Toast.makeText(this, "File not created", Toast.LENGTH_SHORT).show()
            }
        } else if (resultCode == 64) {
            if (data != null) {
                errorMessage = data.getStringExtra("extra.error")
            }
            Toast.makeText(
                this,
                errorMessage ?: "Unknown Error!",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Log.d(TAG, "Task cancelled")
        }
    }

    /**
     * Returns a new KeyValueList; the input is not changed. keys and values must both be non-null,
     * and keys must have at least as many entries as values, because it is indexed by the values'
     * position. For example, keys [a, b] with values ["x", null] gives keys [a] and values [x].
     */
    fun removeNulls(quickDetails: KeyValueList): KeyValueList {
        val keys = quickDetails.keys!!.toMutableList()
        val values = quickDetails.values!!.toMutableList()
        val newValues = ArrayList<String>()
        val newKeys = ArrayList<String>()
        val streamlinedMap = KeyValueList()

        // Keeps only the pairs whose value is present and not the text "null"
        var ind = 0
        while (ind < values.size) {
            val value = values[ind]
            val key = keys[ind]

            if (value != null && !AppUtils.isBlankTrimmed(value) && !AppUtils.equalsTrimmed(value, "null")) {
                newValues.add(value)
                newKeys.add(key)
            }

            ind++
        }

        streamlinedMap.keys = newKeys
        streamlinedMap.values = newValues

        return streamlinedMap
    }

    fun setLottieFile(
        animationView: LottieAnimationView,
        imageUrl: String?,
        profileBg: ImageView? = null
    ) {
        try {
            if (imageUrl != null) {
                var url: String = imageUrl
                if (url.contains(".json")) {
                    if (url.contains("http://")) {
                        url = url.replace("http://", "https://")
                        Log.d(TAG, "Url Replaced with https://")
                        Log.d(TAG, "new Url:$url")
                    }

                    // Adds another update listener on each call. A view passed here several times
                    // collects several listeners.
                    animationView.addAnimatorUpdateListener(LottieUpdateListener(1))

                    animationView.setAnimationFromUrl(url)
                    animationView.setProgress(0.0f)
                    animationView.setRepeatCount(LottieDrawable.INFINITE)
                    animationView.setRepeatMode(LottieDrawable.RESTART)
                    animationView.playAnimation()
                } else {
                    if (profileBg != null) {
                        Glide.with(this).load(url).into(profileBg)
                        profileBg.visibility = View.VISIBLE
                        animationView.visibility = View.GONE
                    }
                }
            } else {
                Log.d(TAG, "imageUrl is empty")
            }
        } catch (e: Exception) {
            Log.d(TAG, "setLottieFile : " + Gson().toJson(e))
        }
    }

    /**
     * json is an animation name in the app's assets. The animation loops forever. A failure is
     * logged through Gson rather than thrown.
     */
    fun setLottieFileFromAssets(lottieAnimationView: LottieAnimationView, json: String?) {
        try {
            lottieAnimationView.setAnimation(json)
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
            lottieAnimationView.playAnimation()
        } catch (e: Exception) {
            Log.d(TAG, "Exception : " + Gson().toJson(e))
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". An unparseable string
     * throws IllegalArgumentException, which is caught here, so the text keeps its previous
     * colour.
     */
    fun setTextColor(textView: TextView, color: String) {
        try {
            textView.setTextColor(Color.parseColor(color))
        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("setTextColor :"), TAG, e)
        }
    }

    /**
     * Leaves the field's current text in place when TextChecks.isBlank reports the value as blank.
     * Otherwise it replaces the text.
     */
    fun setTextToExitTextExcludeZero(edit: EditText, value: String) {
        if (!com.bumptech.glide.TextChecks.isBlank(value)) {
            edit.setText(value)
        }
    }

    /**
     * Builds a full-width bottom sheet with a transparent background. Its image is loaded from
     * DataHolder.lastQuery, with a placeholder. Tapping outside does not close it. It returns the
     * shown dialog, or null when building it throws.
     */
    fun showCallDialog(): BottomSheetDialog? {
        return try {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_book_review)
            dialog.setCanceledOnTouchOutside(false)

            val back = dialog.findViewById<View>(R.id.imageClose) as ImageView
            back.setOnClickListener(DismissClickListener(dialog, 13))

            val imgProd = dialog.findViewById<View>(R.id.prodimg) as ImageView
            Glide.with(this).load(DataHolder.lastQuery).placeholder(2131231521).into(imgProd)

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = layoutParams
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            dialog
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showCallDialog")
            null
        }
    }

    /**
     * Opens the contact-supplier sheet. It refuses when companyId is null, blank or "null". It
     * also does nothing when the static PasswordFormBinding.bottomSheetDialog is already showing,
     * which keeps this kind of sheet to one at a time across activities. The attachment list that
     * gets cleared belongs to context, which may differ from this.
     */
    fun showContactSupplierDialog(
        productEnquiryModel: EnquiryDetail,
        context: BuyerBaseActivity
    ) {
        val companyId = productEnquiryModel.companyId
        if (companyId == null || AppUtils.isBlankTrimmed(companyId) || AppUtils.equalsTrimmed(companyId, "null")) {
            Toast.makeText(this, "Company details not available", Toast.LENGTH_SHORT).show()
            return
        }

        Log.d(TAG, "ProductDetails:" + Gson().toJson(productEnquiryModel))
        val contactSupplier = PasswordFormBinding()

        // This assignment happens before the already-showing check, so it runs even when the
        // method then returns early.
        contactSupplier.bindingGlobal = context

        if (PasswordFormBinding.bottomSheetDialog?.isShowing == true) {
            Log.d(TAG, "Dialog already showing")
            return
        }

        try {
            val sheet = ContactSupplierDialogBinding.inflate(LayoutInflater.from(context))
            contactSupplier.binding = sheet
            contactSupplier.productEnquiryModel = productEnquiryModel
            context.attachedInquiryFiles.clear()

            // The form's mobile, otp, password, newPassword and mActivity fields receive the
            // company id, buyer id, buyer company id (or buyer id when that is null), seller id
            // and enquiry type. The text watchers and click listeners read them under these names.
            contactSupplier.mobile = contactSupplier.productEnquiryModel.companyId
            contactSupplier.otp = contactSupplier.productEnquiryModel.buyerId
            contactSupplier.password =
                contactSupplier.productEnquiryModel.buyerCompanyId ?: contactSupplier.otp as String?
            contactSupplier.newPassword = contactSupplier.productEnquiryModel.sellerId
            contactSupplier.productEnquiryModel.productId
            contactSupplier.mActivity = contactSupplier.productEnquiryModel.enqueryType

            // For a product enquiry the product name is filled in and locked. For any other type
            // the field stays editable and starts empty.
            if (contactSupplier.mActivity == "product") {
                sheet.productNameInput.visibility = View.VISIBLE
                sheet.productNameInput.setText(contactSupplier.productEnquiryModel.productName)
                sheet.productNameInput.isEnabled = false
            } else {
                sheet.productNameInput.isEnabled = true
                sheet.productNameInput.visibility = View.VISIBLE
            }

            contactSupplier.productEnquiryModel.companyName?.let { name ->
                sheet.companyNameView.text = name
            }
            contactSupplier.productEnquiryModel.companyImage?.let { image ->
                Glide.with(context).load(image)
                    .into(sheet.companyImage)
            }

            // The second constructor argument differs per field: 0 is used for the product name
            // input and 1 for the note input.
            sheet.productNameInput.addTextChangedListener(
                EnquiryTextWatcher(
                    contactSupplier,
                    0
                )
            )
            sheet.noteInput.addTextChangedListener(
                EnquiryTextWatcher(
                    contactSupplier,
                    1
                )
            )

            // The sheet is stored in the static field before it is shown. While it is showing, any
            // later call returns at the isShowing check above.
            PasswordFormBinding.bottomSheetDialog =
                BottomSheetDialog(context, R.style.BottomSheetDialogCustomStyle)
            PasswordFormBinding.bottomSheetDialog!!.setContentView(sheet.root)
            PasswordFormBinding.bottomSheetDialog!!.setCancelable(false)

            sheet.button.setOnClickListener(
                EnquiryClickListener(
                    contactSupplier,
                    0
                )
            )

            // Each open registers new observers on the activity's shared LiveData; dismissing the
            // sheet removes them.
            val resultObserver = EnquiryObserver(contactSupplier, 0)
            val statusObserver = EnquiryObserver(contactSupplier, 1)
            context.enquiryFormViewModel.resultLiveData.observe(
                context,
                resultObserver
            )
            context.enquiryFormViewModel.statusLiveData.observe(
                context,
                statusObserver
            )
            PasswordFormBinding.bottomSheetDialog!!.setOnDismissListener {
                context.enquiryFormViewModel.resultLiveData.removeObserver(resultObserver)
                context.enquiryFormViewModel.statusLiveData.removeObserver(statusObserver)
            }

            val imgClose = PasswordFormBinding.bottomSheetDialog!!
                .findViewById<ImageView>(R.id.imageClose)!!
            imgClose.setOnClickListener(DialogDismissClick(9))
            // The close text button is looked up only after show(). Its listener is attached after
            // the sheet is already on screen.
            PasswordFormBinding.bottomSheetDialog!!.show()

            val closeTvButton =
                PasswordFormBinding.bottomSheetDialog!!.findViewById<TextView>(R.id.closeTvButton)!!
            closeTvButton.setOnClickListener(
                EnquiryClickListener(
                    contactSupplier,
                    1
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SendEnqFD_Mvk$123", "Exception in ContactSupplierDialog")
        }
    }

    /**
     * Shows a bottom sheet titled with TAG and containing message. Its single button gets an
     * ExitClickListener. AppUtils.showColoredDialog receives the window and the dialog to display.
     */
    fun showDebugErrorDialog(message: String) {
        val openDialog =
            BottomSheetDialog(
                this,
                R.style.BottomSheetDialogCustomStyle
            )
        openDialog.setContentView(R.layout.dialog_error_msg)
        openDialog.setCanceledOnTouchOutside(false)

        val heading = openDialog.findViewById<View>(2131362967) as TextView
        val messageView = openDialog.findViewById<View>(2131362966) as TextView
        val actionButton = openDialog.findViewById<View>(R.id.cancelButton) as Button
        heading.text = TAG
        messageView.text = message

        actionButton.setOnClickListener(ExitClickListener(openDialog, this, 1))

        val window: Window = openDialog.window!!
        AppUtils.showColoredDialog(0, window, openDialog)
    }

    /**
     * Builds and shows the email update and verify sheet on the shared alertDialogVerifyEmail
     * controller. The email field is prefilled from the stored user's email, then replaced by
     * lastQuery when that is non-null. The verify button, the input's enabled state and the update
     * view follow verifyStatus. Every exception is logged and no sheet is shown.
     */
    fun showEmailVerifyAlertDialog(
        lastQuery: String?,
        verifyStatus: Boolean,
        isVerifyRequired: Boolean
    ) {
        val model = VerificationStatus()
        model.type = "Email"
        model.data = lastQuery
        model.isVerified = verifyStatus
        model.label = "Email Id"
        model.showVerify = isVerifyRequired

        val alertDialogVerifyEmail = this.alertDialogVerifyEmail
        val dataChangeListener = androidx.lifecycle.MultiKindCallback(this, 25)

        try {
            Log.d("D_Email_Update_Mvk$123", "AlertDialogVerifyEmail:showUpdateAlert")
            val binding = ViewBindingHolder.inflateForm(LayoutInflater.from(this))
            alertDialogVerifyEmail.alertDialog = BottomSheetDialog(this, R.style.BottomSheetDialogCustomStyle)
            alertDialogVerifyEmail.alertDialog.setContentView(binding.key as RelativeLayout)
            alertDialogVerifyEmail.activity = this

            val verifyButton = alertDialogVerifyEmail.alertDialog.findViewById<View>(2131362008) as Button
            val updateView = alertDialogVerifyEmail.alertDialog.findViewById<View>(2131364134) as TextView
            (alertDialogVerifyEmail.alertDialog.findViewById<View>(2131362500) as ImageView)
                .setOnClickListener(ActionClickListener(alertDialogVerifyEmail, 23))

            val mobEmail = DataHolder.user?.mobEmail ?: ""
            // model.type was set to "Email" a few lines above, so this flag is always true here
            // and the email hint always applies.
            val isEmail = model.type == "Email"
            val emailInput = binding.preferences as TextInputEditText

            if (isEmail) {
                (binding.queue as TextInputLayout).hint = "Enter email address"
                if (!TextUtils.isEmpty(mobEmail.trim()) && !TextUtils.equals(mobEmail.trim(), "null")) {
                    emailInput.setText(mobEmail)
                }
            }

            // This visibility is set again in the isVerified branch below. That later branch
            // decides the final state: hidden when verified, visible otherwise.
            if (model.showVerify) {
                verifyButton.visibility = View.VISIBLE
            } else {
                verifyButton.visibility = View.GONE
            }

            // model.data is the lastQuery argument. A null argument leaves the stored email
            // written above in place.
            val data = model.data
            if (data != null) {
                emailInput.setText(data)
            }
            // toString turns a null lastQuery into the text "null", which the check on the next
            // line rejects. So the heading changes only for real, non-empty input.
            val dataText = data.toString()
            if (!TextUtils.isEmpty(dataText.trim()) && !TextUtils.equals(dataText.trim(), "null")) {
                (binding.certificates as TextView).text = "Verify Email Address"
            }

            // A verified address locks the input and enables the update view with a new
            // background. An unverified one leaves the input editable and keeps the update view
            // disabled until the listeners change it.
            if (model.isVerified) {
                verifyButton.visibility = View.GONE
                emailInput.isEnabled = false
                updateView.isEnabled = true
                updateView.setBackgroundResource(2131231553)
            } else {
                emailInput.isEnabled = true
                updateView.isEnabled = false
                verifyButton.visibility = View.VISIBLE
            }

            // All three listeners get the same binding, controller and model. Two of them also get
            // mobEmail, so they see the stored email as it was when the sheet opened.
            verifyButton.setOnClickListener(
                VerifyButtonClickListener(binding, alertDialogVerifyEmail, model, verifyButton, dataChangeListener, mobEmail)
            )
            emailInput.addTextChangedListener(
                FieldTextWatcher(binding, alertDialogVerifyEmail, model, verifyButton)
            )
            updateView.setOnClickListener(
                DialogActionClickListener(binding, alertDialogVerifyEmail, model, dataChangeListener, mobEmail)
            )
            alertDialogVerifyEmail.alertDialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, "D_Email_Update_Mvk$123", "")
        }
    }

    /**
     * Opens the single-target enquiry form. It shows a toast when companyId is null, blank or
     * "null", and does nothing while SendEnquiryFragment.currentDialog is showing. On success it
     * fills the fragment from the model, builds and shows the sheet, wires its listeners and
     * observers, and then loads drop-downs from AppData or the API.
     */
    fun showEnquiryFormDialog(productEnquiryModel: EnquiryDetail, context: BuyerBaseActivity) {
        val companyId = productEnquiryModel.companyId
        if (companyId != null && !AppUtils.isBlankTrimmed(companyId) && !AppUtils.equalsTrimmed(companyId, "null")) {
            Log.d(TAG, "ProductDetails:" + Gson().toJson(productEnquiryModel))
            val sendEnqFragment = SendEnquiryFragment(0)
            sendEnqFragment.activity = context
            var categoryId = "0"
            sendEnqFragment.bottomSheetHolder = "0"
            sendEnqFragment.unitNames = ArrayList()

            if (SendEnquiryFragment.currentDialog?.isShowing == true) {
                Log.d(TAG, "Dialog already showing")
            } else {
                sendEnqFragment.binding = ListingFormBinding.inflate(LayoutInflater.from(context))
                sendEnqFragment.productEnquiryModel = productEnquiryModel
                context.attachedInquiryFiles.clear()

                // The fragment's fields are filled from differently named model fields. sellerId
                // gets the company id, inquiryType gets the buyer company id (or buyer id),
                // productId gets the seller id, bottomSheetHolder gets the product id and
                // productAdapter gets the enquiry type. The listeners read them under these names.
                sendEnqFragment.sellerId = sendEnqFragment.productEnquiryModel.companyId
                sendEnqFragment.buyerId = sendEnqFragment.productEnquiryModel.buyerId
                sendEnqFragment.inquiryType =
                    sendEnqFragment.productEnquiryModel.buyerCompanyId ?: sendEnqFragment.buyerId
                sendEnqFragment.productId = sendEnqFragment.productEnquiryModel.sellerId
                sendEnqFragment.bottomSheetHolder = sendEnqFragment.productEnquiryModel.productId
                sendEnqFragment.productAdapter = sendEnqFragment.productEnquiryModel.enqueryType

                // A product enquiry hides the price input and company name and shows the hint. A
                // company enquiry does the reverse and shows the company name.
                if (sendEnqFragment.productAdapter == "product") {
                    sendEnqFragment.binding.priceInput.visibility = View.GONE
                    sendEnqFragment.binding.companyNameView.visibility = View.GONE
                    sendEnqFragment.binding.hintView.visibility = View.VISIBLE
                } else {
                    sendEnqFragment.binding.priceInput.visibility = View.VISIBLE
                    sendEnqFragment.binding.companyNameView.visibility = View.VISIBLE
                    sendEnqFragment.binding.hintView.visibility = View.GONE
                    sendEnqFragment.binding.companyNameView.text =
                        sendEnqFragment.productEnquiryModel.companyName
                }

                SendEnquiryFragment.currentDialog =
                    BottomSheetDialog(context, R.style.BottomSheetDialogCustomStyle)
                SendEnquiryFragment.currentDialog!!.setContentView(sendEnqFragment.binding.rootLayout)
                SendEnquiryFragment.currentDialog!!.setCancelable(false)

                sendEnqFragment.selectionList = ArrayList()
                val user = DataHolder.user
                // The terms line is shown with a link unless the stored user's termsAgreed is
                // exactly "true". A null user also gets the line.
                if (user?.termsAgreed != "true") {
                    sendEnqFragment.binding.sectionBottom.visibility = View.VISIBLE
                    val statusView = sendEnqFragment.binding.statusView
                    val openTerms = OpenTermsAction(context, 0)
                    val value =
                        SpannableString.valueOf("I have agree with the Terms and Conditions Privacy & Cookies Policies")
                    // 69 is the length of the sentence. "Terms and Conditions" starts at index 22,
                    // so the coloured, underlined and linked span covers characters 22 to 69,
                    // which is everything from "Terms" to the end. If the sentence text is
                    // changed, 69 must match its new length, or setSpan throws
                    // IndexOutOfBoundsException.
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#333333")), 0, 69, 33)
                    val indexOf =
                        "I have agree with the Terms and Conditions Privacy & Cookies Policies"
                            .indexOf("Terms and Conditions")
                    val foregroundColorSpan = ForegroundColorSpan(-16776961)
                    val underlineSpan = UnderlineSpan()
                    val linkSpan = LinkSpan(openTerms, 3)
                    value.setSpan(foregroundColorSpan, indexOf, 69, 33)
                    value.setSpan(underlineSpan, indexOf, 69, 33)
                    value.setSpan(linkSpan, indexOf, 69, 33)
                    statusView.text = value
                    // LinkMovementMethod is what passes taps on the LinkSpan to OpenTermsAction.
                    // Without it the text would only look like a link.
                    statusView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    sendEnqFragment.binding.statusView.visibility = View.GONE
                }

                // Each view gets EnquiryFormClickListener with its own action number. closeIcon
                // and detailView both use 8, so they trigger the same action.
                sendEnqFragment.binding.closeIcon.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 8))
                sendEnqFragment.binding.menuIcon.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 0))
                sendEnqFragment.binding.rightIcon.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 4))
                sendEnqFragment.binding.footerView.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 6))
                sendEnqFragment.binding.leftIcon.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 7))
                sendEnqFragment.binding.detailView.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 8))
                sendEnqFragment.binding.actionButton.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 9))
                sendEnqFragment.binding.sendButton.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 1))

                // These three observers are added each time a sheet opens, and the dismiss
                // listener removes exactly these three. Removing them keeps a closed sheet from
                // reacting to later results of the shared view model.
                val resultObserver = EnquiryFormObserver(sendEnqFragment, 0)
                val statusObserver = EnquiryFormObserver(sendEnqFragment, 1)
                val dropDownsObserver = EnquiryFormObserver(sendEnqFragment, 2)
                context.enquiryFormViewModel.resultLiveData.observe(context, resultObserver)
                context.enquiryFormViewModel.statusLiveData.observe(context, statusObserver)
                context.enquiryFormViewModel.dropDownsLiveData.observe(context, dropDownsObserver)
                SendEnquiryFragment.currentDialog!!.setOnDismissListener {
                    context.enquiryFormViewModel.resultLiveData.removeObserver(resultObserver)
                    context.enquiryFormViewModel.statusLiveData.removeObserver(statusObserver)
                    context.enquiryFormViewModel.dropDownsLiveData.removeObserver(dropDownsObserver)
                }

                val imageView = SendEnquiryFragment.currentDialog!!.findViewById<ImageView>(R.id.imageClose)!!
                imageView.setOnClickListener(DialogDismissClick(12))

                Log.d(
                    "SendEnqFD_Mvk$123",
                    "ProductEnquiryModel:" + Gson().toJson(sendEnqFragment.productEnquiryModel)
                )
                if (sendEnqFragment.productEnquiryModel.enqueryType == "product") {
                    sendEnqFragment.binding.titleLayout.visibility = View.GONE
                    Glide.with(context)
                        .load(sendEnqFragment.productEnquiryModel.productImage)
                        .placeholder(R.drawable.ic_demo)
                        .into(sendEnqFragment.binding.avatarImage)
                    sendEnqFragment.binding.hintView.text = sendEnqFragment.productEnquiryModel.productName
                } else {
                    sendEnqFragment.binding.titleLayout.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(sendEnqFragment.productEnquiryModel.companyImage)
                        .placeholder(R.drawable.ic_demo)
                        .into(sendEnqFragment.binding.avatarImage)
                    sendEnqFragment.binding.hintView.text = sendEnqFragment.productEnquiryModel.companyName
                }

                SendEnquiryFragment.currentDialog!!.show()

                val textView = SendEnquiryFragment.currentDialog!!.findViewById<TextView>(R.id.closeTvButton)!!
                textView.setOnClickListener(EnquiryFormClickListener(sendEnqFragment, 3))

                // The category defaults to "0" when the model has none. It is only used when the
                // drop-downs still have to be fetched.
                val category = productEnquiryModel.categoryId
                if (category != null) {
                    categoryId = category
                }
                // When drop-downs are already cached in AppData they are applied at once.
                // Otherwise they are requested, and dropDownsObserver, registered above, is
                // already listening on dropDownsLiveData.
                val dropDowns = AppData.enquiryDropDowns
                if (dropDowns != null) {
                    sendEnqFragment.productEnquiryDropDownsResponse = dropDowns
                    sendEnqFragment.setupDropDowns()
                } else {
                    context.callGetProductEnquiryDropDownsApi(categoryId)
                }
            }
        } else {
            Toast.makeText(this, "Company details not available", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds the sheet on mActivity rather than this, with only the Ok button visible. It is shown
     * only when message is not blank and not the text "null". Otherwise the dialog is built but
     * never displayed.
     */
    fun showErrorBottomDialog(mActivity: BuyerBaseActivity, message: String) {
        val dialog =
            BottomSheetDialog(
                mActivity,
                R.style.BottomSheetDialogCustomStyle
            )
        dialog.setContentView(R.layout.dialog_delete)
        dialog.setCanceledOnTouchOutside(false)

        (dialog.findViewById<View>(R.id.dialogTitleText) as TextView).visibility = View.GONE

        val message1 = dialog.findViewById<View>(R.id.dialogNoteText) as TextView
        val okButton = dialog.findViewById<View>(R.id.btnOk) as Button
        val cancelButton =
            dialog.findViewById<View>(R.id.btnCancel) as Button
        okButton.text = "Ok"
        cancelButton.text = "Cancel"
        cancelButton.visibility = View.GONE
        message1.text = message
        okButton.setOnClickListener(DismissClickListener(dialog, 16))
        cancelButton.setOnClickListener(DismissClickListener(dialog, 17))

        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!TextUtils.isEmpty(message.trim()) && !AppUtils.equalsTrimmed(message, "null")) {
            dialog.show()
        }
    }

    /**
     * Shows nothing at all when message is exactly "Something went wrong, please try again". An
     * empty title becomes "Error". The Ok button's ActionClickListener3 gets isFinish and
     * activity, both of which may be null. The view lookups use safe calls, so a missing view does
     * not throw.
     */
    fun showErrorDialog(
        title: String,
        message: String,
        activity: BuyerBaseActivity? = null,
        isFinish: Boolean? = false
    ) {
        if (message != "Something went wrong, please try again") {
            val dialog1 = BottomSheetDialog(this)

            dialog1.setContentView(R.layout.dialog_delete)
            dialog1.setCanceledOnTouchOutside(false)

            val heading = dialog1.findViewById<TextView>(R.id.dialogTitleText)
            val cancelButton = dialog1.findViewById<Button>(R.id.btnCancel)
            val okButton = dialog1.findViewById<Button>(R.id.btnOk)
            val message1 = dialog1.findViewById<TextView>(R.id.dialogNoteText)

            cancelButton?.visibility = View.GONE

            heading?.text = title.ifEmpty {
                "Error"
            }
            message1?.text = message
            okButton?.setOnClickListener(
                ActionClickListener3(
                    dialog1,
                    isFinish,
                    activity, 17
                )
            )

            val window: Window? = dialog1.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog1.show()
        }
    }

    /**
     * Asks for confirmation before exiting. Yes uses ExitClickListener with this activity, and
     * Cancel only dismisses. Tapping outside does not close the sheet. A failure while building it
     * is logged and nothing is shown.
     */
    @SuppressLint("SetTextI18n")
    fun showExitDialog() {
        try {
            val dialog1 =
                BottomSheetDialog(
                    this,
                    R.style.BottomSheetDialogCustomStyle
                )
            dialog1.setContentView(R.layout.dialog_exit)
            dialog1.setCanceledOnTouchOutside(false)

            val heading = dialog1.findViewById<View>(R.id.heading) as TextView
            val message = dialog1.findViewById<View>(R.id.message) as TextView
            val cancelButton = dialog1.findViewById<View>(R.id.cancelButton) as Button
            val yesButton = dialog1.findViewById<View>(2131361972) as Button

            heading.text = "Exit!"
            message.text = "Are you sure? Do you want to exit."

            yesButton.setOnClickListener(ExitClickListener(dialog1, this, 3))
            cancelButton.setOnClickListener(DismissClickListener(dialog1, 15))

            dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog1.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showExitDialog")
        }
    }

    /**
     * Opens a full-screen zoomable image. The URL is used when it holds real text; otherwise the
     * uri is used. When both are missing, the dialog still opens with only the back button. Any
     * exception is logged.
     */
    fun showFullViewImageInDialogBase(s: String?, uri: Uri?) {
        try {
            val dialog = Dialog(this, 2132017167)
            dialog.setContentView(R.layout.dialog_view_full_image)
            val backFromZoom = dialog.findViewById<View>(R.id.backFromZoom) as ImageView

            backFromZoom.visibility = View.VISIBLE
            backFromZoom.setOnClickListener(DialogDismissClickListener(dialog, 1))

            // The url is used only when it holds real text
            val noImageUrl =
                s == null || TextUtils.isEmpty(s.trim()) || TextUtils.equals(s.trim(), "null")

            if (!noImageUrl) {
                Glide.with(this).load(s).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(2131231521)
                    .into(dialog.findViewById<View>(R.id.panel) as TouchImageView)
            } else if (uri != null) {
                Glide.with(this).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(2131231521)
                    .into(dialog.findViewById<View>(R.id.panel) as TouchImageView)
            } else {
                Log.d("Mvk", "Both are empty")
            }
            dialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, "ChatActivity_Mvk$123", "showFullViewImageInDialog")
        }
    }

    /**
     * Turns favourite companies into one company-type multi-enquiry and opens it with
     * showEnquiryDialog. Each company becomes a reference with an empty product name and id. A
     * null sellerId becomes the text "null" through toString. An empty list still opens the sheet,
     * with an empty list section.
     */
    fun showMultiCompanyEnquiryFormDialog(favCompanyListDatas: ArrayList<FavCompanyListData>) {
        try {
            Log.d(TAG, "showMultiCompanyEnquiryFormDialog:" + Gson().toJson(favCompanyListDatas))
            val productEnquiryModel = EnquiryDetail()
            val productRefList: ArrayList<ProductReference> = ArrayList<ProductReference>()
            for (product in favCompanyListDatas) {
                val productReference = ProductReference()
                productReference.setPName("")
                productReference.setType("company")
                productReference.setPId("")
                productReference.setCId(product.sellerId.toString())
                productReference.setCName(product.sellerCompanyName)
                productReference.setImage(product.companyNameLogo)
                productRefList.add(productReference)
            }
            productEnquiryModel.setBuyerId(DataHolder.user?.pkMobileUserID)
            productEnquiryModel.setEnqueryType("company")
            productEnquiryModel.setMultiEnquiry(productRefList)
            Log.d(TAG, "productEnquiryModel:" + Gson().toJson(productEnquiryModel))
            showEnquiryDialog(productEnquiryModel, this)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showEnquiryFormDialog")
        }
    }

    /**
     * Same as showMultiCompanyEnquiryFormDialog, but for products: each reference keeps the
     * product's name, id, company and image, and the type is "product".
     */
    fun showMultiProdEnquiryFormDialog(productListNewModels: ArrayList<ProductListNewModel>) {
        try {
            val productEnquiryModel = EnquiryDetail()
            val productRefList: ArrayList<ProductReference> = ArrayList<ProductReference>()
            for (product in productListNewModels) {
                val productReference = ProductReference()
                productReference.setPName(product.productName)
                productReference.setType("product")
                productReference.setPId(product.productId)
                productReference.setCId(product.companyId)
                productReference.setCName(product.companyName)
                productReference.setImage(product.productImage)
                productRefList.add(productReference)
            }
            productEnquiryModel.setBuyerId(DataHolder.user?.pkMobileUserID)
            productEnquiryModel.setEnqueryType("product")
            productEnquiryModel.setMultiEnquiry(productRefList)
            showEnquiryDialog(productEnquiryModel, this)
            // This runs after the enquiry sheet is built, with empty data and both flags false. It
            // replaces alertDialogVerifyEmail.alertDialog with a fresh sheet.
            showEmailVerifyAlertDialog("", false, false)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showEnquiryFormDialog")
        }
    }

    /**
     * finishAffinity also finishes the activities below this one that share its task affinity, so
     * with isFinish the no-internet screen becomes the only remaining screen.
     */
    fun showNoNetworkDialog(isFinish: Boolean) {
        startActivity(Intent(this, NoInternetActivity::class.java))
        if (isFinish) {
            finishAffinity()
        }
    }

    /**
     * Shows a success message with an Ok button that receives the dialog and the optional
     * callback. The window is sized to wrap its content, and AppUtils.showColoredDialog is given
     * the window and dialog to display.
     */
    @SuppressLint("SetTextI18n")
    fun showPasswordChangeDialog(
        successMessage: String,
        callback: ResetPasswordListener?
    ) {
        val dialog1 = BottomSheetDialog(
            this,
            R.style.BottomSheetDialogCustomStyle
        )
        dialog1.setContentView(R.layout.dialog_success_password)
        dialog1.setCanceledOnTouchOutside(false)

        val heading = dialog1.findViewById<View>(2131363019) as TextView
        val okButton = dialog1.findViewById<View>(2131361969) as Button
        heading.text = successMessage
        okButton.text = "Ok"
        okButton.setOnClickListener(MultiActionClickListener(14, dialog1, callback))
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog1.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog1.window!!.attributes = layoutParams

        val window: Window = dialog1.window!!
        AppUtils.showColoredDialog(0, window, dialog1)
    }

    /**
     * Reuses the exit layout to ask for gallery permission. Yes passes permissionGiven and the
     * dialog to MultiActionClickListener. No only dismisses. The window is given a white
     * background, unlike the transparent one used by the other sheets.
     */
    @SuppressLint("SetTextI18n")
    fun showPermissionDialog(permissionGiven: ResultCallback) {
        try {
            val dialog1 = BottomSheetDialog(
                this, R.style.BottomSheetDialogCustomStyle
            )
            dialog1.setContentView(R.layout.dialog_exit)
            dialog1.setCanceledOnTouchOutside(false)

            val heading = dialog1.findViewById<View>(R.id.heading) as TextView
            val message = dialog1.findViewById<View>(R.id.message) as TextView
            val noButton = dialog1.findViewById<View>(R.id.cancelButton) as Button
            val yesButton = dialog1.findViewById<View>(2131361972) as Button
            heading.text = "Permission"
            message.text = "Please give the permission to pick the image from Gallery"
            yesButton.text = "Yes"

            yesButton.setOnClickListener(
                MultiActionClickListener(13, permissionGiven, dialog1)
            )
            noButton.setOnClickListener(DismissClickListener(dialog1, 14))
            val window: Window = dialog1.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            dialog1.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showPermissionDialog")
        }
    }

    /**
     * Returns quietly when the stored user has no avatar. A null DataHolder.user throws at !!, and
     * the outer catch logs it. backgroundType 0 or 1 selects the account or profile bitmap,
     * falling back to the default background. Any other value hides the background view.
     */
    fun showProfileDialog(backgroundType: Int = 0) {
        try {
            val mobUserAvatar = DataHolder.user!!.mobUserAvatar ?: return
            val dialog1 = Dialog(this)
            val profileBinding = k7.DialogProfilePhotoBinding.inflate(LayoutInflater.from(this))
            val ivUserProf = profileBinding.profileAvatar
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog1.setContentView(profileBinding.root)
            dialog1.setCanceledOnTouchOutside(false)

            val imgBack = profileBinding.profileBackground

            when (backgroundType) {
                0 -> {
                    val background = bitMapBackgroundAccount
                    if (background != null) {
                        Glide.with(this)
                            .load(background)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                            .into(imgBack)
                    } else {
                        Glide.with(this)
                            .load(R.drawable.bg_buyer_default)
                            .into(imgBack)
                    }
                }

                1 -> {
                    val background = bitMapBackgroundProfile
                    if (background != null) {
                        Glide.with(this)
                            .load(background)
                            .apply(RequestOptions.bitmapTransform(BlurTransformation()))
                            .into(imgBack)
                    } else {
                        Glide.with(this)
                            .load(R.drawable.bg_buyer_default)
                            .into(imgBack)
                    }
                }

                else -> {
                    imgBack.visibility = View.GONE
                }
            }

            // Glide loads the avatar asynchronously with circle cropping and full disk caching.
            Glide.with(this).load(mobUserAvatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.circleCropTransform())
                .into(ivUserProf)

            // These steps run after the background requests above have only been started. The
            // default background is set directly, and then applyBlurEffect sets the view's bitmap
            // again. The Glide requests finish later, asynchronously.
            imgBack.setImageResource(R.drawable.bg_buyer_default)
            imgBack.setOnClickListener(DialogDismissClickListener(dialog1, 2))

            ivUserProf.setOnClickListener(DialogDismissClick(11))

            // If the blur or the window setup throws, only the exception message is logged and the
            // dialog is never shown.
            try {
                applyBlurEffect(ivUserProf, imgBack)

                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(dialog1.window!!.attributes)
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog1.window!!.attributes = layoutParams
                dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                dialog1.setCancelable(true)
                dialog1.show()
            } catch (e2: Exception) {
                ErrorLogger.logError(null, TAG, "applyBlurEffect123" + e2.message)
            }
        } catch (e: Exception) {
            AppUtils.logException(e, StringBuilder("showProfileDialog"), TAG, null)
        }
    }

    /**
     * Shows a bottom-aligned dialog on the given activity that cannot be cancelled. Only Ok closes
     * it, and Ok hands the dialog and the activity to MultiActionClickListener. Used by
     * showUnknownErrorMessage for responses containing "401".
     */
    fun showSessionExpired(activity: Activity, message: String = "Your session has been Expired") {
        try {
            // Inflate custom layout
            val sessionBinding = SessionExpiredBinding
                .inflate(activity.layoutInflater)

            // Create dialog
            val dialog = Dialog(activity, R.style.Dialog_Theme)
            dialog.setContentView(sessionBinding.rootLayout)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            sessionBinding.cancelButton.visibility = View.GONE
            sessionBinding.messageView.text = message

            sessionBinding.okButton.setOnClickListener(
                MultiActionClickListener(15, dialog, activity)
            )

            // Full width, shown at the bottom of the screen
            val window = dialog.window!!
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setGravity(Gravity.BOTTOM)

            dialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showSessionExpired")
        }
    }

    fun showTestingErrorMessage(s: String?) {
    }

    /**
     * A null s is passed to Toast as it is.
     */
    fun showToastMessage(s: String?) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the generic error text from resources with one Ok button that dismisses.
     * AppUtils.showColoredDialog is given the window and dialog to display.
     */
    fun showUnKnownError() {
        Log.d(TAG, "showUnKnownError()")
        val openDialog =
            BottomSheetDialog(
                this,
                R.style.BottomSheetDialogCustomStyle
            )
        openDialog.setContentView(R.layout.dialog_delete)
        openDialog.setCanceledOnTouchOutside(false)

        val message = openDialog.findViewById<View>(R.id.dialogNoteText) as TextView
        val okButton = openDialog.findViewById<View>(R.id.btnOk) as Button
        val cancelButton = openDialog.findViewById<View>(R.id.btnCancel) as Button
        cancelButton.visibility = View.GONE
        message.text = getString(R.string.txt_error_msg)
        okButton.setOnClickListener(
            DismissClickListener(openDialog, 12)
        )
        val window: Window = openDialog.window!!
        AppUtils.showColoredDialog(0, window, openDialog)
    }

    /**
     * Offers Retry and Cancel. The cancel button is hidden and then made visible again, so it ends
     * up shown. Retry hands the dialog, this activity and the given activity to
     * ActionClickListener3, and Cancel uses ExitClickListener.
     */
    fun showUnKnownErrorHome(activity: BuyerBaseActivity) {
        try {
            val openDialog = BottomSheetDialog(this)
            openDialog.setContentView(R.layout.dialog_delete)
            openDialog.setCanceledOnTouchOutside(false)

            val message = openDialog.findViewById<View>(R.id.dialogNoteText) as TextView
            val okButton = openDialog.findViewById<View>(R.id.btnOk) as Button
            val cancelButton = openDialog.findViewById<View>(R.id.btnCancel) as Button

            cancelButton.visibility = View.GONE
            message.text = getString(R.string.txt_error_msg)
            okButton.text = "Retry"
            cancelButton.text = "Cancel"
            cancelButton.visibility = View.VISIBLE

            okButton.setOnClickListener(
                ActionClickListener3(
                    openDialog,
                    this, activity, 18
                )
            )

            cancelButton.setOnClickListener(ExitClickListener(openDialog, this, 0))

            openDialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            openDialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showUnKnownErrorHome")
        }
    }

    /**
     * Cannot be dismissed by back or by tapping outside. The only way out is Ok, which uses
     * ExitClickListener. Used by showUnknownErrorMessage for responses containing "522".
     */
    fun showUnKnownErrorServerOff() {
        try {
            Log.d(TAG, "showUnKnownError()")
            val openDialog = BottomSheetDialog(this)
            openDialog.setContentView(R.layout.dialog_delete)
            openDialog.setCanceledOnTouchOutside(false)
            openDialog.setCancelable(false)
            val heading = openDialog.findViewById<View>(R.id.dialogTitleText) as TextView
            val message = openDialog.findViewById<View>(R.id.dialogNoteText) as TextView
            val okButton = openDialog.findViewById<View>(R.id.btnOk) as Button
            (openDialog.findViewById<View>(R.id.btnCancel) as Button).visibility = View.GONE

            heading.text = "Oops! We encountered a connectivity issue!"
            message.text =
                "We apologize for the inconvenience, but it seems there\u2019s a problem with your internet connection. Please check your network settings and try again."
            okButton.setOnClickListener(ExitClickListener(openDialog, this, 2))

            val window: Window = openDialog.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            openDialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showUnKnownErrorServerOff")
        }
    }

    /**
     * Chooses a dialog by codes found in the text. A message containing "401" opens the
     * session-expired dialog, even if it also contains "522". A message containing "522" opens the
     * connectivity dialog. Empty text, "null" or anything else opens the generic error. For
     * example, "HTTP 522 Origin" gives the connectivity dialog.
     */
    fun showUnknownErrorMessage(errorMessage: String, activity: BuyerBaseActivity) {
        try {
            val emptyError = TextUtils.isEmpty(errorMessage.trim()) ||
                TextUtils.equals(errorMessage.trim(), "null")
            val sessionExpired = !emptyError && errorMessage.contains("401")
            val serverError = !emptyError && !sessionExpired && errorMessage.contains("522")
            if (sessionExpired) {
                showSessionExpired(activity)
            } else if (serverError) {
                showUnKnownErrorServerOff()
            } else {
                showUnKnownError()
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showUnknownErrorMessage")
        }
    }

    /**
     * The !! assumes the timer field still holds the timer created at construction.
     */
    fun stopEmailTimerBase() {
        countDownEmailTimerBase!!.cancel()
    }

    /**
     * Marks the timer as running and updates the countdown view when it has been set. Single
     * digits get a leading zero, so 5 shows "05 Sec" and 12 shows "12 Sec". At 0 the text is
     * cleared and resend is enabled. Otherwise resend stays disabled.
     */
    @SuppressLint("SetTextI18n")
    fun updateEmailTimerTimeBase(seconds: Long) {
        ableToStartEmailTimerBase = false
        if (tvChangeEmailBase != null) {
            if (seconds == 0L) {
                tvChangeEmailBase!!.text = ""
                if (tvEmailResendOtpBase != null) {
                    tvEmailResendOtpBase!!.isEnabled = true
                }
            } else {
                if (("" + seconds).length == 1) {
                    tvChangeEmailBase!!.text = "0" + seconds + " Sec"
                } else {
                    tvChangeEmailBase!!.text = seconds.toString() + " Sec"
                }
                if (tvEmailResendOtpBase != null) {
                    tvEmailResendOtpBase!!.isEnabled = false
                }
            }
        }
    }

    /**
     * Both branches start, or restart, the countdown and then build and log an OTP request for the
     * address. No request is sent from here, and ableToStartEmailTimerBase does not change the
     * result.
     */
    fun verifyEmailBase(verifyEmailStr: String) {
        if (ableToStartEmailTimerBase) {
            countDownEmailTimerBase!!.start()
            val otpRequest = OtpRequest()
            otpRequest.setUserEmailMobile(verifyEmailStr)
            Log.d(TAG, Gson().toJson(otpRequest))
        } else {
            countDownEmailTimerBase!!.start()
            val otpRequest = OtpRequest()
            otpRequest.setUserEmailMobile(verifyEmailStr)
            Log.d(TAG, Gson().toJson(otpRequest))
        }
    }

    /**
     * The input method service comes from mActivity, but the window token comes from this
     * activity's content view.
     */
    fun hideKeyBoard(mActivity: BuyerBaseActivity) {
        val inputMethodManager =
            mActivity.getSystemService("input_method") as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            findViewById<View>(android.R.id.content).windowToken,
            0
        )
    }

    /**
     * Like the two-argument overload, but it passes the caller's loginType and has no try/catch,
     * so a failure propagates to the caller.
     */
    fun getDeviceFirebaseToken(
        token: String?,
        granted: Boolean,
        loginType: String
    ) {
        val builder = TokenRegistrationParams()
        builder.activity = this
        if (token != null) {
            builder.userId = token
        }
        builder.auth = FirebaseAuth.getInstance()
        builder.signInFirst = granted
        builder.loginType = loginType
        builder.viewModel = firebaseTokenRegViewModel
        firebaseRegistration = FirebaseTokenRegistrar(builder)
    }

    /**
     * Same generic error sheet as showUnKnownError(), but the layout is inflated by hand. Ok goes
     * to DismissFinishClickListener with isFinish and the activity.
     */
    fun showUnKnownError(isFinish: Boolean, activity: BuyerBaseActivity) {
        Log.d(TAG, "showUnKnownError()")

        val openDialog = BottomSheetDialog(this)

        openDialog.setContentView(layoutInflater.inflate(R.layout.dialog_delete, null))
        openDialog.setCanceledOnTouchOutside(false)

        val message = openDialog.findViewById<View>(R.id.dialogNoteText) as TextView
        val okButton = openDialog.findViewById<View>(R.id.btnOk) as Button
        val cancelButton = openDialog.findViewById<View>(R.id.btnCancel) as Button
        cancelButton.visibility = View.GONE
        message.text = getString(R.string.txt_error_msg)
        okButton.setOnClickListener(
            DismissFinishClickListener(openDialog, isFinish, activity)
        )
        val window: Window = openDialog.window!!
        AppUtils.showColoredDialog(0, window, openDialog)
    }

    /**
     * Passes the caller's view model instead of the firebaseTokenRegViewModel field. signInFirst
     * and loginType are not set, so they keep TokenRegistrationParams' defaults. It has no
     * try/catch.
     */
    fun getDeviceFirebaseToken(
        token: String?,
        firebaseTokenRegViewModel1: FirebaseTokenRegViewModel
    ) {
        val builder = TokenRegistrationParams()
        builder.activity = this
        if (token != null) {
            builder.userId = token
        }
        builder.auth = FirebaseAuth.getInstance()
        builder.viewModel = firebaseTokenRegViewModel1
        firebaseRegistration = FirebaseTokenRegistrar(builder)
    }

    /**
     * Builds an EnquiryDetail from the product details and opens it with the other
     * showEnquiryFormDialog. productOrCompany decides whether seller and company ids come from the
     * product or from the seller summary. It also stores a ChatRoomDto with the seller's company
     * in DataHolder.rfqFilterState. Any exception is logged.
     */
    fun showEnquiryFormDialog(
        productDetails: ProductDetails,
        companyDetails: SellerSummary,
        productOrCompany: String = "product"
    ) {
        try {
            val enquiryRequest = EnquiryDetail()
            enquiryRequest.setCategoryId(productDetails.categoryId.toString())
            enquiryRequest.setProductName(productDetails.name)
            enquiryRequest.setProductImage(productDetails.image)
            enquiryRequest.setProductId(productDetails.id.toString())
            val sellerId: String
            val companyId: String

            if (productOrCompany == "product") {
                // toString turns a null id into "null". A null company id therefore arrives as
                // "null", and the other overload rejects it with the "Company details not
                // available" toast.
                sellerId = productDetails.sellerId.toString()
                companyId = productDetails.accountId.toString()
                enquiryRequest.setSellerId(sellerId)
                enquiryRequest.setCompanyId(companyId)
            } else {
                sellerId = companyDetails.sellerId.toString()
                companyId = companyDetails.companyId.toString()
                enquiryRequest.setSellerId(sellerId)
                enquiryRequest.setCompanyId(companyId)
                enquiryRequest.setCompanyName(companyDetails.companyName.toString())
                enquiryRequest.setCompanyImage(companyDetails.sellerCompanyLogo)
            }

            enquiryRequest.setBuyerId(DataHolder.user?.pkMobileUserID)
            enquiryRequest.setEnqueryType(productOrCompany)
            enquiryRequest.setBuyerId(DataHolder.user?.pkMobileUserID)
            enquiryRequest.setUnitName(productDetails.unitType)

            val user = DataHolder.user
            val userCompanyId = user?.companyId
            // The buyer company id is the user's company id when there is one, and the user's own
            // id otherwise. It is null when no user is stored.
            enquiryRequest.setBuyerCompanyId(
                if (user != null && userCompanyId != null) {
                    userCompanyId
                } else {
                    DataHolder.user?.pkMobileUserID
                }
            )

            // The chat room always takes the logo, name and seller name from companyDetails, even
            // for a product enquiry. Its company and user ids are the ones chosen above.
            val tempRoom = ChatRoomDto()
            tempRoom.setCompanyId(companyId)
            tempRoom.setUserId(sellerId)
            tempRoom.setCompanyLogo(companyDetails.sellerCompanyLogo)
            tempRoom.setCompanyName(companyDetails.companyName)
            tempRoom.setUserName(companyDetails.sellerName)
            DataHolder.rfqFilterState = tempRoom

            showEnquiryFormDialog(enquiryRequest, this)
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "showEnquiryFormDialog")
        }
    }

    companion object {
        /**
         * A request-code constant. No method in this class reads it.
         */
        const val MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE: Int = 100
        /**
         * A var, so a subclass or caller can change the tag used by every log call and by
         * showDebugErrorDialog's heading.
         */
        var TAG: String = "BaseActivity_Mvk$123"

        /**
         * Blurs bitmap with RenderScript's intrinsic blur at radius 25, which is the largest
         * radius that script accepts. Only the pre-API-31 branch of applyBlurEffect calls it. It
         * returns null and logs when RenderScript or the allocations fail.
         */
        fun blurBitmap(context: Context?, bitmap: Bitmap): Bitmap? {
            return try {
                val overlayBitmap = Bitmap.createBitmap(bitmap)

                val rs = RenderScript.create(context)
                try {
                    val overlayAllocation = Allocation.createFromBitmap(rs, bitmap)
                    val outAllocation = Allocation.createFromBitmap(rs, overlayBitmap)
                    val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                    blur.setRadius(25f)
                    blur.setInput(overlayAllocation)
                    blur.forEach(outAllocation)
                    outAllocation.copyTo(overlayBitmap)
                } finally {
                    // The RenderScript context is destroyed whether or not a call above throws.
                    rs.destroy()
                }

                overlayBitmap
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "blurBitmapCompat")
                null
            }
        }

        /**
         * A BitmapDrawable gives back its own backing bitmap, not a copy. Any other drawable is
         * drawn onto a new ARGB_8888 bitmap at its intrinsic size. A drawable with no intrinsic
         * size reports -1, and createBitmap then throws IllegalArgumentException.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }

            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }

        /**
         * Static builder for the enquiry sheet, used for multi-target enquiries from the favourite
         * lists. Unlike showEnquiryFormDialog, it has no already-showing check and no company-id
         * check. It fills a SendEnquiryFragment(1), shows either a list section or a single-target
         * header, and then wires the terms line, listeners, observers and drop-downs on context.
         */
        fun showEnquiryDialog(productEnquiryModel: EnquiryDetail, context: BuyerBaseActivity) {
            Log.d(TAG, "ProductDetails:" + Gson().toJson(productEnquiryModel))
            val sendEnqFragment = SendEnquiryFragment(1)
            sendEnqFragment.activity = context
            sendEnqFragment.sellerId = ""
            sendEnqFragment.productId = ""
            sendEnqFragment.unitNames = ArrayList()
            sendEnqFragment.binding = ListingFormBinding.inflate(LayoutInflater.from(context))
            sendEnqFragment.productEnquiryModel = productEnquiryModel
            context.attachedInquiryFiles.clear()

            Log.d("SendEnqFDM_Mvk$123", "showAlertDialogMulti")

            val multiEnquiry = productEnquiryModel.getMultiEnquiry()
            // A non-null multi-enquiry list switches to the list layout. The type defaults to
            // "product", and any other type is stored back on the model as "company" before
            // updateIds receives it.
            if (multiEnquiry != null) {
                Log.d(
                    "SendEnqFDM_Mvk$123",
                    "showAlertDialogMulti1:" + Gson().toJson(multiEnquiry)
                )

                sendEnqFragment.binding.sectionMiddle.visibility = View.VISIBLE
                sendEnqFragment.productAdapter = MultiTypeAdapter(multiEnquiry, sendEnqFragment)
                sendEnqFragment.binding.listView.setHasFixedSize(true)

                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                sendEnqFragment.binding.listView.layoutManager = layoutManager
                sendEnqFragment.binding.listView.adapter = sendEnqFragment.productAdapter as MultiTypeAdapter
                sendEnqFragment.binding.sectionTop.visibility = View.GONE
                sendEnqFragment.inquiryType = productEnquiryModel.getEnqueryType()
                    ?: "product"

                if (sendEnqFragment.inquiryType == "product") {
                    productEnquiryModel.setEnqueryType("product")
                    sendEnqFragment.updateIds(sendEnqFragment.inquiryType!!, multiEnquiry)
                } else {
                    productEnquiryModel.setEnqueryType("company")
                    sendEnqFragment.updateIds(sendEnqFragment.inquiryType!!, multiEnquiry)
                    sendEnqFragment.binding.titleLayout.visibility = View.VISIBLE
                }
            } else {
                Log.d(
                    "SendEnqFDM_Mvk$123",
                    "showAlertDialogMulti2"
                )
                // In the single-target case a missing company id becomes the text "null", and the
                // product id and type are copied across. The price input is shown only for
                // non-product enquiries.
                sendEnqFragment.sellerId =
                    (if (productEnquiryModel.getCompanyId() != null) productEnquiryModel.getCompanyId() else "null").toString()
                sendEnqFragment.buyerId = productEnquiryModel.getBuyerId()
                productEnquiryModel.getBuyerCompanyId()
                productEnquiryModel.getSellerId()
                sendEnqFragment.productId = productEnquiryModel.getProductId()
                sendEnqFragment.inquiryType = productEnquiryModel.getEnqueryType()
                sendEnqFragment.binding.sectionMiddle.visibility = View.GONE
                sendEnqFragment.binding.sectionTop.visibility = View.VISIBLE

                if (sendEnqFragment.inquiryType == "product") {
                    sendEnqFragment.binding.priceInput.visibility = View.GONE
                } else {
                    sendEnqFragment.binding.priceInput.visibility = View.VISIBLE
                }

                Log.d(
                    "SendEnqFDM_Mvk$123",
                    "ProductEnquiryModel:" + Gson().toJson(sendEnqFragment.productEnquiryModel)
                )
                if (productEnquiryModel.getEnqueryType() == "product") {
                    sendEnqFragment.binding.titleLayout.visibility = View.GONE
                    Glide.with(context)
                        .load(productEnquiryModel.getProductImage())
                        .placeholder(R.drawable.ic_demo)
                        .into(sendEnqFragment.binding.avatarImage)
                    sendEnqFragment.binding.hintView.text = productEnquiryModel.getProductName()
                } else {
                    sendEnqFragment.binding.titleLayout.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(productEnquiryModel.getCompanyImage())
                        .placeholder(R.drawable.ic_demo)
                        .into(sendEnqFragment.binding.avatarImage)
                    sendEnqFragment.binding.hintView.text = productEnquiryModel.getCompanyName()
                }
            }

            // bottomSheetHolder holds the dialog here. The casts below rely on it still being that
            // BottomSheetDialog.
            sendEnqFragment.bottomSheetHolder =
                BottomSheetDialog(
                    context,
                    R.style.BottomSheetDialogCustomStyle
                )
            (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).setContentView(
                sendEnqFragment.binding.rootLayout
            )
            (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).setCancelable(
                false
            )

            sendEnqFragment.selectionList = ArrayList()
            val user = DataHolder.user
            // Unlike the other builder, this shows the terms line when the user is null or has not
            // agreed. The span uses the same positions 22 to 69 and must change along with the
            // sentence.
            if (user != null && user.termsAgreed == "true") {
                sendEnqFragment.binding.statusView.visibility = View.GONE
            } else {
                sendEnqFragment.binding.sectionBottom.visibility = View.VISIBLE
                val statusView = sendEnqFragment.binding.statusView
                val openTerms = OpenTermsAction(context, 1)
                val value =
                    SpannableString.valueOf("I have agree with the Terms and Conditions Privacy & Cookies Policies")
                value.setSpan(
                    ForegroundColorSpan(Color.parseColor("#333333")),
                    0,
                    69,
                    33
                )
                val indexOf =
                    "I have agree with the Terms and Conditions Privacy & Cookies Policies"
                        .indexOf("Terms and Conditions")
                val foregroundColorSpan = ForegroundColorSpan(-16776961)
                val underlineSpan = UnderlineSpan()
                val linkSpan = LinkSpan(openTerms, 4)
                value.setSpan(foregroundColorSpan, indexOf, 69, 33)
                value.setSpan(underlineSpan, indexOf, 69, 33)
                value.setSpan(linkSpan, indexOf, 69, 33)
                statusView.text = value
                statusView.movementMethod = LinkMovementMethod.getInstance()
            }

            // Action numbers for SendEnquiryClickListener: closeIcon and detailView both use 9,
            // then menu 0, right 5, footer 7, left 8, action 10 and send 1. The close image and
            // close text below use 3 and 4.
            sendEnqFragment.binding.closeIcon.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    9
                )
            )
            sendEnqFragment.binding.menuIcon.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    0
                )
            )
            sendEnqFragment.binding.rightIcon.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    5
                )
            )
            sendEnqFragment.binding.footerView.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    7
                )
            )
            sendEnqFragment.binding.leftIcon.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    8
                )
            )
            sendEnqFragment.binding.detailView.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    9
                )
            )
            sendEnqFragment.binding.actionButton.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    10
                )
            )
            sendEnqFragment.binding.sendButton.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    1
                )
            )

            // As in showEnquiryFormDialog, the three observers registered on each open are removed
            // when that sheet is dismissed. Repeated opens therefore do not pile up observers.
            val resultObserver = SendEnquiryObserver(sendEnqFragment, 0)
            val statusObserver = SendEnquiryObserver(sendEnqFragment, 1)
            val dropDownsObserver = SendEnquiryObserver(sendEnqFragment, 2)
            context.enquiryFormViewModel.resultLiveData.observe(
                context,
                resultObserver
            )
            context.enquiryFormViewModel.statusLiveData.observe(
                context,
                statusObserver
            )
            context.enquiryFormViewModel.dropDownsLiveData.observe(
                context,
                dropDownsObserver
            )
            (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).setOnDismissListener {
                context.enquiryFormViewModel.resultLiveData.removeObserver(resultObserver)
                context.enquiryFormViewModel.statusLiveData.removeObserver(statusObserver)
                context.enquiryFormViewModel.dropDownsLiveData.removeObserver(dropDownsObserver)
            }

            val imageView =
                (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).findViewById<ImageView>(
                    R.id.imageClose
                )
            imageView!!.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    3
                )
            )
            (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).show()

            val textView =
                (sendEnqFragment.bottomSheetHolder as BottomSheetDialog).findViewById<TextView>(
                    R.id.closeTvButton
                )
            textView!!.setOnClickListener(
                SendEnquiryClickListener(
                    sendEnqFragment,
                    4
                )
            )

            // The category defaults to "0" and is used only when AppData has no cached drop-downs
            // yet.
            val categoryId = productEnquiryModel.getCategoryId() ?: "0"

            val dropDowns = AppData.enquiryDropDowns
            if (dropDowns != null) {
                sendEnqFragment.productEnquiryDropDownsResponse = dropDowns
                sendEnqFragment.setupDropDowns()
            } else {
                context.callGetProductEnquiryDropDownsApi(categoryId)
            }
        }
    }

    /** The progress dialog, as the sign-in screen reads it (null until one is created). */
    @JvmName("progressDialogOrNull")
    fun getProgressDialog(): Dialog? = progressDialog

    /** The sign-up loader (send-OTP and user calls), as the sign-in screen reads it. */
    @JvmName("signupNewViewModelOrNull")
    fun getSignupNewViewModel(): LocalFetcher? = signupNewViewModel

    /** The enquiry the last product enquiry created; its attachments go to it (callSubmitEnquiryFiles). */
    var sentEnquiryId: String? = null
}
