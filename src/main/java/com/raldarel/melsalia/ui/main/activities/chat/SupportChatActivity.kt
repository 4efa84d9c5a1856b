/*
 * Runs a buyer's support chat screen: it derives room ids from the signed-in user, shows the
 * room's messages in a RecyclerView, writes new messages to a realtime database node and reports
 * each text message or uploaded file to a chat-list API through a view model. onCreate fixes the
 * order: inflate and bind views, build the view model, read user data into chatId and
 * companyChatId, set up the list, then open the chat, which shows a shimmer and registers the
 * message listener. chatId, companyChatId, senderId and userType feed the database paths and API
 * fields, so they must be set before setupRecyclerView and fetchMessages run. Clicks, text
 * changes, permissions and async results go to helper objects given this activity and a number.
 */
package com.raldarel.melsalia.ui.main.activities.chat

import com.bumptech.glide.Glide
import app.chat.ChatInquiryAdapter
import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import api.FileRequestBody
import api.ViewModelInitializer as ViewModelCreator
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callback2.CallbackDispatcher
import app.chat.callbacks.SupportChatClickListener
import app.chat.callbacks.SupportChatResponseHandler
import app.chat.callbacks.SupportChatTask
import app.chat.callbacks.SupportChatUserListener
import app.chat.util.ChatUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessageInfo
import com.raldarel.melsalia.data.model.supportchat.SupportChatViewModel
import com.raldarel.melsalia.widgets.TouchImageView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import data.DataHolder
import app.ui.binding.ItemCardBinding
import app.ui.binding.ShimmerItemBinding
import enquiry.adapter.DialogDismissClickListener
import app.imagepicker.CompoundButtonHelper
import app.supplier.list.CallbackAdapter
import app.listeners4.DispatchCompleteListener
import app.listeners4.ViewModelProviderImpl
import app.logging.ErrorLogger
import app.listeners.ActivityBackCallback
import app.network.AppPreferences
import app.network.NetworkUtils
import app.myprofile.edit.CallbackWrapper
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import app.auth.parcel.FilterItemBinding
import androidx.core.app.ActivityCompat
import provider.ImagePickerMode
import R.ActiveStatusHandler
import app.chat.event.QuerySpec as SyncQuerySpec
import app.chat.sync.ChildEventRegistration as RegisteredListener
import app.callbacks.ApiResponseHandler
import app.wishlist.ui.ActivityResultLauncherCallback
import com.google.firebase.database.DatabaseReference
import app.bradaren.ui.TextChangeListener
import tracking.ActivityNames
import dialogs.ActivityUtils
import app.util2.AppUtils
import java.io.File
import android.net.Uri
import supportchat.SupportChatSendCallback
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class SupportChatActivity : BuyerBaseActivity() {

    /**
     * Buyer id from DataHolder; it is part of chatId and is sent as fk_buyer_id, so pushMessage
     * and sendImageMessage need it non-null.
     */
    var mobileUserId: String? = null
    var chatViewModel: SupportChatViewModel? = null
    lateinit var binding: ItemCardBinding
    /**
     * Set in onCreate to the stored FCM token; updateChatList and callCustomerSupport read their
     * own API access token instead of this field.
     */
    var accessToken: String? = ""
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Built in onCreate from the user type and company id, e.g. company 7 gives "B_7"; it selects
     * the company level of the messages path.
     */
    var companyChatId = ""
    var alertDialog: AlertDialog? = null
    lateinit var chatAdapter: ChatInquiryAdapter
    /**
     * Set by pushMessage even when it returns early for a null text; onDestroy marks the user
     * offline only when this is true.
     */
    var hasSentMessage = false
    /**
     * Compared with ChatUtils.currentTime() in pushMessage to decide whether a new-chat task
     * should run.
     */
    var lastMessageTime: Long = 0
    /**
     * Stays "0" unless stored assist info supplies an id in onCreate.
     */
    var assistUserId: String = "0"
    /**
     * Used both as the sender part of the messages path and as the fk_crm_user form field.
     */
    val senderId: String = "A_00"
    var assistUserName: String = "Mira"
    /**
     * Handed to chatAdapter in setupRecyclerView; pushMessage treats an empty list as the start of
     * a chat.
     */
    val messages: ArrayList<SupportChatMessageInfo> = ArrayList()
    val chatParams: HashMap<String, String> = HashMap()
    /**
     * Prefix of chatId and companyChatId and the type level of the users and messages paths.
     */
    val userType = "B"
    /**
     * Names the room in storage and database paths; it stays empty until onCreate fills it.
     */
    var chatId = ""
    lateinit var bindingShimmer: ShimmerItemBinding
    public var draftMessage: String = ""

    init {
        JSONArray()
        HashSet<String>()
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    val activityResultLauncher =
        registerForActivityResult(
            StartActivityForResult(),
            ActivityResultLauncherCallback(this, 21)
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ItemCardBinding.inflateDefault(layoutInflater)
            val view = binding.rootView as RelativeLayout
            setContentView(view)

            // From Android 11 the insets controller requests dark status bar icons; older versions
            // use the light status bar flag, which replaces any other system UI flags set on the
            // decor view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.getWindow().getInsetsController()?.let {
                    it.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            } else {
                getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
            // The shimmer binding wraps the same root view, so its shimmer sits in this screen's
            // layout next to cardOne and cardTwo.
            bindingShimmer = ShimmerItemBinding.bind(binding.rootView as RelativeLayout)

            // Initialize ViewModel
            initViewModel()

            progressDialog = ActivityUtils.createProgressDialog(this)

            mobileUserId = DataHolder.user?.pkMobileUserID
            val crmUserId = DataHolder.user?.supportAssistInfo?.assistUserId
            // With mobileUserId "42" this gives "B_42".
            chatId = userType + "_" + mobileUserId
            companyChatId = userType + "_" + DataHolder.user?.companyId
            // This local shadows the field: the title shows DataHolder's assist name or "Support",
            // while the field is filled below from AppPreferences.
            val assistUserName = DataHolder.user?.supportAssistInfo?.assistUserName ?: "Support"
            (binding.titleText as TextView).text = assistUserName

            // Records this screen's state; onPause and onStop overwrite it.
            ActivityNames.LeveExistingMvkChatScreen = "SupportChatActivity:onCreate"
            val supportAssistInfo = AppPreferences.getUser(this@SupportChatActivity)?.supportAssistInfo
            // The stored user's assist info decides assistUserId; without it the id is reset to
            // "0".
            if (supportAssistInfo != null) {
                AppPreferences.getUser(this@SupportChatActivity)?.supportAssistInfo?.let { assistInfo ->
                    assistUserId = assistInfo.assistUserId ?: "0"
                    val profilePhotoUrl = assistInfo.assistUserPhoto
                    // The empty-string prefix turns the nullable name into a String for the
                    // non-null field.
                    this.assistUserName = "" + assistInfo.assistUserName
                }
            } else {
                assistUserId = "0"
            }

            FirebaseMessaging.c().e()
                .addOnCompleteListener(
                    DispatchCompleteListener(this, 3)
                )
            // Must run before openSellerBuyerChat, because chatAdapter and layoutManager are
            // lateinit and are created there.
            setupRecyclerView()
            openSellerBuyerChat()

            (binding.subtitleText as ImageView).setOnClickListener(
                SupportChatClickListener(this, 0)
            )

            (binding.footerBinding as ImageView).setOnClickListener(
                SupportChatClickListener(this, 1)
            )

            (binding.imageTwo as ImageView).setOnClickListener(
                SupportChatClickListener(this, 2)
            )

            // The !! throws when no token is stored; the single catch then skips every later step,
            // including the back callback, the text watcher and disableSendButton.
            accessToken = AppPreferences.getFcmToken(this)!!

            // Bound to this activity's lifecycle, so the callback is active only while the
            // activity is started and is removed on destroy.
            onBackPressedDispatcher.addCallback(
                this, ActivityBackCallback(
                    this, 25
                )
            )

            (binding.headerBinding as EditText).addTextChangedListener(
                TextChangeListener(this, 11)
            )

            // Runs last, so the send button starts disabled after the listeners are attached.
            disableSendButton()
        } catch (e: Exception) {
            // A failure anywhere above is only logged; the screen keeps whatever was set up before
            // it.
            ErrorLogger.logError(
                e,
                "SupportChat_Shp\$123",
                "onCreate"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a session that sent a message marks the user offline when the screen is destroyed.
        if (hasSentMessage) {
            setOnlineStatus(false)
        }
    }

    /**
     * Keeps the send button visible but disabled at 10% opacity rather than hiding it.
     */
    fun disableSendButton() {
        (binding.subtitleText as ImageView).isEnabled = false
        (binding.subtitleText as ImageView).alpha = 0.1f
        (binding.subtitleText as ImageView).visibility = View.VISIBLE
    }

    fun setupRecyclerView() {
        val storageRef = FirebaseStorage.getInstance().reference.child("SupportBuyerModule_Live").child("Message_Images").child(chatId)
        val file_storageRef = FirebaseStorage.getInstance().reference.child("SupportBuyerModule_Live").child("Message_Docs").child(chatId)

        (binding.imageTwo as ImageView).visibility = View.VISIBLE

        val goToBillingListener = SupportChatClickListener(this, 3)
        (binding.imageOne as ImageView).setOnClickListener(goToBillingListener)

        chatAdapter = ChatInquiryAdapter(chatId, messages)
        layoutManager = LinearLayoutManager(this)
        // Stacking from the end fills the list from the bottom, so the latest messages sit at the
        // bottom as in a chat.
        layoutManager.setStackFromEnd(true)
        (binding.detailText as RecyclerView).layoutManager = layoutManager
        (binding.detailText as RecyclerView).setHasFixedSize(true)
        (binding.detailText as RecyclerView).adapter = chatAdapter
    }

    /**
     * Sends the chat-list update as a multipart form with fk_buyer_id, fk_crm_user and
     * last_message, plus a "file" part when filePath is given. Callers pass senderId as fkCrmUser
     * and mobileUserId as fkBuyerId. The view model's result is observed with this activity as
     * lifecycle owner and handled by ApiResponseHandler together with parceListener.
     */
    fun updateChatList(
        fkCrmUser: String,
        fkBuyerId: String,
        lastMessages: String?,
        filePath: File?,
        parceListener: FilterItemBinding?
    ) {
        try {
            // This local token is the API access token, not the FCM token held in the field.
            val accessToken: String? = AppPreferences.getAccessToken(this)
            ErrorLogger.log("SupportChat_Shp\$123", "fk_buyer_id:" + fkBuyerId)
            ErrorLogger.log("SupportChat_Shp\$123", "fk_crm_user:" + fkCrmUser)
            ErrorLogger.log("SupportChat_Shp\$123", "last_message:" + lastMessages)

            // Create a MultipartBody.Builder to build the multipart request
            val multipartBuilder = MultipartBody.Builder()
            // FORM makes the body multipart/form-data, the type used for form fields mixed with
            // file uploads.
            multipartBuilder.setType(MultipartBody.FORM)

            // Add form data parts (representing the fields in the form)
            multipartBuilder.addFormDataPart("fk_buyer_id", fkBuyerId)
            multipartBuilder.addFormDataPart("fk_crm_user", fkCrmUser)
            // A null lastMessages throws here and the catch below logs it, so no request is sent.
            multipartBuilder.addFormDataPart("last_message", lastMessages!!)

            if (filePath != null) {
                val requestBody: RequestBody = FileRequestBody(filePath)
                // The part is named "file" and carries the file's own name, e.g. photo.jpg.
                val filePart = MultipartBody.Part.createFormData(
                    "file",
                    filePath.name, requestBody
                )
                multipartBuilder.addPart(filePart)
            }

            // Build the multipart request
            val multipartReq = multipartBuilder.build()
            ErrorLogger.logValue(
                Gson().toJson(multipartReq),
                "SupportChat_Shp\$123",
                "callUpdateChatListApi:Req::"
            )

            // When chatViewModel is null the safe calls skip both the request and the observer.
            chatViewModel?.updateAssistChat(
                accessToken!!, multipartReq
            )?.observe(this@SupportChatActivity,
                CallbackWrapper(
                    23,
                    ApiResponseHandler(21, this, parceListener)
                )
            )
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e, StringBuilder("1450"), "SupportChat_Shp\$123", null)
        }
    }

    /**
     * Stops the shimmer and swaps the placeholder card cardOne for the content card cardTwo.
     */
    fun hideShimmer() {
        bindingShimmer.shimmer.stopShimmer()
        (binding.cardOne as RelativeLayout).visibility = View.GONE
        (binding.cardTwo as RelativeLayout).visibility = View.VISIBLE
    }

    /**
     * Reverse of hideShimmer: shows cardOne with a running shimmer and hides cardTwo.
     */
    fun showShimmer() {
        (binding.cardOne as RelativeLayout).visibility = View.VISIBLE
        bindingShimmer.shimmer.startShimmer()
        (binding.cardTwo as RelativeLayout).visibility = View.GONE
    }

    /**
     * The id is assigned before any check, and hasSentMessage is set even when the method then
     * returns for a null text.
     */
    fun pushMessage(
        chatMessage: SupportChatMessage
    ) { // writes the message to Firebase and, for text messages, updates the chat list

        val id: String = ChatUtils.rootReference().push().key()!!
        chatMessage.messageId = id
        hasSentMessage = true

        try {
            // A message with no text is not written at all.
            if (chatMessage.message == null) return

            val companyId = companyChatId
            val generatedChatId = chatId

            Log.d("SupportChat_Shp\$123", "getUsersDetails")
            // Online, a SupportChatUserListener on this chat's userId child under the users
            // reference for userType receives the activity and both ids; offline, a dialog is
            // shown, but the message write below still runs.
            if (NetworkUtils.isConnected(this@SupportChatActivity)) {
                val userRef: DatabaseReference = ChatUtils.usersReference(
                    userType
                )
                    .child(generatedChatId).child("userId")
                val userListener = SupportChatUserListener()
                userListener.activity = this
                userListener.companyId = companyId
                userListener.chatId = generatedChatId
                userRef.addValueListener(userListener)
            } else {
                showNoNetworkDialog(false)
            }
            // The message is stored under its own id beneath the path built from senderId,
            // companyChatId, chatId and userType.
            val ref =
                ChatUtils.messagesReference(senderId, companyId, generatedChatId, userType).child(
                    chatMessage.messageId
                )
            ref.setValue(chatMessage)
            Log.d("SupportChat_Shp\$123", "createAllNodes:$chatMessage")

            var addChat = false
            var time: Long = 0
            // Example: a last message at 10:00 and this one at 10:40 give 2,400,000 ms, above
            // 1,800,000, so the delayed task is posted; at 10:20 the gap is 1,200,000 and nothing
            // is posted.
            if (messages.size > 0) {
                time = ChatUtils.currentTime() - lastMessageTime
            } else {
                Log.d("SupportChat_Shp\$123", "Empty messages")
                addChat = true
            }

            if (time > 1800000 || addChat) {
                // This one will come here if no messages sent for more than 30 minutes or messages empty
                Handler().postDelayed(SupportChatTask(this, 1), 1000)
            }

            val imagePath = chatMessage.filePath
            // A path counts as a file only when it is non-null, non-blank and not the text "null".
            if (imagePath != null && !TextUtils.isEmpty(imagePath.trim()) && !(TextUtils.equals(
                    imagePath.trim(),
                    "null"
                ))
            ) {
                // file messages do not update the chat list here
            } else {
                chatMessage.type
                // Text messages report their text as last_message, with no file part.
                updateChatList(senderId, mobileUserId!!, chatMessage.message, null, null)
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(
                e,
                "SupportChat_Shp\$123",
                "initFirebase"
            )
        }
    }

    /**
     * Shows the shimmer before registering the listener, so the placeholder stays up until
     * something calls hideShimmer.
     */
    fun openSellerBuyerChat() {
        try {
            showShimmer()
            fetchMessages()
        } catch (e: Exception) {
            // If logging the first error fails too, the second handler logs again and shows a
            // testing message.
            try {
                ErrorLogger.logError(
                    null,
                    "SupportChat_Shp\$123",
                    "setSenderReceiverIds:" + e.message
                )
            } catch (ex: java.lang.Exception) {
                ErrorLogger.logError(
                    null,
                    "SupportChat_Shp\$123",
                    "openSellerBuyerChat:" + ex.message
                )
                showTestingErrorMessage("156" + ex.message)
            }
        }
    }

    fun fetchMessages() {
        try {
            // Built from the same ids pushMessage uses for its writes, so both point at one room.
            val chatList: DatabaseReference = ChatUtils.messagesReference(
                senderId, companyChatId, chatId, userType
            )
            // Registers the message listener on the chat's messages node
            val listener = CallbackAdapter(this, 26)
            // The registration combines the reference's repo, path and params with a
            // CallbackAdapter holding this activity.
            val querySpec = SyncQuerySpec(chatList.path, chatList.params)
            chatList.addRegistration(
                RegisteredListener(chatList.repo, listener, querySpec)
            )

            // Handler() binds to the calling thread's looper, the main thread when reached from
            // onCreate, so the task runs there one second later.
            Handler().postDelayed(SupportChatTask(this, 0), 1000)
        } catch (e: Exception) {
            // Hides the shimmer so a failed registration does not leave the placeholder showing.
            hideShimmer()
            ErrorLogger.logError(
                null,
                "SupportChat_Shp\$123",
                "fetchMessages:" + e.message
            )
            showTestingErrorMessage("1238" + e.message)
        }
    }

    /**
     * onPause and onStop both record the same "onStop" marker; this one sets it before calling
     * super, onPause after.
     */
    override fun onStop() {
        ActivityNames.LeveExistingMvkChatScreen = "SupportChatActivity:onStop"
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        ActivityNames.LeveExistingMvkChatScreen = "SupportChatActivity:onStop"
    }

    /**
     * Attaches ActiveStatusHandler, given the wanted status and this activity, to the same userId
     * node that pushMessage listens on.
     */
    fun setOnlineStatus(status: Boolean) {
        Log.d("SupportChat_Shp\$123", "setOnlineStatus:$status")
        val chatList: DatabaseReference = ChatUtils.usersReference(
            userType
        )
            .child(chatId).child("userId")
        chatList.addValueListener(
            ActiveStatusHandler(status, this)
        )
    }

    /**
     * Builds the dialog first and returns if that fails, since dialog and imageEmpty would be
     * unset. It then loads the URL into the image view unless it is null, blank or the text
     * "null", and shows the dialog either way.
     */
    fun showFullViewImageInDialog(fullViewLayout: String?) {
        val dialog: Dialog
        var imageEmpty: Boolean

        try {
            dialog =
                Dialog(this@SupportChatActivity, R.style.DialogStyle)
            dialog.setContentView(R.layout.dialog_view_image)
            val iv_cancel: ImageView = dialog.findViewById(R.id.iv_cancel)
            iv_cancel.visibility = View.VISIBLE
            iv_cancel.setOnClickListener(
                DialogDismissClickListener(dialog, 7)
            )

            imageEmpty =
                (fullViewLayout == null || TextUtils.isEmpty(
                    fullViewLayout.trim()
                ) || TextUtils.equals(
                    fullViewLayout.trim(), "null"
                ))
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(
                e,
                "ChatActivity_Shp\$123",
                "showFullViewImageInDialog"
            )
            return
        }

        // NONE stops Glide from reading or writing the disk cache for this image, so each opening
        // fetches it again.
        val cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.NONE

        try {
            if (!imageEmpty) {
                Glide.with(this).load(
                    fullViewLayout
                )
                    .diskCacheStrategy(cacheStrategy)
                    .placeholder(R.drawable.ic_image_placeholder_gray)
                    .into(dialog.findViewById<View>(R.id.iv_full_image) as TouchImageView)
            } else {
                android.util.Log.d("Shp", "Both are empty")
            }
            // The dialog opens even when no image was loaded.
            dialog.show()
        } catch (e: java.lang.Exception) {
            ErrorLogger.logError(
                e,
                "ChatActivity_Shp\$123",
                "showFullViewImageInDialog"
            )
        }
    }

    /**
     * Sets the picker to crop freely with ImagePickerMode.BOTH, then shows the source dialog; the
     * picked result goes to SupportChatResponseHandler with mode 2.
     */
    fun showImagePicker() {
        val builder: CompoundButtonHelper = CompoundButtonHelper(this)
        builder.crop = true
        builder.cropFreeStyle = true
        builder.imageProvider = ImagePickerMode.BOTH
        builder.showSourceDialog(
            SupportChatResponseHandler(
                this,
                2
            )
        )
    }

    /**
     * The key follows the default key format of androidx ViewModelProvider, so the instance is
     * stored in this activity's viewModelStore under the key a default lookup would use.
     */
    fun initViewModel() {
        val factory = ViewModelFactory(
            ViewModelCreator(
                ViewModelInitializers.initializer
            )
        )
        val viewModelProvider =
            ViewModelProviderImpl(
                viewModelStore,
                factory,
                defaultViewModelCreationExtras
            )
        val modelClass = SupportChatViewModel::class
        // qualifiedName is null only for local and anonymous classes, which cannot be keyed this
        // way.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        chatViewModel = viewModelProvider.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        )
    }

    /**
     * Request 100 comes from givePermission, which asks for WRITE then READ storage; both must be
     * granted to open the picker, otherwise givePermission runs again and may show the rationale
     * or ask again. Request 101 is handled the same way but checks READ_EXTERNAL_STORAGE in the
     * second slot.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    showImagePicker()
                } else {
                    // Permission denied
                    givePermission()
                }
            }
        } else if (requestCode == 101) {
            if (grantResults.isNotEmpty() && permissions[1] == Manifest.permission.READ_EXTERNAL_STORAGE) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    showImagePicker()
                } else {
                    // Permission denied
                    givePermission()
                }
            }
        }
    }

    fun givePermission() {
        // Below Android 10 and from Android 11 up the picker opens without checking storage
        // permission. On Android 10, WRITE_EXTERNAL_STORAGE is checked first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showImagePicker()
        } else if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // After an earlier refusal a rationale dialog comes first through CallbackDispatcher;
            // otherwise both storage permissions are requested with code 100, answered in
            // onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                showPermissionDialog(
                    CallbackDispatcher(this, 10)
                )
            } else {
                // No explanation needed, request the permission
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    100
                )
            }
        } else {
            // Android 10 with the permission already granted opens the picker directly.
            showImagePicker()
        }
    }

    /**
     * Builds a request map with "from" set to the user's phone and "to" set to the assistant's
     * number; a missing value leaves its key out. The map and the access token go to the view
     * model, and the result is handled by SupportChatResponseHandler with mode 0.
     */
    fun callCustomerSupport() {
        val accessToken = AppPreferences.getAccessToken(this)
        val tataReq = HashMap<String, String>()
        AppPreferences.getUser(this)?.mobUserPhone?.let { tataReq["from"] = it }
        AppPreferences.getUser(this)?.supportAssistInfo?.assistUserNumber?.let { tataReq["to"] = it }
        AppUtils.logMap(tataReq, StringBuilder("callCustomerSupport:catId:"), "message", "SupportChat_Shp\$123")

        chatViewModel?.getTataClickToCall(
            accessToken!!, tataReq
        )?.observe(this@SupportChatActivity,
            CallbackWrapper(
                23,
                SupportChatResponseHandler(
                    this,
                    0
                )
            )
        )
    }

    companion object {
        const val defaultFlag = 0

        /**
         * Joins first and last name with a space; a missing last name becomes empty, so the text
         * then ends with the space.
         */
        fun getSenderName(): String? {
            return DataHolder.user?.mobFirstName + " " + (DataHolder.user?.mobLastName
                ?: "")
        }
    }

    // An image send (ActionClickListener3, action 20) reads these: the message goes from the
    // buyer to the assistant, in this chat's room, under the buyer's user type.
    val userId: String? get() = mobileUserId
    /**
     * Reads assistUserId, which stays "0" until onCreate finds stored assist info.
     */
    val supportId: String get() = assistUserId
    val chatRoomName: String? get() = chatId
    val senderType: String get() = userType

    /**
     * Uploads [file] under the room's Message_Images folder and hands its download address to
     * [callback], which writes the image message; the chat list is updated with the file.
     */
    fun sendImageMessage(
        senderType: String,
        roomName: String,
        message: String,
        file: File,
        callback: SupportChatSendCallback
    ) {
        try {
            val imageRef = FirebaseStorage.getInstance().reference.child("SupportBuyerModule_Live")
                .child("Message_Images").child(roomName).child(senderType + "_" + file.name)
            // continueWithTask asks for the download URL only after the upload finishes, and
            // callback receives that URL task.
            imageRef.putFile(Uri.fromFile(file))
                .continueWithTask { imageRef.downloadUrl }
                .addOnCompleteListener(callback)
            // The chat list is updated right away, not after the upload, and the file goes along
            // as the multipart "file" part.
            updateChatList(senderId, mobileUserId!!, message, file, null)
        } catch (e: Exception) {
            ErrorLogger.logError(e, "SupportChat_Shp\$123", "sendImageMessage")
        }
    }
}
