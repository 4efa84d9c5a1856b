/*
 * Shows one request-for-quotation quote to a buyer. The fragment builds its own view binding and
 * asks the host activity's shared LocalSource for the quote's details. When the response arrives,
 * the static bindQuotationDetails fills the views, the QuotationDetailsModel and the ChatRoomDto
 * from it. The host must be a QuotationDetailsActivity, and its viewModel supplies the quoteId
 * sent by both the details request and updateQuoteStatus. onCreateView must run before
 * onViewCreated and before any companion method, because all of them reach the screen through
 * binding.
 */
package app.enquiry

import app.ui.view.ContentAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.BuyerBaseActivity
import app.callbacks.ApiResponseHandler
import app.message.ChatRoomDto
import app.callback.ItemCallbackB as DocumentClickListener
import app.callback.ItemCallbackB as ProductImageClickListener
import com.bumptech.glide.Glide
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import app.ui.binding.FormScreenBinding
import app.ui.binding.ShimmerCardBinding
import data.DataHolder
import app.enquiry2.LocalSource
import app.adapters3.MixedItemAdapter
import app.signup.ResponseHandler
import app.adapters2.MultiActionClickListener
import app.logging.ErrorLogger
import app.myprofile.edit.CallbackWrapper
import okhttp3.MultipartBody
import app.network.AppPreferences
import app.inquiry.model.QuoteAttachment
import app.inquiry.model.QuoteAttribute
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.QuotationDetailsModel
import app.inquiry.model.RfqQuoteDetails
import dialogs.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The public fields below are filled by bindQuotationDetails, so any object handed this fragment
 * can read them once a response has been bound.
 */
class QuotationDetailsFragment : Fragment() {

    /**
     * Built by hand in onCreateView; because it is lateinit, any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormScreenBinding
    /**
     * Set in onCreate and again in onResume. The cast throws ClassCastException if the fragment is
     * hosted by any other activity.
     */
    lateinit var mActivity: QuotationDetailsActivity

    /** The host, as the chat button's listener names it. */
    val quotationActivity: QuotationDetailsActivity
        get() = mActivity
    /**
     * Taken from the host rather than created here, so the fragment and the activity share one
     * quoteId and one data source.
     */
    lateinit var viewModel: LocalSource
    /**
     * Created in onViewCreated; reading it before that callback throws because it is lateinit.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * The three adapters stay null until their setup method runs, and each setup method runs only
     * when its list has items.
     */
    private var documentsAdapter: MixedItemAdapter? = null
    private var productImagesAdapter: MixedItemAdapter? = null
    private var attributesAdapter: ContentAdapter? = null
    /**
     * The merged attribute list last handed to the attributes adapter; it stays null until a
     * response with attributes is bound.
     */
    var attributes: ArrayList<QuoteAttribute>? = null
    /**
     * Starts empty, but bindQuotationDetails replaces it with a copy of the response's
     * attachments, which is null when the response carries no list.
     */
    var attachments: ArrayList<QuoteAttachment>? = ArrayList()
    /**
     * Filled from attachments with flag "1". The product image adapter receives this same list
     * instance, so the list is cleared and refilled rather than replaced.
     */
    val productImages: ArrayList<QuoteAttachment> = ArrayList()
    /**
     * Filled from attachments with flag "2" and handed as the same instance to the documents
     * adapter.
     */
    val documents: ArrayList<QuoteAttachment> = ArrayList()
    /**
     * Held as strings whose default is "0", and overwritten from the response; respondStatus
     * decides the label of titleText.
     */
    var readStatus:String = "0"
    var respondStatus:String = "0"

    /**
     * Replaced on every bind with the seller's company and user details.
     */
    var companyInfo: ChatRoomDto = ChatRoomDto()
    /**
     * A val that each bind mutates in place, so any holder of this reference sees the newest
     * quote.
     */
    val quotationData: QuotationDetailsModel = QuotationDetailsModel()

    /**
     * Reassigns the host reference on each resume, so it points at the current activity instance.
     */
    override fun onResume() {
        mActivity = activity as QuotationDetailsActivity
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }


    /**
     * Runs before onCreateView and onViewCreated, so viewModel is ready by the time
     * loadQuotationDetails reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as QuotationDetailsActivity
        viewModel = mActivity.viewModel
    }

    /**
     * Any exception during setup, such as a failed cast or a missing access token, is logged, and
     * the form stays hidden instead of the app crashing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            alertDialog = ActivityUtils.createDialog(mActivity)
            (binding.shimmer as TextView).text = "Quotation Details"
            // Both views use the QuotationClickListener class and differ only in the index passed:
            // 0 for icon and 1 for titleText.
            binding.icon.setOnClickListener(QuotationClickListener(this, 0))
            binding.titleText.setOnClickListener(QuotationClickListener(this, 1))

            // Stays hidden until bindQuotationDetails makes it visible, so a pending or failed
            // request never shows a half-filled form.
            binding.formContainer.visibility = View.GONE
            loadQuotationDetails()

        } catch (e: Exception) {
            ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "onViewCreated")
        }

    }


    /**
     * Requests the quote named by viewModel.quoteId; the result goes through CallbackWrapper to a
     * ResponseHandler built with this fragment.
     */
    private fun loadQuotationDetails() {

        val token  = AppPreferences.getAccessToken(mActivity)
        val req = QuoteIdModel()
        req.quoteId = viewModel.quoteId
        Log.d("QDetails_Frag_Mvk$123", "callGetRfqQuoteDetailsApi Req:" + Gson().toJson(req))

        // token!! throws when no access token is stored, and the catch in onViewCreated logs it.
        // Observed against viewLifecycleOwner, whereas updateQuoteStatus observes against the
        // activity.
        viewModel.getRfqQuoteDetails(token!!, req).observe(
            viewLifecycleOwner,
            CallbackWrapper(17, ResponseHandler(this, 2))
        )


    }


    /**
     * Sends a status update for the current quote. Action "Read" sets readStatus to 1, "Respond"
     * sets respondStatus to 1, and any other string sends the request with neither field set. The
     * action string is also passed to ApiResponseHandler.
     */
    fun updateQuoteStatus(action:String) {

        val token = AppPreferences.getAccessToken(mActivity)

        getRfQBody()
        val req = QuoteStatusModel()
        req.quoteId = viewModel.quoteId

        if(action == "Read") {
            req.readStatus = 1
        } else if(action == "Respond") {
            req.respondStatus = 1
        }

        Log.d("QDetails_Frag_Mvk$123", "callRFQQuoteUpdateApi Req :" + Gson().toJson(req))

        // This call is not inside a try, so token!! throws to the caller when no access token is
        // stored.
        viewModel.updateRfqQuote(token!!, req).observe(
            mActivity,
            CallbackWrapper(17, ApiResponseHandler(17, this, action))
        )

    }

    /**
     * Builds a multipart/form-data body with a single quote_id part, taken from the shared
     * viewModel.
     */
    private fun getRfQBody(): MultipartBody {
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("quote_id", viewModel.quoteId)
        return builder.build()
    }


    /**
     * Shows the merged attributes in secondList with a vertical layout. The adapter gets the same
     * list instance that is stored in the attributes field.
     */
    private fun setupAttributesAdapter(attributes: ArrayList<QuoteAttribute>) {


        Log.d("QDetails_Frag_Mvk$123", "setAttributesAdapter")
        this.attributes = attributes
        binding.secondList.setHasFixedSize(true)
        binding.secondList.layoutManager = LinearLayoutManager(activity as QuotationDetailsActivity)
        attributesAdapter = ContentAdapter(
            activity as QuotationDetailsActivity, attributes, 3
        )
        binding.secondList.adapter = attributesAdapter
        attributesAdapter!!.notifyDataSetChanged()
        Log.d("QDetails_Frag_Mvk$123", "setAttributesAdapter:End")

    }


    /**
     * Horizontal strip of document attachments in firstList. It reads the documents field, so it
     * must run after bindQuotationDetails has filled it. If the host is not a BuyerBaseActivity,
     * the cast fails and the catch logs it.
     */
    private fun setupDocumentsAdapter() {
        try {
            Log.d("QDetails_Frag_Mvk$123", "setDocumentsAdapter")
            binding.firstList.setHasFixedSize(true)
            binding.firstList.layoutManager =
                LinearLayoutManager(activity as BuyerBaseActivity, RecyclerView.HORIZONTAL, false)
            // DocumentClickListener and ProductImageClickListener are both aliases of
            // ItemCallbackB; only the constructor argument tells them apart, 1 here and 2 for
            // images.
            documentsAdapter = MixedItemAdapter(
                activity as BuyerBaseActivity,
                documents,
                DocumentClickListener(1)
            )
            binding.firstList.adapter = documentsAdapter
            documentsAdapter!!.notifyDataSetChanged()
            Log.d("QDetails_Frag_Mvk$123", "setDocumentsAdapter:End")
        } catch (e: Exception) {
            ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "setDocumentsAdapter")
        }
    }


    /**
     * Same pattern as setupDocumentsAdapter, applied to productImages in the dropdown view, which
     * is cast to RecyclerView.
     */
    private fun setupProductImagesAdapter() {

        try {
            Log.d("QDetails_Frag_Mvk$123", "setDocumentsAdapter")
            (binding.dropdown as RecyclerView).setHasFixedSize(true)
            (binding.dropdown as RecyclerView).layoutManager =
                LinearLayoutManager(activity as BuyerBaseActivity, RecyclerView.HORIZONTAL, false)
            productImagesAdapter = MixedItemAdapter(
                activity as BuyerBaseActivity,
                productImages,
                ProductImageClickListener(2)
            )
            (binding.dropdown as RecyclerView).adapter = productImagesAdapter
            productImagesAdapter!!.notifyDataSetChanged()
            Log.d("QDetails_Frag_Mvk$123", "setDocumentsAdapter:End")

        } catch (e: Exception) {
            ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "setProductImagesAdapter")
        }
    }


    /**
     * Inflates the layout and builds FormScreenBinding by hand. Each child is looked up by id, and
     * the views that are kept are passed to the constructor in order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131558631, container, false)
        // Every view of the layout is required; the first one missing aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val quotationNumberTxv = ViewBindings.findChildViewById<TextView>(view, 2131361963) ?: missingView(2131361963)
        val addDocumentsIv = ViewBindings.findChildViewById<ImageView>(view, 2131362469) ?: missingView(2131362469)
        // Looked up only so that a layout lacking this view fails here; the result is not kept.
        ViewBindings.findChildViewById<ImageView>(view, 2131362491) ?: missingView(2131362491)
        val buyerImgIv = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362503) ?: missingView(2131362503)
        ViewBindings.findChildViewById<ImageView>(view, 2131362528) ?: missingView(2131362528)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362645) ?: missingView(2131362645)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362652) ?: missingView(2131362652)
        val categoryCardView = ViewBindings.findChildViewById<LinearLayout>(view, 2131362718) ?: missingView(2131362718)
        val complaintroot = ViewBindings.findChildViewById<NestedScrollView>(view, 2131362984) ?: missingView(2131362984)
        val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363079) ?: missingView(2131363079)
        val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363120) ?: missingView(2131363120)
        val dropdown = ViewBindings.findChildViewById<RecyclerView>(view, 2131363121) ?: missingView(2131363121)
        val footerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363228) ?: missingView(2131363228)
        val shimmerParent = ViewBindings.findChildViewById<View>(view, 2131363229) ?: missingView(2131363229)
        // The shimmer card is wrapped in its own nested binding rather than passed as a bare view.
        val shimmer = ShimmerCardBinding.bindCard(shimmerParent)
        ViewBindings.findChildViewById<TextView>(view, 2131363584) ?: missingView(2131363584)
        ViewBindings.findChildViewById<TextView>(view, 2131363585) ?: missingView(2131363585)
        ViewBindings.findChildViewById<TextView>(view, 2131363586) ?: missingView(2131363586)
        ViewBindings.findChildViewById<TextView>(view, 2131363588) ?: missingView(2131363588)
        ViewBindings.findChildViewById<TextView>(view, 2131363592) ?: missingView(2131363592)
        ViewBindings.findChildViewById<TextView>(view, 2131363594) ?: missingView(2131363594)
        ViewBindings.findChildViewById<TextView>(view, 2131363595) ?: missingView(2131363595)
        ViewBindings.findChildViewById<TextView>(view, 2131363596) ?: missingView(2131363596)
        ViewBindings.findChildViewById<TextView>(view, 2131363597) ?: missingView(2131363597)
        ViewBindings.findChildViewById<TextView>(view, 2131363598) ?: missingView(2131363598)
        ViewBindings.findChildViewById<TextView>(view, 2131363599) ?: missingView(2131363599)
        ViewBindings.findChildViewById<TextView>(view, 2131363600) ?: missingView(2131363600)
        ViewBindings.findChildViewById<TextView>(view, 2131363601) ?: missingView(2131363601)
        val item10 = ViewBindings.findChildViewById<TextView>(view, 2131363679) ?: missingView(2131363679)
        ViewBindings.findChildViewById<TextView>(view, 2131363680) ?: missingView(2131363680)
        val buyerCompanyWebsiteTxv = ViewBindings.findChildViewById<TextView>(view, 2131363844) ?: missingView(2131363844)
        val buyerAddressTxv = ViewBindings.findChildViewById<TextView>(view, 2131363845) ?: missingView(2131363845)
        ViewBindings.findChildViewById<TextView>(view, 2131363846) ?: missingView(2131363846)
        val signupTitle = ViewBindings.findChildViewById<TextView>(view, 2131363870) ?: missingView(2131363870)
        val item11 = ViewBindings.findChildViewById<TextView>(view, 2131363872) ?: missingView(2131363872)
        val description = ViewBindings.findChildViewById<TextView>(view, 2131363878) ?: missingView(2131363878)
        val textViewProdAttData = ViewBindings.findChildViewById<TextView>(view, 2131363899) ?: missingView(2131363899)
        val textViewAction = ViewBindings.findChildViewById<TextView>(view, 2131363910) ?: missingView(2131363910)
        val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363920) ?: missingView(2131363920)
        ViewBindings.findChildViewById<TextView>(view, 2131363924) ?: missingView(2131363924)
        ViewBindings.findChildViewById<TextView>(view, 2131363925) ?: missingView(2131363925)
        val productDescriptionTxv = ViewBindings.findChildViewById<TextView>(view, 2131363930) ?: missingView(2131363930)
        val priceTxv = ViewBindings.findChildViewById<TextView>(view, 2131363941) ?: missingView(2131363941)
        val titleTxv = ViewBindings.findChildViewById<TextView>(view, 2131363942) ?: missingView(2131363942)
        val moQTxv = ViewBindings.findChildViewById<TextView>(view, 2131363944) ?: missingView(2131363944)
        val quantityTxv = ViewBindings.findChildViewById<TextView>(view, 2131363945) ?: missingView(2131363945)
        ViewBindings.findChildViewById<TextView>(view, 2131363951) ?: missingView(2131363951)
        ViewBindings.findChildViewById<TextView>(view, 2131363954) ?: missingView(2131363954)
        val quoteCodeTxv = ViewBindings.findChildViewById<TextView>(view, 2131363962) ?: missingView(2131363962)
        ViewBindings.findChildViewById<TextView>(view, 2131364050) ?: missingView(2131364050)
        val shimmerTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131364113) ?: missingView(2131364113)
        // The root is cast to LinearLayout, so the layout's top element must be one. The argument
        // order must match the FormScreenBinding constructor.
        binding = FormScreenBinding(
            view as LinearLayout, quotationNumberTxv, addDocumentsIv, buyerImgIv, categoryCardView, complaintroot,
            firstList, secondList, dropdown, footerLayout, shimmer, item10, buyerCompanyWebsiteTxv, buyerAddressTxv,
            signupTitle, item11, description, textViewProdAttData, textViewAction, subtitle, productDescriptionTxv,
            priceTxv, titleTxv, moQTxv, quantityTxv, quoteCodeTxv, shimmerTitle
        )
        return view
    }


    /**
     * Static helpers that take the fragment as an argument; each one assumes onCreateView has
     * already set binding.
     */
    companion object {
        /**
         * Shows the placeholder, hides the content and starts the shimmer animation.
         */
        @JvmStatic
        fun showLoading(df: QuotationDetailsFragment) {
            df.binding.rootStore.visibility = View.VISIBLE
            df.binding.complaintsList.visibility = View.GONE
            df.binding.buttonError.shimmer.startShimmer()
        }

        /**
         * Exact inverse of showLoading: hides the placeholder, shows the content and stops the
         * shimmer.
         */
        @JvmStatic
        fun showContent(df: QuotationDetailsFragment) {
            df.binding.rootStore.visibility = View.GONE
            df.binding.complaintsList.visibility = View.VISIBLE
            df.binding.buttonError.shimmer.stopShimmer()
        }


        /**
         * Copies a details response into quotationData, companyInfo and the two status fields,
         * then fills the views and lists. One outer try wraps the whole bind, so the first
         * exception stops it and leaves every later view unfilled. For example, a null on a !!
         * field or an unparseable createdAt has this effect. formContainer becomes visible only if
         * the code reaches that step.
         */
        @JvmStatic
        fun bindQuotationDetails(df: QuotationDetailsFragment, rfqQuotesDetailsModel: RfqQuoteDetails) {

            df.quotationData.let {
                try {
                    // When DataHolder.user is null, buyerId and buyerCompanyId are set to null.
                    val loggedInUser = DataHolder.user
                    var defPrdImg = ""
                    it.quotationId = rfqQuotesDetailsModel.pkQuoteId
                    it.quotationCode = rfqQuotesDetailsModel.quotationCode
                    it.sellerId = rfqQuotesDetailsModel.sellerId
                    it.sellerCompanyId = rfqQuotesDetailsModel.companyId
                    it.productName = rfqQuotesDetailsModel.productName
                    it.price = rfqQuotesDetailsModel.fobPrice
                    it.quantity = rfqQuotesDetailsModel.orderQuantity
                    it.unit = rfqQuotesDetailsModel.unitType
                    it.productName = rfqQuotesDetailsModel.productName
                    it.buyerId = loggedInUser?.pkMobileUserID

                    val companyId = loggedInUser?.companyId
                    // The company id counts only when it is non-blank and not the text "null".
                    // Otherwise the user's pkMobileUserID is used, so a companyId of " " yields
                    // pkMobileUserID.
                    if(companyId != null && !TextUtils.isEmpty(companyId.trim()) && !TextUtils.equals(companyId.trim(), "null")) {
                         it.buyerCompanyId = loggedInUser?.companyId

                    } else {
                         it.buyerCompanyId = loggedInUser?.pkMobileUserID
                    }

                    // A fresh object on every bind, so a holder of the previous companyInfo does
                    // not see later changes.
                    df.companyInfo = ChatRoomDto()
                    df.companyInfo.companyId = rfqQuotesDetailsModel.companyId
                    df.companyInfo.userId = rfqQuotesDetailsModel.sellerId
                    df.companyInfo.companyLogo = rfqQuotesDetailsModel.companyLogo
                    df.companyInfo.companyName = rfqQuotesDetailsModel.companyName
                    df.companyInfo.userName = rfqQuotesDetailsModel.userName
                    // Both statuses are required; a null from the response throws here and ends
                    // the bind.
                    df.readStatus = rfqQuotesDetailsModel.readStatus!!
                    df.respondStatus = rfqQuotesDetailsModel.respondStatus!!

                    df.binding.timeStart.text = rfqQuotesDetailsModel.companyName
                    // createdAt must match yyyy-MM-dd HH:mm:ss, or parsing throws. It is shown
                    // again as day/month/year with two-digit day and month and a four-digit year.
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val date: Date = simpleDateFormat.parse(rfqQuotesDetailsModel.createdAt!!)
                    val sdf: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                    val time: String = sdf.format(Date(date.time))
                    df.binding.errorText.text = rfqQuotesDetailsModel.productName
                    df.binding.timeEnd.text = rfqQuotesDetailsModel.moqValue
                    (df.binding.actionRow as TextView).text = time.lowercase(Locale.getDefault())
                    (df.binding.buttonRow as TextView).text = rfqQuotesDetailsModel.fobPrice
                    df.binding.note.text = rfqQuotesDetailsModel.orderQuantity
                    (df.binding.searchText as TextView).text = rfqQuotesDetailsModel.productName
                    df.binding.dateLabel.text = rfqQuotesDetailsModel.moqValue
                    // Descriptions longer than 50 characters go to helperText and hide checkRow;
                    // shorter ones go to checkRow and hide helperText. A 51-character text takes
                    // the first path and a text of exactly 50 takes the second. A null description
                    // throws on !!.
                    if (rfqQuotesDetailsModel.prodDescription!!.length > 50) {
                        df.binding.helperText.text = rfqQuotesDetailsModel.prodDescription ?: ""
                        df.binding.checkRow.visibility = View.GONE
                    } else {
                        (df.binding.checkRow as TextView).text = rfqQuotesDetailsModel.prodDescription
                        df.binding.helperText.visibility = View.GONE
                    }
                    Log.d("QDetails_Frag_Mvk$123", "rfqQuotesDetailsModel:" + Gson().toJson(rfqQuotesDetailsModel))
                    df.binding.titleText.visibility = View.VISIBLE
                    // Any respondStatus other than "0" counts as already responded, so "1" shows
                    // Chat with supplier.
                    df.binding.titleText.text = if (df.respondStatus == "0") "Respond" else "Chat with supplier"
                    df.binding.footnote.text = rfqQuotesDetailsModel.paymentType
                    df.binding.formContainer.visibility = View.VISIBLE
                    (df.binding.progress as TextView).text = rfqQuotesDetailsModel.quotationCode

                    val ctx = df.mActivity
                    // Loads the seller logo into rootView, shows a placeholder while it loads, and
                    // caches on disk with DiskCacheStrategy.ALL.
                    Glide.with(ctx).load(rfqQuotesDetailsModel.companyLogo).centerCrop()
                        .placeholder(2131231521).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(df.binding.rootView)

                    // The listener receives the whole response as well as the fragment.
                    df.binding.rootView.setOnClickListener(
                        MultiActionClickListener(
                            17,
                            df,
                            rfqQuotesDetailsModel
                        )
                    )


                    // An empty attributes list shows totalLabel instead of the list; a null
                    // attributes list throws on !! and ends the bind.
                    if (rfqQuotesDetailsModel.attributes!!.isEmpty()) {
                        df.binding.totalLabel.visibility = View.VISIBLE
                        df.binding.secondList.visibility = View.GONE
                    } else {
                        // Attributes sharing an id are merged into one entry with comma-separated values
                        val attList = ArrayList<QuoteAttribute>()
                        // Each attribute is compared with every entry kept so far. Same id with a
                        // different optionId appends its value to that entry; same id with the
                        // same optionId is no match, so it is kept as a separate entry. For
                        // example, (id 5, option 1, Red), (id 5, option 2, Blue) and (id 7, option
                        // 3, Large) yield id 5 with "Red, Blue" and id 7 with "Large".
                        for (i in 0 until rfqQuotesDetailsModel.attributes!!.size!!) {
                            var isMatch = false
                            val att = rfqQuotesDetailsModel.attributes!![i]

                            for (j in 0 until  attList.size ) {
                                val attr2 = attList[j]
                                if(att.id == attr2.id) {
                                    if (att.optionId != attr2.optionId) {
                                        val title = attr2.value
                                        val value = att.value!!
                                        // attList holds the response's own objects, so this edit
                                        // also changes the value inside
                                        // rfqQuotesDetailsModel.attributes.
                                        attr2.value = "$title, $value"
                                        isMatch = true

                                    }
                                } else {
                                    Log.d("QDetails_Frag_Mvk$123", "Not matched")
                                }
                            }

                            if(!isMatch) {
                                attList.add(att)

                            }
                        }

                        Log.d("QDetails_Frag_Mvk$123", "Attributes:" + Gson().toJson(attList))

                        df.binding.totalLabel.visibility = View.GONE
                        df.binding.secondList.visibility = View.VISIBLE
                        df.setupAttributesAdapter(attList)
                    }


                    // A new list copied from the response, or null when the response has none. A
                    // null makes the size check below throw into the outer catch.
                    df.attachments = rfqQuotesDetailsModel.attachments?.let { list -> ArrayList(list) }

                    // With no attachments, both strips are hidden, their empty-state views are
                    // shown, and productImage on quotationData is left as it was.
                    if (df.attachments!!.size <= 0) {
                        df.binding.firstList.visibility = View.GONE
                        df.binding.amountLabel.visibility = View.VISIBLE
                        df.binding.dropdown.visibility = View.GONE
                        df.binding.hint.visibility = View.VISIBLE
                        df.binding.hint.text = "No product images added"
                    } else {
                        try {
                            // Because let is inline, this return exits bindQuotationDetails
                            // entirely.
                            df.productImages?.clear()
                        } catch (e: Exception) {
                            ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "setRfqQuotesDetails")
                            return
                        }
                        try {
                            // Both lists are cleared before they are refilled, so binding again
                            // does not duplicate entries.
                            df.documents?.clear()
                            for (file in df.attachments!!) {
                                // Flag "1" marks a product image and flag "2" a document;
                                // attachments with any other flag are skipped.
                                if (file.flag == "1") {
                                    df.productImages?.add(file)
                                    // The first usable product image becomes the default image
                                    if (TextUtils.isEmpty(defPrdImg.trim()) || TextUtils.equals(defPrdImg.trim(), "null")) {
                                        defPrdImg = file.file!!
                                    }
                                } else if (file.flag == "2") {

                                    df.documents?.add(file)

                                }
                            }
                            // Stays the empty string when no attachment has flag "1".
                            it.productImage = defPrdImg
                            // Each strip is set up only when it has items; an empty strip is
                            // hidden and its empty-state label is shown instead.
                            if (!df.documents!!.isEmpty()) {
                                df.setupDocumentsAdapter()

                            } else {
                                df.binding.firstList.visibility = View.GONE
                                df.binding.amountLabel.visibility = View.VISIBLE
                            }

                            if (!df.productImages!!.isEmpty()) {
                                df.setupProductImagesAdapter()

                            } else {
                                df.binding.dropdown.visibility = View.GONE
                                df.binding.hint.visibility = View.VISIBLE
                                df.binding.hint.text = "No product images added"
                            }

                        } catch (e: Exception) {
                            ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "setRfqQuotesDetails")
                        }
                    }


                } catch (e: Exception) {
                    ErrorLogger.log(e, "QDetails_Frag_Mvk$123", "setRfqQuotesDetails")

                }

            }

        }
    }



}
