/*
 * A fragment that holds the form for updating an existing RFQ. It loads the RFQ's details by id
 * through a request run on the IO dispatcher and keeps the form's attachments in a horizontal
 * list. It wires the form's controls and the view model's live data to listener and observer
 * objects, each chosen by a small integer code, and handles the update reply with a loading
 * dialog, a toast or a switch to a success screen. The shared state is the binding,
 * postRfqViewModel and the attachments list. onCreate builds the loading dialog before
 * onViewCreated sets up the activity, the view model, the listeners, the observers and the
 * adapter, in that order.
 */
package app.rfq3

import app.inquiry.model.QuestionItem
import android.content.Intent
import app.ui.binding.ShimmerCardBinding
import android.widget.CheckBox
import app.listeners.ObserverWrapper
import android.app.AlertDialog
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.raldarel.melsalia.ui.main.inquiry.model.UpdateRfqModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import org.json.JSONArray
import org.json.JSONObject

import app.adapters3.MixedItemAdapter
import app.auth.BuyerBaseActivity
import app.bindings.DialogLayoutBinding
import app.callback2.CallbackDispatcher
import app.coroutines.IoDispatchers
import app.dialogs.InquirySuccessDialog
import app.inquiry.model.RfqIdModel
import app.listeners.ViewClickListener
import app.listeners3.TextChangeListener
import app.logging.ErrorLogger
import app.network.AppPreferences
import app.network.LinkSpan
import app.repo.PostBodyCall
import app.repo.PostRfqViewModel
import app.signin.LiveDataObserver
import app.ui.adapter.MultiTypeAdapter
import app.ui.binding.FormScreenBinding
import dialogs.ActivityUtils
import views.ViewFinder
import app.wishlist.ui.ActivityResultLauncherCallback
import app.wishlist.ui.CheckedChangeListener
import data.DataHolder

class UpdateRfqFragment : Fragment() {

    lateinit var binding: FormScreenBinding
    val updateRfqModel = UpdateRfqModel()
    /**
     * Created in onCreate. onUpdateRfqResult shows it on LOADING and dismisses it on SUCCESS or
     * ERROR; the safe calls make those steps no-ops while it is null.
     */
    var loadingDialog: AlertDialog? = null

    var documentsAdapter: MixedItemAdapter? = null
    private val selectedDocuments = ArrayList<Any>()

    var similarProductsAdapter: MultiTypeAdapter? = null
    /**
     * Stays null until initViews assigns an empty list.
     */
    var similarProducts: ArrayList<QuestionItem>? = null
    val selectedProducts = ArrayList<String?>()
    /**
     * Holds the attachments the documents list shows. Its size alone decides whether checkRow is
     * shown: at three or more entries addAttachment hides it.
     */
    val attachments = ArrayList<EnquiryRfqAttachmentModel>()

    init {
        // these instances are created but never kept
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
        JSONObject()
        JSONArray()
    }

    /**
     * Set from the host activity at the start of onViewCreated. Reading it earlier, for example
     * from setDocumentsAdapter, throws UninitializedPropertyAccessException.
     */
    lateinit var baseActivity: BuyerBaseActivity

    /**
     * Assigned in initViews, so initObservers and fetchRfqDetails work only after onViewCreated
     * has reached that step.
     */
    lateinit var postRfqViewModel: PostRfqViewModel


    override fun onPause() {
        super.onPause()
    }



    /**
     * Only logs the change, so any layout or state change for a new configuration is left to the
     * superclass.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.d(TAG, "onConfigurationChanged")

    }






    /**
     * Both lists are cleared first, so the input replaces the current attachments rather than
     * adding to them. With an empty input addAttachment never runs, so the adapter is refreshed
     * and checkRow shown here instead.
     */
    fun setAttachmentsAdapter(tmpAttachmentList: ArrayList<EnquiryRfqAttachmentModel>) {
        // Each item goes through addAttachment, which refreshes the adapter and recomputes
        // checkRow visibility on every add. With two items, the adapter is notified twice and
        // checkRow stays visible.
        Log.d(TAG, "setAttachmentsAdapter::" + tmpAttachmentList.size)
        selectedDocuments.clear()
        attachments?.clear()

        for (item in tmpAttachmentList) {
            addAttachment(item)
        }
        if (tmpAttachmentList.isEmpty()) {
            documentsAdapter?.notifyDataSetChanged()
            binding.checkRow.visibility = View.VISIBLE
        }
    }

    /**
     * Every live data is observed with the fragment's view as owner. An exception from one registration
     * skips all the later ones and is only logged.
     */
    private fun initObservers() {
        try {

            // Because the owner is viewLifecycleOwner, these registrations are dropped when the
            // view is destroyed, so a recreated view does not collect duplicate observers.
            // postRfqViewModel must already be set, or the exception lands in the catch below.
            postRfqViewModel.viewState
                .observe(
                    viewLifecycleOwner,
                    RfqObserver(this, 0)
                )
            postRfqViewModel.itemsLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 3
                        )
                    )
                )
            postRfqViewModel.pageLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 4
                        )
                    )
                )
            postRfqViewModel.errorLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 5
                        )
                    )
                )
            postRfqViewModel.loadingLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 6
                        )
                    )
                )
            postRfqViewModel.companyLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 7
                        )
                    )
                )
            postRfqViewModel.messageLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 8
                        )
                    )
                )
            postRfqViewModel.resultLiveData
                .observe(
                    viewLifecycleOwner,
                    RfqObserver(this, 1)
                )
            postRfqViewModel.attachmentLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this, 9
                        )
                    )
                )
            postRfqViewModel.successLiveData
                .observe(
                    viewLifecycleOwner,
                    ObserverWrapper(
                        7,
                        RfqUpdateObserver(
                            this,
                            2
                        )
                    )
                )
        } catch (ex: Exception) {
            ErrorLogger.log(ex, TAG, "initObservers")
        }

    }




    fun fetchRfqDetails(rfqId: String?) {
        Log.d(TAG, "callFetchRFQDetailsApi")
        // The cast throws if the fragment is not attached to a PostRfqActivity. The `!!` below
        // throws when no access token is stored, so no request starts in either case.
        val accessToken = AppPreferences.getAccessToken(activity as PostRfqActivity)

        val rfqIdModel = RfqIdModel()
        rfqIdModel.rfqId = rfqId

        Log.d(TAG, "RFQ Details Req:" + Gson().toJson(rfqIdModel))
        val token = accessToken!!
        // Each call builds a new live data whose block runs on the IO dispatcher once it has an
        // active observer. It is observed with the activity as owner, so the observer outlives the
        // fragment's view, and repeated calls add one observer each.
        liveData(IoDispatchers.IO) { PostBodyCall(postRfqViewModel, token, rfqIdModel)(this) }
            .observe(
                activity as PostRfqActivity,
                ObserverWrapper(
                    7, RfqUpdateObserver(this, 0)
                )
            )
    }




    private fun setSpannableText() {
        //TermsAndCondition
        try {
            // The string is 80 characters long. Index 52 is where "Buying" starts, after the space
            // following "the" on the second line. Editing the text means recomputing both offsets;
            // setSpan throws when an end passes the length, and the catch only logs it.
            val builder =
                SpannableStringBuilder("I have read, understood and agreed to abide by \nthe Buying request posting Rules")
            // Characters 0 to 51 are grey, and the 28 characters from 52 to 80 ("Buying request
            // posting Rules") are blue and carry the link span.
            builder.setSpan(ForegroundColorSpan(Color.GRAY), 0, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.BLUE), 52, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(LinkSpan(this, 7), 52, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.dateLabel.setText(builder)
            // Without a movement method, a TextView does not deliver taps to clickable spans in
            // its text.
            binding.dateLabel.setMovementMethod(LinkMovementMethod.getInstance())
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "setSpannableText")
        }
    }

    private fun setDocumentsAdapter() {
        Log.d(TAG, "setDocumentsAdapter")

        // setHasFixedSize tells the RecyclerView that changes to the adapter's contents do not
        // change the list's own size.
        binding.firstList.setHasFixedSize(true)
        baseActivity

        val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.firstList.setLayoutManager(layoutManager)

        // The adapter receives the attachments list. addAttachment and setAttachmentsAdapter
        // change that list and then call notifyDataSetChanged on this adapter, which stays null
        // until this line runs.
        documentsAdapter = MixedItemAdapter(baseActivity, attachments, CallbackDispatcher(this, 16), 0)

        binding.firstList.setAdapter(documentsAdapter)

        documentsAdapter?.notifyDataSetChanged()
    }

    private fun initClickEvents() {
        // All the listener set-up sits in one try block, so an exception at any step leaves every
        // later control without its listener.
        try {
            binding.amountLabel.setVisibility(View.GONE)
            val content = "Generate from AI"
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.timeEnd.setText(spannableString)

            binding.timeEnd.setOnClickListener(UpdateRfqClickListener(this, 3))

            // The same drawable is passed to the touch listener and to the text watcher on
            // helperText below.
            val clearTextDrawable: Drawable =
                (activity as BuyerBaseActivity)
                    .resources
                    .getDrawable(2131231200, null)


            (binding.primaryButton as View).setOnClickListener(UpdateRfqClickListener(this, 4))

            binding.titleText.setOnClickListener(UpdateRfqClickListener(this, 5))


            binding.hint.setOnClickListener(UpdateRfqClickListener(this, 6))


            (binding.note as CheckBox).setOnCheckedChangeListener(CheckedChangeListener(this, 6))

            binding.helperText.setOnTouchListener(ClearTextTouchListener(this, clearTextDrawable, 2))

            binding.helperText.addTextChangedListener(TextChangeListener(5, this, clearTextDrawable))


            binding.checkRow.setOnClickListener(UpdateRfqClickListener(this, 0))


            binding.icon.setOnClickListener(UpdateRfqClickListener(this, 1))

            (binding.primaryButton as View).setOnClickListener(UpdateRfqClickListener(this, 2))
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "initClickEvents")
        }
    }

    /**
     * The property initializer registers the launcher while the fragment is being constructed.
     * Registration has to happen before the fragment reaches the CREATED state, so moving this
     * call into a view callback would fail.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult(),
        ActivityResultLauncherCallback(
            this, 28
        )
    )


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FormScreenBinding.inflate(layoutInflater, container)
        // The view returned here becomes the fragment's view, and onViewCreated receives it.
        return binding.dropdown
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // The order matters. baseActivity is needed by initViews and setDocumentsAdapter, and
            // initViews sets the view model that initObservers reads. Any exception skips the
            // remaining steps, including loadDropDowns.
            baseActivity = activity as BuyerBaseActivity
            selectedDocuments.clear()
            initViews()

            initClickEvents()
            initObservers()

            setSpannableText()


            setDocumentsAdapter()

            (activity as PostRfqActivity).loadDropDowns(true)
        } catch (e: Exception) {
            ErrorLogger.log(e, TAG, "eeeeeeeee--onViewCreated-eeeeeeeeeeee")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // This runs before onCreateView, so the dialog already exists by the time any observer can
        // call onUpdateRfqResult.
        loadingDialog = ActivityUtils.createLoadingDialog(activity as PostRfqActivity)
    }

    private fun initViews() {
        // The cast throws unless the host is a PostRfqActivity, and onViewCreated's catch then
        // skips all later set-up.
        postRfqViewModel = (baseActivity as PostRfqActivity).getViewModel()

        DataHolder.user?.pkMobileUserID

        binding.totalLabel.setText("Update RFQ")

        binding.hint.setText("Update RFQ")

        binding.icon.setImageResource(2131231131)

        binding.note.setVisibility(View.VISIBLE)
        (binding.note as CheckBox).isChecked = true

        ArrayList<Any>()
        similarProducts = ArrayList()
        ArrayList<Any>()
        ArrayList<Any>()

        binding.actionRow.setVisibility(View.GONE)
    }

    fun showLoading() {
        // The guard keeps a repeated call from restarting the shimmer while the placeholder is
        // already visible. hideLoading has no guard and always restores the form.
        if (binding.toolbarRow.getVisibility() != View.VISIBLE) {
            binding.toolbarRow.visibility = View.VISIBLE
            binding.formContainer.visibility = View.GONE

            (binding.shimmer as ShimmerCardBinding).shimmer.startShimmer()
        }
    }

    fun hideLoading() {
        binding.toolbarRow.visibility = View.GONE
        binding.formContainer.visibility = View.VISIBLE

        (binding.shimmer as ShimmerCardBinding).shimmer.stopShimmer()
    }

    /**
     * Each add refreshes the whole adapter, not just the inserted row.
     */
    fun addAttachment(mediaModel: EnquiryRfqAttachmentModel) {
        if (attachments != null) {
            attachments?.add(mediaModel)
        }

        documentsAdapter?.notifyDataSetChanged()

        // With 2 attachments checkRow stays visible. The third add makes the size 3 and hides it,
        // and a later clear followed by an empty setAttachmentsAdapter shows it again.
        if (attachments.size >= 3) {
            binding.checkRow.visibility = View.GONE
        } else {
            binding.checkRow.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "UpdateRfqFrag_Mvk\$123"

        @JvmStatic
        fun showSuccessDialog(activity: UpdateRfqFragment, baseActivity: BuyerBaseActivity) {
            DataHolder.isSuccessDialogShown = true
            val successDialog = InquirySuccessDialog()
            successDialog.activity = baseActivity
            val current: Dialog? = InquirySuccessDialog.dialog
            if (current == null || !current.isShowing) {
                Log.d("InquiryForm_Mvk\$123", "InquirySuccessDialog.showAlertDialog()")
                val sheet = BottomSheetDialog(baseActivity, 2132017456)
                // The static field is assigned before the views are checked, so after a
                // missing-view exception it still points to the new sheet, which was never shown.
                InquirySuccessDialog.dialog = sheet
                val view = sheet.layoutInflater.inflate(2131558548, null, false)
                // every required view is looked up in turn; the id that fails is reported below
                var missingId = 2131361964
                // Each failed lookup leaves the labelled block through return@bind with missingId
                // still naming that view. Execution then falls through to the exception below.
                // Lookups whose result is discarded only check that the view exists.
                run bind@{
                    val firstButton = ViewFinder.findView<Button>(view, 2131361964) ?: return@bind
                    missingId = 2131361977
                    val secondButton = ViewFinder.findView<Button>(view, 2131361977) ?: return@bind
                    missingId = 2131361978
                    ViewFinder.findView<Button>(view, 2131361978) ?: return@bind
                    missingId = 2131361982
                    val thirdButton = ViewFinder.findView<Button>(view, 2131361982) ?: return@bind
                    missingId = 2131362007
                    val fourthButton = ViewFinder.findView<Button>(view, 2131362007) ?: return@bind
                    missingId = 2131362179
                    ViewFinder.findView<LinearLayout>(view, 2131362179) ?: return@bind
                    missingId = 2131362228
                    ViewFinder.findView<RelativeLayout>(view, 2131362228) ?: return@bind
                    missingId = 2131362411
                    val dividerView = ViewFinder.findView<View>(view, 2131362411) ?: return@bind
                    missingId = 2131362495
                    val closeImage = ViewFinder.findView<ImageView>(view, 2131362495) ?: return@bind
                    missingId = 2131362802
                    val actionsLayout = ViewFinder.findView<LinearLayoutCompat>(view, 2131362802) ?: return@bind
                    missingId = 2131363136
                    ViewFinder.findView<RecyclerView>(view, 2131363136) ?: return@bind
                    missingId = 2131363212
                    ViewFinder.findView<RelativeLayout>(view, 2131363212) ?: return@bind
                    missingId = 2131363812
                    ViewFinder.findView<TextView>(view, 2131363812) ?: return@bind
                    missingId = 2131364010
                    ViewFinder.findView<TextView>(view, 2131364010) ?: return@bind
                    missingId = 2131364011
                    ViewFinder.findView<TextView>(view, 2131364011) ?: return@bind
                    missingId = 2131364095
                    val firstText = ViewFinder.findView<TextView>(view, 2131364095) ?: return@bind
                    missingId = 2131364113
                    val secondText = ViewFinder.findView<TextView>(view, 2131364113) ?: return@bind
                    missingId = 2131364139
                    val thirdText = ViewFinder.findView<TextView>(view, 2131364139) ?: return@bind

                    // The binding is built from the views found above, in the order its
                    // constructor expects, with the inflated root as a RelativeLayout.
                    successDialog.binding = DialogLayoutBinding(
                        view as RelativeLayout, firstButton, secondButton, thirdButton, fourthButton,
                        dividerView, closeImage, actionsLayout, firstText, secondText, thirdText, 7
                    )
                    InquirySuccessDialog.dialog!!.setContentView(successDialog.binding.root)
                    // Back presses and outside taps cannot close the sheet, so only the listeners
                    // attached below can dismiss it.
                    InquirySuccessDialog.dialog!!.setCancelable(false)
                    successDialog.binding.titleText.setText("Update RFQ")
                    successDialog.binding.messageText.setText("Your RFQ has been updated successfully")
                    successDialog.binding.actionsLayout.setVisibility(View.GONE)
                    successDialog.binding.closeIcon.setOnClickListener(ViewClickListener(successDialog, 0))
                    successDialog.binding.titleText.setText("Update RFQ")
                    successDialog.binding.messageText.setText("Your RFQ has been updated successfully")
                    // Only the OK button and the close icon stay visible. The hidden action
                    // buttons still get listeners, so showing them later needs no extra wiring.
                    successDialog.binding.okButton.setVisibility(View.VISIBLE)
                    successDialog.binding.firstActionButton.setVisibility(View.GONE)
                    successDialog.binding.secondActionButton.setVisibility(View.GONE)
                    successDialog.binding.thirdActionButton.setVisibility(View.GONE)
                    successDialog.binding.infoText.setVisibility(View.GONE)
                    successDialog.binding.firstActionButton.setOnClickListener(ViewClickListener(successDialog, 1))
                    successDialog.binding.secondActionButton.setOnClickListener(ViewClickListener(successDialog, 2))
                    successDialog.binding.okButton.setOnClickListener(ViewClickListener(successDialog, 3))

                    val similarList = InquirySuccessDialog.dialog!!.findViewById<RecyclerView>(2131363136)!!
                    successDialog.rcvSimilarProducts = similarList
                    similarList.setHasFixedSize(true)
                    successDialog.rcvSimilarProducts.setLayoutManager(GridLayoutManager(baseActivity, 2))
                    val postRfqActivity = baseActivity as PostRfqActivity
                    val similarProductsLiveData = postRfqActivity.getViewModel().similarProductsLiveData
                    val similarObserver = LiveDataObserver(successDialog, 14)
                    // The observer's owner is the activity, so it would stay registered after the
                    // sheet closes. The dismiss listener removes it, which keeps repeated
                    // successes from piling observers onto old dialogs.
                    similarProductsLiveData.observe(postRfqActivity, similarObserver)
                    sheet.setOnDismissListener { similarProductsLiveData.removeObserver(similarObserver) }
                    InquirySuccessDialog.dialog!!.show()
                    // Returning here keeps a fully bound sheet from reaching the missing-view
                    // exception below.
                    return
                }
                val resourceName = view.resources.getResourceName(missingId)
                // The message carries the resource name of the first view that could not be found.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            } else {
                Log.d(BuyerBaseActivity.TAG, "Dialog already showing")
            }
        }
    }

    /**
     * The update reply (ActionClickListener3, default action): 200 opens the success screen with
     * the RFQ's code, 400 shows the server's message, and any other result enables submit again.
     */
    fun onUpdateRfqResult(model: UpdateRfqModel, result: Any?) {
        // The cast is unchecked, so a value of another shape throws. A null result returns with
        // nothing changed.
        val updateResponse = result as app.network.Resource<app.inquiry.model.RfqListResponse2?>? ?: return
        val data = updateResponse.data
        when (updateResponse.status) {
            app.network.Status.LOADING -> loadingDialog?.show()
            app.network.Status.SUCCESS -> {
                loadingDialog?.dismiss()
                // A SUCCESS with null data only dismisses the loading dialog, and the submit
                // button keeps whatever state it had.
                if (data != null) {
                    if (data.status == 200) {
                        (activity as PostRfqActivity).showSuccessFragment(model.rfqCode ?: "")
                    } else {
                        // A 400 reply shows the server's message before re-enabling submit. Any
                        // other non-200 status re-enables it silently.
                        if (data.status == 400) {
                            android.widget.Toast.makeText(activity as PostRfqActivity, data.message, android.widget.Toast.LENGTH_SHORT).show()
                        }
                        (binding.primaryButton as View).isEnabled = true
                    }
                }
            }
            app.network.Status.ERROR -> {
                loadingDialog?.dismiss()
                // The whole data object is logged as JSON. It may be null on error, which Gson
                // writes as the text null.
                ErrorLogger.logError(null, "UpdateRfqFrag_Mvk\$123", "Response:" + Gson().toJson(data))
                (binding.primaryButton as View).isEnabled = true
            }
        }
    }
}
