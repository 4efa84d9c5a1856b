/*
 * Shows the full view of one story and sends like, bookmark and read actions for it. onCreate
 * inflates the views and resolves the story slug from the intent, then from
 * DataHolder.deviceToken, then from DataHolder.storyData.urlSlug. It then calls fetchStoryDetails,
 * which creates the view model and requests the story. Results go to StoryDetailsCallback
 * observers. viewModel is assigned only in fetchStoryDetails, so the like, bookmark and read
 * methods must not run before it. DataHolder is shared state: the slug in use is remembered in
 * deviceToken, and updateLikeIcon writes the like state into storyData.isLiked.
 */
package com.raldarel.melsalia.ui.main.activities.stories

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.callbacks.ApiResponseHandler
import com.raldarel.melsalia.R
import com.google.gson.Gson
import data.DataHolder
import app.ui.binding.StoryDetailsBinding as ActivityBinding
import app.ui.binding.ProfileBinding
import display.WindowInsetsHelper
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.model.StoryActionRequest
import app.model.StoryFullViewRes
import app.network.AppPreferences
import app.network.NetworkUtils
import app.stories.listeners.StoryDetailsCallback
import app.stories.listeners.StoryDetailsClickListener
import app.stories.listeners.StoryReadCallback
import app.util2.AppUtils
import app.loader.AddressViewModel

class StoryDetailsActivity : BuyerBaseActivity() {


    /**
     * Assigned only in fetchStoryDetails; makeBookMarkUnBookMarkApi, makeLikeUnLikeApi and
     * markStoryRead throw UninitializedPropertyAccessException if they run before it.
     */
    lateinit var viewModel: AddressViewModel
    companion object {
        const val MODE_DEFAULT = 0
    }

    lateinit var loadingDialog: AlertDialog
    lateinit var contentBinding: StoryFullViewRes
    /**
     * Must be non-null when fetchStoryDetails runs, because it is read there with !!.
     */
    var storySlug: String? = ""
    lateinit var binding: ActivityBinding
    lateinit var bindingShimmer: ProfileBinding
    lateinit var searchView: SearchView
    /**
     * Taken from the "share" extra in onCreate, and an empty string when the extra is absent.
     */
    var shareValue = ""
    lateinit var ivRefresh: ImageView
    val delayMillis: Long = 1000
    val mainHandler = Handler(Looper.getMainLooper())
    var refreshing = false
    var likedStatus: String = "0"

    /**
     * Only delegates to the platform dispatcher; back handling goes through the
     * onBackPressedDispatcher callback added in onCreate.
     */
    override fun getOnBackInvokedDispatcher(): OnBackInvokedDispatcher {

        return super.getOnBackInvokedDispatcher()

    }

    /**
     * Sends a request only when the network is up and an access token exists. With a null token
     * nothing is sent and no dialog is shown.
     */
    fun fetchStoryDetails() {

        // A new loading dialog replaces the previous one on every call.
        loadingDialog = ActivityUtils.createLoadingDialog(this@StoryDetailsActivity)

        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers))
        // ViewModelProvider hands back the instance already stored for this activity, so repeated
        // calls keep the same view model.
        viewModel = ViewModelProvider(this, factory)[AddressViewModel::class.java]
        searchView = findViewById(R.id.sv_pages)
        ivRefresh = findViewById(R.id.ivRefresh)
        val nest_data: ScrollView = findViewById(R.id.nest_data)
        searchView.visibility = View.GONE
        ivRefresh.visibility = View.GONE

        if (NetworkUtils.isNetworkAvailable(this@StoryDetailsActivity)) {

            Log.d("StoryDetails_Mvk$123", "callStoriesFullView")

            val authToken = AppPreferences.getAccessToken(this@StoryDetailsActivity)
            val hashMap = HashMap<String, String>()
            // The request carries only the slug, under the "url_slug" key.
            hashMap["url_slug"] = storySlug!!
            AppUtils.logMap(
                hashMap,
                StringBuilder("callStoriesFullView Req:"),
                "message",
                "StoryDetails_Mvk$123"
            )
            when {
                authToken != null -> {

                    // Each call attaches a new lifecycle-bound observer to the LiveData returned
                    // for this request.
                    viewModel.getStoryFullviewResponse(authToken, hashMap)
                        .observe(this, ObserverWrapper(11, StoryDetailsCallback(this, 0)))

                }

                else -> {}
            }

        } else {
            showNoNetworkDialog(false)

        }
    }

    /**
     * Stops the shimmer animation, then shows the real content in place of the placeholder layout.
     */
    fun hideShimmer() {
        bindingShimmer.shimmerLayout.stopShimmer()
        binding.layoutContent.visibility = View.VISIBLE
        binding.layoutShimmer.visibility = View.GONE

    }

    /**
     * Unlike makeLikeUnLikeApi, this method does not check the network first. The value of s goes
     * unchanged into bookMarkUnBookMark.
     */
    fun makeBookMarkUnBookMarkApi(s: String, storyId: String) {

        Log.d("StoryDetails_Mvk$123", "makeBookMarkUnBookMarkApi:===> Story Id $storyId")
        val paramReq = StoryActionRequest()

        paramReq.bookMarkUnBookMark = s
        paramReq.storyId = storyId

        Log.d("StoryDetails_Mvk$123", "makeBookMarkUnBookMarkApi:===> ${Gson().toJson(paramReq)}")

        val authToken = AppPreferences.getAccessToken(this@StoryDetailsActivity)

        when {
            authToken != null -> {

                // Uses the same callback class as the full-view request, but constructed with 1
                // instead of 0.
                viewModel.getStoryBookmarkResponse(authToken, paramReq)
                    .observe(this, ObserverWrapper(11, StoryDetailsCallback(this, 1)))

            }

            else -> {}
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = ActivityBinding.inflate(layoutInflater)
            // Binds onto the same root view, so both bindings refer to one view hierarchy.
            bindingShimmer = ProfileBinding.bind(binding.root)
            val bundle = intent.extras
            bundle?.let {
                shareValue = it.getString("share") ?: ""
            }

            setContentView(binding.root)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { controller ->
                    WindowInsetsHelper.setLightStatusBars(controller)
                }
            } else {
                @Suppress("DEPRECATION") // Use this flag for devices below Android 11
                window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            storySlug = intent?.extras?.getString("STORY_SLAG_URL")
            // Back presses are routed to ActivityBackCallback while this activity is started.
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 16))

            // Without a usable slug in the intent, fall back to the last one remembered
            if (storySlug == null || TextUtils.isEmpty(storySlug.toString().trim()) || TextUtils.equals(
                            storySlug.toString().trim(),
                            "null"
                    )
            ) {
                // Example: a missing extra, "", "  " or the text "null" all fall back to the last
                // slug stored in DataHolder.deviceToken. A real value such as "my-story" is stored
                // there for later launches.
                storySlug = DataHolder.deviceToken
            } else {
                DataHolder.deviceToken = storySlug ?: ""
            }

            // If deviceToken was also blank or "null", the slug comes from the story data held in
            // DataHolder.
            if (storySlug == null || TextUtils.isEmpty(storySlug.toString().trim()) || TextUtils.equals(
                            storySlug.toString().trim(),
                            "null"
                    )
            ) {

                storySlug = DataHolder.storyData.urlSlug

            }

            binding.ivBack.setOnClickListener(StoryDetailsClickListener(this, 0))
            // Runs last, so the request uses the fully resolved slug.
            fetchStoryDetails()
        } catch (ex: Exception) {
            // Any exception during setup is logged and swallowed, so the activity stays open with
            // whatever part of the UI was set up.
            ErrorLogger.logException(
                    ex,
                    "StoryDetails_Mvk$123",
                    "onCreate"
            )
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs after onCreate, so the restored value does not reach the request already started
        // there. A missing key gives an empty string.
        storySlug = savedInstanceState.getString("story_id") ?: ""

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves DataHolder.deviceToken rather than storySlug. The two match only when the slug
        // came from the intent or from deviceToken.
        outState.putString("story_id", DataHolder.deviceToken)

        super.onSaveInstanceState(outState)
    }

    /**
     * Checks the network and shows the no-network dialog when offline. The requested likeStatus is
     * passed both in the request's type field and to the response handler.
     */
    fun makeLikeUnLikeApi(likeStatus: String, id: String) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            val paramReq = StoryActionRequest()

            paramReq.type = likeStatus
            paramReq.storyId = id

            Log.d("StoryDetails_Mvk$123", "makeLikeUnLikeApi: ${Gson().toJson(paramReq)}")

            val authToken = AppPreferences.getAccessToken(this@StoryDetailsActivity)

            when {
                authToken != null -> {

                    viewModel.getStoryLikeResponse(authToken, paramReq)
                        .observe(this, ObserverWrapper(11, ApiResponseHandler(6, this, likeStatus)))
                }

                else -> {}
            }
        } else {
            showNoNetworkDialog(false)

        }

    }

    /**
     * Sends read = "1" with no network check. Every call shares the single StoryReadCallback
     * instance as its observer.
     */
    fun markStoryRead(id: String) {

        val paramReq = StoryActionRequest()

        paramReq.read = "1"
        paramReq.storyId = id
        val authToken = AppPreferences.getAccessToken(this@StoryDetailsActivity)
        Log.d(
            "StoryDetails_Mvk$123",
            "makeStoryReadApi Req:" + Gson().toJson(paramReq)
        )

        when {
            authToken != null -> {

                viewModel.readStoryResponse(authToken, paramReq)
                    .observe(this, ObserverWrapper(11, StoryReadCallback.INSTANCE))

            }

            else -> {}
        }
    }

    /**
     * Only "0" counts as not liked. Any other value, such as "1" or "2", shows the filled icon and
     * stores "1". The parameter shadows the likedStatus field, which this method leaves unchanged.
     */
    fun updateLikeIcon(likedStatus: String) {
        val ivStoryLike = findViewById<ImageView>(R.id.ivStoryLike)
        if (likedStatus == "0") {
            // story un-liked
            DataHolder.storyData.isLiked = "0"
            ivStoryLike.setImageResource(R.drawable.like_empty)
        } else {
            // story liked
            DataHolder.storyData.isLiked = "1"
            ivStoryLike.setImageResource(R.drawable.like_fill)
        }

    }
}
