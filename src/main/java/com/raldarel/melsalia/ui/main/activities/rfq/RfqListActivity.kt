package com.raldarel.melsalia.ui.main.activities.rfq

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import api.ViewModelInitializer
import api.ViewModelInitializers
import app.auth.BuyerBaseActivity
import app.auth.ViewModelFactory
import app.listeners.ActivityBackCallback
import app.logging.ErrorLogger
import app.repo.RfqListViewModel
import app.rfq3.RfqDetailFragment
import app.rfq3.RfqDetailsFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import app.rfq3.RfqQuoteDetailsFragment
import callback.ItemActionListener
import com.raldarel.melsalia.R
import data.DataHolder
import display.WindowInsetsHelper

/**
 * My RFQs: hosts the RFQ list with its drafts tab, the requests/quotes list, one RFQ's details
 * or one received quote in frgRfqContain. Which one is chosen by the "displayFragment" extra, or,
 * without it, by the shared [displayFragment] that the opening screen set before starting this.
 */
class RfqListActivity : BuyerBaseActivity(), ItemActionListener {
    @get:JvmName("rfqListViewModel")
    lateinit var viewModel: RfqListViewModel

    /** The list rows post approve/reject under this name; it is the same view model. */
    val inboxViewModel: RfqListViewModel
        get() = viewModel

    /** Set by each hosted fragment on resume to its own tag, read by the back handling. */
    var currentFragment = ""
    var rfqId = ""
    var quoteId = ""

    companion object {
        private const val TAG = "RfqListAct_Mvk\$123"

        /**
         * Shared by every instance: screens set it just before starting this activity, and
         * onCreate reads it when the intent carries no "displayFragment" extra.
         */
        @JvmField
        var displayFragment: String = "rfq_list"

        /** The list to show when the RFQ list opens from the post-RFQ flow. */
        @JvmField
        var listType: String = ""
    }

    fun getViewModel(): RfqListViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_rfq_list)
            if (Build.VERSION.SDK_INT >= 30) {
                window.insetsController?.let { WindowInsetsHelper.setLightStatusBars(it) }
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            Log.d(TAG, "onCreate()")
            setupViewModel()
            try {
                onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 12))
            } catch (e: Exception) {
                ErrorLogger.logError(e, TAG, "onBackPressedNew")
            }

            val extras = intent.extras
            val requested = extras?.getString("displayFragment")
            val shown = if (requested.isNullOrBlank()) displayFragment else requested
            rfqId = extras?.getString("rfq_id") ?: ""
            quoteId = extras?.getString("quote_id") ?: ""
            val type = extras?.getString("type") ?: ""
            // The details screens read the RFQ id from the shared view model, as the old details
            // screen always did.
            viewModel.rfqId = rfqId
            Log.d(TAG, "displayFragment:$shown type:$type rfq:$rfqId quote:$quoteId")

            // A recreated activity keeps the screen the fragment manager restored.
            if (savedInstanceState == null) when {
                // The post-RFQ page opens the requests or quotes list by "type".
                type == "rfqs" || type == "quotes" -> showFragment(RfqListFragment(), "rfq_list", type)
                shown == "RFQ Details" || shown == "RFQ Draft Details" -> {
                    if (isBlankId(rfqId)) finish() else showFragment(RfqDetailFragment(), shown, shown)
                }
                shown == "RFQ Details Old" -> {
                    if (isBlankId(rfqId)) finish() else showFragment(RfqDetailsFragment(), shown, shown)
                }
                shown == "rfq_quote_details" -> {
                    if (isBlankId(quoteId)) finish() else showFragment(RfqQuoteDetailsFragment(), shown, shown)
                }
                else -> showFragment(RfqListFragment2(), "rfq_list", listType)
            }
            // Consumed: the next start without an extra shows the list again.
            displayFragment = "rfq_list"
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onCreate")
        }
    }

    private fun isBlankId(id: String): Boolean =
        TextUtils.isEmpty(id.trim()) || TextUtils.equals(id.trim(), "null")

    fun setupViewModel() {
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(ViewModelInitializer(ViewModelInitializers.instance))
        )[RfqListViewModel::class.java]
    }

    private fun showFragment(fragment: Fragment, tag: String, type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putString("rfq_id", rfqId)
        bundle.putString("quote_id", quoteId)
        fragment.arguments = bundle
        currentFragment = tag
        supportFragmentManager.beginTransaction()
            .replace(R.id.frgRfqContain, fragment, tag)
            .commit()
    }

    /** The RFQ list's retry row: loads the list page that failed again. */
    override fun onRetry() {
        reloadCurrentList()
    }

    override fun retry() {
        reloadCurrentList()
    }

    private fun reloadCurrentList() {
        when (val fragment = supportFragmentManager.findFragmentByTag("rfq_list")) {
            is RfqListFragment2 -> if (fragment.currentTab == "RFQ-List") fragment.refreshRfqList() else fragment.refreshDrafts(true)
            is RfqListFragment -> fragment.reloadList(retryAllowed = true)
        }
    }

    fun logAndFinish() {
        Log.d(TAG, "finish:$currentFragment")
        DataHolder.productSearchText = "RfqListActivity"
        finish()
    }
}
