/*
 * Shows a seller company's name and logo taken from intent extras and, when the network is
 * available, requests its connection details through CallViewModel, passing the observed result to
 * a ResponseHandler. onCreate sets the order: inflate the layout, adjust the system bars, create
 * the view model and loading dialog, read the extras, attach click listeners, then either fetch or
 * show the no-network dialog. The view model must exist and sellerId must already be read before
 * loadConnectsDetails runs, because sellerId becomes the request's company ID. Any exception
 * raised inside onCreate, including from the fetch, is logged through ErrorLogger and not
 * rethrown.
 */
package com.raldarel.melsalia.ui.main.activities.myconnects

import app.loader.CallViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.model.CallDetailsRequest as CompanyIdInfo
import app.signup.ResponseHandler
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.ui.connections.ConnectionsClickListener
import api.ViewModelInitializer
import api.ViewModelInitializers
import chat.LambdaObserver
import data.DataHolder
import bindings.BannerSingleBinding
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import display.WindowInsetsHelper

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.google.gson.Gson

class AllConnectionsActivity : BuyerBaseActivity(){

    companion object{
        /**
         * Used both for debug logging of the request and as the source tag passed to ErrorLogger.
         */
        private const val TAG: String = "AllConncAct_Mvk\$123"
    }

    lateinit var binding: BannerSingleBinding
    lateinit var loadingDialog: AlertDialog
    private lateinit var viewModel: CallViewModel

    var companyId=0
    /**
     * Stays 0 until onCreate reads the "seller_id" extra.
     */
    var sellerId=0
    var companyName=""
    var companyLogo=""

    /*----------------CALL API SETTINGS...------------------------*/
    private fun loadConnectsDetails() {
        // The !! throws when no access token is stored; since this runs from onCreate, that
        // exception lands in onCreate's catch and is only logged.
        val token = AppPreferences.getAccessToken(this)!!
        val req = CompanyIdInfo()
        // The template turns the int into text, so a sellerId of 42 is sent as "42".
        req.companyID = "$sellerId"
        // The JSON string is built only for the log line; the request object itself is what goes
        // to the view model.
        val jsonStr = Gson().toJson(req)
        Log.d(TAG, "getConnectsDetails:$jsonStr")
        // Observed with this activity as lifecycle owner, so result handling is tied to the
        // activity's lifecycle.
        viewModel.getConnectsDetails(token, req)
            .observe(this, LambdaObserver(ResponseHandler(this, 10), 2))
    }

    private fun initViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers))
        // ViewModelProvider hands back the same CallViewModel instance for this activity across
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[CallViewModel::class]
    }
    /*----------------END...------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = BannerSingleBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Android 11 and later hide the bars through insetsController; older versions fall
            // back to the deprecated systemUiVisibility flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    WindowInsetsHelper.hideSystemBars(this)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            initViewModel()
            loadingDialog = ActivityUtils.createLoadingDialog(this)
            binding.toolbar.setNavigationOnClickListener(ConnectionsClickListener(this,0))
            binding.title.text = "Connections Details"

            // extras!! throws when the intent has no extras, getInt yields 0 for a missing key,
            // and the getString!! calls throw when a name or logo is missing.
            companyId = intent.extras!!.getInt("company_id")
            sellerId = intent.extras!!.getInt("seller_id")
            companyName = intent.extras!!.getString("company_name")!!
            companyLogo = intent.extras!!.getString("company_logo")!!
            binding.actionText.setOnClickListener(ConnectionsClickListener(this,1))
            binding.actionButton.setOnClickListener(ConnectionsClickListener(this,2))

            // Without a network the request is skipped entirely and only the dialog is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                loadConnectsDetails()
            } else {
                showNoNetworkDialog(false)
            }

            // These two views are looked up by id rather than through binding.
            val brandNameTv=findViewById<TextView>(R.id.companyName)
            val companyImageView=findViewById<ImageView>(R.id.companyImage)
            brandNameTv.text=companyName
            // The placeholder image shows until Glide loads the logo, and stays if loading fails.
            Glide.with(this).load(companyLogo).placeholder(R.drawable.default_brand_img).into(companyImageView)
            binding.actionImage.setOnClickListener(ConnectionsClickListener(this,3))

        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "onCreate")
        }
    }
    override fun onStop() {
        super.onStop()
        // Every time the activity stops, this marker string is written into the shared
        // DataHolder.productSearchText.
        DataHolder.productSearchText="AllConnectionsActivity"
    }
}
