/*
 * Routes one View.OnClickListener class to one of twenty-five click behaviours chosen by an
 * integer action id, so list adapters, fragments, dialogs and activities can all share it. Each
 * branch casts the untyped owner and argument to the exact types it expects. It then starts a
 * screen, dismisses a bottom sheet, pushes a value into LiveData, calls an activity's network
 * method, or builds a popup menu. The three constructor values are fixed when the listener is
 * created, so the caller must pair each id with an owner and an argument of the matching types. A
 * mismatch surfaces as a ClassCastException only when the view is clicked. Action 6 is the only
 * branch that reads and writes shared static state, the cached bottom sheet held in
 * ViewBindingHolder.
 */
package app.adapters2

import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.liveData

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.logging.ErrorLogger
import app.permission.ResultCallback
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.myprofile.IdNameSelected
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.raldarel.melsalia.widgets.TouchImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import app.ui.adapter.MixedListAdapter
import app.ui.adapter.MultiTypeAdapter
import app.ui.adapter.MixedItemAdapter
import app.ui.adapter.MultiTypeListAdapter
import app.home.model.CategoryProducts
import callbacks.ResetPasswordListener as OtpReceiver
import app.network.NetworkUtils
import app.network.DelayedViewAction
import app.network.AppPreferences
import data.DataHolder
import app.util2.AppUtils
import app.supplier.list.ListenerAdapter
import app.search.SearchHomeFragment
import app.listeners3.PasswordFormBinding
import app.company.contacts.CompanyContactsFragment
import app.company.contacts.CompanyProductsFragment
import app.company2.SellerDetails
import app.loader.MapLoader
import app.binding2.ViewBindingHolder
import app.listeners.ActionClickListener
import app.expand.DialogDismissClick
import app.myprofile.edit.MyProfileFragment
import app.myprofile.edit.CallbackWrapper
import app.wishlist.ui.MyWishListFragment
import app.wishlist.ui.MenuItemClickListener
import app.productdetails.callbacks2.OtherSuppliersFragment
import app.model.product.ProductFullDetails
import app.bradaren.ui.BradaRenFragment
import app.signin2.SignInFragment
import app.enquiry.EnquiryDetailsFragment
import app.enquiry.QuotationDetailsFragment
import app.inquiry.model.EnquiryDetailsModel
import app.inquiry.model.RfqQuoteDetails
import app.inquiry.model.QuotationSummary
import app.inquiry.model.InquiryMessage
import app.inquiry.model.RfqListItem
import app.inquiry.model.RfqModel
import enquiry.adapter.DialogDismissClickListener
import app.chat.ChatInquiryAdapter
import app.notifications.list.NotificationsAdapter
import app.notification.NotificationItem
import listeners.HomeApiResponseHandler
import app.filters.FiltersAdapter
import app.filters.MultiTypeAdapter as MultiTypeAdapters
import app.bridge.MultiHandler
import app.model.Category2
import app.enquiry.send2.FilterMenuListener
import app.rfq3.RfqDetailsFragment

/** Click listener shared by several screens; [actionId] selects which action runs on [owner] and [argument]. */
class MultiActionClickListener(val actionId: Int, val owner: Any?, val argument: Any?) : View.OnClickListener {
    /**
     * Runs on the main thread for every click; the whole result depends only on actionId and the
     * two values captured at construction.
     */
    override fun onClick(v: View) {
        when (actionId) {
            // Action 0: opens the ranked products of one category; the owner's activity must be a
            // TopRankingCatActivity or the cast fails.
            0 -> {
                val multiTypeListAdapter = owner as MixedListAdapter
                val categoryProducts = argument as CategoryProducts
                val activity = multiTypeListAdapter.activity as TopRankingCatActivity
                val categoryId = categoryProducts.catId.toString()
                val catName = categoryProducts.catName
                // With no connection, NoInternetActivity is launched through the activity's result
                // launcher instead of startActivity, so the activity's registered result callback
                // receives the outcome.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    val intent = Intent(activity, TopRankingsProductsActivity::class.java)
                    // The type extra is always the empty string on this path; the category values
                    // come from the tapped CategoryProducts.
                    intent.putExtra("type", "")
                    intent.putExtra("category_id", categoryId)
                    intent.putExtra("category_name", catName)
                    intent.putExtra("main_filter_name", activity.mainFilterName)
                    // The adapter's extra is cast to a nullable String, so a missing main filter
                    // id is passed on as null rather than failing.
                    intent.putExtra("main_filter_id", multiTypeListAdapter.extra as String?)
                    DataHolder.selectedProductFilters
                    // The filters travel through the process-wide DataHolder, not the intent;
                    // wrapping them in a new ArrayList makes a shallow copy, so later changes to
                    // activity.filterList do not change the handed-over list.
                    DataHolder.storyList = ArrayList<Any?>(activity.filterList)
                    AppUtils.logConcat("category_id:", categoryId, "message", "TopRankCatAct_Mvk\$123")
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, NoInternetActivity::class.java)
                    activity.someActivityResultLauncher.launch(intent)
                }
            }
            // Action 1: opens product details; activity!! throws if the adapter has no activity
            // set.
            1 -> {
                val productListAdapter = owner as ProductListAdapter
                val productListNewModel = argument as ProductListNewModel
                val context = productListAdapter.activity!!
                val intent = Intent(context, ProductDetailsNewActivity::class.java)
                // Prefixing with an empty string turns any id into text, for example productId 42
                // becomes "42".
                intent.putExtra("product_id", "" + productListNewModel.productId)
                context.startActivity(intent)
            }
            2 -> {
                // Action 2: the adapter's owner field holds a prebuilt Intent that is given the
                // product id and then started from the adapter's source activity; when the owner
                // is null nothing happens.
                val multiTypeAdapter = owner as MultiTypeAdapter
                val productListNewModel = argument as ProductListNewModel
                val intent = multiTypeAdapter.owner as Intent?
                intent?.putExtra("product_id", "" + productListNewModel.productId)
                // Reads the same owner field again to start it; the source must be a
                // BuyerBaseActivity.
                val intentToStart = multiTypeAdapter.owner as Intent?
                intentToStart?.let { (multiTypeAdapter.source as BaseActivity).startActivity(it) }
            }
            3 -> {
                // Action 3: the tapped suggestion text is run as a search in SearchHomeFragment,
                // reached through the adapter's items and then the listener adapter's target.
                val mixedItemAdapter = owner as MixedItemAdapter
                val item = argument as String
                val listenerAdapter = mixedItemAdapter.items as ListenerAdapter
                Log.d("SearchHomeFragment_Mvk\$123", "Clicked Item:$item")
                ((listenerAdapter.target as SearchHomeFragment).performSearch(item))
            }
            4 -> {
                // Action 4: copies both TextInputEditText values into the password form and
                // validates them.
                val passwordFormBinding = owner as PasswordFormBinding
                val binding = argument as com.google.firebase.storage.MultiLayoutBinding
                // The text of view b becomes newPassword and the text of view c becomes password;
                // only the latter is passed to validateNewPassword, with true as its second
                // argument.
                passwordFormBinding.newPassword = (binding.b as TextInputEditText).text.toString()
                val password = (binding.c as TextInputEditText).text.toString()
                passwordFormBinding.password = password
                passwordFormBinding.validateNewPassword(password, true)
            }
            5 -> {
                // Action 5: flips the seller's wishlist state from the company contacts screen.
                val companyContactsFragment = owner as CompanyContactsFragment
                val sellerDetails = argument as SellerDetails
                companyContactsFragment.subCompanyNameBinding.let { binding ->
                    (binding.b as ImageView).run {
                        try {
                            // The image is disabled at once and a DelayedViewAction for the same
                            // view is posted to the main looper to run 3000 ms later; any
                            // exception here is only logged and the wishlist call below still
                            // happens.
                            this.isEnabled = false
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedViewAction(this, 0),
                                3000
                            )
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                        }
                    }
                }
                // Toggle rule: isLiked 1 sends 0; any other value, whether 0 or something
                // unexpected such as 2, sends 1.
                val newStatus = if (companyContactsFragment.isLiked == 1) 0 else 1
                val activity = companyContactsFragment.getActivity() as CompanyDetailsActivity
                val sellerUserId = sellerDetails.sellerUserId.toString()
                // The seller id is sent as text, and the result is handed to a MultiKindCallback
                // built with the fragment and code 1.
                activity.addToWishList(sellerUserId, newStatus, androidx.lifecycle.MultiKindCallback(companyContactsFragment, 1))
            }
            6 -> {
                // Action 6: shows the category filter bottom sheet for company products, then
                // rebuilds the fragment's comma-separated category id.
                val companyProductsFragment = owner as CompanyProductsFragment
                val items = argument as ArrayList<*>
                companyProductsFragment.binding.let { carViewScheduleBinding ->
                    (carViewScheduleBinding.requestId as TextView).run {
                        try {
                            // Disables the view and posts the same 3000 ms delayed action as in
                            // action 5; failures are logged without stopping the rest of the
                            // branch.
                            this.isEnabled = false
                            Handler(Looper.getMainLooper()).postDelayed(
                                DelayedViewAction(this, 0),
                                3000
                            )
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
                        }
                    }
                }
                val selectedList = companyProductsFragment.groups
                // ViewBindingHolder.cachedInstance is static and shared, so a second tap while the
                // sheet is already showing only logs and does not stack another sheet.
                val shownDialog = ViewBindingHolder.cachedInstance
                if (ViewBindingHolder.cachedInstance != null && shownDialog != null && shownDialog.isShowing) {
                    Log.d("ComProdFrag_Mvk\$123", "Already  showing")
                } else {
                    Log.d("ComProdFrag_Mvk\$123", "Not showing")
                    val activity = companyProductsFragment.getActivity() as CompanyDetailsActivity
                    val viewModel = companyProductsFragment.viewModel
                    // A fresh holder is built for each sheet; its two lists start empty and are
                    // then set to the clicked items and to the fragment's selected groups.
                    val viewBindingHolder = ViewBindingHolder(1)
                    viewBindingHolder.key = activity
                    viewBindingHolder.separator = viewModel
                    viewBindingHolder.queue = ArrayList<Any?>()
                    viewBindingHolder.certificates = ArrayList<Any?>()
                    Log.d(
                        "SubCatDilgAdp_Mvk\$123",
                        "showAlertDialog:" + Gson().toJson(selectedList)
                    )
                    viewBindingHolder.queue = items
                    // certificates is the same list object as the fragment's groups, not a copy.
                    viewBindingHolder.certificates = selectedList
                    // The dialog is stored in cachedInstance before it is shown, so the showing
                    // check above can see it on the next tap.
                    val dialog = BottomSheetDialog(activity, 2132017456)
                    ViewBindingHolder.cachedInstance = dialog
                    dialog.setContentView(2131558553)
                    dialog.setCancelable(true)
                    // MultiHandler wraps the holder with code 23 and is given to FiltersAdapter as
                    // its selection handler.
                    val selectionHandler = MultiHandler(
                        viewBindingHolder,
                        23
                    )
                    // The adapter receives the clicked items as the available categories and the
                    // fragment's groups as the current selection; both are cast to lists of
                    // Category2.
                    viewBindingHolder.preferences = FiltersAdapter(
                        activity,
                        viewBindingHolder.queue as ArrayList<Category2>,
                        selectedList as ArrayList<Category2>,
                        selectionHandler
                    )
                    val titleView = dialog.findViewById<TextView>(2131363644)
                    val actionView = dialog.findViewById<TextView>(2131362002)
                    // Views looked up in the dialog can be null, so each listener is attached only
                    // when its view exists.
                    if (actionView != null) {
                        // The action view's listener is an ActionClickListener built with the
                        // holder and code 25; the close view gets a DialogDismissClick with code
                        // 6.
                        actionView.setOnClickListener(ActionClickListener(viewBindingHolder, 25))
                    }
                    val recyclerView = dialog.findViewById<RecyclerView>(2131363109)
                    val closeView = dialog.findViewById<ImageView>(2131362495)
                    if (closeView != null) {
                        closeView.setOnClickListener(DialogDismissClick(6))
                    }
                    recyclerView?.adapter = viewBindingHolder.preferences as FiltersAdapter?
                    ViewBindingHolder.cachedInstance?.show()
                }
                // Runs right after show(), which does not block, so the ids reflect groups as they
                // are at click time; groups!! throws if the list is null.
                val size = companyProductsFragment.groups!!.size
                var i = 0
                var ids = ""
                while (i < size) {
                    // Joins every pkID with commas, for example pkIDs 4, 9 and 12 give "4,9,12";
                    // an empty list leaves ids as "".
                    ids = if (i == 0) (companyProductsFragment.groups!![i] as Category2).pkID.toString() else "$ids,${(companyProductsFragment.groups!![i] as Category2).pkID}"
                    i++
                }
                companyProductsFragment.categoryId = ids
            }
            7 -> {
                val idNameSelected = owner as IdNameSelected
                // Action 7: opens the address held in idNameSelected.name with a VIEW intent; if
                // no app can handle it, the exception is caught and logged.
                val myProfileFragment = argument as MyProfileFragment
                try {
                    myProfileFragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(idNameSelected.name)
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(
                        e,
                        "MyProfileFrag_Mvk\$123",
                        "myProfileModelLiveData:setOnClickListener"
                    )
                }
            }
            8 -> {
                // Action 8: dismisses the sheet first, then asks the activity to remove the
                // selected products from the current folder.
                val dialog = owner as BottomSheetDialog
                val myWishListFragment = argument as MyWishListFragment
                dialog.dismiss()
                // An empty selection string only shows a toast; no request is sent.
                if (myWishListFragment.supplierSharedType.length > 0) {
                    val params = HashMap<String, String>()
                    // supplierSharedType is sent as record_id together with type "product" and
                    // action "remove".
                    params["record_id"] = myWishListFragment.supplierSharedType
                    params["folder_id"] = myWishListFragment.folderId
                    params["type"] = "product"
                    params["action"] = "remove"
                    (myWishListFragment.getActivity() as MyWishListActivity).callAddRemoveProductSupplier(
                        params
                    )
                } else {
                    Toast.makeText(myWishListFragment.getActivity() as MyWishListActivity, "Please select at least one item", Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                // Action 9: the same flow as action 8, but it sends sharedType as record_id with
                // type "seller".
                val dialog = owner as BottomSheetDialog
                val myWishListFragment = argument as MyWishListFragment
                dialog.dismiss()
                if (myWishListFragment.sharedType.length > 0) {
                    val params = HashMap<String, String>()
                    params["record_id"] = myWishListFragment.sharedType
                    params["folder_id"] = myWishListFragment.folderId
                    params["type"] = "seller"
                    params["action"] = "remove"
                    (myWishListFragment.getActivity() as MyWishListActivity).callAddRemoveProductSupplier(
                        params
                    )
                } else {
                    Toast.makeText(myWishListFragment.getActivity() as MyWishListActivity, "Please select at least one item", Toast.LENGTH_SHORT).show()
                }
            }
            10 -> {
                // Action 10: pushes the product's name into the view model's single live event; a
                // null view model skips the push, and a null name is posted as null.
                val otherSuppliersFragment = owner as OtherSuppliersFragment
                val productFullDetails = argument as ProductFullDetails
                val productDetailsViewModel = otherSuppliersFragment.viewModel
                val singleLiveEvent = productDetailsViewModel?.getSingleLiveEvent()
                singleLiveEvent?.setValue(productFullDetails.productDetails?.name)
            }
            11 -> {
                // Action 11: dismisses the sheet and opens sign-up, using the fragment's
                // listBinding, cast to SignInNewDesignActivity, as the intent's context.
                val dialog = owner as BottomSheetDialog
                val bradaRenFragment = argument as BradaRenFragment
                dialog.dismiss()
                bradaRenFragment.startActivity(
                    Intent(
                        bradaRenFragment.listBinding as SignInNewDesignActivity?,
                        SignupNewDesignActivity::class.java
                    )
                )
            }
            12 -> {
                // Action 12: the same dismiss-then-sign-up flow, using the fragment's mActivity as
                // context.
                val dialog = owner as BottomSheetDialog
                val signInFragment = argument as SignInFragment
                dialog.dismiss()
                signInFragment.startActivity(
                    Intent(
                        signInFragment.mActivity,
                        SignupNewDesignActivity::class.java
                    )
                )
            }
            13 -> {
                // Action 13: the callback runs before the sheet is dismissed, so it sees the
                // dialog still open.
                val resultCallback = owner as ResultCallback
                val dialog = argument as BottomSheetDialog
                resultCallback.onResult()
                dialog.dismiss()
            }
            // Action 14: dismisses the sheet first, then notifies the optional listener; a null
            // listener is allowed and skipped.
            14 -> {
                (owner as BottomSheetDialog).dismiss()
                val otpReceiver = argument as OtpReceiver?
                otpReceiver?.onResetFinished()
            }
            15 -> {
                // Action 15: signs the user out and restarts at the sign-in screen.
                val dialog = owner as Dialog
                val activity = argument as Activity
                dialog.dismiss()
                val firebaseAuth = FirebaseAuth.getInstance()
                firebaseAuth.d()
                // A fixed placeholder string is stored in place of the access token rather than
                // removing the preference.
                AppPreferences.setAccessToken(activity, "Bearer No Value Stored")
                val intent = Intent(activity, SignInNewDesignActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the back stack, and finish() also
                // closes the current activity, so Back cannot return to a signed-in screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                activity.startActivity(intent)
                activity.finish()
            }
            16 -> {
                // Action 16: opens the seller's company page; the fragment's activity must be
                // non-null for the intent and for the start.
                val enquiryDetailsFragment = owner as EnquiryDetailsFragment
                val enquiryDetailsModel = argument as EnquiryDetailsModel
                val intent =
                    Intent(enquiryDetailsFragment.getActivity(), CompanyDetailsActivity::class.java)
                intent.putExtra(
                    "company_id",
                    enquiryDetailsModel.sellerId
                )
                enquiryDetailsFragment.getActivity()?.startActivity(intent)
            }
            17 -> {
                // Action 17: shows the quote's company logo full size in a dialog; activity!! sits
                // inside the try, so a detached fragment is logged instead of crashing.
                val quotationDetailsFragment = owner as QuotationDetailsFragment
                val rfqQuoteDetails = argument as RfqQuoteDetails
                val activity = quotationDetailsFragment.getActivity()
                val companyLogo = rfqQuoteDetails.companyLogo
                try {
                    val dialog = Dialog(activity!!, 2132017167)
                    dialog.setContentView(2131558704)
                    (dialog.findViewById<View?>(2131361921) as ImageView).run {
                        this.visibility = View.VISIBLE
                        // The dismiss control is made visible and closes the dialog through
                        // DialogDismissClickListener with code 5.
                        setOnClickListener(DialogDismissClickListener(dialog, 5))
                    }
                    // The logo loads only when it is non-null, non-blank after trimming, and not
                    // the literal text "null"; for example " null " is skipped, and the dialog is
                    // still shown without an image.
                    if (companyLogo != null && !TextUtils.isEmpty(companyLogo.trim().toString()) && !TextUtils.equals(
                            companyLogo.trim().toString(), "null"
                        )
                    ) {
                        // DiskCacheStrategy.ALL makes Glide cache both the original download and
                        // the resized result on disk.
                        val requestOptions = Glide.with(activity).load(companyLogo).diskCacheStrategy(
                            DiskCacheStrategy.ALL
                        )
                        val placeholderRequest = (requestOptions as RequestBuilder<*>)
                            .placeholder(2131231521)
                        placeholderRequest.into(dialog.findViewById<View?>(2131362189) as TouchImageView)
                    } else {
                        Log.d("Mvk", "Both are empty")
                    }
                    dialog.show()
                } catch (e: Exception) {
                    ErrorLogger.logException(
                        e,
                        "QDetails_Frag_Mvk\$123",
                        "showFullViewImageInDialog"
                    )
                }
            }
            18 -> {
                // Action 18: opens the enquiry list for the inquiry linked to the tapped chat
                // message, marked as coming from the chat page.
                val chatInquiryAdapter = owner as ChatInquiryAdapter
                val inquiryMessage = argument as InquiryMessage
                val context = chatInquiryAdapter.getContext()
                val intent = Intent(context, EnquiryListActivity::class.java)
                intent.putExtra("from", "chatpage")
                intent.putExtra("enquery_id", inquiryMessage.inquiryId)
                // context!! throws if the adapter has no context.
                intent.let { context!!.startActivity(it) }
            }
            19 -> {
                val defaultType = ChattingActivityNew.DEFAULT_TYPE
                // Action 19: deletes the selected chat message; setting a database location to
                // null removes it.
                val chattingActivityNew = owner as ChattingActivityNew
                val dialog = argument as BottomSheetDialog
                val selectedMessage = chattingActivityNew.chatDataStore
                val messageId = selectedMessage?.messageId
                // A valid id must be non-null, not blank after trimming, and not the text "null";
                // otherwise nothing is deleted and the sheet stays open.
                if (messageId != null && !AppUtils.isBlankTrimmed(messageId) && !AppUtils.equalsTrimmed(messageId, "null")) {
                    val reference = chattingActivityNew.getChatMessagesRef()
                    reference.child(messageId).setValue(null)
                    dialog.dismiss()
                }
            }
            20 -> {
                // Action 20: stores the tapped notification's id in the list activity's view model
                // LiveData, where observers of notificationId pick it up.
                val notificationsAdapter = owner as NotificationsAdapter
                val notificationItem = argument as NotificationItem
                (notificationsAdapter.baseActivity as NotificationsListActivity).viewModel
                    .notificationId
                    .setValue(notificationItem.id)
            }
            21 -> {
                // Action 21: dismisses the sheet and calls the logout API from HomeActivity.
                val defaultTab = HomeActivity.DEFAULT_TAB
                val dialog = owner as BottomSheetDialog
                val homeActivity = argument as HomeActivity?
                dialog.dismiss()
                try {
                    // homeActivity!! is inside the try, so a null activity is logged; a missing
                    // token is replaced with "".
                    val accessToken = AppPreferences.getAccessToken(homeActivity!!)
                    val token = accessToken ?: ""
                    val params = HashMap<String, Any>()
                    // The device's secure ANDROID_ID setting is sent as device_token, with
                    // device_type fixed at "1".
                    val androidId =
                        Settings.Secure.getString(
                            homeActivity?.getContentResolver(),
                            "android_id"
                        )
                    params["device_token"] = androidId!!
                    params["device_type"] = "1"
                    Log.d(
                        "SettingsAct_Mvk\$123",
                        "callLogoutApi Input" + Gson().toJson(params)
                    )
                    // The liveData builder runs the MapLoader block on the IO dispatcher once the
                    // LiveData is observed; observing with homeActivity ties delivery to its
                    // lifecycle, and results reach HomeApiResponseHandler through CallbackWrapper
                    // code 26.
                    liveData(
                        Dispatchers.IO,
                        block = MapLoader(
                            homeActivity?.homeViewModel!!,
                            token,
                            params
                        )
                    ).observe(
                        homeActivity!!, CallbackWrapper(
                            26,
                            HomeApiResponseHandler(homeActivity, 0)
                        )
                    )
                } catch (e: Exception) {
                    ErrorLogger.logException(e, "HomeActivity_Mvk\$123", "callLogoutApi")
                }
            }
            22 -> {
                // Action 22: starts RfqListActivity again with displayFragment set to "RFQ
                // Details" and the tapped RFQ's id.
                val rfqListItem = owner as RfqListItem
                val multiTypeListAdapter = argument as MultiTypeListAdapter
                val rfqId = rfqListItem.rfqId
                (multiTypeListAdapter.listener as RfqListActivity).let {
                    val intent = Intent(it, RfqListActivity::class.java)
                    intent.putExtra("displayFragment", "RFQ Details")
                    intent.putExtra("rfq_id", rfqId)
                    it.startActivity(intent)
                }
            }
            23 -> {
                // Action 23: opens quotation details; quotationId!! throws if the summary has no
                // id.
                val multiTypeAdapters = owner as MultiTypeAdapters
                val quotationSummary = argument as QuotationSummary
                (multiTypeAdapters.payload as RfqListActivity).let {
                    val intent = Intent(it, QuotationDetailsActivity::class.java)
                    intent.putExtra(
                        "quote_id",
                        quotationSummary.quotationId!!
                    )
                    it.startActivity(intent)
                }
            }
            else -> {
                // The default case catches every other id, including negatives and any value from
                // 24 up, and expects an RfqDetailsFragment with its RfqModel.
                val rfqDetailsFragment = owner as RfqDetailsFragment
                val rfqModel = argument as RfqModel
                val baseActivity = rfqDetailsFragment.getActivity() as BaseActivity
                val popupMenu =
                    PopupMenu(baseActivity, rfqDetailsFragment.binding.menuButton)
                // Case-insensitive checks: if both statuses are "Approved", only Close is offered;
                // if buyerStatus is "Close", there is no menu; anything else, including null
                // statuses, gets Edit and Delete.
                if (rfqModel.status.equals(
                        "Approved",
                        true
                    ) && rfqModel.buyerStatus.equals("Approved", true)
                ) {
                    // Close uses item id 0 and is handled by FilterMenuListener with code 5.
                    popupMenu.menu.add(0, 0, 0, "Close")
                    popupMenu.setOnMenuItemClickListener(FilterMenuListener(rfqDetailsFragment, 5))
                } else if (rfqModel.buyerStatus.equals("Close", true)) {
                    // Returns before show(), so a closed RFQ shows no menu at all.
                    return
                } else {
                    // Edit is item id 0 and Delete is item id 1; both go to a
                    // MenuItemClickListener built with the model, the fragment and code 1.
                    popupMenu.menu.add(0, 0, 0, "Edit")
                    popupMenu.menu.add(0, 1, 0, "Delete")
                    popupMenu.setOnMenuItemClickListener(
                        MenuItemClickListener(
                            rfqModel,
                            rfqDetailsFragment,
                            1
                        )
                    )
                }
                // The menu is anchored to the fragment's menuButton, not to the clicked view.
                popupMenu.show()
            }
        }
    }
}
