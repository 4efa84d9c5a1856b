/*
 * Shows one enquiry's details inside EnquiryListActivity, and most activity lookups here cast to
 * that class. onCreate borrows the activity's EnqListViewModel. onViewCreated hides the action and
 * info sections, wires the fixed click listeners and requests the details for the id held in
 * viewModel.status, routing the reply through CallbackWrapper and ResponseHandler.
 * setEnquiryDetails then fills the views from an EnquiryDetailsModel, picks which action views
 * show from the enquiry and buyer-seller status, and rebuilds the attribute and document lists. A
 * confirmation dialog and a shimmer placeholder toggle complete the screen.
 */
package app.enquiry

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.annotation.SuppressLint
import android.app.AlertDialog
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

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.TextChecks
import com.raldarel.melsalia.R
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.google.gson.Gson

import app.adapters2.MultiActionClickListener
import app.adapters3.MixedItemAdapter as DocumentListAdapter
import app.callback.ItemCallbackB as ListCallback
import app.enquiry2.EnqListViewModel
import app.inquiry.model.AttributeModel
import app.inquiry.model.EnquiryDetailsModel
import app.inquiry.model.EnquiryIdModel
import app.listeners3.DialogActionClickListener
import app.myprofile.edit.CallbackWrapper
import app.network.AppPreferences
import app.regex.StringHelper
import app.signup.ResponseHandler
import app.ui.adapter.MixedItemAdapter
import app.ui.binding.EnquiryDetailsBinding
import dialogs.ActivityUtils
import app.logging.ErrorLogger
import app.io.StreamUtils
import enquiry.adapter.DialogDismissClickListener

class EnquiryDetailsFragment : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier, for example through showShimmer before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EnquiryDetailsBinding
    /**
     * Taken from the host activity rather than created here, so the enquiry id read from its
     * status field is whatever that shared view model holds at fetch time.
     */
    lateinit var viewModel: EnqListViewModel
    var progressDialog: AlertDialog? = null
    /**
     * Two different classes named MixedItemAdapter are in use. This alias is the app.adapters3 one
     * for document files, while attributesAdapter below is the app.ui.adapter one.
     */
    var documentsAdapter: DocumentListAdapter? = null
    var attributesAdapter: MixedItemAdapter? = null
    var attributes: List<AttributeModel>? = null
    /**
     * Assigned only in setEnquiryDetails, so reading it before details arrive throws.
     */
    lateinit var enquiryDetailsModel: EnquiryDetailsModel
    /**
     * Starts empty but is replaced in setEnquiryDetails by a copy of the model's files, or by null
     * when files is null.
     */
    var documents: ArrayList<Any?>? = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as EnquiryListActivity).currentScreen = "enquiry_details"
        viewModel = (activity as EnquiryListActivity).viewModel
    }
    @SuppressLint("UseGetLayoutInflater")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = EnquiryDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any setup failure is logged here rather than crashing the screen, including a missing
        // access token hitting the !! in fetchEnquiryDetails. The sections stay hidden until
        // details arrive.
        try {
            progressDialog = ActivityUtils.createProgressDialog(activity as EnquiryListActivity)
            binding.actionSection.visibility = View.GONE
            binding.infoSection.visibility = View.GONE
            binding.shareAction.text = "Inquiry Details"
            setClickListeners()
            fetchEnquiryDetails()
        }catch(e: Exception){
            ErrorLogger.log(e, TAG, "onViewCreated")
        }
    }

    fun fetchEnquiryDetails() {
        val token = AppPreferences.getAccessToken(activity as EnquiryListActivity)
        val model = EnquiryIdModel()
        // The id to load is read from the shared view model's status field, so it must be set
        // before this fragment's view is created.
        model.enqueryId = viewModel.status
        Log.d(
            TAG, "callGetEnquiryDetailsApi Req:" +
                    Gson().toJson(model)
        )
        // The observation is bound to viewLifecycleOwner, so it follows the view's lifecycle
        // rather than the fragment's. ResponseHandler receives this fragment and the code 1.
        viewModel.getEnquiryDetails(token!!, model).observe(
            viewLifecycleOwner, CallbackWrapper(
                15,
                ResponseHandler(this, 1)
            )
        )
    }

    @SuppressLint("UseGetLayoutInflater")
    fun setClickListeners() {
        // Codes 0 to 2 go to views wired at start, and codes 3 to 5 are attached in
        // setEnquiryDetails once data exists. What each code does is decided inside the listener.
        binding.photoView.setOnClickListener(EnquiryDetailsClickListener(this,0))
        binding.toolbarView.setOnClickListener(EnquiryDetailsClickListener(this,1))
        binding.bannerView.setOnClickListener(EnquiryDetailsClickListener(this,2))
    }
    fun setAttributesAdapter(attributeList: List<AttributeModel>?) {

        Log.d(TAG, "setAttributesAdapter")
        this.attributes = attributeList
        binding.photoList.setHasFixedSize(true)
        binding.photoList.layoutManager = LinearLayoutManager(
            activity as EnquiryListActivity,
            RecyclerView.VERTICAL, false
        )
        // A new adapter is built on every call, so a repeated response replaces the list rather
        // than appending to it.
        attributesAdapter = MixedItemAdapter(activity as EnquiryListActivity, this.attributes)
        binding.photoList.adapter = attributesAdapter
        attributesAdapter?.notifyDataSetChanged()
        Log.d(TAG, "setAttributesAdapter:End")
    }
    @SuppressLint("SetTextI18n")
    fun setEnquiryDetails(model: EnquiryDetailsModel) {
        // Everything runs inside one try, so the first exception stops all later view updates and
        // is only logged. The favourite check below is one such exception.
        try {
            enquiryDetailsModel = model
            Log.d(
                TAG, "setEnquiryDetails Req:" +
                        Gson().toJson(enquiryDetailsModel)
            )
            // The favourite flag has to be present, otherwise the details are not shown
            enquiryDetailsModel.favourite!!

            // Reached only when favourite is non-null. These lines reveal the sections hidden in
            // onViewCreated.
            binding.actionSection.visibility = View.VISIBLE
            binding.infoSection.visibility = View.VISIBLE

            binding.shippingView.setText(enquiryDetailsModel.enqueryCode)

            binding.expandableView.setVisibility(View.GONE)
            // The date view stays hidden unless updatedAt is present. The value is parsed and
            // reformatted through StreamUtils.
            if (enquiryDetailsModel.updatedAt != null) {
                binding.expandableView.setVisibility(View.VISIBLE)
                val date = StreamUtils.parseDate(enquiryDetailsModel.updatedAt!!)
                binding.expandableView.setText(StreamUtils.formatDate(date))
            }

            binding.ratingBarView.text = enquiryDetailsModel.productName

            // The order value row shows only when TextChecks.isBlank does not report the value as
            // blank.
            if (!TextChecks.isBlank(enquiryDetailsModel.orderValue)) {
                binding.tagsView.text = enquiryDetailsModel.orderValue
                binding.favoriteView.visibility = View.VISIBLE
            } else {
                binding.favoriteView.visibility = View.GONE
            }

            binding.ratingView.text = enquiryDetailsModel.companyName
            binding.quantityView.text = enquiryDetailsModel.quantity.toString()
            binding.listener.text = enquiryDetailsModel.units

            binding.extraInfoView.visibility = View.GONE

            binding.descriptionView.text = enquiryDetailsModel.country

            val status = enquiryDetailsModel.readStatus
            // Only a match with "1" gives "Viewed ". "0" and every other value end up as "Not
            // Viewed", since the last two branches set the same text.
            if (StringHelper.isEqual(status, "1")) {
                binding.tabBar.text = "Viewed "
            } else if (StringHelper.isEqual(status, "0")) {
                binding.tabBar.text = "Not Viewed"
            }else{
                binding.tabBar.text = "Not Viewed"
            }
            // Footer and header start hidden. Only the status block below can show the footer, and
            // no path in this method shows the header.
            binding.footerView.visibility = View.GONE
            binding.headerView.visibility = View.GONE
            var enquiry_status = enquiryDetailsModel.enquery_status

            // The whole status block, including the footer decision, is skipped when
            // enquery_status is null, which leaves presenter and bottomBar untouched.
            if (enquiry_status != null) {
                binding.presenter.visibility = View.VISIBLE
                binding.bottomBar.visibility = View.VISIBLE
                binding.bottomBar.text = enquiry_status
                // Statuses are matched through StringHelper.isEqual with a true flag. Accepted is
                // relabelled "Approved" and, like Approved, shows the banner and hides the
                // toolbar. Rejected hides both, and Open shows only the toolbar. A status matching
                // none of these keeps its raw text and changes neither view.
                if (StringHelper.isEqual(enquiry_status, "Accepted", true)) {
                    binding.bottomBar.text = "Approved"
                    binding.bannerView.visibility = View.VISIBLE
                    binding.toolbarView.visibility = View.GONE
                }else if (StringHelper.isEqual(enquiry_status, "Approved", true)){
                    binding.bottomBar.text = enquiry_status
                    binding.bannerView.visibility = View.VISIBLE
                    binding.toolbarView.visibility = View.GONE
                }else if (StringHelper.isEqual(enquiry_status, "Rejected", true)) {
                    binding.bannerView.visibility = View.GONE
                    binding.toolbarView.visibility = View.GONE
                    binding.footerView.visibility = View.GONE
                }else if(StringHelper.isEqual(enquiry_status,"Open", true)){
                    binding.bannerView.visibility = View.GONE
                    binding.toolbarView.visibility = View.VISIBLE
                    binding.footerView.visibility = View.GONE
                } else if (StringHelper.isEqual(enquiry_status, "Closed", true) ||
                    StringHelper.isEqual(
                        enquiry_status, "Close", true
                    )
                ) {
                    // Closed or Close leaves the banner's visibility as it was but relabels it
                    // "Closed" and disables it, so taps no longer reach its click listener.
                    binding.bannerView.text = "Closed"
                    binding.bannerView.isEnabled = false
                    binding.toolbarView.visibility = View.GONE
                    binding.footerView.visibility = View.GONE


                }

                // This overrides the footer chosen above: the footer shows only when the value is
                // 1 and the status is not exactly "Closed" or "Rejected". Plain == is used, so
                // with value 1 a status of "Close" still shows the footer.
                val status1 = enquiryDetailsModel.buyer_seller_status

                if (status1 != null) {
                    if (status1 == 1) {
                        if (enquiry_status == "Closed" ||
                            enquiry_status == "Rejected"
                        ) {
                            binding.footerView.visibility = View.GONE
                            binding.headerView.visibility = View.GONE
                        } else {
                            binding.footerView.visibility = View.VISIBLE
                            binding.headerView.visibility = View.GONE
                        }
                    } else {
                        binding.footerView.visibility = View.GONE
                        binding.headerView.visibility = View.GONE
                    }
                } else {
                    binding.footerView.visibility = View.GONE
                    binding.headerView.visibility = View.GONE
                }
            }

            binding.conditionView.text = enquiryDetailsModel.description

            // Falls back to the seller's company name when companyName is empty, overwriting the
            // text set earlier.
            if (TextChecks.isEmpty(enquiryDetailsModel.companyName)) {
                binding.ratingView.text = enquiryDetailsModel.sellerCompanyName
            }
            // For companyRating 4 this reads "(4/5)".
            binding.dateView.text = "("+enquiryDetailsModel.companyRating+"/5)"
            if (!TextChecks.isEmpty(enquiryDetailsModel.contactPersonName)) {
                binding.sellerView.visibility = View.VISIBLE
                binding.sellerView.text = enquiryDetailsModel.contactPersonName
            } else {
                binding.sellerView.visibility = View.GONE
            }
            // callView is hidden in both branches. Company enquiries also copy the product name
            // into sliderView.
            if (enquiryDetailsModel.enquiryType == "company") {
                binding.ratingBarView.text = enquiryDetailsModel.productName
                binding.callView.visibility = View.GONE
                binding.sliderView.text = enquiryDetailsModel.productName
            } else {
                binding.callView.visibility = View.GONE
            }
            if (!TextChecks.isEmpty(enquiryDetailsModel.businessType)) {
                binding.priceView.setText(enquiryDetailsModel.businessType)
                binding.locationView.visibility = View.VISIBLE
                binding.priceView.visibility = View.VISIBLE
            } else {
                binding.locationView.visibility = View.GONE
                binding.priceView.visibility = View.GONE
            }

            binding.categoryView.visibility = View.GONE
            // Each listener receives this fragment and an integer code, and
            // MultiActionClickListener also receives the model.
            binding.ratingView.setOnClickListener(MultiActionClickListener(16, this, model))
            binding.ratingBarView.setOnClickListener(EnquiryDetailsClickListener(this,3))
            binding.thumbnailView.setOnClickListener(EnquiryDetailsClickListener(this,4))
            binding.footerView.setOnClickListener(EnquiryDetailsClickListener(this,5))

            Glide.with(activity as EnquiryListActivity).load(enquiryDetailsModel.productImage)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder)
                .into(binding.thumbnailView)
            // Glide drops the earlier request on the same target view, so company enquiries end up
            // showing the company logo instead of the product image.
            if (enquiryDetailsModel.enquiryType == "company") {
                Glide.with(activity as EnquiryListActivity)
                    .load(enquiryDetailsModel.companyLogo).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder).into(binding.thumbnailView)
            }
            setAttributesAdapter(enquiryDetailsModel.attributes)
            binding.mapView.visibility = View.GONE
            // reserveButton shows either way. Empty attributes hide the list and show
            // contactButton, while a non-empty list shows the list and hides contactButton.
            if (enquiryDetailsModel.attributes!!.isEmpty()) {
                binding.reserveButton.visibility = View.VISIBLE
                binding.photoList.visibility = View.GONE
                binding.contactButton.visibility = View.VISIBLE
            } else {
                binding.reserveButton.visibility = View.VISIBLE
                binding.photoList.visibility = View.VISIBLE
                binding.contactButton.visibility = View.GONE
            }

            // ArrayList(it) copies the model's files, so the adapter holds its own list.
            documents = enquiryDetailsModel.files?.let { ArrayList(it) }
            setDocumentsAdapter()
            Log.d(TAG, "setEnquiryDetails:End")
        }catch(e: Exception){
            ErrorLogger.log(e, TAG, "setEnquiryDetails")
        }
    }

    override fun onResume() {
        (activity as EnquiryListActivity).currentScreen = "enquiry_details"
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun setDocumentsAdapter() {
        try {
            Log.d(TAG, "setDocumentsAdapter")
            binding.reviewList.setHasFixedSize(true)
            // Documents scroll horizontally, unlike the vertical attributes list. This method
            // casts the activity to BuyerBaseActivity, imported as BaseActivity, not to
            // EnquiryListActivity.
            binding.reviewList.layoutManager =
                LinearLayoutManager(activity as BaseActivity, RecyclerView.HORIZONTAL, false)
            documentsAdapter = DocumentListAdapter(
                activity as BaseActivity, documents,
                ListCallback(
                    1
                ), 1
            )
            // With no documents the list hides and titleView shows in its place. A null documents
            // list throws at this !! and is logged, so the adapter is created but never attached.
            if (documents!!.size > 0) {
                binding.reviewList.visibility = View.VISIBLE
                binding.titleView.visibility = View.GONE
            } else {
                binding.reviewList.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
            }
            binding.reviewList.adapter = documentsAdapter
            documentsAdapter!!.notifyDataSetChanged()
            Log.d(TAG, "setDocumentsAdapter:End")
        }catch(e: Exception){
            ErrorLogger.log(e, TAG, "setDocumentsAdapter")
        }
    }
    /**
     * Maps the title case-insensitively to an action and a status. "Send to Trash" gives delete
     * and 0, "restore" gives restore and 1, and "Close" gives close and 1. Any other title gives
     * an empty action and 0. Both vals are assigned exactly once on every branch, as Kotlin
     * requires.
     */
    fun showConfirmationDialog(enquiryId: String, title: String) {
        val action: String
        val status: Int
        val dialog = Dialog(activity as EnquiryListActivity, R.style.Full_Screen_Dialog_Theme)
        dialog.setContentView(R.layout.dialog_confirmation)
        // Touches outside do not dismiss the dialog, so it closes through its buttons or the back
        // key.
        dialog.setCanceledOnTouchOutside(false)
        val titleTxt = dialog.findViewById<View>(R.id.title_view) as TextView
        val messageTxt = dialog.findViewById<View>(R.id.error_message) as TextView
        val cancelBtn = dialog.findViewById<View>(R.id.action_no) as Button
        val okBtn = dialog.findViewById<View>(R.id.action_yes) as Button
        if (title.equals("Send to Trash", ignoreCase = true)) {
            action = "delete"
            status = 0
        } else {
            if (title.equals("restore", ignoreCase = true)) {
                action = "restore"
                status = 1
            } else {
                if (title.equals("Close", ignoreCase = true)) {
                    action = "close"
                    status = 1
                } else {
                    status = 0
                    action = ""
                }
            }
        }
        titleTxt.text = title
        // For the title "Close" the message reads "Are you sure? Do you want to Close this
        // enquiry".
        messageTxt.text = "Are you sure? Do you want to " + title + " this enquiry"
        okBtn.text = "Yes"
        // The listener reads the action and status through refs, as its other callers pass them.
        okBtn.setOnClickListener(DialogActionClickListener(dialog, this, enquiryId,
            Ref.ObjectRef<String>().also { it.element = action },
            Ref.IntRef().also { it.element = status }, 2))

        // The cancel listener receives the dialog and the code 3.
        cancelBtn.setOnClickListener(DialogDismissClickListener(dialog,3))
        val window = dialog.window
        // Clearing the window background leaves only the dialog layout drawn, without the default
        // window frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
    /**
     * Swaps the shimmer placeholder for the content and stops the animation. This is the reverse
     * of showShimmer.
     */
    fun hideShimmer() {
        binding.shareView.visibility = View.GONE
        binding.containerLayout.visibility = View.VISIBLE
        binding.viewModel.shimmerLayout.stopShimmer()
    }

    companion object {

        private const val TAG = "Enq_Details_Frag_Mvk\$123"

        /**
         * Takes the fragment as a parameter because the companion has no instance. The fragment's
         * binding must already be inflated.
         */
        fun showShimmer(fragment: EnquiryDetailsFragment) {
            fragment.binding.shareView.visibility = View.VISIBLE
            fragment.binding.containerLayout.visibility = View.GONE
            fragment.binding.viewModel.shimmerLayout.startShimmer()
        }
    }
}
