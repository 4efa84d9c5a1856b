package app.rfq3

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.filters.MultiTypeAdapter
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqModel
import app.inquiry.model.RfqUpdateModel
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.repo.RfqListViewModel
import app.signin.ResponseHandler
import app.ui.adapter.MixedItemAdapter
import app.ui.binding.RfqDetailBinding
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import enquiry.adapter.DialogDismissClickListener

/**
 * One of my RFQs ("RFQ Details" and "RFQ Draft Details" in RfqListActivity): its fields, the
 * quotations received for it, and the buyer's actions on it (edit, close, delete, approve or
 * reject). The details arrive through app.signup.ResponseHandler kind 11, which calls
 * [setRfqDetails]; status changes go back through app.signin.ResponseHandler kind 8.
 */
class RfqDetailFragment : Fragment() {

    lateinit var binding: RfqDetailBinding
    lateinit var viewModel: RfqListViewModel

    /** The close reasons shown by the close dialog; filled from the RFQ's reasons. */
    var checkBoxAdapter: MixedItemAdapter = MixedItemAdapter(5, null, null)
    var quotesAdapter: MultiTypeAdapter? = null

    /** The close reason picked in the close dialog; closing without one is refused. */
    var rfqStatus: String? = null
    var rfqDetails: RfqModel? = null
        @JvmName("storeRfqDetails") set

    /**
     * Registered as a property, before the fragment starts, as the Activity Result API requires.
     * An edit that ends with RESULT_OK reloads the details.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            loadRfqDetails()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RfqDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            (activity as RfqListActivity).currentFragment = arguments?.getString("type") ?: "RFQ Details"
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onResume")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            viewModel = (activity as RfqListActivity).viewModel
            arguments?.getString("rfq_id")?.let { if (it.isNotEmpty()) viewModel.rfqId = it }
            binding.titleText.text = if (arguments?.getString("type") == "RFQ Draft Details") "RFQ Draft Details" else "RFQ Details"
            binding.backButton.setOnClickListener(RfqListClickListener2(this, 0))
            binding.deleteButton.setOnClickListener(RfqListClickListener2(this, 1))
            binding.approveButton.setOnClickListener(RfqListClickListener2(this, 2))
            binding.rejectButton.setOnClickListener(RfqListClickListener2(this, 3))
            loadRfqDetails()
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG, "onViewCreated")
        }
    }

    fun loadRfqDetails() {
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val model = RfqIdModel().apply { rfqId = viewModel.rfqId }
        Log.d(TAG, "callGetRfqDetailsApi Req:" + Gson().toJson(model))
        viewModel.getRfqDetails(token!!, model)
            .observe(viewLifecycleOwner, FunctionObserver(11, app.signup.ResponseHandler(this, 11)))
    }

    fun hideShimmer() {
        binding.shimmerLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Fills the screen from the details response: the fields, the status with the buyer's
     * approve/reject row (shown only while the buyer has not decided), the quotations list and
     * the edit and close actions bound to this RFQ.
     */
    fun setRfqDetails(data: RfqModel) {
        rfqDetails = data
        binding.rfqCodeText.text = data.rfqCode ?: ""
        binding.productNameText.text = data.productName ?: ""
        binding.quantityText.text = listOfNotNull(data.quantity, data.units).joinToString(" ")
        binding.descriptionText.text = data.description ?: ""
        binding.createdText.text = data.createdAt ?: ""
        setStatusLabel(data.showRfqStatus ?: data.status ?: "")
        val buyerStatus = data.buyerStatus
        binding.statusView.visibility =
            if (buyerStatus == null || AppUtils.isBlankTrimmed(buyerStatus) || buyerStatus == "pending") View.VISIBLE else View.GONE
        binding.deleteButton.visibility = if (data.showDelete == true) View.VISIBLE else View.GONE
        binding.editButton.setOnClickListener(RfqListActionListener(data, this, 0))
        binding.closeButton.setOnClickListener(RfqListActionListener(data, this, 1))

        val quotes = data.quotes
        if (quotes.isNullOrEmpty()) {
            binding.noQuotesText.visibility = View.VISIBLE
            binding.quotesList.visibility = View.GONE
        } else {
            binding.noQuotesText.visibility = View.GONE
            binding.quotesList.visibility = View.VISIBLE
            binding.quotesTitle.text = "Quotations from supplier(" + quotes.size + ")"
            binding.quotesList.layoutManager = LinearLayoutManager(activity as RfqListActivity)
            quotesAdapter = MultiTypeAdapter(activity as RfqListActivity?, ArrayList(quotes))
            binding.quotesList.adapter = quotesAdapter
        }
    }

    /** Same labels and colours as the old details screen. */
    fun setStatusLabel(status: String) {
        val label = when {
            status.equals("Approved", ignoreCase = true) -> "Approved"
            status.equals("Rejected", ignoreCase = true) -> "Rejected"
            status.equals("Open", ignoreCase = true) -> "Open"
            status.equals("Close", ignoreCase = true) -> "Close"
            else -> status
        }
        binding.statusText.text = label
        val color = when (label) {
            "Approved" -> android.R.color.holo_green_dark
            "Rejected" -> android.R.color.holo_red_dark
            else -> R.color.orange
        }
        binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(color, null))
    }

    /**
     * Sends one update of this RFQ: updateType "buyer_status" with flag approved/rejected, or
     * "update_type" with flag delete/close (and the close reason). The reply goes to
     * app.signin.ResponseHandler kind 8 with the action and the buyer status.
     */
    fun updateRfq(rfqId: String, updateType: String, flag: String, reason: String) {
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val request = RfqUpdateModel().apply {
            this.rfqId = rfqId
            this.updateType = updateType
            this.flag = flag
            if (!AppUtils.isBlankTrimmed(reason) && !AppUtils.equalsTrimmed(reason, "null")) this.reason = reason
        }
        Log.d(TAG, "callRfqUpdateApi Req:" + Gson().toJson(request))
        val action = if (updateType == "buyer_status") "buyer_status" else flag
        viewModel.updateRfq(token!!, request)
            .observe(viewLifecycleOwner, FunctionObserver(8, ResponseHandler(this, action, flag, 8)))
    }

    /** Close confirmed in the close dialog: closes with the picked reason. */
    fun updateRfqStatus(rfqId: String, action: String, flag: String, reason: String?) {
        updateRfq(rfqId, "update_type", action, reason ?: "")
    }

    fun showConfirmDialog(rfqId: String, status: String) {
        val dialog = Dialog(activity as RfqListActivity, R.style.DialogTheme)
        dialog.setContentView(R.layout.get_update_dialog)
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title_text) as TextView
        val msg = dialog.findViewById<View>(R.id.message_text) as TextView
        val btnNo = dialog.findViewById<View>(R.id.no_btn) as Button
        val btnYes = dialog.findViewById<View>(R.id.yes_btn) as Button
        if (status == "approved") {
            title.text = "Approve RFQ!"
            msg.text = "Are you sure, You want to approve this RFQ?"
            btnYes.text = "Approve"
        } else {
            title.text = "Reject RFQ!"
            msg.text = "Are you sure, You want to reject this RFQ?"
            btnYes.text = "Reject"
        }
        btnNo.text = "Cancel"
        btnYes.setOnClickListener(RfqDialogClickListener(dialog, this, rfqId, status, 0))
        btnNo.setOnClickListener(DialogDismissClickListener(dialog, 13))
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    companion object {
        private const val TAG = "RfqDetFrag_Mvk\$123"
    }
}
