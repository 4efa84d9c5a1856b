/*
 * Builds the second step of the RFQ posting form: it inflates the layout, gathers its child views
 * into a PostRfqBinding, and connects click handlers, text watchers and view-model observers that
 * receive this fragment plus a numeric action or case code. Control runs in lifecycle order:
 * onCreate reads the rfq id argument and builds the loading dialog, onCreateView fills binding or
 * throws, and onViewCreated takes the host activity and its view model before registering
 * anything. The other public methods change the form in place: they fill dropdowns, swap loader
 * and content, rebuild the chip and attachment lists, and open the submit dialog. They share the
 * binding, the attachments list and the selectedPersons and selectedUnits lists, so binding must
 * exist before any of them runs.
 */
package app.rfq3

import androidx.viewbinding.ViewBindings
import android.app.AlertDialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.auth.BuyerBaseActivity
import dialogs.ActivityUtils as DialogUtils
import app.inquiry.callback.ActivityCallbackAdapter
import app.inquiry.model.RfqIdModel
import app.inquiry.model.UnitItem
import app.json.ObjectFactoryHandler
import app.inquiry.model.QuestionItem
import app.listeners.ActionClickListener3
import app.listeners3.TextChangeListener
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.repo.PostRfqViewModel
import app.adapters3.MixedItemAdapter
import app.selection.DropdownSelectedListener
import app.signin.DismissClickListener
import app.ui.adapter.MultiTypeAdapter
import app.ui.binding.PostRfqBinding
import app.ui.binding.ShimmerItemBinding
import app.util2.AppUtils
import app.wishlist.ui.ActivityResultLauncherCallback
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.raldarel.melsalia.ui.main.inquiry.model.UpdateRfqModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import data.DataHolder

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Log tag for this fragment's Log calls and for ErrorLogger when onViewCreated fails.
 */
private const val TAG = "PostRfqFrgStp2_Mvk\$123"

/**
 * binding is set in onCreateView and baseActivity in onViewCreated. Any method that reads them
 * earlier throws UninitializedPropertyAccessException.
 */
class PostRfqStep2Fragment : Fragment() {

    /**
     * Assigned in onViewCreated from the host activity. The adapter builders below
     * (setDropdownAdapter, setTypeOptions, setFieldOptions, setupItemList, setupAttachmentList)
     * use it as their Context.
     */
    lateinit var baseActivity: BuyerBaseActivity
    /**
     * Read from the "rfq_id" argument in onCreate. It stays null when the fragment has no
     * arguments or the key is absent.
     */
    var rfqId: String? = null
    /**
     * Assigned only when every required view is found in onCreateView. Otherwise that method
     * throws before assignment.
     */
    lateinit var binding: PostRfqBinding
    /**
     * Created once in onCreate.
     */
    var loadingDialog: AlertDialog? = null
    lateinit var postRfqModel: PostRfqModel
    val valueMap = HashMap<Any, Any>()
    /**
     * Joined into a comma-separated string by joinSelectedUnits. The list accepts nulls, but a
     * null in the first position makes that join throw.
     */
    val selectedUnits = ArrayList<String?>()
    var selectedUnit: String? = null
    /**
     * Although the type is nullable, this val starts as an empty list and is never reassigned, so
     * the force-unwrap in addAttachment holds. setupAttachmentList hands this same instance to the
     * attachment adapter.
     */
    val attachments: ArrayList<EnquiryRfqAttachmentModel>? = ArrayList()
    var itemAdapter: MultiTypeAdapter? = null
    /**
     * Null until onViewCreated assigns an empty list. setupItemList passes whatever value it holds
     * at that moment to the item adapter.
     */
    var itemList: ArrayList<QuestionItem>? = null
    var attachmentAdapter: MixedItemAdapter? = null

    init {
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
        JSONObject()
    }
    var jsonArray = JSONArray()
    /**
     * Cleared in onViewCreated and at the start of setAttachments.
     */
    val selectedItems = ArrayList<Any>()
    /**
     * The default instance is replaced in onViewCreated by the one the host PostRfqActivity
     * returns. Every observer registered there attaches to that replacement, and fetchRfqDetails
     * also calls through this field.
     */
    var viewModel = PostRfqViewModel()

    /** The view model, under the name the submit handler reads. */
    val postRfqViewModel: PostRfqViewModel
        get() = viewModel

    /**
     * Registered as a property initializer so the registration happens while the fragment is being
     * constructed, which the Activity Result API requires before the fragment is created. Results
     * go to ActivityResultLauncherCallback with this fragment and code 25.
     */
    val attachmentPicker =
        registerForActivityResult(
            StartActivityForResult(),
            ActivityResultLauncherCallback(this, 25),
        )
    val updateRfqModel = UpdateRfqModel()

    /**
     * Reads the rfq id argument and prepares the loading dialog. The cast means the fragment
     * throws ClassCastException if it is hosted by any activity other than PostRfqActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            rfqId = it.getString("rfq_id")
        }
        Log.d(TAG, "onCreate")

        loadingDialog = DialogUtils.createLoadingDialog(activity as PostRfqActivity)
    }

    /**
     * Picks the dropdown by key: "SourcingType", "ApproxOrderVal", "Currency" or "Frequency". Any
     * other key builds the adapter but attaches it nowhere. For example, key "Currency" with
     * ["USD", "EUR"] makes currencyDropdown suggest those two values.
     */
    fun setDropdownAdapter(
        key: String,
        options: MutableList<String>,
    ) {
        val adapter = ArrayAdapter(baseActivity, R.layout.item_autocomplete, options)
        when (key) {
            "SourcingType" -> binding.sourcingTypeDropdown.setAdapter(adapter)
            "ApproxOrderVal" -> binding.approxOrderValDropdown.setAdapter(adapter)
            "Currency" -> binding.currencyDropdown.setAdapter(adapter)
            "Frequency" -> binding.frequencyDropdown.setAdapter(adapter)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false, so the framework attaches the returned root itself.
        val view = layoutInflater.inflate(2131558625, container, false)
        // Every required child view is looked up in order; the first one missing is reported
        var missingId = 0
        // Before each lookup, missingId is set to the id about to be checked. A null result leaves
        // the block through return@bind, so missingId still holds the failing id and the throw
        // after the block names exactly that view. Lookups whose result is discarded act only as
        // presence checks.
        run bind@{
            missingId = 2131361871
            // If a view with this id exists but has a different class, the cast throws
            // ClassCastException instead of the missing-view exception.
            val approxOrderValDropdown = ViewBindings.findChildViewById(view, missingId) as MaterialAutoCompleteTextView? ?: return@bind
            missingId = 2131361874
            val fieldDropdown = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361875
            val currencyDropdown = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361877
            val chipInput = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361879
            val frequencyDropdown = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361882
            val sourcingTypeDropdown = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361885
            val typeDropdown = ViewBindings.findChildViewById(view, missingId) as AutoCompleteTextView? ?: return@bind
            missingId = 2131361886
            ViewBindings.findChildViewById(view, missingId) as MaterialAutoCompleteTextView? ?: return@bind
            missingId = 2131361955
            val btnAddKeyword = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
            missingId = 2131361965
            val btnAddItem = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
            missingId = 2131361970
            val btnSelectDate = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
            missingId = 2131361974
            val btnSubmit = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
            missingId = 2131362053
            val checkBox = ViewBindings.findChildViewById(view, missingId) as CheckBox? ?: return@bind
            missingId = 2131362075
            val chipGroup = ViewBindings.findChildViewById(view, missingId) as ChipGroup? ?: return@bind
            missingId = 2131362179
            val contentLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362411
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = 2131362471
            val ivAddAttachment = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = 2131362495
            val ivAction = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = 2131362524
            val ivBack = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = 2131362525
            val ivInfo = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = 2131362715
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362741
            val detailsLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362786
            val quantityLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362789
            val extraDetailsLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362790
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362795
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362802
            val frequencyLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362830
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362831
            ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: return@bind
            missingId = 2131362984
            val scrollView = ViewBindings.findChildViewById(view, missingId) as NestedScrollView? ?: return@bind
            missingId = 2131363079
            val rvAttachments = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@bind
            missingId = 2131363120
            ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@bind
            missingId = 2131363148
            val rvItems = ViewBindings.findChildViewById(view, missingId) as RecyclerView? ?: return@bind
            missingId = 2131363198
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363211
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363212
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363219
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363228
            val loaderLayout = ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363234
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: return@bind
            missingId = 2131363321
            val shimmerRoot = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind

            // The included shimmer layout reports its own missing child views
            var includeMissingId = 2131361970
            // The included shimmer layout is checked against shimmerRoot, not the outer view. The
            // first missing child makes the block return null with includeMissingId naming it. The
            // last lookup's value, the ShimmerFrameLayout or null, becomes the block's result, and
            // a null result throws at once instead of returning to the bind label.
            val shimmer =
                run include@{
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as Button? ?: return@include null
                    includeMissingId = 2131362179
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as LinearLayout? ?: return@include null
                    includeMissingId = 2131362741
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as LinearLayout? ?: return@include null
                    includeMissingId = 2131362786
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as LinearLayout? ?: return@include null
                    includeMissingId = 2131362789
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as LinearLayout? ?: return@include null
                    includeMissingId = 2131362790
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as LinearLayout? ?: return@include null
                    includeMissingId = 2131362984
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as NestedScrollView? ?: return@include null
                    includeMissingId = 2131363308
                    ViewBindings.findChildViewById(shimmerRoot, includeMissingId) as ShimmerFrameLayout?
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + shimmerRoot.resources.getResourceName(includeMissingId),
                )
            // Requires the include root to be a FrameLayout. Any other class throws
            // ClassCastException, and the cast value is not kept.
            shimmerRoot as FrameLayout
            // Only the ShimmerFrameLayout goes into ShimmerItemBinding. showContent and
            // showLoading later reach it as loaderShimmer.shimmer.
            val loaderShimmer = ShimmerItemBinding(shimmer)

            missingId = 2131363468
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363471
            val etDetails = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@bind
            missingId = 2131363474
            val etRemarks = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@bind
            missingId = 2131363480
            val etPrice = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@bind
            missingId = 2131363483
            val etQuantity = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@bind
            missingId = 2131363484
            val etProductName = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@bind
            missingId = 2131363489
            val tilApproxOrderVal = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363496
            val tilCurrency = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363498
            val tilChipInput = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363501
            val tilFrequency = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363505
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363512
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363515
            val tilSourcingType = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363516
            val tilType = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363517
            val tilField = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363520
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363522
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363525
            val tilQuantity = ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363526
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@bind
            missingId = 2131363610
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363640
            val tvTitle = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363641
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363649
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363733
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363734
            val tvSubtitle = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363744
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363745
            val tvDescription = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363794
            val tvSelectedChip = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363808
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363809
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363944
            val tvAttachmentTitle = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363945
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363957
            val tvQuantity = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131363958
            val tvQuantityLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364010
            val tvCategory = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364011
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364012
            val tvType = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364013
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364033
            val tvCurrency = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364034
            val tvFrequency = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364096
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364106
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364107
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364113
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364116
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364115
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364127
            val tvUnit = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364128
            val tvUnitLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364149
            val tvSelectDate = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = 2131364150
            val tvNote = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind

            // The argument order must match PostRfqBinding's constructor parameter by parameter,
            // because many arguments share a type and a swap would still compile. Views that were
            // only presence-checked are not passed. The root cast requires the layout's root to be
            // a FrameLayout.
            binding =
                PostRfqBinding(
                    view as FrameLayout,
                    approxOrderValDropdown,
                    fieldDropdown,
                    currencyDropdown,
                    chipInput,
                    frequencyDropdown,
                    sourcingTypeDropdown,
                    typeDropdown,
                    btnAddKeyword,
                    btnAddItem,
                    btnSelectDate,
                    btnSubmit,
                    checkBox,
                    chipGroup,
                    contentLayout,
                    divider,
                    ivAddAttachment,
                    ivAction,
                    ivBack,
                    ivInfo,
                    detailsLayout,
                    quantityLayout,
                    extraDetailsLayout,
                    frequencyLayout,
                    scrollView,
                    rvAttachments,
                    rvItems,
                    loaderLayout,
                    loaderShimmer,
                    etDetails,
                    etRemarks,
                    etPrice,
                    etQuantity,
                    etProductName,
                    tilApproxOrderVal,
                    tilCurrency,
                    tilChipInput,
                    tilFrequency,
                    tilSourcingType,
                    tilType,
                    tilField,
                    tilQuantity,
                    tvTitle,
                    tvSubtitle,
                    tvDescription,
                    tvSelectedChip,
                    tvAttachmentTitle,
                    tvQuantity,
                    tvQuantityLabel,
                    tvCategory,
                    tvType,
                    tvCurrency,
                    tvFrequency,
                    tvUnit,
                    tvUnitLabel,
                    tvSelectDate,
                    tvNote,
                )
            // The normal exit. Reaching the throw below means some lookup inside the bind block
            // returned early.
            return binding.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * All setup runs inside one try block. An exception at any step is logged and the remaining
     * steps are skipped, which leaves later listeners and observers, including the uploadData
     * observer at the end, unregistered. baseActivity and viewModel are assigned first because
     * everything after them depends on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            baseActivity = activity as BuyerBaseActivity
            selectedItems.clear()
            // The view model must come from the host activity before any observe call below, or
            // the observers would attach to the default instance created with the field.
            viewModel = (baseActivity as PostRfqActivity).getViewModel()

            DataHolder.user?.pkMobileUserID

            binding.btnSubmit.text = "Submit full RFQ"
            binding.ivAction.setImageResource(R.drawable.ic_post_rfq_submit)
            binding.checkBox.visibility = View.VISIBLE
            binding.checkBox.isChecked = true
            binding.tvQuantityLabel.text = "Quantitiy : "
            binding.tvUnitLabel.text = "Unit : "
            // Each RfqClickHandler gets this fragment and an action code. The codes used here are
            // 0, 1, 2, 3, 4, 8, 9 and 10, one per clickable view.
            binding.btnSubmit.setOnClickListener(
                RfqClickHandler(
                    this,
                    0,
                ),
            )

            val itemsList2 = ArrayList<Any>()
            itemList = ArrayList()
            // The chip input's adapter, its TextChangeListener and its ChipSuggestionClickListener
            // all receive this same list instance.
            val stringList = ArrayList<String>()
            val quantityList = ArrayList<String>()

            // FunctionObserver wraps PostRfqStepCallback cases 2 to 5 here, while fetchRfqDetails
            // uses case 0 and onUpdateRfqResult case 1. The PostRfqObserver instances use cases 0
            // to 5. Every observer is bound to viewLifecycleOwner, so it is removed when this
            // fragment's view is destroyed.
            viewModel
                .categoryData
                .observe(viewLifecycleOwner, FunctionObserver(0, PostRfqStepCallback(this, 2)))
            viewModel.progressData.observe(viewLifecycleOwner, PostRfqObserver(this, 2))
            viewModel
                .unitData
                .observe(viewLifecycleOwner, FunctionObserver(0, PostRfqStepCallback(this, 3)))
            viewModel
                .typeData
                .observe(viewLifecycleOwner, FunctionObserver(0, PostRfqStepCallback(this, 4)))
            viewModel
                .fieldData
                .observe(viewLifecycleOwner, FunctionObserver(0, PostRfqStepCallback(this, 5)))
            viewModel.updateData.observe(viewLifecycleOwner, PostRfqObserver(this, 3))
            viewModel.optionsData.observe(viewLifecycleOwner, PostRfqObserver(this, 4))
            viewModel.submitData.observe(viewLifecycleOwner, PostRfqObserver(this, 5))
            viewModel.messageData.observe(viewLifecycleOwner, PostRfqObserver(this, 0))

            // Watcher case 0 belongs to the quantity field. Cases 1 to 6 are attached only when
            // addFieldWatchers is called.
            binding.etQuantity.addTextChangedListener(PostRfqTextWatcher(this, 0))

            binding.ivAddAttachment.setOnClickListener(
                RfqClickHandler(
                    this,
                    1,
                ),
            )
            binding.ivBack.setOnClickListener(
                RfqClickHandler(
                    this,
                    2,
                ),
            )
            // Hides the checkbox that was shown and checked above, so its final state is hidden
            // but still checked.
            binding.checkBox.visibility = View.GONE
            binding.ivAction.setOnClickListener(
                RfqClickHandler(
                    this,
                    3,
                ),
            )

            binding.btnAddItem.setOnClickListener(
                RfqClickHandler(
                    this,
                    4,
                ),
            )
            binding.extraDetailsLayout.visibility = View.VISIBLE
            binding.chipInput.setAdapter(
                ArrayAdapter(activity as PostRfqActivity, R.layout.item_autocomplete, stringList),
            )
            binding.btnAddKeyword.setOnClickListener(
                RfqClickHandler(
                    this,
                    8,
                ),
            )
            binding.chipInput.addTextChangedListener(TextChangeListener(3, this, stringList))

            binding.chipInput.setOnItemClickListener(ChipSuggestionClickListener(stringList, this))
            binding.tvSelectDate.setOnClickListener(
                RfqClickHandler(
                    this,
                    9,
                ),
            )
            // One listener serves both paths. Tapping a suggestion in an AutoCompleteTextView
            // fires the item-click listener rather than the item-selected one, so the click is
            // forwarded into onItemSelected to reach the same handling.
            val frequencyListener = DropdownSelectedListener(this, 2)
            binding.frequencyDropdown.setOnItemSelectedListener(frequencyListener)
            binding.frequencyDropdown.setOnItemClickListener { parent, itemView, position, id ->
                frequencyListener.onItemSelected(parent, itemView, position, id)
            }
            binding.btnSelectDate.setOnClickListener(
                RfqClickHandler(
                    this,
                    10,
                ),
            )
            viewModel.uploadData.observe(viewLifecycleOwner, PostRfqObserver(this, 1))
        } catch (ex: Exception) {
            ErrorLogger.logException(ex, TAG, "onViewCreated")
        }
    }

    /**
     * Joins the text of every chip with commas, whether or not the chip is checked. Each checked
     * chip also writes its text to tvSelectedChip, so the last checked chip wins. For example,
     * chips "A", "B" and "C" give "A,B,C", and an empty group gives "". Chips made by addChip are
     * not checkable, so for them only the joined string changes. A child that is not a Chip makes
     * the cast throw.
     */
    fun getSelectedChipsText(): String {
        var selectedChips = ""

        binding.chipGroup.let { chipGroup ->
            val chipCount = chipGroup.childCount
            // With no children the range is 0..-1, which is empty, so the loop body never runs.
            for (i in 0..chipCount - 1) {
                val chip = chipGroup.getChildAt(i) as Chip

                Log.i("outside if ", "$i chip = " + chip.text)

                if (chip.isChecked) {
                    Log.i("inside if ", "$i chip = " + chip.text)
                    binding.tvSelectedChip.setText(chip.text.toString())
                }

                if (i == 0) {
                    selectedChips = chip.text.toString()
                } else {
                    selectedChips += "," + chip.text
                }
            }
        }

        return selectedChips
    }

    /**
     * Shows each UnitItem's getValue text in typeDropdown, in list order. For example, items whose
     * values are "Bulk" and "Sample" become those two suggestions.
     */
    fun setTypeOptions(types: MutableList<UnitItem>) {
        val typeNames = mutableListOf<String>()
        for (type in types) {
            typeNames.add(type.getValue())
        }
        val adapter = ArrayAdapter(baseActivity, R.layout.item_autocomplete, typeNames)
        binding.typeDropdown.setAdapter(adapter)
    }

    /**
     * Creates a new adapter on every call over the current itemList reference, which is null if
     * this runs before onViewCreated. ObjectFactoryHandler receives this fragment with code 4.
     */
    fun setupItemList() {
        binding.rvItems.setHasFixedSize(true)
        binding.rvItems.setLayoutManager(LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false))
        itemAdapter =
            MultiTypeAdapter(
                baseActivity,
                itemList,
                ObjectFactoryHandler(this, 4),
            )
        binding.rvItems.setAdapter(itemAdapter)
        itemAdapter!!.notifyDataSetChanged()
    }

    /**
     * Unconditional: it hides the loader, shows the form and stops the shimmer even if the loader
     * was already hidden.
     */
    fun showContent() {
        binding.loaderLayout.setVisibility(View.GONE)
        binding.contentLayout.setVisibility(View.VISIBLE)
        binding.loaderShimmer.shimmer.stopShimmer()
    }

    /**
     * The visibility guard makes repeated calls harmless. Only the first call while content is
     * showing swaps the layouts and starts the shimmer.
     */
    fun showLoading() {
        if (binding.loaderLayout.getVisibility() != View.VISIBLE) {
            binding.loaderLayout.setVisibility(View.VISIBLE)
            binding.contentLayout.setVisibility(View.GONE)
            binding.loaderShimmer.shimmer.startShimmer()
        }
    }

    /**
     * Builds an RfqIdModel around the given id, logs it as JSON, and asks the view model for the
     * details with the stored access token. A null token throws on the force-unwrap. The returned
     * LiveData is observed with the activity as owner instead of viewLifecycleOwner, so the
     * observer lasts until the activity is destroyed, and each call adds one more observer.
     * Replies go to PostRfqStepCallback case 0.
     */
    fun fetchRfqDetails(rfqId: String) {
        var message = "callFetchRFQDetailsApi"
        Log.d(TAG, message)
        val token = AppPreferences.getAccessToken((activity as PostRfqActivity))
        val rfqModel = RfqIdModel()
        rfqModel.setRfqId(rfqId)
        message = "RFQ Details Req:" + Gson().toJson(rfqModel)
        Log.d(TAG, message)
        val call =
            viewModel.fetchRfqDetails(
                token!!,
                rfqModel,
            )
        call.observe(
            (activity as PostRfqActivity),
            FunctionObserver(0, PostRfqStepCallback(this, 0)),
        )
    }

    /**
     * Horizontal list bound to the attachments instance itself, so the notify in addAttachment and
     * setAttachments refreshes what it shows. Each call replaces the adapter.
     */
    fun setupAttachmentList() {
        binding.rvAttachments.setHasFixedSize(true)
        binding.rvAttachments.setLayoutManager(LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false))
        attachmentAdapter =
            MixedItemAdapter(
                baseActivity,
                attachments,
                ActivityCallbackAdapter(this, 5),
                0,
            )
        binding.rvAttachments.setAdapter(attachmentAdapter)
        attachmentAdapter!!.notifyDataSetChanged()
    }

    /**
     * Appends the attachment and then sets the add icon from the new size. It stays visible up to
     * two attachments and is hidden from the third on, for example size 3 hides it. This method
     * does not itself refuse a fourth item.
     */
    fun addAttachment(attachmentModel: EnquiryRfqAttachmentModel) {
        attachments!!.add(attachmentModel)
        attachmentAdapter?.notifyDataSetChanged()
        if (attachments.size >= 3) {
            binding.ivAddAttachment.visibility = View.GONE
        } else {
            binding.ivAddAttachment.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the current attachments, shows the add icon again, then re-adds each entry through
     * addAttachment so the icon rule is reapplied. An empty list leaves the icon visible, four
     * entries hide it once the third is added, and a null entry throws on the force-unwrap.
     */
    fun setAttachments(list: ArrayList<out EnquiryRfqAttachmentModel?>) {
        selectedItems.clear()
        attachments?.clear()
        attachmentAdapter?.notifyDataSetChanged()
        binding.ivAddAttachment.visibility = View.VISIBLE
        for (attachmentModel in list) {
            addAttachment(attachmentModel!!)
        }
    }

    /**
     * Same mapping as setTypeOptions, but it fills fieldDropdown.
     */
    fun setFieldOptions(fields: MutableList<UnitItem>) {
        val fieldNames = mutableListOf<String>()
        for (field in fields) {
            fieldNames.add(field.getValue())
        }
        val adapter = ArrayAdapter(baseActivity, R.layout.item_autocomplete, fieldNames)
        binding.fieldDropdown.setAdapter(adapter)
    }

    /**
     * Replaces every chip and resets selectedPersons so both hold the same names in the same
     * order. Input that the AppUtils helpers report as blank or equal to "null" leaves the
     * existing chips untouched. Pieces are not trimmed and empty pieces are kept, so "a, b" gives
     * "a" and " b", and "a,,b" gives an empty middle chip.
     */
    fun setChipsFromCsv(csv: String) {
        if (!AppUtils.isBlankTrimmed(csv)) {
            if (!AppUtils.equalsTrimmed(csv, "null")) {
                val split = csv.split(",")
                (binding.chipGroup as ViewGroup).removeAllViews()
                selectedPersons.clear()
                for (type in split) {
                    addChip(type)
                }
            }
        }
    }

    /**
     * Each chip shows a close icon, is clickable but not checkable, and its name is appended to
     * selectedPersons. Adding the same name twice creates two chips and two list entries. The
     * close listener receives the name and this chip with code 25.
     */
    fun addChip(name: String) {
        val chip = Chip(context, null)
        chip!!.setText(name)
        chip!!.setChipIconVisible(false)
        chip!!.setCloseIconVisible(true)
        chip!!.setClickable(true)
        chip!!.setCheckable(false)
        (binding.chipGroup as ViewGroup).addView(chip)
        selectedPersons.add(name)
        chip!!.setOnCloseIconClickListener(ActionClickListener3(this, name, chip, 25))
    }

    /**
     * For example, ["kg", "pcs"] gives "kg,pcs", and an empty list gives "". A null first element
     * throws on the force-unwrap, while a null later element is appended as the text "null" by
     * string concatenation.
     */
    fun joinSelectedUnits(): String {
        var selected = ""
        for (z in 0..selectedUnits.size - 1) {
            if (z == 0) {
                selected = selectedUnits[z]!!
            } else {
                selected += "," + selectedUnits[z]
            }
        }

        return selected
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")
    }

    /**
     * Attaches watcher cases 1 to 6 to the product name, type, details, approximate order value,
     * currency and frequency fields. Each call adds another full set, so calling it twice makes
     * every change reach two watchers.
     */
    fun addFieldWatchers() {
        binding.etProductName.addTextChangedListener(PostRfqTextWatcher(this, 1))
        binding.typeDropdown.addTextChangedListener(PostRfqTextWatcher(this, 2))
        binding.etDetails.addTextChangedListener(PostRfqTextWatcher(this, 3))
        binding.approxOrderValDropdown.addTextChangedListener(PostRfqTextWatcher(this, 4))
        binding.currencyDropdown.addTextChangedListener(PostRfqTextWatcher(this, 5))
        binding.frequencyDropdown.addTextChangedListener(PostRfqTextWatcher(this, 6))
    }

    /**
     * Builds a bottom sheet from dialog_delete that cannot be dismissed by touching outside. Each
     * findViewById result is cast directly, so a missing view throws. "No" gets
     * DismissClickListener with code 22. "Yes" gets ActionClickListener3 with the dialog, this
     * fragment, the given model and code 26. The window is force-unwrapped before
     * AppUtils.showColoredDialog shows the sheet.
     */
    fun showSubmitDialog(rfqModel: UpdateRfqModel) {
        val bottomSheetDialog = BottomSheetDialog(activity as PostRfqActivity, R.style.BottomSheetDialogTheme)
        bottomSheetDialog.setContentView(R.layout.dialog_delete)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        val title = bottomSheetDialog.findViewById<View>(R.id.dialogTitleText) as TextView
        val content = bottomSheetDialog.findViewById<View>(R.id.dialogNoteText) as TextView
        val btnOk = bottomSheetDialog.findViewById<View>(R.id.btnOk) as Button
        val btnCancel = bottomSheetDialog.findViewById<View>(R.id.btnCancel) as Button
        btnOk.setText(getString(R.string.yes))
        title.setText("Submit Full RFQ!")
        content.setText("Are you sure, You have entered valid data and you want to submit full RFQ?")
        btnCancel.setText("No")
        btnCancel.setOnClickListener(DismissClickListener(bottomSheetDialog, 22))
        btnOk.setOnClickListener(ActionClickListener3(bottomSheetDialog, this, rfqModel, 26))
        AppUtils.showColoredDialog(0, bottomSheetDialog.window!!, bottomSheetDialog)
    }

    /** The names of the chips shown; a chip's close icon removes its name (ActionClickListener3, action 25). */
    val selectedPersons = ArrayList<String>()

    /** The update reply (ActionClickListener3, action 26) is handled like the other update replies, case 1. */
    fun onUpdateRfqResult(result: Any?) {
        // A new callback object is built on each call.
        PostRfqStepCallback(this, 1).invoke(result)
    }
}
