package app.rfq3

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters3.MixedItemAdapter
import app.auth.BuyerBaseActivity
import app.inquiry.model.QuestionItem
import app.inquiry.model.RfqListResponse2
import app.logging.ErrorLogger
import app.network.LinkSpan
import app.network.Resource
import app.network.Status
import app.repo.PostRfqViewModel
import app.ui.binding.PostRfqFragmentBinding
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.google.gson.Gson
import data.AppData
import dialogs.ActivityUtils
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Step 1 of posting an RFQ, in PostRfqActivity ("post_rfq_request"): product name, quantity and
 * unit, a description (typed, or generated from the name and quantity), up to three attachments and
 * the posting rules. RfqClickListener2 validates and submits; a posted RFQ continues in step 2
 * (PostRfqStep2Fragment) with the id the server gave it.
 */
class PostRfqFragment : Fragment() {

    lateinit var binding: PostRfqFragmentBinding
    lateinit var baseActivity: BuyerBaseActivity
    lateinit var postRfqViewModel: PostRfqViewModel
    var progressDialog: AlertDialog? = null

    /** Category chosen for the product; sent as "category" (the server takes "0" for none). */
    var categoryId: String? = null

    /** Product attributes are sent only while enabled and some are present. */
    var enabled = false
    var requestJson = JSONObject()
    var requestArray = JSONArray()

    /** Unit labels in the order of the units popup; a menu item's id is its index here. */
    val unitValues = ArrayList<String?>()

    /** The units popup's labels, under the name its menu listener reads. */
    val extraItems: ArrayList<String?>
        get() = unitValues

    /** Files picked for the RFQ, in the order they were added. */
    val attachments = ArrayList<File>()

    /** The attachments as shown; at most three. */
    val documents = ArrayList<EnquiryRfqAttachmentModel>()
    lateinit var documentsAdapter: MixedItemAdapter

    /** The attachments sent with the RFQ, as the submit handler names them. */
    val attachmentList: ArrayList<EnquiryRfqAttachmentModel>
        get() = documents
    val selectedFiles: ArrayList<File>
        get() = attachments

    var items = ArrayList<Any?>()
    var questions: ArrayList<QuestionItem>? = ArrayList()

    /** Hands picked files back from the picker screens; each one is added to the attachments. */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultLauncherCallback(this, 29))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PostRfqFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            baseActivity = activity as BuyerBaseActivity
            val host = activity as PostRfqActivity
            postRfqViewModel = host.getViewModel()
            progressDialog = ActivityUtils.createDialog(host)
            // The terms row only shows for a buyer who has not agreed yet.
            binding.buttonRow.visibility = View.VISIBLE

            // A product name passed by the request page (search, product or image) fills the form.
            arguments?.getString("name")?.let { binding.helperText.setText(it) }

            binding.backButton.setOnClickListener(RfqClickListener2(this, 1))
            binding.icon.setOnClickListener(RfqClickListener2(this, 0))
            binding.primaryButton.setOnClickListener(RfqClickListener2(this, 3))
            binding.generateButton.setOnClickListener(RfqClickListener2(this, 4))
            binding.titleText.setOnClickListener(RfqClickListener2(this, 5))
            binding.note.setOnCheckedChangeListener(HideOnCheckListener(this, 0))
            binding.footnote.setOnCheckedChangeListener(HideOnCheckListener(this, 1))

            val terms = SpannableString("Privacy of Use & Terms and Policies")
            terms.setSpan(LinkSpan(this, 5), 0, terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.termsText.text = terms
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()

            documentsAdapter = MixedItemAdapter(baseActivity, documents, RfqAttachmentCallbacks(this))
            binding.documentsList.layoutManager = LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false)
            binding.documentsList.adapter = documentsAdapter

            postRfqViewModel.dropDownsResponse.observe(viewLifecycleOwner, RfqObserver2(this, 3))
            if (AppData.rfqOptionsResponse != null) {
                postRfqViewModel.response = AppData.rfqOptionsResponse!!
                setDropDownAdapterValues()
            } else {
                host.loadDropDowns(false)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, TAG, "onViewCreated")
        }
    }

    /** Ends the loading state that RfqObserver2 type 0 starts. */
    fun showForm() {
        binding.toolbarRow.visibility = View.GONE
        binding.formContainer.visibility = View.VISIBLE
        binding.shimmer.shimmer.stopShimmer()
    }

    /** Fills the unit choices from the dropdown values the view model holds. */
    fun setDropDownAdapterValues() {
        val units = postRfqViewModel.response?.data?.unitsList ?: return
        AppData.optionsResponse = postRfqViewModel.response
        postRfqViewModel.optionsResponse = postRfqViewModel.response
        val labels = ArrayList<String?>()
        units.forEach { labels.add(it.value) }
        binding.dropdown.setAdapter(ArrayAdapter(baseActivity, R.layout.item_autocomplete, labels))
        questions?.clear()
        postRfqViewModel.response?.data?.questionsList?.forEach { text ->
            questions?.add(QuestionItem().apply { question = text; selected = false })
        }
    }

    /** Adds one picked attachment; the add row hides once three are attached. */
    fun addAttachment(model: EnquiryRfqAttachmentModel) {
        documents.add(model)
        documentsAdapter.notifyDataSetChanged()
        if (documents.size >= 3) {
            binding.checkRow.isEnabled = false
            binding.checkRow.visibility = View.GONE
        } else {
            binding.checkRow.isEnabled = true
            binding.checkRow.visibility = View.VISIBLE
        }
    }

    /**
     * Result of submitting step 1. A posted RFQ (status 200) opens step 2 for the id the server
     * gave it; 400 shows the server's message; 401 ends the session. The submit button is enabled
     * again whenever the post did not go through.
     */
    fun onPostRfqResult(value: Any?) {
        val resource = value as Resource<*>? ?: return
        Log.d(TAG, "callPostNewRfqApi Response:" + Gson().toJson(resource))
        when (resource.status) {
            Status.LOADING -> progressDialog?.show()
            Status.ERROR -> {
                progressDialog?.dismiss()
                binding.primaryButton.isEnabled = true
            }
            Status.SUCCESS -> {
                progressDialog?.dismiss()
                val response = resource.data as RfqListResponse2?
                when (response?.status) {
                    200 -> {
                        val rfqId = response.rfqListModel?.rfqId
                        PostRfqActivity.rfqId = rfqId
                        (activity as PostRfqActivity).openStep2Fragment(rfqId)
                    }
                    401 -> (activity as PostRfqActivity).showSessionExpired(activity as PostRfqActivity)
                    else -> {
                        binding.primaryButton.isEnabled = true
                        Toast.makeText(activity, response?.message ?: "", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PostRfqFrag_Mvk\$123"
    }
}
