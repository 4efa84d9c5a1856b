/*
 * Routes a view click to one of many small handlers, chosen by an integer action code fixed when
 * the listener is built. The target and payload are stored untyped, and each handler casts them to
 * the types it needs. So the code and the two objects must be picked together, or the click fails
 * with a ClassCastException. The handlers dismiss dialogs and finish activities, open detail
 * screens through Intents, and toggle or set selections in AppDataHolder or view models. Two of
 * them start network calls whose LiveData results are observed through ObserverWrapper.
 */
package app.listeners

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.liveData
import app.adapter.ProductListAdapter
import app.adapters.MultiModeAdapter as FilterOptionAdapter
import app.adapters2.HomeBannerAdapter
import app.auth.BuyerBaseActivity
import databinding.ContactSupplierDialogBinding
import app.items.ItemActionListener
import app.company.CompanyListAdapter as CompanyImageAdapter
import app.company.CompanyViewHolder as CompanyImageViewHolder
import app.adapter.ProductCardViewHolder as CompanyProductViewHolder
import app.company.contacts.CompanyProductsFragment
import app.company2.CompanyKeyValue
import app.signin.SignInTermsAgreeAction as ConfirmAction
import app.loader.FilterViewModel
import app.util2.AppUtils
import app.ui.adapter.QuickDetailsAdapter
import app.loader3.loadSummary
import app.model.Company as CompanyItem
import app.model.EnquiryDetail as EnquiryRequest
import app.model.ProductItem
import app.model.SubcategoryItem
import app.models.ProductGroup
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.DelayedViewAction as ViewEnableRunnable
import app.signup.ResponseHandler as NotificationClickListener
import app.presenter.ActionPresenter
import app.presenter.Presenter
import app.resetpassword.SettingsResponseHandler
import seller.SellerCompany
import app.ranking.adapter.HomeComponentAdapter as StateAdapter
import recycler.BaseViewHolder
import app.ui.adapter.MultiTypeAdapter as CardAdapter
import app.ui.adapter.HybridProductAdapter
import app.ui.adapter.MultiTypeListAdapter as ProductListScreenAdapter
import app.ui.adapter.ProductViewHolder
import app.ui.adapter.CompanyAdapter
import app.ui.adapter.CategoryViewHolder as SubCategoryViewHolder
import app.logging.ErrorLogger
import app.viewmodel.LogoutRequest
import com.raldarel.melsalia.data.model.home.Banner
import com.raldarel.melsalia.data.model.home.State
import com.raldarel.melsalia.data.model.newdesign.CategoryItem
import com.raldarel.melsalia.data.model.newdesign.IdValue
import com.raldarel.melsalia.data.model.newdesign.CompanyProduct
import app.filters.MultiTypeAdapter as ProductCardAdapter
import com.raldarel.melsalia.data.model.user.NotificationMessage
import com.raldarel.melsalia.data.model.user.RecommendedBlog
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.raldarel.melsalia.ui.main.activities.others.CustomerSupportActivity
import com.raldarel.melsalia.ui.main.activities.others.FeedbackActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.raldarel.melsalia.ui.main.activities.others.PdfViewerActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductListActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import data.DataHolder as AppDataHolder
import kotlinx.coroutines.Dispatchers

/**
 * The constructor does not check target or payload. A wrong pair for an actionType only shows up
 * as a cast failure when the view is clicked.
 */
class ActionClickListener2(
    val actionType: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Fixes the action code to 1. The activity becomes the target and the dialog binding the
     * payload, which are the casts clickShareWish expects.
     */
    constructor(binding: ContactSupplierDialogBinding, activity: MyWishListActivity) : this(1, activity, binding)

    /**
     * Only code 21 uses the clicked view, passing it on to another listener. Every other handler
     * ignores v.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> clickDeleteWishGroup()
            1 -> clickShareWish()
            2 -> clickConfirmSignUpDone()
            3 -> clickActionInquiryClose()
            4 -> clickInquiryDone()
            5 -> clickActionForceUpdateClose()
            6 -> clickActionCompanyReportClose()
            // Codes 7, 8 and 9 run the same confirm-and-dismiss handler, so they do not differ in
            // behaviour here.
            7, 8, 9 -> doneAgreeBtn()
            10 -> clickResetPasswordDone()
            11 -> clickLogoutConfirmDialog()
            12 -> openBlogDetails()
            13 -> clickButton()
            14 -> openListedProduct()
            15 -> toggleSubCategory()
            16 -> notifyItemClick()
            17 -> openDocument()
            18 -> sendProductEnquiry()
            19 -> openCompanyProduct()
            20 -> selectState()
            21 -> performAction(v)
            22 -> notifyItemAction()
            23 -> selectCompanyImage()
            24 -> openWishListProduct()
            25 -> openCategoryListing()
            // Codes 26 and 28 both open a banner link, so banner callers can use either one.
            26, 28 -> openBannerLink()
            // Any code not listed here falls through to selectFilterValue, including negative
            // values and values above 28.
            27 -> openListingProduct()
            else -> selectFilterValue()
        }
    }

    /**
     * Deletes a wish-list group. The request body holds only folder_id. It is sent only when the
     * device is online and the activity has a view model. The result goes to a
     * WishListActionHandler through ObserverWrapper code 1.
     */
    private fun clickDeleteWishGroup() {
        val activity = target as MyWishListActivity
        activity.hideKeyBoard()
        val editMap: HashMap<String, String> = HashMap()
        val group = payload as ProductGroup?
        editMap["folder_id"] = group?.groupId!!
        try {
            if (NetworkUtils.isConnected(activity)) {
                val authToken = AppPreferences.getAccessToken(activity)
                val message = "callDeleteWishListGroupApi Req: ${Gson().toJson(editMap)}"
                // Logs the JSON form of the request map, for example {"folder_id":"7"}, before the
                // call starts.
                Log.d("MyWisLstAct_Mvk\$123", message)
                val viewModel = activity.viewModel
                if (viewModel != null) {
                    val token = authToken!!
                    @Suppress("UNCHECKED_CAST")
                    val flow = liveData(Dispatchers.IO) { loadSummary(viewModel, token, editMap as HashMap<String, Any>) }
                    // The activity is the lifecycle owner, so the result is delivered only while
                    // the activity is active.
                    flow.observe(activity, ObserverWrapper(1, WishListActionHandler(activity, 1)))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the connectivity check, the token read or setting up the observation
            // are logged here, and the click does nothing further.
            ErrorLogger.log(e, "MyWisLstAct_Mvk\$123", "callDeleteWishListGroupApi")
        }
    }

    /**
     * Copies the shared link text to the clipboard. Before that, it turns off the copy button and
     * posts a DelayedViewAction for it to run 3000 ms later.
     */
    private fun clickShareWish() {
        val activity = target as MyWishListActivity
        val holder = payload as ContactSupplierDialogBinding
        val button: View = holder.copyButton as ImageView
        // Block repeated taps for a few seconds
        try {
            button.isEnabled = false
            // The action is posted on the main looper, so it runs on the UI thread whichever
            // thread set it up.
            Handler(Looper.getMainLooper()).postDelayed(ViewEnableRunnable(button, 0), 3000L)
        } catch (e: Exception) {
            ErrorLogger.log(e, "DisplayUtils_Mvk\$123", "disableForSomeTime")
        }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "Shared Link" is only the clip's label. The copied text is whatever linkText shows at
        // the moment of the click.
        val clip = ClipData.newPlainText("Shared Link", (holder.linkText as TextView).text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The bottom sheet is dismissed before the activity finishes. The inquiry and feedback
     * handlers below follow the same order.
     */
    private fun clickConfirmSignUpDone() {
        val dialog = target as BottomSheetDialog
        val activity = payload as SignupStepsActivity
        dialog.dismiss()
        activity.finish()
    }

    private fun clickActionInquiryClose() {
        val dialog = target as BottomSheetDialog
        val activity = payload as CustomerSupportActivity
        dialog.dismiss()
        activity.finish()
    }

    private fun clickInquiryDone() {
        val dialog = target as BottomSheetDialog
        val activity = payload as FeedbackActivity
        dialog.dismiss()
        activity.finish()
    }

    private fun clickActionForceUpdateClose() {
        val dialog = target as BottomSheetDialog
        val activity = payload as ForceUpdateActivity
        dialog.dismiss()
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, not just the force-update screen.
        activity.finishAffinity()
    }

    private fun clickActionCompanyReportClose() {
        val dialog = target as BottomSheetDialog
        val activity = payload as CompanyDetailsActivityOld
        dialog.dismiss()
        // Only marks the dialog as closed on the activity. The company screen stays open.
        activity.isDialogClosed = true
    }

    /**
     * The confirm action runs before the AlertDialog is dismissed. If the action throws, the
     * dialog stays open.
     */
    private fun doneAgreeBtn() {
        (target as ConfirmAction).invoke()
        (payload as AlertDialog).dismiss()
    }

    private fun clickResetPasswordDone() {
        val activity = target as ResetPasswordActivity
        val dialog = payload as BottomSheetDialog
        // Here the activity finishes before the dialog is dismissed, the reverse of the other
        // close handlers.
        activity.finish()
        dialog.dismiss()
    }

    /**
     * Logs the user out. It dismisses the confirm sheet, then sends the device id and device type
     * through LogoutRequest on the IO dispatcher. SettingsResponseHandler receives the result
     * through ObserverWrapper code 13.
     */
    private fun clickLogoutConfirmDialog() {
        val dialog = target as BottomSheetDialog
        val activity = payload as SettingsActivity
        dialog.dismiss()
        // If no access token is stored, an empty string is sent in its place.
        val authToken = AppPreferences.getAccessToken(activity) ?: ""
        val user = AppDataHolder.user
        user!!.mobUserPhone!!
        val editMap: HashMap<String, String> = HashMap()
        // The device token sent to the server is the platform's ANDROID_ID for this app, read from
        // secure settings.
        editMap["device_token"] = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ANDROID_ID
        )!!
        editMap["device_type"] = "1"
        AppUtils.logMap(editMap, StringBuilder("callLogoutApi Req"), "message", "SettingsAct_Mvk\$123")
        val viewModel = activity.viewModel
        // LogoutRequest itself is the liveData block. It runs when the observer below becomes
        // active.
        val flow = liveData(
            Dispatchers.IO,
            block = LogoutRequest(viewModel, authToken, editMap, null)
        )
        flow.observe(
            activity, ObserverWrapper(
                13, SettingsResponseHandler(activity, 1)
            )
        )
    }

    /**
     * Opens a new blog details screen on top of the current one. The adapter's owner must be a
     * BlogDetailsActivity, and the blog's urlSlug goes in the BLOG_SLAG_URL extra.
     */
    private fun openBlogDetails() {
        val adapter = target as CardAdapter
        val activity = adapter.owner as BlogDetailsActivity
        val intent = Intent(activity, BlogDetailsActivity::class.java)
        intent.putExtra("BLOG_SLAG_URL", (payload as RecommendedBlog).urlSlug)
        activity.startActivity(intent)
    }

    /**
     * Opens product details for a tapped item in a hybrid list. First it records the tapped
     * position and the source screen in AppDataHolder. It then builds a SellerCompany from the
     * item, and only that object's company id is used afterwards.
     */
    private fun clickButton() {
        val holder = target as BaseViewHolder
        val adapter = payload as HybridProductAdapter
        // The position is stored as text, so adapter position 3 is saved as "3".
        AppDataHolder.selectedPosition = "${holder.bindingAdapterPosition}"
        AppDataHolder.sourceScreen = "LIST Product Activity"
        // bindingAdapterPosition is read again to index adapter.items. The holder must still be
        // bound, or the index is invalid.
        val product = adapter.items[holder.bindingAdapterPosition]
        val request = SellerCompany()
        // A null seller id stays null instead of becoming text.
        request.setCompanyId(product.pkSellerAccountId?.toString())
        request.setUserId(product.fkSellerID?.toString())
        request.setCompanyLogo(product.companyNameLogo)
        request.setCompanyName(product.companyNameStr)
        val context = adapter.activity!!
        if (NetworkUtils.isConnected(context)) {
            // A missing company id is stored as an empty string.
            AppDataHolder.selectedCompany = request.getCompanyId() ?: ""
            // The pending transition is set before startActivity, using the two animation resource
            // ids given here.
            context.overridePendingTransition(2130772028, 2130772029)
            val intent = Intent(context, ProductDetailsNewActivity::class.java)
            // The product id is sent as text. A null pkProdID becomes the string "null".
            intent.putExtra("product_id", "${product.pkProdID}")
            context.startActivity(intent)
        } else {
            // When offline, the position and source screen are already stored, but no screen opens
            // and the no-network dialog shows instead.
            context.showNoNetworkDialog(false)
        }
    }

    /**
     * Follows the same flow as clickButton. The product comes from the holder's own
     * productBasedOnCatNew list, and the activity must be a ProductListActivity.
     */
    private fun openListedProduct() {
        val holder = target as ProductViewHolder
        val adapter = payload as ProductListScreenAdapter
        AppDataHolder.selectedPosition = "${holder.bindingAdapterPosition}"
        AppDataHolder.sourceScreen = "LIST Product Activity"
        val product = holder.productBasedOnCatNew[holder.bindingAdapterPosition]
        val request = SellerCompany()
        request.setCompanyId(product.pkSellerAccountId?.toString())
        request.setUserId(product.fkSellerID?.toString())
        request.setCompanyLogo(product.companyNameLogo)
        request.setCompanyName(product.companyNameStr)
        val context = adapter.activity as ProductListActivity
        if (NetworkUtils.isConnected(context)) {
            AppDataHolder.selectedCompany = request.getCompanyId() ?: ""
            context.overridePendingTransition(2130772028, 2130772029)
            val intent = Intent(context, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", "${product.pkProdID}")
            context.startActivity(intent)
        } else {
            context.showNoNetworkDialog(false)
        }
    }

    /**
     * Toggles the tapped subcategory id in AppDataHolder.selectedSubCategories, using the id text
     * as both key and value. For id 42, the first tap adds "42" -> "42" and a second tap removes
     * it. Then refreshSelection on the activity's view model is set to true.
     */
    private fun toggleSubCategory() {
        val adapter = target as CompanyAdapter
        val holder = payload as SubCategoryViewHolder
        val selected = AppDataHolder.selectedSubCategories
        if (!selected.containsKey("${(adapter.getSubCategoryList()[holder.c()] as SubcategoryItem).fkSubcatID}")) {
            selected["${(adapter.getSubCategoryList()[holder.c()] as SubcategoryItem).fkSubcatID}"] =
                "${(adapter.getSubCategoryList()[holder.c()] as SubcategoryItem).fkSubcatID}"
        } else {
            selected.remove("${(adapter.getSubCategoryList()[holder.c()] as SubcategoryItem).fkSubcatID}")
        }
        val activity = adapter.activityNew
        activity.getViewModel().refreshSelection.setValue(true)
        adapter.d()
    }

    /**
     * Passes the tapped notification message to the listener's invoke and does nothing else.
     */
    private fun notifyItemClick() {
        val clickListener = target as NotificationClickListener
        clickListener.invoke(payload as NotificationMessage)
    }

    /**
     * The PDF check is case-sensitive. "a.pdf" opens PdfViewerActivity, while "a.PDF" or "a.jpg"
     * is shown in the full-view image dialog.
     */
    private fun openDocument() {
        val adapter = payload as ProductListAdapter
        val item = target as CompanyKeyValue
        val isPdf = item.value!!.endsWith(".pdf")
        val context = adapter.context
        if (isPdf) {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra("file_url", item.value)
            context.startActivity(intent)
        } else {
            context.showFullViewImageInDialogBase(item.value, null)
        }
    }

    /**
     * Builds an enquiry for the tapped product and opens the enquiry form. It runs only when the
     * adapter has a callback whose owner is a CompanyProductsFragment. Company and seller details
     * come from that fragment, and buyer ids come from AppDataHolder.user.
     */
    private fun sendProductEnquiry() {
        val adapter = target as ProductListAdapter
        val product = payload as ProductItem
        val callback = adapter.callback
        if (callback != null) {
            val fragment = callback.owner as CompanyProductsFragment
            val activity = fragment.activityCDA
            val company = fragment.companyDetails
            val seller = fragment.sellerDetails
            try {
                val profile = activity.getViewModel().companyProfile.d()
                val request = EnquiryRequest()
                request.setCompanyName(company?.sellerCompanyName)
                // Also sets the shared static sellerCompanyName on CompanyDetailsActivityOld,
                // using an empty string when there is no company.
                CompanyDetailsActivityOld.sellerCompanyName = company?.sellerCompanyName ?: ""
                request.setCompanyImage(company?.sellerCompanyLogo)
                // The company id is turned into text even when it is null, so a missing company
                // yields "null".
                request.setCompanyId((company?.sellerCompanyId).toString())
                request.setSellerId((seller?.sellerUserId ?: "").toString())
                request.setEnqueryType("product")
                val productId = product.pkProdID
                // When the product has no id, the request's product id is left unset.
                if (productId != null) {
                    request.setProductId(productId.toInt().toString())
                }
                request.setProductName(product.prodName)
                request.setProductImage(product.prodImg)
                request.setBuyerId(AppDataHolder.user?.pkMobileUserID)
                request.setBuyerCompanyId(AppDataHolder.user?.companyId)
                // Exceptions while building the request or showing the form are logged, and no
                // form appears.
                activity.showEnquiryFormDialog(request, activity)
            } catch (e: Exception) {
                ErrorLogger.log(e, "CompanyActivity_Mvk\$123", "btnSendEnquery")
            }
        }
    }

    /**
     * Follows the same flow as clickButton, but for product cards in ProductListAdapter, reading
     * the item from adapter.items.
     */
    private fun openCompanyProduct() {
        val holder = target as CompanyProductViewHolder
        val adapter = payload as ProductListAdapter
        AppDataHolder.selectedPosition = "${holder.bindingAdapterPosition}"
        AppDataHolder.sourceScreen = "LIST Product Activity"
        val product = adapter.items[holder.bindingAdapterPosition]
        val request = SellerCompany()
        request.setCompanyId(product.pkSellerAccountId?.toString())
        request.setUserId(product.fkSellerID?.toString())
        request.setCompanyLogo(product.companyNameLogo)
        request.setCompanyName(product.companyNameStr)
        val context = adapter.activity!!
        if (NetworkUtils.isConnected(context)) {
            AppDataHolder.selectedCompany = request.getCompanyId() ?: ""
            context.overridePendingTransition(2130772028, 2130772029)
            val intent = Intent(context, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", "${product.pkProdID}")
            context.startActivity(intent)
        } else {
            context.showNoNetworkDialog(false)
        }
    }

    /**
     * Sends the state's name to the adapter's listener. If no listener is set, the tap does
     * nothing.
     */
    private fun selectState() {
        val adapter = target as StateAdapter
        adapter.listener?.onStateSelected((payload as State).stateName)
    }

    /**
     * Runs the wrapped click listener with the same view first, and only then calls
     * notifyDismiss(1) on the presenter.
     */
    private fun performAction(v: View?) {
        val presenter: Presenter = target as ActionPresenter
        (payload as View.OnClickListener).onClick(v)
        presenter.notifyDismiss(1)
    }

    /**
     * If the adapter's listener is null, the tap does nothing.
     */
    private fun notifyItemAction() {
        val adapter = target as QuickDetailsAdapter
        val listener = adapter.listener as ItemActionListener?
        listener?.onItemAction()
    }

    /**
     * Saves the tapped company's image as text in AppDataHolder. A null image is stored as "null".
     */
    private fun selectCompanyImage() {
        val adapter = target as CompanyImageAdapter
        val holder = payload as CompanyImageViewHolder
        val position = holder.bindingAdapterPosition
        AppDataHolder.selectedCompanyImage = (adapter.companies[position] as CompanyItem).companyImage.toString()
    }

    /**
     * The wish-list adapter's primary object must be a MyWishListActivity. A null product sends
     * "null" as the product id.
     */
    private fun openWishListProduct() {
        val adapter = target as ProductCardAdapter
        val context = adapter.primary as MyWishListActivity
        val intent = Intent(context, ProductDetailsNewActivity::class.java)
        val product = payload as CompanyProduct?
        intent.putExtra("product_id", "${product?.productId}")
        context.startActivity(intent)
    }

    /**
     * Opens the listing for a category only when the adapter's activity is an
     * AllCategoriesActivity. Otherwise the tap is ignored.
     */
    private fun openCategoryListing() {
        val adapter = target as app.adapters2.ProductListAdapter
        val category = payload as CategoryItem
        val context = adapter.activity
        if (context is AllCategoriesActivity) {
            val intent = Intent(context, ProductListingActivity::class.java)
            intent.putExtra("category_id", category.catId)
            intent.putExtra("category_name", category.catName)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses the screen from link_type, ignoring case, so "company" and "COMPANY" both open
     * company details. Any other type, or a null one, only logs the message. link_id goes in the
     * extra that the chosen screen reads.
     */
    private fun openBannerLink() {
        val banner = target as Banner
        val adapter = payload as HomeBannerAdapter
        val message = "Have Link:" + banner.link_type
        Log.d("DBSA_Mvk\$123", message)
        val isCompany = banner.link_type.equals("Company", true)
        val context = adapter.context
        if (isCompany) {
            val intent = Intent(context, CompanyDetailsActivity::class.java)
            intent.putExtra("company_id", banner.link_id)
            context!!.startActivity(intent)
        } else if (banner.link_type.equals("Product", true)) {
            val intent = Intent(context, ProductDetailsNewActivity::class.java)
            intent.putExtra("product_id", banner.link_id)
            context!!.startActivity(intent)
        } else if (banner.link_type.equals("Category", true)) {
            val intent = Intent(context, AllCategoriesActivity::class.java)
            intent.putExtra("selected_category_id", banner.link_id)
            context!!.startActivity(intent)
        }
    }

    /**
     * The primary object must first cast to BuyerBaseActivity. After that, only these four screens
     * open product details, and taps from any other activity are ignored.
     */
    private fun openListingProduct() {
        val adapter = target as ProductCardAdapter
        val context = adapter.primary as BuyerBaseActivity
        if (context is TopRankingCatActivity || context is HomeActivity
            || context is StateWiseCompaniesActivity || context is ProductListingActivity
        ) {
            val intent = Intent(context, ProductDetailsNewActivity::class.java)
            val product = payload as CompanyProduct?
            intent.putExtra("product_id", "${product?.productId}")
            context.startActivity(intent)
        }
    }

    /**
     * Puts the tapped IdValue into the view model's selectedFilter. If the adapter has no source
     * view model, nothing happens. setValue is called on the click's main thread, which LiveData
     * requires.
     */
    private fun selectFilterValue() {
        val adapter = target as FilterOptionAdapter
        val viewModel = adapter.source as FilterViewModel?
        val selected = viewModel?.selectedFilter
        selected?.setValue(payload as IdValue)
    }
}
