/*
 * Opens a single QuotationDetailsFragment in frgContain for the "quote_id" extra. The id goes
 * through the activity-scoped ViewModel rather than fragment arguments, and back presses go to
 * BackPressedListener.
 */
package com.raldarel.melsalia.ui.main.activities.inquiry

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import api.DataRepository
import backpress.BackPressedListener
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import com.raldarel.melsalia.R
import app.enquiry.QuotationDetailsFragment
import app.logging.ErrorLogger
import display.WindowInsetsHelper
import app.enquiry2.LocalSource

class QuotationDetailsActivity : BuyerBaseActivity() {
    var quoteId = ""
    lateinit var viewModel: LocalSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            setContentView(R.layout.activity_fragment_holder)
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            onBackPressedDispatcher.addCallback(this, BackPressedListener(this, 1))

            Log.d("QuotDetAct_Mvk\$123", "onCreate()")
            setupViewModel()
            if (intent.extras != null) {
                // Extras without "quote_id" throw here, and the catch below logs it, so no
                // fragment is shown.
                quoteId = intent.extras!!.getString("quote_id")!!
            }

            val selectedQuoteId = quoteId
            val transaction = supportFragmentManager.beginTransaction()
            // replace() with a tag keeps at most this one fragment in the container.
            transaction.replace(R.id.frgContain, QuotationDetailsFragment(), "quotation_details")
            transaction.addToBackStack("quotation_details")
            transaction.commit()
            // commit() only schedules the transaction, so the id is set before the fragment runs
            // its own lifecycle.
            viewModel.quoteId = selectedQuoteId
        } catch (e: Exception) {
            ErrorLogger.logError(e, "QuotDetAct_Mvk\$123", "onCreate")
        }
    }

    fun setupViewModel() {
        val factory = ViewModelFactory(DataRepository(ApiClient.instance))
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(LocalSource::class.java)
    }


}
