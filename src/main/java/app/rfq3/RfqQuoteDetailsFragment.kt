package app.rfq3

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import app.adapters3.MixedItemAdapter
import app.inquiry.model.QuotationDetailsModel
import app.inquiry.model.QuoteAttachment
import app.inquiry.model.QuoteAttribute
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.RfqQuotesResponse
import app.inquiry.model.StatusResponse
import app.coroutines.IoDispatchers
import app.repo.DataSourceLoadEmitter
import app.repo.FetchCall
import app.listeners.ObserverWrapper
import app.logging.ErrorLogger
import app.message.ChatRoomDto
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import app.repo.RfqListViewModel
import app.ui.binding.RfqQuoteDetailsBinding
import app.ui.binding.ChatProfileBinding
import app.ui.view.ContentAdapter
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import dialogs.ActivityUtils

/**
 * One quotation received for my RFQ, inside RfqListActivity ("rfq_quote_details", from a push or
 * the RFQ's quotes). RfqQuoteCallback fills it; RfqFilterClickListener handles back, favourite and
 * respond. Responding marks the quote accepted on the server and then opens the chat with the
 * supplier.
 */
class RfqQuoteDetailsFragment : Fragment() {

    lateinit var binding: RfqQuoteDetailsBinding
    lateinit var viewModel: RfqListViewModel
    var loadingDialog: AlertDialog? = null
    var quoteId = ""

    /** 1 while the RFQ is a favourite; toggled by the favourite icon. */
    var selectedIndex: Int? = 0

    /** The quote's respond status as the server sends it: "0" until the buyer responds. */
    var quoteStatus = "0"
    var sellerBasicDetails: ChatRoomDto? = null
    var includedBinding: ChatProfileBinding? = null
    val quoteDetailsData: QuotationDetailsModel = QuotationDetailsModel()

    var messageList: ArrayList<QuoteAttribute>? = null
    var detailsAdapter: ContentAdapter? = null
    var itemList: ArrayList<QuoteAttachment>? = null
    var termList: ArrayList<QuoteAttachment>? = ArrayList()
    var imageList: ArrayList<QuoteAttachment>? = ArrayList()
    var itemsAdapter: MixedItemAdapter? = null
    var attachmentsAdapter: MixedItemAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RfqQuoteDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            (activity as RfqListActivity).currentFragment = "rfq_quote_details"
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onResume")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val host = activity as RfqListActivity
            viewModel = host.viewModel
            quoteId = arguments?.getString("quote_id") ?: host.quoteId
            loadingDialog = ActivityUtils.createDialog(host)
            binding.backButton.setOnClickListener(RfqFilterClickListener(this, 0))
            binding.inquiryIcon.setOnClickListener(RfqFilterClickListener(this, 1))
            binding.respondButton.setOnClickListener(RfqFilterClickListener(this, 2))
            loadQuoteDetails()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    fun loadQuoteDetails() {
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val req = QuoteIdModel()
        req.quoteId = quoteId
        Log.d(TAG, "callGetRfqQuoteDetailsApi Req:" + Gson().toJson(req))
        // FetchCall is the RFQ list's loader of one quotation (fetch-quotation-details).
        liveData<Resource<RfqQuotesResponse>>(IoDispatchers.io) { FetchCall(viewModel, token!!, req)(this) }
            .observe(viewLifecycleOwner, ObserverWrapper(0, RfqQuoteCallback(this, 0)))
    }

    /**
     * "Read" marks the quote read (sent when an unread quote is shown); "Respond" accepts it and,
     * once the server agrees, opens the chat with the supplier.
     */
    fun updateQuoteStatus(action: String) {
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val req = QuoteStatusModel()
        req.quoteId = quoteId
        if (action == "Read") {
            req.readStatus = 1
        } else if (action == "Respond") {
            req.respondStatus = 1
        }
        Log.d(TAG, "callRFQQuoteUpdateApi Req:" + Gson().toJson(req))
        // DataSourceLoadEmitter is the RFQ list's loader of a quotation's read/respond status.
        val status = liveData<Resource<StatusResponse>>(IoDispatchers.io) {
            with(DataSourceLoadEmitter(viewModel, token!!, req)) { load() }
        }
        status.observe(viewLifecycleOwner) { value ->
            val resource = value as Resource<*>?
            when (resource?.status) {
                Status.LOADING -> loadingDialog?.show()
                Status.ERROR -> loadingDialog?.dismiss()
                Status.SUCCESS -> {
                    loadingDialog?.dismiss()
                    Log.d(TAG, "callRFQQuoteUpdateApi Res:" + Gson().toJson(resource.data))
                    if (action == "Respond") {
                        quoteStatus = "1"
                        binding.respondButton.text = "Chat with supplier"
                        openChat()
                    }
                }
                null -> {}
            }
        }
    }

    fun openChat() {
        RfqQuoteCallback(this, 2).invoke(true)
    }

    companion object {
        private const val TAG = "RRD_Q_D_Frag_Mvk\$123"

        /** Hides the loading placeholder and shows the quotation. */
        @JvmStatic
        fun showContent(fragment: RfqQuoteDetailsFragment) {
            fragment.binding.loadingLayout.visibility = View.GONE
            fragment.binding.contentLayout.visibility = View.VISIBLE
            fragment.binding.loadingPlaceholder.placeholderView.stopShimmer()
        }
    }
}
