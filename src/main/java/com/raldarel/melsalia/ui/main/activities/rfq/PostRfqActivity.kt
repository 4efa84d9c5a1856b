/*
 * Hosts the RFQ request flow, swapping fragments in fragment_viewRequestPage. onCreate reads
 * rfq_id and type into the companion fields and sets up the view models, then on a fresh start
 * picks the first fragment from requestType, or on restore takes requestType back from the
 * restored fragment's tag. Each show and open method sets requestType to the same string it uses
 * as fragment tag and back-stack name, which is what keeps that restore in step. Dropdown values
 * come from the AppData cache when it is filled, from a network fetch when online, and otherwise
 * only after NoInternetActivity returns RESULT_OK.
 */
package com.raldarel.melsalia.ui.main.activities.rfq

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentTransaction
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import dialogs.ActivityUtils
import app.coroutines.IoDispatchers
import app.feedback.ApiResponseHandler
import data.AppData
import display.WindowInsetsHelper
import app.listeners.ActivityBackCallback
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.inquiry.model.CategoryRequest
import responses.DropDownsResponseHandler
import app.rfq3.PostRfqFragment
import app.rfq3.PostRfqFragment2
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.RequestPageFragment
import app.rfq3.UpdateRfqFragment
import app.repo.ErrorViewModel
import rfqviewmodels.FetchDropDownsTask
import app.repo.PostRfqViewModel
import app.network.AppPreferences
import app.network.NetworkUtils

class PostRfqActivity : BuyerBaseActivity() {

    private lateinit var viewModel: PostRfqViewModel
    private lateinit var rootLayout: RelativeLayout


    /**
     * Category sent when loadDropDowns fetches the dropdowns, and the fallback when processResult
     * gets a null category.
     */
    private val productCategory = "1"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {

            setContentView(R.layout.view_request_page_activity)

            // Null only when the intent has no extras; extras without rfq_id give an empty string,
            // which openStep2Fragment accepts since it only rejects null.
            rfqId = intent?.extras?.getString("rfq_id","")
            // Without extras the requestType its starter set on the companion stands.
            requestType = intent?.extras?.getString("type","") ?: requestType
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBars(it) }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            overridePendingTransition(R.anim.slide_up_anim, R.anim.slide_down_anim)

            Log.d(ACTIVITY_TAG, "onCreate")

            rootLayout = findViewById(R.id.rootLayout)

            // savedInstanceState changes the log line; loadCurrentFragment below runs only when it
            // is null, since restored fragments come back from saved state.
            if (savedInstanceState == null) {
                Log.d(ACTIVITY_TAG, "bundle Empty")
            } else {
                Log.d(ACTIVITY_TAG, "bundle not Empty")

            }
            ActivityUtils.setup(this)
            // Must run before loadCurrentFragment and before anything calls getViewModel or
            // inboxViewModel, which read the lateinit viewModel.
            setupViewModels()
            onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 11))
            if (savedInstanceState == null) loadCurrentFragment()
            // The restored fragment's tag is the requestType its show method set.
            else requestType = supportFragmentManager.findFragmentById(R.id.fragment_viewRequestPage)?.tag ?: requestType
        }catch (e:Exception){
                ErrorLogger.logError(e, ACTIVITY_TAG,"onCreate" )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.slide_down_anim_my, R.anim.slide_down_anim)
    }

    fun getViewModel(): PostRfqViewModel = viewModel

    /** The same view model, under the name the request page's product rows use. */
    val inboxViewModel: PostRfqViewModel
        get() = viewModel

    /**
     * Both view models come from this activity's ViewModelProvider, so they survive configuration
     * changes; isLoaded is still reset to false on every onCreate, including when the view model
     * instance was kept across a rotation. errorResponse is observed with this activity as
     * lifecycle owner, so the observer is removed when it is destroyed.
     */
    private fun setupViewModels() {
        // Post-Rfq view-model
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        )[PostRfqViewModel::class.java]

        getViewModel().isLoaded=false

        // Error View Model
        val errorViewModel= ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        )[ErrorViewModel::class.java]

        getViewModel().errorResponse.observe(this, ObserverWrapper(9, ApiResponseHandler(this, 5)))
    }
    /**
     * The liveData builder runs FetchDropDownsTask on IoDispatchers.io once the returned LiveData
     * has an active observer, and DropDownsResponseHandler receives the result together with the
     * home flag. Each call builds a new LiveData and observer. A null access token makes the !!
     * throw, which is caught and logged, so no request is made.
     */
    private fun fetchDropDowns(category: String?, home: Boolean) {
        try {
            val accessToken = AppPreferences.getAccessToken(this)
            val categoryRequest = CategoryRequest()
            categoryRequest.category = category
            val tag ="getProductEnquiryDropDowns: Req:" + Gson().toJson(
                categoryRequest
            )
            Log.d(ACTIVITY_TAG, tag)

            liveData(IoDispatchers.io, block = FetchDropDownsTask(viewModel, accessToken!!, categoryRequest, null)).observe(
                this,
                ObserverWrapper(
                    9,
                    DropDownsResponseHandler(this, home, 3)
                )
            )
        } catch (e: Exception) {
            ErrorLogger.logError(e, ACTIVITY_TAG, "callGetEnquiryFromDropDownsValuesApi")
        }
    }

     /**
      * Picks one of three sources: a cached AppData model is pushed straight into
      * dropDownsResponse with no request; otherwise an available network triggers fetchDropDowns
      * for productCategory; otherwise NoInternetActivity is launched.
      */
     fun loadDropDowns(home: Boolean) {
        try {
            if (AppData.productEnquiryDropDownsResponseModel != null) {
                Log.d(ACTIVITY_TAG, "HomeDataHolder.productEnquiryDropDownsResponseModel not null")
                getViewModel().dropDownsResponse.setValue(AppData.productEnquiryDropDownsResponseModel)
            } else {
                Log.d(ACTIVITY_TAG, "HomeDataHolder.productEnquiryDropDownsResponseModel null")
                if (NetworkUtils.isNetworkAvailable(this)) {
                    fetchDropDowns(productCategory, home)
                } else {
                    registerForActivityResult(
                        StartActivityForResult()
                    ) { result: ActivityResult? ->
                        try {
                            // Only RESULT_OK re-runs loadDropDowns with the same home flag, which
                            // checks the cache and the network again; any other result leaves the
                            // dropdowns unloaded.
                            if (result?.resultCode == Activity.RESULT_OK) {
                                loadDropDowns(home)
                            }
                        } catch (e: Exception) {
                            ErrorLogger.logError(e, ACTIVITY_TAG, "activityResult")
                        }
                    }.launch(Intent(this, NoInternetActivity::class.java))
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, ACTIVITY_TAG, "callGetEnquiryFromDropDownsValuesApiFromHere")
        }
    }

    /**
     * Asks for confirmation in a bottom sheet that a touch outside does not close: No only
     * dismisses, Yes dismisses and finishes the activity. Any exception while building it, such as
     * a view missing from the layout, is logged and no sheet is shown.
     */
    fun showQuitDialog() {
        try {
            val dialog = BottomSheetDialog(
                this,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog
            )
            dialog.setContentView(R.layout.model_alert_dialog_layout)
            dialog.setCanceledOnTouchOutside(false)

            val dialogTitleTv = dialog.findViewById<View>(R.id.dialogTitle) as TextView
            val dialogMsgTv = dialog.findViewById<View>(R.id.dialogMsg) as TextView
            val dialogYesBtn = dialog.findViewById<View>(R.id.dialogYesButton) as Button
            val dialogNoBtn = dialog.findViewById<View>(R.id.dialogNoButton) as Button

            dialogYesBtn.text = getString(R.string.yes)
            dialogTitleTv.text = "Quit"
            dialogMsgTv.text = "Are you sure, You want to quit from Update RFQ?"
            dialogNoBtn.text = "No"

            dialogNoBtn.setOnClickListener { dialog.dismiss() }
            dialogYesBtn.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            val window: Window? = dialog.window
            window!!
            // The transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        } catch (e: Exception) {
            ErrorLogger.logError(e, ACTIVITY_TAG, "closeUpdateRfqPage")
        }
    }

    /**
     * Chooses the first fragment for a fresh start from requestType. An empty or unknown value,
     * including post_rfq_success, shows the request page; post_rfq_request_step2 with a null rfqId
     * only logs and leaves the container empty.
     */
    private fun loadCurrentFragment() {
        try {
            when (requestType) {
                "rfq_request_page" -> showRequestPageFragment()
                "post_rfq_request" -> showRequestPageFragment()
                "post_rfq_request_step2" -> openStep2Fragment(rfqId)
                "update_rfq_request" -> openUpdateFragment()
                else -> showRequestPageFragment()
            }
        }catch (e:Exception){
            ErrorLogger.logError(e, ACTIVITY_TAG,"loadFragmentBasedOnCurrentFragment" )

        }
    }

    /**
     * Uses replace, so the update page takes the place of any fragment already in the container
     * instead of stacking over it.
     */
    private fun openUpdateFragment() {
        requestType = "update_rfq_request"
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_viewRequestPage, UpdateRfqFragment(), "update_rfq_request")
            .addToBackStack("update_rfq_request")
            .commit()
    }

    fun showSnackbar(txt: String?, view: View) {
        hideKeyBoard()
        Snackbar.make(view, txt.orEmpty(), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Adds, rather than replaces, a PostRfqFragment over what is in the container. Arguments are
     * set only for product, update-rfq, name and image; any other or null value creates the
     * fragment with no arguments, and name is put only when productName is not null. The slide-up
     * animation applies to entering only.
     */
    fun showRfqFragment(fragment: String?, productName: String?) {
        requestType = "post_rfq_request"
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment1 = PostRfqFragment()
        when (fragment) {
            "product", "update-rfq", "name", "image" -> {
                val bundle = Bundle()
                bundle.putString("type", fragment)
                productName?.let {
                    bundle.putString("name", it)
                }
                fragment1.arguments = bundle
            }
        }
        fragmentTransaction.setCustomAnimations(R.anim.slide_up_anim, 0, 0, 0).add(
            R.id.fragment_viewRequestPage,
            fragment1,
            "post_rfq_request"
        )
            .addToBackStack("post_rfq_request")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()

    }

    /**
     * With a null id it only logs, leaving requestType and the fragments unchanged; otherwise the
     * id goes to the step-two fragment as rfq_id and replaces the container's fragment.
     */
    fun openStep2Fragment(value: String?) {
        if (value != null) {
            requestType = "post_rfq_request_step2"
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fragment = PostRfqStep2Fragment()
            val bundle = Bundle()
            bundle.putString("rfq_id", value)
            fragment.arguments = bundle
            fragmentTransaction.replace(
                R.id.fragment_viewRequestPage,
                fragment,
                "post_rfq_request_step2"
            )
                .addToBackStack("post_rfq_request_step2")
                .commit()
        } else {
            Log.d(ACTIVITY_TAG, "rfq id is empty")
        }

    }

    /**
     * The message reaches PostRfqFragment2 through its static title, set before the fragment is
     * created rather than passed as arguments; a null message becomes an empty title.
     */
    fun showSuccessFragment(message: String?) {
        requestType = "post_rfq_success"
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        PostRfqFragment2.title = message.orEmpty()
        val fragment = PostRfqFragment2()
        fragmentTransaction.replace(
            R.id.fragment_viewRequestPage,
            fragment,
            "post_rfq_success"
        ).addToBackStack("post_rfq_success").commit()
    }

    /**
     * Adds the request page over the container's contents with its own back-stack entry named like
     * its tag.
     */
    fun showRequestPageFragment() {
        requestType = "rfq_request_page"
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_up_anim, 0, 0, 0).add(
            R.id.fragment_viewRequestPage,
            RequestPageFragment(),
            "rfq_request_page"
        ).addToBackStack("rfq_request_page").setTransition(
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        ).commit()
    }


    companion object {
        const val ACTIVITY_TAG = "PostRfqAct_Mvk$123"

        /**
         * rfqId and requestType live in the companion, so they are shared by every instance and
         * outlive this activity. onCreate overwrites both from the intent's extras.
         */
        var rfqId: String? = null

        /**
         * Holds the current page's name: one of rfq_request_page, post_rfq_request,
         * post_rfq_request_step2, update_rfq_request or post_rfq_success as the show and open
         * methods set it, or whatever the type extra carried.
         */
        var requestType: String = ""

        /** requestType as the home screen's bottom-navigation callback (MultiHandler) sets it. */
        var e: String
            get() = requestType
            set(value) { requestType = value }
    }



    /** The page's loading placeholder in view_request_page_activity; the request page hides it. */
    val shimmerLayout: View
        get() = findViewById(R.id.shimmerLayout)

    /**
     * The category whose dropdowns wait for the no-internet screen to come back with RESULT_OK
     * (PendingResultHandler); null retries the default category.
     */
    var pendingResult: String? = null

    /** Retries the dropdown load that waited on the no-internet screen. */
    fun processResult(category: String?, home: Boolean) {
        // Calls fetchDropDowns directly, skipping the cache and network checks that loadDropDowns
        // makes; a null category becomes productCategory.
        fetchDropDowns(category ?: productCategory, home)
    }
}
