/*
 * Shows one RFQ's details inside RfqListActivity, which every cast here requires as host, with the
 * activity's shared view model supplying the RFQ id, the title and the network calls. onCreateView
 * inflates the layout, and onViewCreated then wires the toolbar and requests the details, showing
 * the content layout only when the reply reports success with status 200. The confirm and delete
 * dialogs hand the fragment itself, the RFQ id and a numeric kind to separate click-listener
 * classes. updateRfqStatus sends a status change and leaves the screen on success, while
 * showLoading and hideLoading toggle the shimmer placeholder.
 */
package app.rfq3

import kotlin.jvm.internal.Ref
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
import androidx.recyclerview.widget.RecyclerView.Adapter
import app.auth.BuyerBaseActivity
import app.auth.parcel.FilterItemBinding
import app.company3.DialogButtonListener
import app.filters.MultiTypeAdapter
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqUpdateModel
import app.listeners3.DialogActionClickListener
import app.network.AppPreferences
import app.repo.RfqListViewModel
import app.rfq2.CategoryItem
import app.signin.DismissClickListener
import app.ui.adapter.MixedItemAdapter
import app.ui.binding.RfqDetailsBinding
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import enquiry.adapter.DialogDismissClickListener
import dialogs.ActivityUtils
import app.logging.ErrorLogger

class RfqDetailsFragment : Fragment() {

    /**
     * Assigned in onCreateView, so touching any view through it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RfqDetailsBinding
    /**
     * Taken from the host activity in onViewCreated rather than created here, so the RFQ id and
     * title set by the activity are visible; loadRfqDetails and updateRfqStatus need it assigned
     * first.
     */
    lateinit var viewModel: RfqListViewModel
    var dataAdapter: Adapter<*>? = null
    var listAdapter: MixedItemAdapter? = null
    var selectedItems: ArrayList<Any>? = null
    var optionAdapter: MixedItemAdapter? = null
    var helper: MultiTypeAdapter? = null
    var selectedIndex: Int? = 0
    var items: ArrayList<Any> = ArrayList()
    var statusFilter = ""

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult must run
     * before the fragment is created; only a RESULT_OK reply is looked at.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            val intent = result.data
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            (activity as RfqListActivity).apply {
                // Runs on every return to the foreground, so the activity's label names this
                // screen again after another fragment has been on top.
                this.currentFragment = "RFQ Details Old"
            }

            Log.d("RfqDlsFrag_Mvk\$123", "" + (activity as RfqListActivity).currentFragment)
        } catch (e: Exception) {
            ErrorLogger.logException(
                e = e,
                tag = "PostRfqFragSuc_Mvk\$123",
                message = "onResume"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RfqDetailsBinding.bind(layoutInflater.inflate(R.layout.rfq_details, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            (activity as RfqListActivity).currentFragment = "RFQ Details Old"
            // Must come before loadRfqDetails below, which reads rfqId from this view model and
            // calls getRfqDetails on it.
            viewModel = (activity as RfqListActivity).viewModel

            ActivityUtils.setupActivity(activity as RfqListActivity)

            binding.titleText.text = "RFQ Details"
            // The fixed title is only a fallback: a null title in the view model keeps "RFQ
            // Details", and any other value replaces it.
            viewModel.title?.let {
                binding.titleText.text = it
            }
             binding.toolbar.setNavigationOnClickListener {
                // Toolbar navigation goes through the activity's back handling, the same path as
                // the system back button.
                requireActivity().onBackPressed()
            }
            binding.firstButton.setOnClickListener {

            }
            binding.secondButton.setOnClickListener {

            }
            binding.thirdButton.setOnClickListener {

            }
            binding.actionView.setOnClickListener {

            }
            // The hidden section starts gone each time the view is created, whatever state the
            // layout declares.
            binding.hiddenSection.visibility = View.GONE
            // A failure here, such as a missing token hitting the !! in loadRfqDetails, throws a
            // NullPointerException that the catch below logs under "onViewCreated".
            loadRfqDetails()

        } catch (e: Exception) {
            ErrorLogger.logException(
                e = e,
                tag = "PostRfqFragSuc_Mvk\$123",
                message = "onViewCreated"
            )
        }
    }

    fun loadRfqDetails() {
        // The token is read from preferences on each call; a null value throws at the !! below.
        val accessToken = AppPreferences.getAccessToken(activity as RfqListActivity)
        // The request carries only the RFQ id kept in the shared view model.
        val model = RfqIdModel().apply { rfqId = viewModel.rfqId }

        val requestString = "RFQ Details Req:" + Gson().toJson(model)
        Log.d("RfqDlsFrag_Mvk\$123", requestString)

        val responseLiveData = viewModel.getRfqDetails(accessToken!!, model)

        // The observer is bound to the fragment view's lifecycle, so it stops receiving updates
        // when the view is destroyed.
        responseLiveData.observe(viewLifecycleOwner) { responseModel ->
            val responseJson = Gson().toJson(responseModel)
            Log.d("RfqDlsFrag_Mvk\$123", "RFQ Details Res:$responseJson")
            // Success needs both a successful call and status 200 in the reply; a null response or
            // any other combination leaves the content layout in its current visibility.
            if (responseModel?.status == app.network.ResourceStatus.SUCCESS && (responseModel.data as? app.inquiry.model.RfqDetailsResponse)?.status == "200") {

                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds an update request, sends it through the view model and pops the screen when the reply
     * is successful; reason is copied only when, after trimming, it is neither blank nor the
     * literal text "null".
     */
    fun updateRfqStatus(rfqId: String?, updateType: String, flag: String, reason: String) {
        val token = AppPreferences.getAccessToken(activity as RfqListActivity)
        val request = RfqUpdateModel().apply {
            this.rfqId = rfqId
            this.updateType = updateType
            this.flag = flag
            if (!AppUtils.isBlankTrimmed(reason)) {
                // For example, " null " or "   " leaves reason at the model's default, while "Too
                // costly" is sent as given.
                if (!AppUtils.equalsTrimmed(reason, "null"))
                    this.reason = reason
            }
        }

        val requestStr = "callRfqUpdateApi Req:" + Gson().toJson(request)
        Log.d("RfqDlsFrag_Mvk\$123", requestStr)

        val responseLiveData = viewModel.updateRfq(token!!, request)
        // This observer is tied to the activity's lifecycle rather than the view's, so it keeps
        // receiving the reply while the activity lives.
        responseLiveData.observe(activity as RfqListActivity) { response ->
            val jsonRes = Gson().toJson(response)
            Log.d("RfqDlsFrag_Mvk\$123", "callRfqUpdateApi Res:$jsonRes")

            // Same success rule as the details call: a SUCCESS resource whose StatusResponse
            // carries "200". Any other reply leaves the screen as it is.
            if (response?.status == app.network.ResourceStatus.SUCCESS && (response.data as? app.inquiry.model.StatusResponse)?.status == "200") {
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Hides the content while the shimmer placeholder runs; hideLoading stops the shimmer but
     * leaves showing the content to its caller.
     */
    fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
        binding.placeholder.shimmer.startShimmer()
    }

    /**
     * Builds one CategoryItem per option with only the one at position checked, and keeps the
     * adapter in optionAdapter so onValueSelected can refresh it. A position outside the list
     * leaves every item unchecked.
     */
    fun showOptionsDialog(
        position: Int,
        optionsList: List<String>
    ) {
        // Create a list of CategoryItem from optionsList
        val categoryList = ArrayList<CategoryItem>()

        // Check which option was selected (for single-selection adapter)
        for (i in optionsList.indices) {
            if (i == position) {
                // Mark the selected item as "checked" (true)
                categoryList.add(
                    CategoryItem(
                        optionsList[i],
                        true
                    )
                )
            } else {
                // Mark other items as "unchecked" (false)
                categoryList.add(
                    CategoryItem(
                        optionsList[i],
                        false
                    )
                )
            }
        }

        // Initialize the adapter with the checked states
        optionAdapter = MixedItemAdapter(
            activity as BuyerBaseActivity,
            categoryList as ArrayList<Any>,
            object : FilterItemBinding.SingleFilterItemClickListener {
                override fun onCategoryClick(selectedItem: String?, isClearFilter: Boolean) {
                }

            }
        )
        // Signals loading through the shared view model's loading value rather than through this
        // fragment's own views.
        viewModel.loading.value = true
    }

    /**
     * Matches ignoring case but shows fixed capitalisation: "APPROVED" displays "Approved" in holo
     * green dark and "rejected" displays "Rejected" in holo red dark. Open, Close and any unknown
     * status are all orange, and an unknown status is shown exactly as passed.
     */
    fun setStatusLabel(status: String) {
        // Set the text of statusText dynamically based on the status
        if (status.equals("Approved", ignoreCase = true)) {
            binding.statusText.text = "Approved"
            binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(android.R.color.holo_green_dark, null))
        } else if (status.equals("Rejected", ignoreCase = true)) {
            binding.statusText.text = "Rejected"
            binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(android.R.color.holo_red_dark, null))
        } else if (status.equals("Open", ignoreCase = true)) {
            binding.statusText.text = "Open"
            binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(R.color.orange, null))
        }else if (status.equals("Close", ignoreCase = true)) {
            binding.statusText.text = "Close"
            binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(R.color.orange, null))
        } else {
            // Default text if status is unknown
            binding.statusText.text = status
            binding.statusText.setTextColor((activity as RfqListActivity).resources.getColor(R.color.orange, null))
        }
    }

    /**
     * Unlike setStatusLabel, only the exact lowercase "approved" or "rejected" change the texts;
     * any other status, "Approved" included, keeps the layout's own texts and buttons.
     */
    fun showConfirmDialog(rfqId: String?, status: String) {
        val dialog = Dialog(activity as RfqListActivity, R.style.DialogTheme)
        dialog.setContentView(R.layout.get_update_dialog)
        // Touching outside does not close the dialog, so only the two buttons end it.
        dialog.setCanceledOnTouchOutside(false)
        val title = dialog.findViewById<View>(R.id.title_text) as TextView
        val msg = dialog.findViewById<View>(R.id.message_text) as TextView
        val btnStayHere = dialog.findViewById<View>(R.id.no_btn) as Button
        val btnLogout = dialog.findViewById<View>(R.id.yes_btn) as Button
        if (status == "approved") {
            title.text = "Approve RFQ!"
            msg.text = "Are you sure, You want to approve this RFQ?"
            btnLogout.text = "Approve"
            btnStayHere.text = "Cancel"
        } else if(status=="rejected"){
            title.text = "Reject RFQ!"
            msg.text = "Are you sure, You want to reject this RFQ?"
            btnLogout.text = "Reject"
            btnStayHere.text = "Cancel"
        }

        // The yes button gets the fragment, RFQ id, status and kind 1, and the no button a dismiss
        // listener with kind 13.
        btnLogout.setOnClickListener(DialogButtonListener(dialog, this, rfqId, status, 1))
        btnStayHere.setOnClickListener(DialogDismissClickListener(dialog, 13))
        // A transparent window background lets the layout's own shape show; the window is present
        // once the content view is set.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    fun showDeleteDialog(enqIds: String?) {
        var type = ""
            // type is always "delete", so the message always reads "Are you sure, Do you want to
            // delete this RFQ?".
            val dialog = BottomSheetDialog(activity as RfqListActivity, R.style.DialogTheme)
            dialog.setContentView(R.layout.get_update_dialog)
            dialog.setCanceledOnTouchOutside(false)
            val title = dialog.findViewById<View>(R.id.title_text) as TextView
            val msg = dialog.findViewById<View>(R.id.message_text) as TextView
            val btnStayHere = dialog.findViewById<View>(R.id.no_btn) as Button
            val btnLogout = dialog.findViewById<View>(R.id.yes_btn) as Button
            // isConfirmed is a constant false, so the flag ref passed below always holds 0.
            val isConfirmed = false
            type="delete"
            title.text = "Delete"
            msg.text = "Are you sure, Do you want to $type this RFQ?"
            btnLogout.text = "Yes"
        btnLogout.setOnClickListener(
            // Kind 6 reads the type and the flag through refs; the flag is 1 when confirmed, else 0.
            DialogActionClickListener(dialog,
                this,
                enqIds ?: "",
                Ref.ObjectRef<String>().apply { element = type },
                Ref.IntRef().apply { element = if (isConfirmed) 1 else 0 }, 6)
        )
            // The no button only dismisses the dialog, using kind 25.
            btnStayHere.setOnClickListener(DismissClickListener(dialog, 25))
            AppUtils.showColoredDialog(0, dialog.window!!, dialog)
    }


    // The close reason picked in the close sheet's option list; the confirm click (DialogActionClickListener 5) sends it.
    var rfqStatus: String? = null

    // Filled from the details response (app.signup.ResponseHandler): the favourite flag (1 when
    // favourite), the RFQ's attributes and its attached files.
    var favouriteState: Int = 0
    var attributes: ArrayList<app.inquiry.model.AttributeModel>? = null
    var documents: ArrayList<com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel>? = null

    /** Ends what showLoading started; the content is made visible by the caller on success. */
    fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        binding.placeholder.shimmer.stopShimmer()
    }

    // The details lists' adapters, set by the details response handler (app.signup.ResponseHandler).
    var attributesAdapter: app.ui.adapter.AttributesAdapter? = null
    var documentsAdapter: app.documents.DocumentsAdapter? = null
    var quotesAdapter: app.adapters.QuotesAdapter? = null

    // The option last tapped in the options list (ItemClickListener 14); it becomes the close reason.
    var selectedValue: String? = null

    /** Keeps the tapped option as rfqStatus and redraws the list with only that option checked. */
    fun onValueSelected(position: Int, optionsList: List<String>) {
        // selectedValue has to be set to the tapped option before this call; if it is still null,
        // rfqStatus becomes null.
        rfqStatus = selectedValue
        val categoryList = ArrayList<CategoryItem>()
        for (i in optionsList.indices) {
            // With options ["A", "B", "C"] and position 1, the flags come out false, true, false,
            // so only "B" is checked.
            categoryList.add(CategoryItem(optionsList[i], i == position))
        }
        // The new list replaces the adapter's listener property, and notifyDataSetChanged redraws
        // every row, since all check states may have changed.
        optionAdapter?.listener = categoryList
        optionAdapter?.notifyDataSetChanged()
    }
}
