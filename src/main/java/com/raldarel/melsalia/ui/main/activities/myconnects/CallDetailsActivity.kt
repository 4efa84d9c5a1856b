/*
 * Shows one company's call details: the name and image come from string extras, and the details
 * are requested through CallViewModel using the company ID and connect type ID, with the observed
 * result handled by CallDetailsResponseHandler wrapped in a CallbackWrapper. Each
 * PasswordFormBinding field is cast to the concrete view type it is used as: a LinearLayout root,
 * TextViews, ImageViews and a MaterialToolbar. onCreate reads the extras before bindViews and
 * before the fetch, because both depend on those fields, and it creates the view model before
 * fetching. Failures after super.onCreate are logged and not rethrown.
 */
package com.raldarel.melsalia.ui.main.activities.myconnects

import app.loader.CallViewModel
import app.network.AppPreferences
import app.network.NetworkUtils
import app.model.CallDetailsRequest
import app.listeners3.PasswordFormBinding
import app.myprofile.edit.CallbackWrapper
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.ui.connections.CallDetailsClickListener
import app.ui.connections.CallDetailsResponseHandler
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.logging.ErrorLogger
import dialogs.ActivityUtils
import display.WindowInsetsHelper

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.google.gson.Gson

class CallDetailsActivity : BuyerBaseActivity() {

    companion object{
        private const val TAG: String = "CallDetails_Mvk\$123"
    }

    lateinit var binding: PasswordFormBinding
    lateinit var loadingDialog: AlertDialog
    lateinit var viewModel: CallViewModel

    /**
     * These defaults are replaced in onCreate, and getString on absent extras or keys gives null,
     * so each field can end up null.
     */
    private var connectTypeId: String? = "1"
    var companyId: String? = "0"
    private var companyName: String? = ""
    private var companyImage: String? = ""

    /*----------------CALL API SETTINGS...------------------------*/
    private fun fetchCallDetails() {
        // The !! throws when no token is stored; the caller's catch in onCreate logs the
        // exception.
        val token = AppPreferences.getAccessToken(this)!!
        val req = CallDetailsRequest()
        // A null companyId or connectTypeId is passed into the request unchanged.
        req.companyID = companyId
        req.connectTypeID = connectTypeId
        // Gson skips null fields by default, so a request with a null ID logs without that key.
        val jsonStr = Gson().toJson(req)
        Log.d(TAG, "getConnectsDetails Req:$jsonStr")
        (binding.otp as View).visibility=View.GONE
        viewModel.getConnectsDetails(token, req)
            .observe(this, CallbackWrapper(28, CallDetailsResponseHandler(this, 0)))
    }
    /*----------------END...------------------------*/
    private fun bindViews(){
        (binding.binding as TextView).text=companyName
        // The same TextView both shows the company name and receives click listener 2.
        val mWhatsApp: View = binding.binding as TextView
        mWhatsApp.setOnClickListener(CallDetailsClickListener(this,2))

        // Click listener 3 goes on the logo view, which Glide then fills below.
        val imgLogo: ImageView = binding.password as ImageView
        imgLogo.setOnClickListener(CallDetailsClickListener(this,3))

        // The placeholder stays in place when companyImage is null or fails to load.
        Glide.with(this).load(companyImage).placeholder(R.drawable.default_brand_img).into( binding.password as ImageView)
    }

    private fun initViewModel() {
        val factory = ViewModelFactory(ViewModelInitializer(ViewModelInitializers))
        viewModel = ViewModelProvider(this, factory)[CallViewModel::class]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call runs outside the try, so only failures in the steps after it are caught and
        // logged.
        super.onCreate(savedInstanceState)
        try {
            binding = PasswordFormBinding.inflate(layoutInflater)
            setContentView(binding.mobile as LinearLayout)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.apply {
                    WindowInsetsHelper.hideSystemBars(this)
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Kept nullable, so a missing extras bundle leaves all four fields null and does not
            // throw.
            val from=intent.extras
            companyId = from?.getString("company_id")
            companyName=from?.getString("company_name")
            companyImage=from?.getString("company_image")
            connectTypeId=from?.getString("connect_type_id")

            initViewModel()
            loadingDialog = ActivityUtils.createLoadingDialog(this)
            (binding.newPassword as MaterialToolbar).setNavigationOnClickListener(CallDetailsClickListener(this,0))


            (binding.paint as TextView).text="Call Details"
            (binding.bindingGlobal as ImageView).setOnClickListener(CallDetailsClickListener(this,1))
            // Must follow the extras read so that the name and image are already set.
            bindViews()
            // Offline, no request is made and only the dialog appears.
            if (NetworkUtils.isNetworkAvailable(this)) {
                fetchCallDetails()
            }else{
                showNoNetworkDialog(false)
            }

        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "onCreate")
        }
    }
}
