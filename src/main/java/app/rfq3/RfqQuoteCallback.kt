/*
 * Turns the results of three fragment actions into screen updates on an RfqQuoteDetailsFragment,
 * choosing the action by the branch number the callback is built with. A quote-detail result fills
 * the fragment's shared quote data, seller details, chat setup and bound views. An inquiry-status
 * result swaps the inquiry icon, and a boolean opens the chat screen. All three handlers read and
 * write fields on the same fragment, so the chat path relies on sellerBasicDetails from an earlier
 * successful quote-detail result. Each Resource is handled by its LOADING, SUCCESS or ERROR state,
 * and a SUCCESS is further split on the server status string: "200", "400" or anything else.
 */
package app.rfq3

import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters3.MixedItemAdapter
import app.auth.BuyerBaseActivity
import app.callback.ItemCallbackB
import app.logging.ErrorLogger as AppLogger
import app.message.ChatRoomDto
import app.network.NetworkUtils
import app.network.Resource
import app.network.Status
import app.inquiry.model.QuoteAttribute
import app.inquiry.model.RfqQuotesResponse
import app.inquiry.model.StatusResponse2
import app.ui.binding.ChatProfileBinding
import com.google.android.gms.tasks.Task
import app.ui.view.ContentAdapter
import app.util2.AppUtils
import app.regex.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.application.MvkApplication
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import data.DataHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import chat.ChatTaskListener

/**
 * Each instance serves one kind of result: it holds the fragment it updates and the fixed branch
 * that decides which handler every invoke call reaches, so it can be passed wherever a function of
 * one argument is expected.
 */
class RfqQuoteCallback(
    val fragment: RfqQuoteDetailsFragment,
    val branch: Int
) : Function1<Any?, Unit> {
    /**
     * Branch 0 expects a Resource of RfqQuotesResponse and branch 1 a Resource of StatusResponse2.
     * Any other value, for example 2 or -1, expects a Boolean, and a payload of the wrong kind
     * fails the cast inside the chosen handler.
     */
    override fun invoke(p1: Any?): Unit = when (branch) {
        0 -> onQuoteDetailsResult(p1)
        1 -> onInquiryStatusResult(p1)
        else -> onOpenChat(p1)
    }

    /**
     * A null resource does nothing. On success with status "200" the work runs in a fixed order:
     * read flag, shared quote data, seller details, optional chat setup, then the bound views,
     * attributes and attachments. Later steps read fields set by earlier ones, such as
     * sellerBasicDetails in the chat block.
     */
    fun onQuoteDetailsResult(p1: Any?): Unit {
        val resource = p1 as Resource<RfqQuotesResponse>?
        AppUtils.logJson(resource, StringBuilder("callGetRfqQuoteDetailsApi Res:"), "message", "RRD_Q_D_Frag_Mvk$123")
        resource?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    RfqQuoteDetailsFragment.showContent(fragment)

                    // A SUCCESS must carry a body; the !! throws when data is null.
                    val result = it.data!!
                    if (result.status == "200") {
                        val rfqData = result.rfqQuotesDetailsModel!!

                        // A quote still marked "0" is reported as read through the fragment before
                        // anything is drawn. Any other value, such as "1", skips the call, and a
                        // null readStatus throws.
                        if (rfqData.readStatus!! == "0") {
                            fragment.updateQuoteStatus("Read")
                        }

                        val rfqData1 = result.rfqQuotesDetailsModel!!
                        val loginUser = DataHolder.user
                        // quoteDetailsData gathers the ids, price, quantity and unit the fragment
                        // uses later. productImage starts empty and is filled only after the
                        // attachments loop further down.
                        fragment.quoteDetailsData.run {
                            rfqId = rfqData1.fkRfqId
                            quotationId = rfqData1.pkQuoteId
                            quotationCode = rfqData1.quotationCode
                            sellerId = rfqData1.sellerId
                            sellerCompanyId = rfqData1.companyId
                            productName = rfqData1.productName
                            price = rfqData1.fobPrice
                            quantity = rfqData1.orderQuantity
                            unit = rfqData1.unitType
                            productImage = ""
                            buyerId = loginUser?.pkMobileUserID
                            // When TextChecks.isEmpty holds for the login user's company id, the user id is
                            // stored as the buyer company id instead.
                            if (!com.bumptech.glide.TextChecks.isEmpty(loginUser?.companyId)) {
                                buyerCompanyId = loginUser?.companyId
                            }
                            else {
                                buyerCompanyId = loginUser?.pkMobileUserID
                            }
                        }

                        // Seller details are rebuilt from this response each time. A null
                        // companyName falls back to sellerCompanyName, while an empty but non-null
                        // companyName is kept. onOpenChat later hands this object to the chat
                        // screen.
                        fragment.sellerBasicDetails = ChatRoomDto().apply {
                            companyId = rfqData1.companyId
                            userId = rfqData1.sellerId
                            companyLogo = rfqData1.companyLogo

                            rfqData1.companyName?.let {
                                companyName = it
                            } ?: run {
                                companyName = rfqData1.sellerCompanyName
                            }

                            userName = rfqData1.userName
                        }

                        rfqData1.readStatus!!
                        val respondStatus = rfqData1.respondStatus!!
                        // respondStatus is stored on the fragment unchanged. Only "0" runs the
                        // chat setup below; any other value leaves includedBinding untouched.
                        fragment.quoteStatus = respondStatus
                        if (respondStatus == "0") {
                            val baseActivity = fragment.activity as BuyerBaseActivity
                            var companyId = loginUser?.companyId ?: ""
                            val sellerCompanyId = rfqData1.companyId
                            // With no login user, buyerUserId becomes an empty string, which gives
                            // a buyerKey of just "Buyer_".
                            val buyerUserId = loginUser?.pkMobileUserID ?: ""
                            // Buyers without a company use their own user id instead
                            if (com.bumptech.glide.TextChecks.isEmpty(loginUser?.companyId)) {
                                companyId = loginUser?.pkMobileUserID ?: ""
                            }
                            val sellerId = rfqData1.sellerId
                            val sellerDetails = fragment.sellerBasicDetails
                            val viewModel = fragment.viewModel

                            // The binding gathers what the Firebase listeners need: the activity,
                            // the fragment's view model, the seller and buyer ids, and four
                            // prefixed keys. The listeners receive this same object, so fcmToken
                            // and emailField, set after registration, land on the object they
                            // hold.
                            val chat = ChatProfileBinding()
                            chat.rootView = baseActivity
                            chat.contentLayout = viewModel
                            chat.companyInputLayout = ChatRoomDto()
                            chat.fcmToken = ""
                            chat.emailField = null
                            chat.userId = sellerId
                            chat.otherCompanyId = sellerCompanyId
                            chat.buyerId = buyerUserId
                            chat.companyId = companyId
                            // Each key joins a role prefix to an id. For seller 12 at company 7
                            // and a buyer with user id 40 and no company, the keys are
                            // "Seller_12", "Seller_7", "Buyer_40" and "Buyer_40", because
                            // companyId fell back to the user id.
                            chat.sellerKey = "Seller_" + sellerId
                            chat.chatKey = "Seller_" + sellerCompanyId
                            chat.buyerKey = "Buyer_" + buyerUserId
                            chat.roomKey = "Buyer_" + companyId
                            // This replaces the empty ChatRoomDto assigned a few lines earlier.
                            // sellerBasicDetails was set just above, so the !! holds here.
                            chat.companyInputLayout = sellerDetails!!
                            Log.d("SendInquiryToChat_Mvk$123", "SBD:" + Gson().toJson(sellerDetails))
                            (FirebaseMessaging.getInstance().e() as Task<Any>).addOnCompleteListener(ChatTaskListener(chat, 1))
                            Log.d("SendInquiryToChat_Mvk$123", "initFirebase()")
                            val auth = FirebaseAuth.getInstance()
                            chat.emailField = auth
                            val currentUser = auth.currentUser
                            // If a Firebase user is already signed in, the uid is saved on the
                            // application object and kept in fcmToken. Otherwise a sign-in task
                            // starts with the stored mobile email and completes into a
                            // ChatTaskListener tied to the activity.
                            if (currentUser != null) {
                                val uid = currentUser.uid
                                (baseActivity.applicationContext as MvkApplication).firebaseId = uid
                                chat.fcmToken = uid
                            } else {
                                // Any exception here, including a null user or email reaching a
                                // !!, is caught, logged through the app logger and shown on the
                                // base activity. The chat binding is still stored below.
                                try {
                                    val mobEmail = DataHolder.user!!.mobEmail
                                    Log.d("Chat", DataHolder.user!!.mobUserPhone + "==signIn== " + mobEmail)
                                    val signInAuth = FirebaseAuth.getInstance()
                                    (signInAuth.c(mobEmail!!) as Task<Any>)
                                        .addOnCompleteListener(chat.rootView as Activity, ChatTaskListener(chat, 0))
                                } catch (e: Exception) {
                                    AppLogger.logError(null, "SendInquiryToChat_Mvk$123", "signIn" + e.message)
                                    baseActivity.showTestingErrorMessage("258" + e.message)
                                }
                            }
                            // The fragment keeps the binding even while the Firebase tasks are
                            // still pending.
                            fragment.includedBinding = chat
                        }

                        // The header view uses the same company-name fallback as the seller
                        // details above.
                        rfqData1.companyName?.let {
                            fragment.binding.companyNameText.text = it
                        } ?: run {
                            fragment.binding.companyNameText.text = rfqData1.sellerCompanyName
                        }

                        fragment.binding.categoryText.text = rfqData1.catName
                        fragment.binding.businessTypeText.text = rfqData1.businessType
                        fragment.binding.yearFoundedText.text = rfqData1.yearFounded

                        // createdAt must be present and in "yyyy-MM-dd HH:mm:ss" form. The view
                        // shows only "dd/MM/yyyy", so the time of day is dropped, and the output
                        // is all digits and slashes, so lowercasing leaves it unchanged.
                        val originalDateString = rfqData1.createdAt!!
                        val inputDateFormat =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        // parse throws on a string that does not match the input pattern, and
                        // nothing here catches it. Input and output both use Locale.US.
                        val date = inputDateFormat.parse(originalDateString)
                        val outputDateFormat =
                            SimpleDateFormat(
                                "dd/MM/yyyy",
                                Locale.US
                            )
                        val formattedDate =
                            outputDateFormat.format(Date(date.time)).lowercase(Locale.getDefault())

                        fragment.binding.productNameText.text = rfqData1.productName
                        fragment.binding.moqText.text = rfqData1.moqValue

                        fragment.binding.dateText.text = formattedDate

                        fragment.binding.moqText.text = rfqData1.moqValue

                        fragment.binding.fobPriceText.text = rfqData1.fobPrice

                        fragment.binding.orderQuantityText.text = rfqData1.orderQuantity

                        // A description of 51 characters or more goes to the long view with
                        // leading spaces and hides the short view. One of up to 50 characters
                        // fills the short view and hides the long one. A null description throws
                        // at the length check.
                        if (rfqData1.prodDescription?.length!! > 50) {
                            val text = "       ${rfqData1.prodDescription}" // Extra spaces for indentation
                            fragment.binding.longDescriptionText.text = text
                            fragment.binding.shortDescriptionText.visibility = View.GONE
                        }
                        else {
                            fragment.binding.shortDescriptionText.text = rfqData1.prodDescription
                            fragment.binding.longDescriptionText.visibility = View.GONE
                        }

                        fragment.binding.paymentTypeText.text = rfqData1.paymentType

                        fragment.binding.countryText.text = rfqData1.country

                        fragment.binding.detailsLayout.visibility = View.VISIBLE
                        fragment.binding.rfqCodeText.text = StringUtils.formatCode(rfqData1.rfqCode.toString()).toString()
                        fragment.binding.quotationCodeText.text = rfqData1.quotationCode
                        fragment.binding.quotationCodeHeaderText.text = rfqData1.quotationCode

                        // The fragment's activity must be an RfqListActivity here, while other
                        // steps cast it to BuyerBaseActivity. Glide shows profile_icon until the
                        // logo loads and caches both the source and the transformed image on disk.
                        val logoActivity = fragment.activity as RfqListActivity
                        val logoRequest = Glide.with(logoActivity)
                            .load(rfqData1.companyLogo)
                            .centerCrop()
                            .placeholder(com.raldarel.melsalia.R.drawable.profile_icon) as RequestBuilder<*>
                        val finalLogoRequest = logoRequest
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                        finalLogoRequest.into(fragment.binding.companyLogoImage)

                        // The logo and the PDF button use two QuoteDetailsClickListener
                        // constructors told apart only by argument order: fragment first for the
                        // logo, quote data first for the PDF button.
                        val profileClickListener =
                            QuoteDetailsClickListener(fragment, rfqData1)
                        fragment.binding.companyLogoImage.setOnClickListener(
                            profileClickListener
                        )

                        // View PDF Button
                        if (com.bumptech.glide.TextChecks.isEmpty(rfqData1.quotationPdf)) {
                            // The PDF row is hidden when quotationPdf is empty, but the PDF click
                            // listener is attached in both cases.
                            fragment.binding.viewPdfLayout.visibility = View.GONE
                        }
                        else {
                            fragment.binding.viewPdfLayout.visibility = View.VISIBLE
                        }

                        // View PDF Button
                        val viewPdfClickListener =
                            QuoteDetailsClickListener(rfqData1, fragment)
                        fragment.binding.viewPdfButton.setOnClickListener(
                            viewPdfClickListener
                        )

                        // A null attributes list throws here; an empty list shows the placeholder
                        // text instead of the list.
                        if (rfqData1.attributes!!.isEmpty()) {
                            fragment.binding.noAttributesText.visibility = View.VISIBLE
                            fragment.binding.attributesRecycler.visibility = View.GONE
                        }
                        else {
                            // Attributes sharing an id are merged into one entry with comma-separated values
                            val filteredList = ArrayList<QuoteAttribute>()
                            // For each incoming attribute, every kept entry with the same id and a
                            // different optionId gets ", value" appended. For example, (id 5,
                            // option 1, Red), (id 5, option 2, Blue) and (id 7, option 3, M) yield
                            // two entries: id 5 with "Red, Blue" and id 7 with "M".
                            for (i in rfqData1.attributes!!.indices) {
                                val modelA = rfqData1.attributes!![i]
                                var found = false
                                if (filteredList.isEmpty()) {
                                    filteredList.add(modelA)
                                }
                                else {
                                    for (j in filteredList.indices) {
                                        val modelB = filteredList[j]
                                        if (modelA.id == modelB.id) {
                                            var value: String? = modelB.value
                                            // The kept entry is edited in place, so the object
                                            // from the response now carries the merged value. A
                                            // match on id with the same optionId leaves found
                                            // false, so that attribute is added as its own entry.
                                            if (modelA.optionId != modelB.optionId) {
                                                value += ", ${modelA.value!!}"
                                                modelB.value = value
                                                found = true
                                            }
                                        } else {
                                            Log.d("RRD_Q_D_Frag_Mvk$123", "Not matched")
                                        }
                                    }
                                    if (!found) {
                                        filteredList.add(modelA)
                                    }
                                }
                            }

                            Log.d("RRD_Q_D_Frag_Mvk$123", "Attributes:${Gson().toJson(filteredList)}")
                            fragment.binding.noAttributesText.visibility = View.GONE
                            fragment.binding.attributesRecycler.visibility = View.VISIBLE
                            // The merged list becomes the fragment's messageList, which the
                            // ContentAdapter below reads.
                            fragment.messageList = filteredList

                            val method = "setAttributesAdapter"
                            Log.d("RRD_Q_D_Frag_Mvk$123", method)
                            fragment.binding.attributesRecycler.setHasFixedSize(true)
                            val linearLayoutManager =
                                LinearLayoutManager(fragment.activity as RfqListActivity)
                            fragment.binding.attributesRecycler.run {
                                layoutManager = linearLayoutManager
                                // A new adapter is created on each successful response and stored
                                // on the fragment, replacing any earlier one.
                                fragment.detailsAdapter = ContentAdapter(fragment.activity as RfqListActivity, fragment.messageList!!, 3)
                                adapter = fragment.detailsAdapter
                            }
                            fragment.detailsAdapter!!.notifyDataSetChanged()

                            Log.d("RRD_Q_D_Frag_Mvk$123", "$method:End")
                        }

                        // attachments must be non-null, because a null list leaves itemList null
                        // and the !! below throws. An empty list takes the else branch and shows
                        // both empty states.
                        fragment.itemList = rfqData1.attachments?.let { ArrayList(it) }

                        fragment.itemList!!.run {
                            if(size > 0) {
                                val termList = fragment.termList!!
                                termList.clear()
                                val imageList = fragment.imageList!!
                                imageList.clear()
                                var imageFile = ""
                                // Items with flag "1" go to termList and items with flag "2" to
                                // imageList; any other flag is skipped. Both lists are cleared
                                // first, so a repeated response does not duplicate entries.
                                for (item in fragment.itemList!!) {
                                    if (item.flag == "1") {
                                        termList.add(item)
                                        // imageFile takes the first flag "1" file and is replaced
                                        // only while it is blank or the text "null". With no flag
                                        // "1" item, the product image stays empty.
                                        if (AppUtils.isBlankTrimmed(imageFile) || AppUtils.equalsTrimmed(imageFile, "null"))
                                            imageFile = item.file!!
                                    }
                                    else if (item.flag == "2") {
                                        imageList.add(item)
                                    }
                                }
                                // This fills the productImage that was left empty when
                                // quoteDetailsData was built above.
                                fragment.quoteDetailsData.productImage = imageFile

                                // Flag "2" items appear in documentsRecycler and flag "1" items in
                                // productImagesRecycler, both as horizontal lists built on
                                // BuyerBaseActivity.
                                if (imageList.isNotEmpty()) {
                                    val method = "setDocumentsAdapter"
                                    Log.d("RRD_Q_D_Frag_Mvk$123", method)
                                    fragment.binding.documentsRecycler.setHasFixedSize(true)
                                    fragment.binding.documentsRecycler.visibility = View.VISIBLE
                                    fragment.binding.noDocumentsText.visibility = View.GONE
                                    val linearLayoutManager =
                                        LinearLayoutManager(fragment.activity as BuyerBaseActivity, LinearLayoutManager.HORIZONTAL, false)
                                    fragment.binding.documentsRecycler.run {
                                        layoutManager = linearLayoutManager
                                        fragment.itemsAdapter = MixedItemAdapter(fragment.activity as BuyerBaseActivity, imageList, ItemCallbackB(17))
                                        adapter = fragment.itemsAdapter
                                    }
                                    fragment.itemsAdapter!!.notifyDataSetChanged()

                                    Log.d("RRD_Q_D_Frag_Mvk$123", "$method:End")
                                }
                                else {
                                    fragment.binding.documentsRecycler.visibility = View.GONE
                                    fragment.binding.noDocumentsText.visibility = View.VISIBLE
                                }

                                // When termList is empty, only the product-image area switches to
                                // its empty text; the documents area keeps the state chosen just
                                // above.
                                if (termList.isNotEmpty()) {
                                    val method = "setDocumentsAdapter"
                                    Log.d("RRD_Q_D_Frag_Mvk$123", method)
                                    fragment.binding.productImagesRecycler.setHasFixedSize(true)
                                    val linearLayoutManager =
                                        LinearLayoutManager(fragment.activity as BuyerBaseActivity, LinearLayoutManager.HORIZONTAL, false)
                                    fragment.binding.productImagesRecycler.run {
                                        layoutManager = linearLayoutManager
                                        fragment.attachmentsAdapter = MixedItemAdapter(fragment.activity as BuyerBaseActivity, termList, ItemCallbackB(17))
                                        adapter = fragment.attachmentsAdapter
                                    }
                                    fragment.attachmentsAdapter!!.notifyDataSetChanged()

                                    Log.d("RRD_Q_D_Frag_Mvk$123", "$method:End")
                                }
                                else {
                                    fragment.binding.productImagesRecycler.visibility = View.GONE
                                    fragment.binding.noProductImagesText.visibility = View.VISIBLE
                                    fragment.binding.noProductImagesText.text = "No product images added"
                                }
                            }
                            else {
                                // With no attachments, both the documents area and the
                                // product-image area show their empty states.
                                fragment.binding.documentsRecycler.visibility = View.GONE
                                fragment.binding.noDocumentsText.visibility = View.VISIBLE
                                fragment.binding.productImagesRecycler.visibility = View.GONE
                                fragment.binding.noProductImagesText.visibility = View.VISIBLE
                                fragment.binding.noProductImagesText.text = "No product images added"
                            }
                        }
                    } else if (result.status == "400") {
                        // A "400" reply shows the server message as a toast. Unlike the other
                        // non-200 branch, it does not dismiss the loading dialog here.
                        Log.d("RRD_Q_D_Frag_Mvk$123", "400:${result.message}")
                        Toast.makeText(
                            fragment.activity as RfqListActivity,
                            result.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Log.d("RRD_Q_D_Frag_Mvk$123", "ERROR:${result.status}")
                        fragment.loadingDialog?.dismiss()
                    }
                }

                // On ERROR only the message is logged and the content shown; no bound view is
                // updated.
                Status.ERROR -> {
                    Log.d("RRD_Q_D_Frag_Mvk$123", "ERROR:${it.message}")
                    RfqQuoteDetailsFragment.showContent(fragment)
                }

                // LOADING hides the content and starts the shimmer placeholder; the later SUCCESS
                // or ERROR result goes through showContent.
                Status.LOADING -> {
                    fragment.binding.loadingLayout.visibility = View.VISIBLE
                    fragment.binding.contentLayout.visibility = View.GONE
                    fragment.binding.loadingPlaceholder.placeholderView.startShimmer()
                }
            }
        }
    }

    /**
     * Handles the reply to the inquiry-status request. The loading dialog is shown on LOADING and
     * dismissed on ERROR and at the start of SUCCESS.
     */
    fun onInquiryStatusResult(p1: Any?): Unit {
        val res = p1 as Resource<StatusResponse2>?
        res?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    fragment.loadingDialog?.dismiss()
                    val result = it.data!!
                    Log.d("RRD_Q_D_Frag_Mvk$123", "Response:${Gson().toJson(result)}")
                    if (result.status == "200") {
                        Log.d("RRD_Q_D_Frag_Mvk$123", "Message:${result.message}")
                        // A selectedIndex of 1 shows the remove icon; null or any other value,
                        // such as 0, shows the add icon.
                        if (fragment.selectedIndex != null && fragment.selectedIndex == 1) {
                            fragment.binding.inquiryIcon.setImageResource(R.drawable.ic_remove_inquiry)
                        } else {
                            fragment.binding.inquiryIcon.setImageResource(R.drawable.ic_add_inquiry)
                        }
                    } else if (result.status == "400") {
                        // A "400" reply is only logged, and the icon keeps its previous image.
                        Log.d("RRD_Q_D_Frag_Mvk$123", "400:${result.message}")
                    } else {
                        fragment.loadingDialog?.dismiss()
                    }
                }

                Status.ERROR -> {
                    AppUtils.logJson(it, StringBuilder("ERROR:"), "message", "RRD_Q_D_Frag_Mvk$123")
                    fragment.loadingDialog?.dismiss()
                }

                Status.LOADING -> {
                    fragment.loadingDialog?.show()
                }
            }
        }
    }

    /**
     * The payload must be a non-null Boolean, because null throws at the !!. When it is true and
     * the network is up, the seller details are handed over through DataHolder.rfqFilterState
     * before the chat screen starts with slide animations. With no network nothing happens.
     */
    fun onOpenChat(p1: Any?): Unit {
        val isPhone = p1 as Boolean?
        if (isPhone!!) {
            if (NetworkUtils.isNetworkAvailable(fragment.activity as RfqListActivity)) {
                DataHolder.rfqFilterState = fragment.sellerBasicDetails
                val intent = Intent(fragment.activity, ChattingActivityNew::class.java)
                (fragment.activity as RfqListActivity).startActivity(intent)
                (fragment.activity as RfqListActivity).overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        } else {
            // A false payload only writes a log line.
            Log.d("RRD_Q_D_Frag_Mvk$123", "hehe")
        }
    }
}
