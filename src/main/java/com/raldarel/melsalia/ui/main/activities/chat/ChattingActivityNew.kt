/*
 * Runs a buyer-to-seller chat screen backed by Firebase Realtime Database and Storage under the
 * "ChatModuleLive" root. onCreate takes the seller from intent extras or from
 * DataHolder.rfqFilterState and derives the node keys and paths. openSellerBuyerChat then makes
 * sure a Firebase user exists before fetchMessages attaches a child listener to the messages path.
 * Sending goes through createAllNodes, which writes the message under a pushed key, reads both
 * listing nodes and then starts the chat-list update and push notification through the message
 * ViewModel's LiveData blocks. The key fields (sellerNodeKey, sellerPath, buyerNodeKey, buyerPath,
 * companyId, userId, buyerId) must be set before any get...Ref call, because every path is built
 * from them and the category references are cached process-wide in ChatDbRefs.
 */
package com.raldarel.melsalia.ui.main.activities.chat

import com.bumptech.glide.Glide
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActivityBackCallback as BackPressHandler
import app.auth.BuyerBaseActivity as BaseActivity
import app.auth.ViewModelFactory
import app.chat.ChatInquiryAdapter as ChatMessageAdapter
import chatdb.ChatDbRefs
import app.chat.callbacks.ChatClickListener
import app.chat.callbacks.ChatStartupRunnable as ChatDelayedTask
import app.chat.callbacks.ChattingActivityCallback as ChatImagePickCallback
import app.chat.callbacks.ChatDatabaseListener as ChatNodeListener
import app.chat.callbacks.ChatResponseHandler
import app.chat.callbacks.ChatTaskListener as ChatTaskCompleteListener
import app.message.CompanyUser as ChatDetails
import app.message.ChatRoomDto as ChatListItem
import app.message.MessageRecord as ChatMessage
import app.message.MessageDraft
import app.message.MessageSummaryDto as UpdateChatListRequest
import tracking.ActivityNames
import app.supplier.list.CallbackAdapter as ChildEventHandler
import app.util.collections.MapUtils as MapValues
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.application.MvkApplication
import com.raldarel.melsalia.data.model.user.PushNotificationReq
import com.raldarel.melsalia.widgets.TouchImageView
import com.google.android.material.appbar.MaterialToolbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import databinding.ActivityChattingNewBinding
import data.DataHolder
import enquiry.adapter.DialogDismissClickListener as DialogClickListener
import dialogs.ActivityUtils as DialogHelper
import app.coroutines.IoDispatchers as AppDispatchers
import app.logging.ErrorLogger
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.imagepicker.CompoundButtonHelper as ImagePickerBuilder
import provider.ImagePickerMode as ImageSourceType
import app.listeners4.ViewModelProviderImpl as ModelProvider
import app.logging.ErrorLogger as AppLogger
import network.ApiHelper
import network.RetrofitClient
import app.listeners.ObserverWrapper as ObserverAdapter
import org.json.JSONArray
import org.json.JSONObject
import app.network.AppPreferences as PrefUtils
import app.chat.sync.ChildEventRegistration as ChildListenerRegistration
import com.google.firebase.database.core.ValueEventRegistration
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import app.chat.event.QuerySpec
import app.wishlist.ui.ActivityResultLauncherCallback as ActivityResultHandler
import app.ui.binding.ShimmerCardBinding as ShimmerChatBinding
import app.callback2.CallbackDispatcher as SingleValueHandler
import display.WindowInsetsHelper as StatusBarHelper
import R.ActiveStatusHandler as OnlineStatusHandler
import app.bradaren.ui.TextChangeListener as MessageTextWatcher
import app.inquiry.callback.ActivityCallbackAdapter
import app.loader.CompanyViewModel as BuyerViewModel
import app.loader.MessageViewModel as ChatViewModel
import viewmodel.PushNotificationBlock
import viewmodel.UpdateChatListBlock

class ChattingActivityNew : BaseActivity() {

    companion object {
        /**
         * Stored as userType by createChatMetadata.
         */
        const val DEFAULT_TYPE = 0

        /**
         * Builds the seller-details map from the activity's current fields and merges it into
         * getSellerDetailsRef() with updateChildren. Children not named in the map keep their
         * values. sellerNodeKey and sellerPath must already be set, or the map lands under a
         * different seller node.
         */
        @JvmStatic
        fun createChatMetadata(can: ChattingActivityNew) {
            // A null company name or logo is stored as an empty string. userName is passed on
            // unchanged and may be null.
            val companyName = can.chatPartner.companyName ?: ""
            val companyLogo = can.chatPartner.companyLogo ?: ""
            val createdBy = can.buyerPath
            val userName = can.chatPartner.userName
            val metadata = HashMap<String, Any?>()
            // Tries to read a timestamp from ServerValue.TIMESTAMP through MapValues.extractValue
            // as a String and parse it. Any exception, such as a failed cast or a
            // NumberFormatException, falls back to the device clock in milliseconds.
            metadata["createdAt"] = try {
                (MapValues.extractValue(ServerValue.TIMESTAMP) as String).toLong()
            } catch (e: Exception) {
                System.currentTimeMillis()
            }
            metadata["createdBy"] = createdBy
            // A newly created seller entry starts with activeTime 0 and activeNow false.
            metadata["activeTime"] = 0L
            metadata["activeNow"] = false
            metadata["userId"] = can.userId
            metadata["companyId"] = can.companyId
            metadata["companyName"] = companyName
            metadata["userName"] = userName
            metadata["userType"] = DEFAULT_TYPE
            metadata["companyLogo"] = companyLogo
            metadata["fcmRegToken"] = ""
            can.getSellerDetailsRef().updateChildren(metadata)
        }
    }

    var auth: FirebaseAuth? = null
    var userId: String? = null
    /**
     * Seller company id, taken from chatPartner. onCreate replaces null or "0" with userId.
     */
    var companyId: String? = null
    var companyName: String = ""
    var buyerId: String? = null
    var buyerCompanyId: String? = null
    /**
     * "Seller_<companyId>", the first level under SellerDetails and SellerBuyers. For example,
     * companyId "7" gives "Seller_7". It is set in onCreate and again in fetchMessages.
     */
    var sellerNodeKey: String = ""
    /**
     * "Buyer_<buyerCompanyId>", or "Buyer_00" when buyerCompanyId is null. buyerPath would then
     * read "Buyer_null", so the two keys differ only for a missing user id.
     */
    var buyerNodeKey: String = ""
    var buyerPath: String = ""
    var sellerPath: String = ""
    var fcmToken: String = ""

    init {
        JSONArray()
    }

    /**
     * Replaced in onCreate by DataHolder.rfqFilterState, which is shared with other screens.
     */
    var chatPartner: ChatListItem = ChatListItem()
    var chatDetails: ChatDetails? = null
    var chatKey: String? = null
    var adapter: ChatMessageAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * createAllNodes sets this to true and fetchMessages resets it to false.
     */
    var messageInFlight = false
    /**
     * createAllNodes sets this to true. onStop and onDestroy write the offline status only when it
     * is set. onResume also sets it when it calls setOnlineStatus(true).
     */
    var isOnline = false
    /**
     * createAllNodes subtracts this from the current time. While it is still 0, the difference is
     * the whole timestamp, which is far past the 30-minute limit and so posts the delayed task.
     */
    var lastActivityTime = 0L
    val messageCache = HashMap<String, Any?>()
    /**
     * Handed to the adapter in setupViews. Its size decides whether createAllNodes treats a send
     * as the first message of the chat.
     */
    val messageList: ArrayList<Any?> = ArrayList()
    var draftText: String = ""
    var errorDialog: AlertDialog? = null
    var messageImagesRef: StorageReference? = null
    /** The image upload's download-URL task, as text (TaggedDispatcher sets it). */
    var uploadPath: String? = null
    /** Download URL of the last uploaded image, sent as the image message's filePath. */
    var companyTag: String? = null
    /** The message a long press picked for deletion; removed from the list once the database drops it. */
    var chatDataStore: MessageDraft? = null
    /**
     * Registered in a field initializer so the launcher exists before the activity is started,
     * which registerForActivityResult requires.
     */
    val imagePickerLauncher = registerForActivityResult(StartActivityForResult(), ActivityResultHandler(this, 20))
    var notificationViewModel: ChatViewModel? = null
    var buyerViewModel: BuyerViewModel? = null
    /**
     * One request object is reused for every send, and sendPushNotification overwrites all of its
     * fields each time.
     */
    val pushRequest: PushNotificationReq = PushNotificationReq()
    /** The message listener fetchMessages attaches; onDestroy removes it. */
    private var messagesRegistration: ChildListenerRegistration? = null
    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityChattingNewBinding
    lateinit var bindingShimmer: ShimmerChatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs in one try block. An exception at any step is logged and all later steps are
        // skipped, which can leave views and paths unset.
        try {
            binding = ActivityChattingNewBinding.inflate(layoutInflater)
            setContentView(binding.rootLayout as RelativeLayout)
            // API 30 and later sets the light status bar through the WindowInsetsController. Older
            // versions set the deprecated systemUiVisibility flag instead.
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.let { StatusBarHelper.applyLightStatusBar(it) }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = 8192
            }
            bindingShimmer = ShimmerChatBinding.bind(binding.rootLayout as RelativeLayout)
            progressDialog = DialogHelper.createProgressDialog(this)
            // A null user yields buyerId null, so buyerPath becomes "Buyer_null" and buyerNodeKey
            // "Buyer_00".
            buyerId = DataHolder.user?.getPkMobileUserID()
            buyerPath = "Buyer_$buyerId"
            buyerCompanyId = buyerId
            buyerNodeKey = "Buyer_" + (buyerCompanyId ?: "00")
            ActivityNames.LeveExistingMvkChatScreen = "ChattingActivityNew:onCreate"
            intent.extras?.let { extras ->
                Log.d("ChatActivity_Mvk$123", "Intent Data Found:")
                val bundle = intent.extras
                if (bundle != null) {
                    val sellerCompanyId = bundle.getString("seller_company_id")
                    // Extras replace the stored partner only when seller_company_id is present,
                    // not blank and not the literal text "null" after trimming. For example, "
                    // null " is rejected, and the partner stored earlier in DataHolder is used
                    // instead.
                    if (sellerCompanyId != null && !TextUtils.isEmpty(sellerCompanyId.trim()) && !TextUtils.equals(sellerCompanyId.trim(), "null")) {
                        chatPartner = ChatListItem()
                        chatPartner.setCompanyName(bundle.getString("seller_company_name"))
                        chatPartner.setCompanyId(bundle.getString("seller_company_id"))
                        chatPartner.setUserId(bundle.getString("seller_user_id"))
                        chatPartner.setUserName(bundle.getString("seller_user_name"))
                        chatPartner.setCompanyLogo(bundle.getString("seller_profile_pic"))
                        chatPartner.setLastMessage(bundle.getString("message"))
                        // Bundle.getLong returns 0 when "message_time" is absent.
                        chatPartner.setLastMsgTime(bundle.getLong("message_time"))
                        chatPartner.setMsgType(bundle.getString("message_type"))
                        DataHolder.rfqFilterState = chatPartner
                    }
                    Log.d("ChatActivity_Mvk$123", "onCreate Extras:" + Gson().toJson(chatPartner))
                }
            } ?: Log.d("ChatActivity_Mvk$123", "onCreate No Intent Extras")
            // Throws NullPointerException if neither the extras nor an earlier screen set
            // rfqFilterState. The outer catch then skips the rest of setup.
            chatPartner = DataHolder.rfqFilterState!!
            Log.d("ChatActivity_Mvk$123", "onCreate From DataHolder:" + Gson().toJson(chatPartner))
            userId = chatPartner.getUserId()
            companyId = chatPartner.getCompanyId()
            // Falls back to the seller user id. For example, companyId "0" with userId "42" gives
            // sellerNodeKey "Seller_42" and sellerPath "Seller_42".
            if (companyId == null || companyId.equals("0")) companyId = userId
            sellerNodeKey = "Seller_$companyId"
            sellerPath = "Seller_$userId"
            companyName = chatPartner.getCompanyName() ?: ""
            // Recorded so onResume can detect when rfqFilterState has since switched to another
            // seller.
            ActivityNames.MvkChatScreenSellerId = userId ?: ""
            Log.d("ChatActivity_Mvk$123", "Company Name:$companyName")
            (binding.titleText as TextView).text = companyName
            FirebaseMessaging.getInstance().e().addOnCompleteListener(ChatTaskCompleteListener(this, 3))
            initViewModels()
            // setupViews runs before openSellerBuyerChat so the adapter, recycler view and storage
            // reference exist before fetchMessages attaches the message listener.
            setupViews()
            openSellerBuyerChat()
            fcmToken = PrefUtils.getFcmToken(this) ?: ""
            Log.d("ChatActivity_Mvk$123", "fcmRegToken:$fcmToken")
            setClickListeners()
            // The send button starts disabled and dimmed until something re-enables it.
            disableSendButton()
            onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 24))
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "onCreate")
        }
    }

    /**
     * Creates the message and company ViewModels from the activity's viewModelStore with a factory
     * wrapping the Retrofit API service. The key passed for each has the same form androidx uses
     * for its default key, so both are stored under the key a plain get(Class) would use. A class
     * without a qualified name, such as a local or anonymous class, throws
     * IllegalArgumentException.
     */
    fun initViewModels() {
        val apiService = RetrofitClient.apiService
        val chatViewModelProvider = ModelProvider(viewModelStore, ViewModelFactory(ApiHelper(apiService)), defaultViewModelCreationExtras)
        val chatViewModelClass = ChatViewModel::class
        val chatViewModelName = chatViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        notificationViewModel = chatViewModelProvider.getViewModel(
            chatViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$chatViewModelName"
        )
        val buyerViewModelProvider = ModelProvider(viewModelStore, ViewModelFactory(ApiHelper(apiService)), defaultViewModelCreationExtras)
        val buyerViewModelClass = BuyerViewModel::class
        val buyerViewModelName = buyerViewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        buyerViewModel = buyerViewModelProvider.getViewModel(
            buyerViewModelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$buyerViewModelName"
        )
    }

    /**
     * Uses the logged-in user's email with FirebaseAuth, and the completion goes to
     * ChatTaskCompleteListener. A null user or email throws inside the try, so it is logged and
     * shown through showTestingErrorMessage instead.
     */
    fun signInWithEmail() {
        try {
            val email = DataHolder.user!!.getMobEmail()
            Log.d("Chat", DataHolder.user!!.getMobUserPhone() + "==signIn== $email")
            val auth = FirebaseAuth.getInstance()
            auth.c(email!!).addOnCompleteListener(this, ChatTaskCompleteListener(this, 2))
        } catch (e: Exception) {
            AppLogger.logError(null, "ChatActivity_Mvk$123", "signIn" + e.message)
            showTestingErrorMessage("258" + e.message)
        }
    }

    /**
     * Opens the image source dialog with oval cropping and both sources offered. The picked image
     * is delivered to ChatImagePickCallback. onRequestPermissionsResult calls this once both
     * requested permissions are granted.
     */
    fun pickProfileImage() {
        ImagePickerBuilder(this)
            .apply {
                crop = true
                cropOval = true
                imageProvider = ImageSourceType.BOTH
            }
            .showSourceDialog(ChatImagePickCallback(this, 1))
    }

    /**
     * Sends one message. It assigns a pushed key as messageId, marks the buyer online and the
     * message in flight, and starts single reads of the buyer userId, the seller details and both
     * listing nodes, each handed the message. It then writes the message under its key.
     * elapsedTime and messageStatus decide whether the delayed task runs. If any of these steps
     * fails, the chat list and push notification steps are skipped.
     */
    fun createAllNodes(message: ChatMessage) {
        var elapsedTime = 0L
        var messageStatus = 0
        try {
            // ChatDbRefs is shared across all instances. The root is created on first use and
            // reused afterwards.
            if (ChatDbRefs.rootRef == null) {
                ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
            }
            val rootRef = ChatDbRefs.rootRef!!
            // push() generates a unique, time-ordered key on the client, so the message id is
            // known before anything is written.
            val messageKey = rootRef.push().getKey()!!
            message.messageId = messageKey
            isOnline = true
            message.message
            messageInFlight = true
            try {
                // Has its own try so that a failure to read the buyer details does not stop the
                // message from being sent.
                getBuyerDetailsRef().child("userId").addSingleValueListener(SingleValueHandler(this, 9))
            } catch (e: Exception) {
                AppLogger.logError(e, BaseActivity.TAG, "getBuyerDetails")
            }
            getSellerDetails()
            // Both listing reads receive the same message. The last argument selects the
            // buyer-side or seller-side handling.
            getBuyerSellersRef().addSingleValueListener(ChatNodeListener(this, message, 0))
            getSellerBuyersRef().addSingleValueListener(ChatNodeListener(this, message, 1))
            // The message is stored at BuyerSellerMsgs/.../<messageKey>, so retrying with the same
            // message object overwrites rather than duplicates.
            getChatMessagesRef().child(message.messageId).setValue(message)
            // An empty local list is treated as a first message. It sets messageStatus 1, which
            // posts the delayed task whatever the elapsed time.
            if (messageList.size <= 0) {
                Log.d("ChatActivity_Mvk$123", "Empty messages")
                messageStatus = 1
                elapsedTime = 0L
            } else {
                val currentTime = try {
                    (MapValues.extractValue(ServerValue.TIMESTAMP) as String).toLong()
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                // Example: last activity at 10:00 and a send at 10:45 gives 2,700,000 ms. That
                // exceeds 1,800,000 ms, so the delayed task is posted.
                elapsedTime = currentTime - lastActivityTime
                messageStatus = 0
            }
        } catch (e: Exception) {
            // Any failure up to this point records the exception and returns before the chat list
            // and push steps.
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        try {
            // Runs the delayed task when the chat was idle for more than 30 minutes or had no messages yet
            if (elapsedTime > 30 * 60 * 1000L || messageStatus != 0) {
                // Posted to the main looper one second after the send.
                Handler(Looper.getMainLooper()).postDelayed(ChatDelayedTask(this, 0), 1000L)
            }
            // Passes the seller user id as the chat list's company id. A null userId or buyerId
            // throws here and is recorded, which also skips the push notification.
            updateChatList(userId!!, buyerId!!, message.message, message.type)
            sendPushNotification(message)
            Log.d("ChatActivity_Mvk$123", "createAllNodes:End")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Skips sign-in when the application already holds a Firebase id. Otherwise initFirebase
     * resolves one first.
     */
    fun openSellerBuyerChat() {
        Log.d("ChatActivity_Mvk$123", "openSellerBuyerChat()")
        try {
            val firebaseId = (applicationContext as MvkApplication).firebaseId
            Log.d("ChatActivity_Mvk$123", "FirebaseId:$firebaseId")
            if ((applicationContext as MvkApplication).firebaseId.isEmpty()) {
                initFirebase()
            } else {
                fetchMessages()
            }
        } catch (e: Exception) {
            AppLogger.logError(null, "TestActBuyerSeller", "openSellerBuyerChat:" + e.message)
            showTestingErrorMessage("156" + e.message)
        }
    }

    /**
     * With a signed-in user, it caches the uid on the application and fetches messages straight
     * away. Without one, it starts email sign-in, and the result goes to the listener passed
     * there.
     */
    fun initFirebase() {
        Log.d("ChatActivity_Mvk$123", "initFirebase()")
        auth = FirebaseAuth.getInstance()
        auth!!.currentUser?.uid?.let { uid ->
            (applicationContext as MvkApplication).firebaseId = uid
            fetchMessages()
        } ?: run {
            signInWithEmail()
        }
    }

    /**
     * Reads the buyer details node once and hands the read value and the requested flag to
     * OnlineStatusHandler. A failure while building the reference is logged.
     */
    fun setOnlineStatus(isOnline: Boolean) {
        try {
            getBuyerDetailsRef().addSingleValueListener(OnlineStatusHandler(this, isOnline, 5))
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "setOnlineStatus")
        }
    }

    /**
     * Recomputes buyerPath, sellerNodeKey and sellerPath from current data, because this can run
     * after onCreate once sign-in finishes. buyerNodeKey is left as onCreate set it.
     */
    fun fetchMessages() {
        buyerPath = "Buyer_${DataHolder.user?.getPkMobileUserID()}"
        sellerNodeKey = "Seller_$companyId"
        sellerPath = "Seller_$userId"
        messageInFlight = false
        getSellerDetails()
        (binding.chatLayout as RelativeLayout).visibility = View.VISIBLE
        bindingShimmer.shimmer.startShimmer()
        (binding.emptyLayout as RelativeLayout).visibility = View.GONE
        try {
            val dbRef = getChatMessagesRef()
            // A child-event registration delivers every existing message and each later change to
            // ChildEventHandler. It is kept so that onDestroy can remove it.
            messagesRegistration = ChildListenerRegistration(dbRef.repo, ChildEventHandler(this, 25), QuerySpec(dbRef.path, dbRef.params))
            dbRef.addEventRegistration(messagesRegistration!!)
            // Handler() uses the calling thread's looper and runs the delayed task one second
            // later.
            Handler().postDelayed(ChatDelayedTask(this, 1), 1000L)
        } catch (e: Exception) {
            // If attaching the listener fails, the shimmer stops and the empty layout is shown
            // instead.
            showEmptyState()
            AppLogger.logError(null, "ChatActivity_Mvk$123", "fetchMessages:" + e.message)
            showTestingErrorMessage("1238" + e.message)
        }
    }

    fun setupViews() {
        (binding.toolbar as MaterialToolbar).setNavigationOnClickListener(ChatClickListener(this, 1))
        val msgImagesDbRef = FirebaseStorage.getInstance().reference.child("ChatModuleLive")
        // Example: sellerNodeKey "Seller_7", userId "42", buyerNodeKey "Buyer_9" and buyerId "9"
        // give ChatModuleLive/MessageImages/Seller_7_42/Buyer_9_9.
        messageImagesRef = msgImagesDbRef.child("MessageImages").child("${sellerNodeKey}_$userId").child("${buyerNodeKey}_$buyerId")
        val msgFilesDb = FirebaseStorage.getInstance().reference.child("ChatModuleLive")
        msgFilesDb.child("MessageFiles").child("${sellerNodeKey}_$userId").child("${buyerNodeKey}_$buyerId")
        Log.d("ChatActivity_Mvk$123", "Profile Pic->${chatPartner.getCompanyLogo()}")
        (binding.profileImage as ImageView).visibility = View.VISIBLE
        (binding.messageInput as EditText).addTextChangedListener(MessageTextWatcher(this, 10))
        adapter = ChatMessageAdapter().apply {
            frmBuyerSellerChatActivityList = messageList
            senderType = "Seller"
        }
        // stackFromEnd fills the list from the bottom, so the newest messages sit next to the
        // input field.
        layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        (binding.messagesRecyclerView as RecyclerView).layoutManager = layoutManager
        (binding.messagesRecyclerView as RecyclerView).setHasFixedSize(true)
        (binding.messagesRecyclerView as RecyclerView).adapter = adapter
    }

    /**
     * Each click is routed through ChatClickListener, and the numeric argument picks the action.
     */
    fun setClickListeners() {
        (binding.sendButton as ImageView).setOnClickListener(ChatClickListener(this, 2))
        (binding.imageButton as ImageView).setOnClickListener(ChatClickListener(this, 3))
        (binding.profileImage as ImageView).setOnClickListener(ChatClickListener(this, 4))
    }

    fun disableSendButton() {
        (binding.sendButton as ImageView).isEnabled = false
        (binding.sendButton as ImageView).alpha = 0.1f
    }

    /**
     * Builds the push payload from the logged-in buyer and the sent message and posts it through
     * the message ViewModel. Missing name, company or avatar values become empty strings. A null
     * notificationViewModel means nothing is sent.
     */
    fun sendPushNotification(message: ChatMessage) {
        val buyerName = DataHolder.user?.getMobFirstName() ?: ""
        val buyerCompanyName = DataHolder.user?.getMobUserSchoolName() ?: ""
        val buyerProfilePic = DataHolder.user?.getMobUserAvatar() ?: ""

        val customData = JSONObject().apply {
            put("buyer_company_id", buyerCompanyId)
            put("buyer_user_id", buyerId)
            put("buyer_company_name", buyerCompanyName)
            put("buyer_user_name", buyerName)
            put("buyer_profile_pic", buyerProfilePic)
            put("message", message.message)
            put("message_time", message.time)
            put("message_type", message.type)
        }
        // A missing access token throws NullPointerException. It is not caught here, but the
        // caller createAllNodes records it.
        val authToken = PrefUtils.getAccessToken(this)!!
        pushRequest.apply {
            setType("text")
            setTitle(buyerName)
            setFrom_id(buyerId)
            setTo_id(userId)
            setMessage(message.message)
            setFrom_type("buyer")
            setTo_type("seller")
            setImage("")
            // Escaped slashes are unescaped in the JSON text. For example, an escaped "\/" becomes
            // "/".
            setCustomData(customData.toString().replace("\\/", "/"))
            setChannelId("MvkChat")
        }
        Log.d("ChatActivity_Mvk$123", "pushNotification:Req:${Gson().toJson(pushRequest)}")
        // The liveData block runs on the background dispatcher only while this activity's
        // lifecycle has an active observer. The response goes to
        // ChatResponseHandler.pushNotificationHandler.
        notificationViewModel?.let { viewModel ->
            liveData(AppDispatchers.background, block = PushNotificationBlock(viewModel, authToken, pushRequest, null))
                .observe(this, ObserverAdapter(22, ChatResponseHandler.pushNotificationHandler))
        }
    }

    /**
     * Posts the chat's last message and type to the server list through UpdateChatListBlock. Any
     * exception, including a null access token, is logged with the tag "1450" and not rethrown.
     */
    fun updateChatList(sellerUserId: String?, buyerUserId: String?, message: String?, messageType: String?) {
        try {
            val updateChatListRequest = UpdateChatListRequest().apply {
                setCompanyId(sellerUserId)
                setUserId(buyerUserId)
                setLastMessage(message)
                setLastMessageMype(messageType)
            }
            Log.d("ChatActivity_Mvk$123", "updateChatlist Req: : ${Gson().toJson(updateChatListRequest)}")
            val authToken = PrefUtils.getAccessToken(this)
            notificationViewModel?.let { viewModel ->
                liveData(AppDispatchers.background, block = UpdateChatListBlock(viewModel, authToken!!, updateChatListRequest, null))
                    .observe(this, ObserverAdapter(22, ChatResponseHandler.chatListHandler))
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, StringBuilder("1450"), "ChatActivity_Mvk$123", null)
        }
    }

    /**
     * Removes the messages listener and the seller-details listener so neither keeps calling back
     * into the destroyed activity. It then writes offline if the screen had marked itself online.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            messagesRegistration?.let { it.query.removeEventRegistration(it) }
            sellerDetailsRegistration?.let { sellerDetailsListenerRef!!.repo.removeEventRegistration(it) }
            if (isOnline) {
                setOnlineStatus(false)
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "onDestroy")
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("ChatActivity_Mvk$123", "onStart()")
    }

    /**
     * Rebuilds the screen when another screen has switched rfqFilterState to a different seller
     * since onCreate. For example, recorded "42" against stored "77" calls recreate(). A null
     * stored partner or user id throws and is logged, which skips the online status write.
     */
    override fun onResume() {
        super.onResume()
        try {
            Log.d("ChatActivity_Mvk$123", "onResume()")
            ActivityNames.LeveExistingMvkChatScreen = "ChattingActivityNew:onCreate"
            val storedChatPartner = DataHolder.rfqFilterState
            if (storedChatPartner != null) {
                val storedUserId = storedChatPartner.getUserId()
                if (storedUserId != null && storedUserId != ActivityNames.MvkChatScreenSellerId) {
                    recreate()
                }
            }
            val currentUserId = DataHolder.rfqFilterState!!.getUserId()!!
            if (currentUserId != ActivityNames.MvkChatScreenSellerId) {
                recreate()
            }
            // Marks the buyer online each time the screen returns to the foreground. onStop undoes
            // this.
            isOnline = true
            setOnlineStatus(true)
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "onResume")
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            // The screen-state marker reads as stopped from onPause onward. onResume restores it.
            ActivityNames.LeveExistingMvkChatScreen = "ChattingActivityNew:onStop"
            Log.d("ChatActivity_Mvk$123", "onPause()")
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "onPause")
        }
    }

    /**
     * Writes offline when the screen leaves the foreground, provided something marked it online.
     */
    override fun onStop() {
        super.onStop()
        try {
            Log.d("ChatActivity_Mvk$123", "onStop()")
            ActivityNames.LeveExistingMvkChatScreen = "ChattingActivityNew:onStop"
            if (isOnline) {
                setOnlineStatus(false)
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "onStop")
        }
    }

    /**
     * Both request codes open the image picker only when the first two grant results are both
     * granted. Other codes are only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.logDebug("ChatActivity_Mvk$123", "onRequestPermissionsResult:$requestCode")
        when (requestCode) {
            101 -> {
                if (grantResults.isNotEmpty() && permissions[1] == "android.permission.READ_EXTERNAL_STORAGE") {
                    AppLogger.logDebug("ChatActivity_Mvk$123", "READ_EXTERNAL_STORAGE")
                    AppLogger.logDebug("ChatActivity_Mvk$123", "Result0:${grantResults[0]}")
                    AppLogger.logDebug("ChatActivity_Mvk$123", "Result1:${grantResults[1]}")
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        pickProfileImage()
                    }
                }
            }
            100 -> {
                if (grantResults.isNotEmpty() && permissions[0] == "android.permission.WRITE_EXTERNAL_STORAGE") {
                    AppLogger.logDebug("ChatActivity_Mvk$123", "WRITE_EXTERNAL_STORAGE")
                    AppLogger.logDebug("ChatActivity_Mvk$123", "Result0:${grantResults[0]}")
                    AppLogger.logDebug("ChatActivity_Mvk$123", "Result1:${grantResults[1]}")
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        pickProfileImage()
                    }
                }
            }
        }
    }

    /**
     * Example path: ChatModuleLive/BuyerSellerMsgs/Seller_7_42/Buyer_9_9, built from companyId,
     * userId, buyerCompanyId and buyerId.
     */
    fun getChatMessagesRef(): DatabaseReference {
        if (ChatDbRefs.rootRef == null) {
            ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
        }
        val buyerSellerMessagesRef = ChatDbRefs.rootRef!!
            .child("BuyerSellerMsgs")
            .child("Seller_${companyId}_$userId")
            .child("Buyer_${buyerCompanyId}_$buyerId")
        Log.d("ChatActivity_Mvk$123", "DbRef:$buyerSellerMessagesRef")
        return buyerSellerMessagesRef
    }

    /**
     * Only the BuyerDetails category node is cached. The buyer keys are appended on each call, so
     * later changes to buyerNodeKey or buyerPath take effect.
     */
    fun getBuyerDetailsRef(): DatabaseReference {
        if (ChatDbRefs.buyerDetailsRef == null) {
            if (ChatDbRefs.rootRef == null) {
                ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
            }
            ChatDbRefs.buyerDetailsRef = ChatDbRefs.rootRef!!.child("BuyerDetails")
        }
        return ChatDbRefs.buyerDetailsRef!!.child(buyerNodeKey).child(buyerPath)
    }

    /**
     * Resolves SellerDetails/<sellerNodeKey>/<sellerPath>, caching only the category node.
     */
    fun getSellerDetailsRef(): DatabaseReference {
        if (ChatDbRefs.sellerDetailsRef == null) {
            if (ChatDbRefs.rootRef == null) {
                ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
            }
            ChatDbRefs.sellerDetailsRef = ChatDbRefs.rootRef!!.child("SellerDetails")
        }
        return ChatDbRefs.sellerDetailsRef!!.child(sellerNodeKey).child(sellerPath)
    }

    /**
     * The buyer's listing entry for this seller,
     * BuyerSellers/<buyerNodeKey>/<buyerPath>/Seller_<companyId>_<userId>, mirrors the key used in
     * the messages path.
     */
    fun getBuyerSellersRef(): DatabaseReference {
        if (ChatDbRefs.buyerSellersRef == null) {
            if (ChatDbRefs.rootRef == null) {
                ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
            }
            ChatDbRefs.buyerSellersRef = ChatDbRefs.rootRef!!.child("BuyerSellers")
        }
        return ChatDbRefs.buyerSellersRef!!.child(buyerNodeKey).child(buyerPath).child("Seller_${companyId}_$userId")
    }

    /**
     * The seller-side mirror of getBuyerSellersRef, keyed by the buyer's company id and user id.
     */
    fun getSellerBuyersRef(): DatabaseReference {
        if (ChatDbRefs.sellerBuyersRef == null) {
            if (ChatDbRefs.rootRef == null) {
                ChatDbRefs.rootRef = FirebaseDatabase.getInstance().getReference().child("ChatModuleLive")
            }
            ChatDbRefs.sellerBuyersRef = ChatDbRefs.rootRef!!.child("SellerBuyers")
        }
        return ChatDbRefs.sellerBuyersRef!!.child(sellerNodeKey).child(sellerPath).child("Buyer_${buyerCompanyId}_$buyerId")
    }

    /**
     * A value listener is registered once per seller details path; later calls read the value
     * once, so a message in flight still gets the seller details. It is called from both
     * fetchMessages and createAllNodes. onDestroy removes the registered listener.
     */
    private var sellerDetailsListenerRef: DatabaseReference? = null
    private var sellerDetailsRegistration: ValueEventRegistration? = null

    fun getSellerDetails() {
        Log.d("ChatActivity_Mvk$123", "getSellerDetails()")
        val sellerDetailsRef = getSellerDetailsRef()
        if (sellerDetailsRef == sellerDetailsListenerRef) {
            sellerDetailsRef.addSingleValueListener(ActivityCallbackAdapter(this, 1))
            return
        }
        sellerDetailsListenerRef = sellerDetailsRef
        // Built from the reference's repo and query spec so that onDestroy can pass the same
        // object to removeEventRegistration.
        sellerDetailsRegistration = ValueEventRegistration(sellerDetailsRef.repo, ActivityCallbackAdapter(this, 1), QuerySpec(sellerDetailsRef.path, sellerDetailsRef.params))
        sellerDetailsRef.addEventRegistration(sellerDetailsRegistration!!)
    }

    /**
     * Shows an image full-screen in a dialog whose close view dismisses it. A null, blank or
     * literal "null" URL skips loading but still shows the dialog. Failures in loading or showing
     * are logged by the inner catch, and failures while building the dialog by the outer catch.
     */
    fun showFullViewImageInDialog(imageUrl: String?) {
        try {
            val dialog = Dialog(this, 2132017167)
            dialog.setContentView(2131558704)
            (dialog.findViewById<View>(2131361921) as ImageView)
                .apply {
                    visibility = View.VISIBLE
                    setOnClickListener(DialogClickListener(dialog, 6))
                }
            val isImageUrlEmpty = imageUrl == null ||
                    TextUtils.isEmpty(imageUrl.trim()) ||
                    TextUtils.equals(imageUrl.trim(), "null")

            // DiskCacheStrategy.ALL lets Glide keep both the original and the resized image on
            // disk.
            val imageLoadingOptions = DiskCacheStrategy.ALL
            try {
                if (!isImageUrlEmpty) {
                    ((Glide.with(this)
                        .load(imageUrl)
                        .diskCacheStrategy(imageLoadingOptions) as RequestBuilder<*>)
                        .placeholder(2131231521))
                        .into(dialog.findViewById<View>(2131362189) as TouchImageView)
                } else {
                    Log.d("Mvk", "Both are empty")
                }
                dialog.show()
            } catch (e: Exception) {
                AppLogger.logError(e, "ChatActivity_Mvk$123", "showFullViewImageInDialog")
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "ChatActivity_Mvk$123", "showFullViewImageInDialog")
        }
    }

    /**
     * Stops the loading shimmer and swaps the chat layout for the empty-state layout.
     */
    fun showEmptyState() {
        bindingShimmer.shimmer.stopShimmer()
        (binding.chatLayout as RelativeLayout).visibility = View.GONE
        (binding.emptyLayout as RelativeLayout).visibility = View.VISIBLE
    }
}
