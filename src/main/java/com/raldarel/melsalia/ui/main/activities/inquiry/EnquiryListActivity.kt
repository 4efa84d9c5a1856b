/*
 * Hosts either an enquiry list or the details of one enquiry in frgInqContain. The "from" and
 * "enquery_id" extras decide which one appears first. The enquiry id reaches the details fragment
 * through the shared EnqListViewModel's status field, which is set before the fragment is added.
 * handleActionDone uses currentScreen to decide whether the list comes back or the activity
 * closes.
 */
package com.raldarel.melsalia.ui.main.activities.inquiry

import actions.ItemActionListener
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import api.DataRepository
import data.DataHolder
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ActivityBackCallback
import com.raldarel.melsalia.R
import app.enquiry.EnquiryDetailsFragment
import app.enquiry.EnquiryListFragment
import app.logging.ErrorLogger
import display.WindowInsetsHelper
import app.enquiry2.EnqListViewModel

class EnquiryListActivity : BuyerBaseActivity(), ItemActionListener {
    lateinit var viewModel : EnqListViewModel
    
    companion object {
        const val DEFAULT_FLAG = 0
        private const val TAG = "EnqListAct_Mvk\$123"
    }
    /**
     * Stays empty when the activity starts without extras; handleActionDone reads it again.
     */
    var fromScreen = ""
    var enquiryId = ""
    var currentScreen = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // A recreated activity restores its fragments in super.onCreate, and the details fragment
        // reads viewModel there, so it is set up first.
        setupViewModel()
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.fragment_enquiry_list2)
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController = window.insetsController
                if (insetsController != null) {
                    WindowInsetsHelper.setLightStatusBars(insetsController)
                }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            Log.d(TAG, "onCreate()")
            try {
                // Tying the callback to this lifecycle owner removes it automatically when the
                // activity is destroyed.
                onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 28))
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "onBackPressedNew")
            }
            // Any extras bundle, even one that leads to the list, must carry a usable
            // "enquery_id", or the activity closes.
            if (intent.extras != null) {
                val extras = intent.extras
                fromScreen = extras?.getString("from") ?: ""
                val extras1 = intent.extras
                enquiryId = extras1?.getString("enquery_id") ?: ""
                // A blank id or the literal "null" finishes the activity, and onCreate returns
                // without adding a fragment.
                if (TextUtils.isEmpty(enquiryId.trim())
                    || TextUtils.equals(
                        enquiryId.trim(),
                        "null"
                    )

                ) {
                    ErrorLogger.logError(null, TAG, "enqId is empty")
                    finish()
                    return
                }
            }

            // A blank or "null" "from" value shows the list. Any other value opens the details for
            // enquiryId at once. Without extras both fields stay empty and the list is shown.
            // When recreated, the fragment manager restores the fragment; the details one still
            // reads enquiryId from the ViewModel.
            if (TextUtils.isEmpty(fromScreen.trim())
                || TextUtils.equals(fromScreen.trim(), "null")
            ) {
                if (savedInstanceState != null) return
                Log.d(TAG, "showEnquiryListFragment()")
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.frgInqContain, EnquiryListFragment(), "enquiry_list")
                // Putting the list on the back stack makes backStackEntryCount at least 1. Details
                // opened over it make the count 2, so popping returns to the list.
                transaction.addToBackStack("enquiry_list")
                transaction.commit()
            } else if (savedInstanceState != null) {
                // On recreation the restored details fragment needs the id again, so only the
                // ViewModel field is refreshed and no fragment is added.
                viewModel.status = enquiryId
            } else {
                showEnquiryDetails(enquiryId)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    fun setupViewModel() {
        val factory = ViewModelFactory(DataRepository(ApiClient.instance))
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(EnqListViewModel::class.java)
    }

    override fun onClearAll() {
        // Tells observers of clearedLiveData that a clear-all happened.
        viewModel.clearedLiveData.setValue(true)
    }

    fun handleActionDone(actionDone: String) {
        Log.d(TAG, "C:$currentScreen")
        DataHolder.productSearchText = "EnquiryListActivity"
        when (currentScreen) {
            "enquiry_details" -> {
                // This test is stricter than the one in onCreate. A "from" of "null" or only
                // spaces showed the list there, but here it counts as non-empty, so finishing the
                // details closes the whole activity.
                if (fromScreen.isEmpty()) {
                    // Observers of addedLiveData get the action before the details entry is
                    // popped.
                    viewModel.addedLiveData.setValue(actionDone)
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                        currentScreen = "enquiry_list"
                    } else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
            "enquiry_list" -> finish()
            else -> finish()
        }
    }

    fun showEnquiryDetails(enquiryId: String) {
        // The id is set before commit, so the details fragment can read it when it is created.
        // add() rather than replace() leaves the list fragment in place underneath.
        viewModel.status = enquiryId
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frgInqContain, EnquiryDetailsFragment(), "enquiry_details")
        transaction.addToBackStack("enquiry_details")
        transaction.commit()
    }

    // A row tap (ActionClickListener3, action 15) opens the details under this name.
    fun openEnquiryDetails(enquiryId: String) = showEnquiryDetails(enquiryId)
}
