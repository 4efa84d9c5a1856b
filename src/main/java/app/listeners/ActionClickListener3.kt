/*
 * Turns a plain View.OnClickListener into a dispatcher for the numbered click actions used by
 * wishlist, connects, company, filter, signup, enquiry, chat, notification and RFQ screens. The
 * constructor fixes refType, and onClick casts the three untyped slots to whatever that action
 * expects, so callers must pass the objects in the order that branch casts them or a
 * ClassCastException is thrown on click. Most actions do one of two things. Some change shared
 * selection state, held in DataHolder maps, adapter lists or view model LiveData, and then refresh
 * an adapter. Others build a HashMap or multipart form request, send it through a view model and
 * observe the returned LiveData with the screen's lifecycle, handing the result to a callback on
 * that screen. The private extensions at the end let the actions call Kotlin properties in getter
 * and setter form.
 */
package app.listeners

import com.google.firebase.database.ServerValue
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.adapter.CompanyAdapter as ImgAdp
import app.ui.adapter.MultiTypeAdapter as WishListGroupAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.message.ChatRoomDto as ChatDataClass
import data.DataHolder
import chatdb.ChatDatabase
import app.chat.callbacks.ChatTaskListener as ChatImageUploadListener
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import com.raldarel.melsalia.data.model.newdesign.CategoryItem as CompanyListDataClass
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage as SupportChat
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallDetailsActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.inquiry.model.PostRfqModel
import com.raldarel.melsalia.ui.main.inquiry.model.UpdateRfqModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import app.adapters2.CategoryHolder as CompaniesListViewHolder
import app.company.contacts.CompanyContactsFragment as CompanyOverviewFragment
import app.company2.SellerDetails as CompanyBasicDetails
import app.company2.CompanyDetails as CompanyDetailsData
import app.company2.CompanyProfile as DisplayBlockData
import app.company.CompanyListAdapter as MyConnectsAdapter
import app.company.CompanyViewHolder as MyConnectsViewHolder
import databinding.InputDialogBinding
import app.ui.view.ContentAdapter as NestedFiltersAdp
import app.productdetails.callbacks2.ProductOverviewFragment as FiltersFragment
import data.DataHolder as Vars
import app.regex.StringUtils
import enquiry.adapter.EnquiryListAdapter as HybridInquiryAdapter
import enquiry.adapter.EnquiryViewHolder as HybridInquiryViewHolder
import enquiry.adapter.EnquiryItemViewHolder as ProductListViewHolder
import app.inquiry.model.EnquiryListItemModel as EnquiryData
import kotlin.jvm.internal.Ref
import app.filters.MultiTypeAdapter as CompaniesListNewAdapter
import app.filters.FiltersAdapter as CountryAdapter
import app.logging.ErrorLogger as Logger
import app.util.collections.MapUtils
import app.model.Company as ConnectCompanyData
import app.model.Category2 as IndData
import app.model.ProductItem as ProductListItem
import app.model.ProductGroupItem as SellerShortModel
import api.FileRequestBody
import app.notification.NotificationItem
import app.notifications.list.NotificationViewHolder
import app.notifications.list.NotificationsAdapter
import app.notifications.list.NotificationsListFragment
import okhttp3.MultipartBody
import app.bridge.MultiHandler as CountrySelectionCallback
import app.binding2.ViewBindingHolder as CountryPickerState
import app.enquiry.EnquiryListFragment
import app.rfq3.PostRfqFragment
import app.rfq3.PostRfqStep2Fragment as PostRfqStepTwoFragment
import app.rfq3.UpdateRfqFragment
import search.SearchHandler
import sheets.WishListSellerSheet
import app.signup.SignupMobileFragment
import supportchat.SupportChatSendCallback
import app.listeners2.TaggedDispatcher as ImageUrlContinuation
import app.network.AppPreferences
import app.network.NetworkUtils as ConnectionValidator
import app.loader2.AllCategoriesViewModel as CompaniesViewModel
import wishlist.SupplierProductsWishListAdapter
import app.wishlist.WishListGroupViewHolder
import app.supplier.list.WishlistCommentFragment as MyWishListAddCommentQuantityFragment
import app.wishlist.ui.WishCallback as SupplierWishListCallback
import app.models.ProductGroup as FavoriteGroupListData
import app.wishlist.ui.MyWishListFragment as MyWishListSuppliersFragment
import java.io.File

/**
 * A listener whose behaviour is chosen once, when it is built, by refType. The three constructors
 * differ only in how their arguments reach the slots, and the third one pins the action to country
 * selection.
 */
class ActionClickListener3 : View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 27 each have their own branch; any other value
     * runs the final else branch, which updates an RFQ from UpdateRfqFragment.
     */
    @JvmField
    val refType: Int

    /**
     * Untyped payload slot. Its type depends entirely on refType, and it may be null only where
     * the matching branch casts to a nullable type.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, refType: Int) {
        // Stores the arguments positionally, so first, second and third end up exactly as passed.
        this.refType = refType
        this.first = first
        this.second = second
        this.third = third
    }

    // The second argument is stored as [third] and the third one as [second].
    constructor(first: Any?, third: Any?, second: Any?, refType: Int, swapped: Boolean) {
        // The trailing Boolean lets this overload exist next to the first constructor, which
        // otherwise has the same parameter types. Passing it selects the swapped assignment.
        this.refType = refType
        this.first = first
        this.third = third
        this.second = second
    }

    // Country selection toggle; always handled as action 2.
    constructor(isSelected: Ref.BooleanRef, countryAdapter: CountryAdapter, item: IndData, refType: Int) {
        this.refType = 2
        // Fills the slots in the order branch 2 casts them: the selection flag, the adapter that
        // owns selectedList, and the clicked country item.
        this.first = isSelected
        this.second = countryAdapter
        this.third = item
    }

    /**
     * The branch depends only on refType. Everything an action touches comes from the three slots
     * or from objects reachable through them.
     */
    override fun onClick(view: View?) {
        when (refType) {
            0 -> {
                // Action 0 creates or renames a wishlist group from the text typed into the input
                // dialog, and MyWishListActivity receives the server result.
                val binding = first as InputDialogBinding
                val activity = second as MyWishListActivity
                val etInput = binding.etInput
                val enteredName = etInput.text.trim().toString()
                // Input is trimmed first, so "   " counts as empty. In that case an inline error
                // is shown and the dialog stays open for another try.
                if (enteredName.isEmpty()) {
                    binding.tvError.text = "Enter Group Name"
                } else {
                    activity.hideKeyBoardDialog(etInput)
                    // A null group means a new group is being created, so the request carries only
                    // folder_name.
                    val groupData = third as FavoriteGroupListData?
                    val folderId = groupData?.getGroupId()

                    val map = HashMap<String, String>()
                    map["folder_name"] = enteredName
                    // folder_id is sent only for a real id. Null, an empty string and the literal
                    // text "null" are all left out, so for example a group whose id reads "null"
                    // is sent as a name-only request.
                    if (folderId != null && !StringUtils.isEmpty(folderId) && !StringUtils.equals(folderId, "null")) {
                        map["folder_id"] = folderId
                    }

                    try {
                        // When the network check fails, nothing is sent and no message is shown,
                        // but the dialog is still dismissed below.
                        if (ConnectionValidator.isNetworkAvailable(activity)) {
                            val token = AppPreferences.getAccessToken(activity)
                            Log.d("MyWisLstAct_Mvk$123", "callAddWishListGroupApi Req: " + Gson().toJson(map))
                            val viewModel = activity.mViewModel
                            if (viewModel != null) {
                                // token!! throws when no access token is stored; the catch below
                                // handles it. The observer is tied to the activity's lifecycle, so
                                // the result callback only fires while the activity is active.
                                viewModel.addWishListGroup(token!!, map).observe(activity) {
                                    activity.onAddWishListGroupResult(it)
                                }
                            }
                        }
                    } catch (th: Exception) {
                        Logger.e(th, "MyWisLstAct_Mvk$123", "callAddWishListGroupApi")
                    }
                    // Runs after the try block whatever happened inside it: success, no network or
                    // an exception all close the dialog.
                    activity.dialog?.dismiss()
                }
            }

            1 -> {
                // Action 1 toggles one product group's selection and mirrors it in the global
                // DataHolder.selectedIdsList.
                val list = first as List<SellerShortModel>
                val holder = second as app.ui.adapter.ProductGroupViewHolder
                val adapter = third as ImgAdp

                val item = list[holder.bindingAdapterPosition]
                // The position is read again for every access, so the holder must stay bound to a
                // valid row. A null selection flag makes the !! throw.
                val selected = list[holder.bindingAdapterPosition].isSelected()!!
                item.setSelected(!selected)
                // The id string is used as both key and value, so selecting twice keeps a single
                // entry, and deselecting removes it. For example, group id 42 is stored as "42" ->
                // "42".
                if (list[holder.bindingAdapterPosition].isSelected()!!) {
                    Vars.selectedIdsList["" + list[holder.bindingAdapterPosition].getPkProductGroupID()] = "" + list[holder.bindingAdapterPosition].getPkProductGroupID()
                } else {
                    Vars.selectedIdsList.remove("" + list[holder.bindingAdapterPosition].getPkProductGroupID())
                }

                // Setting refreshData to true tells the activity's view model that the selection
                // changed.
                adapter.activityNew.getViewModel().refreshData.setValue(true)
                adapter.d()
            }

            2 -> {
                // Action 2 adds the country to, or removes it from, the adapter's selectedList and
                // pushes the result to the picker state.
                val isSelected = first as Ref.BooleanRef
                val countryAdptr = second as CountryAdapter
                val data = third as IndData

                val callback = countryAdptr.selectionCallback as CountrySelectionCallback
                // The flag is only read here, never flipped, so whether this click removes or adds
                // follows the value the listener was built with, not the current list contents.
                if (isSelected.element) {
                    countryAdptr.selectedList.remove(data)
                } else {
                    countryAdptr.selectedList.add(data)
                }
                // Hand the updated selection over to the picker and refresh its adapter.
                val list = countryAdptr.selectedList
                // The picker's selected adapter may not exist yet. In that case only selectedItems
                // is updated, and no adapter is refreshed.
                val pickerState = callback.host as CountryPickerState
                val selectedAdapter = pickerState.selectedAdapter as CountryAdapter?
                if (selectedAdapter != null) {
                    selectedAdapter.selectedList = list
                    selectedAdapter.notifyDataSetChanged()
                }
                // The picker state receives the updated selection even when no selected adapter is
                // shown.
                pickerState.selectedItems = list
            }

            3 -> {
                // Action 3 handles a tap on a connects row. The adapter's viewType decides whether
                // it opens call details, opens chat or just highlights the row.
                val adapter = first as MyConnectsAdapter
                val connectType = adapter.viewType
                val viewHolderIb = second as MyConnectsViewHolder
                val companies = third as List<ConnectCompanyData>
                try {
                    Log.d("MyCntsCalAdptr_Mvk$123", ":==> $connectType")
                    val connectsList = adapter.companies
                    val context = adapter.activity
                    // viewType 1 opens call details, 2 opens chat and 0 moves the highlight. Any
                    // other value does nothing.
                    if (connectType == 1) {
                        if (ConnectionValidator.isNetworkAvailable(context)) {
                            val bundle = Bundle()
                            // The "" + prefix turns a null seller id into the text "null" rather
                            // than throwing. connect_type_id is always "1" on this path.
                            bundle.putString("company_id", "" + connectsList[viewHolderIb.bindingAdapterPosition]!!.sellerId)
                            bundle.putString("company_name", connectsList[viewHolderIb.bindingAdapterPosition]!!.companyName)
                            bundle.putString("company_image", connectsList[viewHolderIb.bindingAdapterPosition]!!.companyImage)
                            bundle.putString("connect_type_id", "1")
                            context.startActivity(
                                Intent(context, CallDetailsActivity::class.java).putExtras(
                                    bundle
                                )
                            )
                        } else {
                            (context as BaseActivity).showNoNetworkDialog(false)
                        }
                    } else if (connectType == 2) {
                        if (ConnectionValidator.isNetworkAvailable(context)) {
                            val chatDataClass = ChatDataClass()
                            // The company id comes from the adapter's list, while the name and
                            // logo come from the third slot's list at the same position, so both
                            // lists must be aligned row for row.
                            chatDataClass.setCompanyId("" + connectsList[viewHolderIb.bindingAdapterPosition]!!.companyID)
                            chatDataClass.setCompanyName("" + companies[viewHolderIb.bindingAdapterPosition]!!.companyName)
                            chatDataClass.setCompanyLogo("" + companies[viewHolderIb.bindingAdapterPosition]!!.companyImage)

                            chatDataClass.setUserId(connectsList[viewHolderIb.bindingAdapterPosition]!!.sellerId.toString())

                            // Only an empty user id string takes the toast branch; any non-empty
                            // id opens the chat.
                            if (chatDataClass.getUserId()!!.length > 0) {
                                // ChattingActivityNew gets no extras; it is started after the chat
                                // data has been placed in DataHolder.rfqFilterState.
                                DataHolder.rfqFilterState = chatDataClass
                                context.startActivity(
                                    Intent(context, ChattingActivityNew::class.java)
                                )
                            } else {
                                Toast.makeText(context, "Seller details found", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            (context as BaseActivity).showNoNetworkDialog(false)
                        }
                    }

                    // Records the tapped row as the selected one and rebinds the whole list, so
                    // the old highlight clears and the new one is drawn.
                    if (connectType == 0) {
                        if (adapter.selectedPosition != null) {
                            adapter.selectedPosition = viewHolderIb.bindingAdapterPosition
                            adapter.notifyDataSetChanged()
                        } else {
                            adapter.selectedPosition = viewHolderIb.bindingAdapterPosition
                            adapter.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    // Any cast, index or null failure in this action is caught here, and the click
                    // has no further effect.
                    Logger.e(e, "MyCntsCalAdptr_Mvk$123", "MyConnectsViewHolder")
                }
            }

            4 -> {
                // Action 4 forwards the group and its row's menu icon to the adapter's
                // onBindItemClicked lambda. What happens next is decided by that lambda.
                val b2 = first as WishListGroupAdapter
                val holder = second as WishListGroupViewHolder
                Log.d("MWLGA_Mvk$123", "WishListGroupViewHolder:onBindViewHolder")
                val imgMenu = holder.binding.imgMenu as ImageView
                b2.onBindItemClicked.invoke(third as FavoriteGroupListData, imgMenu)
            }

            5 -> {
                // Action 5 opens the add-comment and quantity screen for a wishlist product, but
                // only when the adapter is not in selection mode.
                val context = first as SupplierProductsWishListAdapter
                val productListNewModel = second as ProductListNewModel
                val isShared = third as String

                // In selection mode the tap does nothing here.
                if (!context.isSelectionMode) {
                    val activity = context.activity
                    val folderId = context.folderId
                    try {
                        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
                        val dialogFragment: Fragment = MyWishListAddCommentQuantityFragment(1)
                        val args = Bundle()
                        args.putParcelable("productListNewModel", productListNewModel)
                        args.putString("folder_id", folderId)
                        args.putString("is_shared", isShared)
                        // requireArguments throws IllegalStateException if the fragment has no
                        // arguments bundle yet, so this relies on the fragment setting one itself.
                        // A failure is handled by the catch below.
                        dialogFragment.requireArguments().putAll(args)
                        fragmentTransaction.add(R.id.popUpFragmentContainerNew, dialogFragment)
                        // Adding to the back stack lets Back remove the popup fragment and return
                        // to the list.
                        fragmentTransaction.addToBackStack("MyWishListAddCommentQuantityFragment")
                        fragmentTransaction.commit()
                    } catch (e: Exception) {
                        Logger.e(e, "MyWisLstAct_Mvk$123", "showProdSuppListFragment")
                    }
                }
            }

            6 -> {
                // Action 6 publishes the tapped company to the view model's selectedCompany
                // LiveData, and observers of that LiveData react to it.
                val context = first as CompaniesListNewAdapter
                val listener = second as ViewHolder
                val companyListDataClass = third as CompanyListDataClass

                val viewer: View = (listener as CompaniesListViewHolder).binding.d as ImageView
                // Disabling the view blocks repeated taps from publishing the same company again
                // while the first one is handled.
                viewer.isEnabled = false
                val handler =
                    Handler(Looper.getMainLooper())
                // The view is re-enabled 2000 ms later on the main thread. The posted lambda keeps
                // a reference to the view until then.
                handler.postDelayed({ viewer.isEnabled = true }, 2000)

                (context.subClickVal as CompaniesViewModel).selectedCompany.setValue(companyListDataClass)
            }

            7 -> {
                // Action 7 runs a search with the trimmed dialog text. For example, "  bolts " is
                // searched as "bolts".
                val a = first as BaseActivity
                val a2 = second as InputDialogBinding
                val a3A2 = a2.etInput
                val searchHandler = third as SearchHandler

                // If hiding the keyboard throws, the catch still stores and runs the same search,
                // so the search happens either way. If the search itself threw, it is run once
                // more.
                try {
                    a.hideKeyBoardDialog(a3A2)
                    val enquiryName = a3A2.text.toString().trim().toString()
                    searchHandler.searchText = enquiryName
                    searchHandler.search(enquiryName, true)
                } catch (e: Exception) {
                    val enquiryName = a3A2.text.toString().trim().toString()
                    searchHandler.searchText = enquiryName
                    searchHandler.search(enquiryName, true)
                }
            }

            8 -> {
                // Action 8 records the chosen seller in the sheet and asks the wishlist fragment
                // to reload for the target folder.
                val a = first as WishListSellerSheet
                val a3A2 = third as String
                val companyData = second as FavCompanyListData?
                val selectedId = (companyData?.getSellerId()).toString()
                a.selectedIdsList = selectedId
                val callback = a.callback as SupplierWishListCallback?
                if (callback != null) {
                    val fragment = callback.fragment
                    // The log shows the previous toFolderId, because the new one is assigned only
                    // afterwards.
                    Log.d(
                        "MyWishSupp_Mvk$123",
                        "toFolderId:" + fragment.toFolderId + ",selectedIdsListSupp:" + selectedId
                    )
                    // Both values must be set before refreshList so that the reload uses the new
                    // folder and seller.
                    fragment.toFolderId = a3A2
                    fragment.selectedIdsListSupp = selectedId
                    fragment.refreshList()
                }
            }

            9 -> {
                // Action 9 shares a seller's link as plain text through the system chooser.
                val sheet = third as WishListSellerSheet
                val a = second as MyWishListActivity
                val a3 = first as FavCompanyListData?

                if (a3 != null) {
                    // With no seller data or no link nothing is shared, but the sheet is still
                    // closed below.
                    val shareLink = a3.getSellerSharedUrl()
                    if (shareLink != null) {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink)
                        a.startActivity(Intent.createChooser(sendIntent, "Share"))
                    }
                }
                // Dismisses the sheet on every path through this action.
                sheet.bottomSheet.dismiss()
            }

            10 -> {
                // Action 10 asks the activity to remove the selected seller ids from the given
                // folder.
                val sheet = first as WishListSellerSheet
                val a = third as String
                val a2 = second as MyWishListActivity

                // selectedIdsList!! throws if it was never set. An empty string shows a toast, and
                // the sheet stays open so a seller can still be chosen.
                if (sheet.selectedIdsList!!.length > 0) {
                    val map = HashMap<String, String>()
                    map["record_id"] = sheet.selectedIdsList!!
                    map["folder_id"] = a
                    map["type"] = "seller"
                    map["action"] = "remove"
                    a2.updateWishListItems(map)
                    sheet.bottomSheet.dismiss()
                } else {
                    // The sheet is not dismissed here, so the user can pick an item and try again.
                    Toast.makeText(a2, "Please select at least one item", Toast.LENGTH_SHORT).show()
                }
            }

            11 -> {
                // Action 11 shows the call and chat alert for a company from its overview screen.
                val holder = first as CompanyOverviewFragment
                val item = second as DisplayBlockData
                val companyData = third as CompanyDetailsData

                // tvContact is disabled for 3000 ms to absorb double taps. A failure while
                // scheduling the re-enable is caught and does not stop the alert.
                val viewer: View = holder.binding.tvContact as android.widget.TextView
                try {
                    viewer.isEnabled = false
                    val handler =
                        Handler(Looper.getMainLooper())
                    handler.postDelayed({ viewer.isEnabled = true }, 3000)
                } catch (e: Exception) {
                    Logger.e(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }

                // The alert receives the block data together with the company's basic details.
                holder.activityCDA.showCallChatAlert(item, companyData.getCompanyBasicDetails())
            }

            12 -> {
                // Action 12 shares the company's link with its name as the subject.
                val holder = first as CompanyOverviewFragment
                val companyBasicDetails = second as CompanyBasicDetails
                val displayBlockData = third as DisplayBlockData

                // The share icon is disabled for 3000 ms so that repeated taps do not stack
                // chooser dialogs.
                val viewer: View = holder.subCompanyNameBinding.c as ImageView
                try {
                    viewer.isEnabled = false
                    val handler =
                        Handler(Looper.getMainLooper())
                    handler.postDelayed({ viewer.isEnabled = true }, 3000)
                } catch (e: Exception) {
                    Logger.e(e, "DisplayUtils_Mvk$123", "disableForSomeTime")
                }

                // The "" + and toString calls below turn a null URL or name into the text "null"
                // instead of throwing.
                val sharingIntent4 = Intent()
                sharingIntent4.action = Intent.ACTION_SEND
                sharingIntent4.type = "text/plain"
                sharingIntent4.putExtra(
                    Intent.EXTRA_SUBJECT,
                    displayBlockData.getSellerCompanyName().toString()
                )
                sharingIntent4.putExtra(
                    Intent.EXTRA_TEXT,
                    "" + companyBasicDetails.getSharedUrl()
                )
                // The chooser is started from the fragment, so the fragment must be attached.
                holder.startActivity(Intent.createChooser(sharingIntent4, "Share"))
            }

            13 -> {
                // Action 13 expands or collapses a filter list between its first five entries and
                // the full list in the third slot.
                val dataClass = first as FiltersFragment
                val holder = second as NestedFiltersAdp
                val list = third as ArrayList<String>

                val items = holder.items
                // The expanded flag, not the item count, decides the direction, and it is flipped
                // at the end of the action.
                if (dataClass.isExpanded) {
                    // Collapse back to the first five entries.
                    var i = items.size - 1
                    // Removes items from the end down to index 5, leaving indices 0 to 4. Removing
                    // from the end keeps each index valid for notifyItemRemoved. For example, 8
                    // items leads to removing 7, 6 and 5, so 5 remain.
                    while (4 < i) {
                        items.removeAt(i)
                        holder.notifyItemRemoved(i)
                        i--
                    }
                    dataClass.binding.fourthText.text = "More"
                } else {
                    // Appends the full list's entries from the current size onward. For example, 5
                    // shown with 8 in the list adds indices 5, 6 and 7. This relies on the shown
                    // items being the list's first entries.
                    var i = items.size
                    while (i < list.size) {
                        val item = list[i]
                        items.add(item)
                        holder.notifyItemInserted(i)
                        i++
                    }
                    dataClass.binding.fourthText.text = "Less"
                }
                // Flipped after the change, so the label and the next click match the new state.
                dataClass.isExpanded = !dataClass.isExpanded
            }

            14 -> {
                // Action 14 closes the sheet and opens sign-in with the mobile number passed as
                // default_mobile.
                val a = first as BottomSheetDialog
                val a2 = second as SignupMobileFragment
                val a3 = third as String

                a.dismiss()

                // The cast below requires the fragment to be attached to SignupNewDesignActivity;
                // otherwise it throws.
                val currentActivity = a2.activity
                val intent = Intent(currentActivity, SignInNewDesignActivity::class.java)
                intent.putExtra("default_mobile", a3)
                val currentActivityProf = a2.activity
                (currentActivityProf as SignupNewDesignActivity).startActivity(intent)
            }

            15 -> {
                // Action 15 opens an enquiry's details, or forwards the tap to the row's selection
                // control when the adapter is in selection mode.
                val holder1 = first as HybridInquiryAdapter
                val item = second as EnquiryData
                val holder = third as HybridInquiryViewHolder

                // In selection mode the selection view's own click handler does the toggling.
                if (!holder1.isSelectionMode) {
                    val id: String? = item.getEnqueryId()
                    Log.d("HybInAllProAdpPgr_Mvk$123", "filterInput:::" + holder1.filterInput)
                    // Under the "trash" filter, matched without regard to case, the tap is only
                    // logged and no details open.
                    if (holder1.filterInput.equals("trash", ignoreCase = true)) {
                        Log.d("HybInAllProAdpPgr_Mvk$123", "Trashed List Item")
                    } else {
                        val enquiryListActivity = holder1.enquiryListActivity
                        if (enquiryListActivity != null) {
                            enquiryListActivity.openEnquiryDetails(id!!)
                        }
                    }
                } else {
                    // performClick runs the selection view's listener exactly as a real tap would.
                    holder.getSelectionView().performClick()
                }
            }

            16 -> {
                // Action 16 opens product details for the tapped row.
                val holder = first as ProductListViewHolder
                val itemList = second as ArrayList<ProductListItem>

                // The position and source are kept in DataHolder before navigation, so they are
                // already set when the details screen opens.
                Vars.productPosition = "" + holder.bindingAdapterPosition
                Vars.productSource = "LIST Product Activity"
                val item = itemList[holder.bindingAdapterPosition]

                // Chat data for the product's seller is built from the item. Null ids stay null
                // because of the ?. calls.
                val companyListDataClass = ChatDataClass()
                companyListDataClass.setCompanyId(
                    item.getPkSellerAccountId()?.toString()
                )
                companyListDataClass.setUserId(item.getFkSellerID()?.toString())
                companyListDataClass.setCompanyLogo(
                    item.getCompanyNameLogo()
                )
                companyListDataClass.setCompanyName(
                    item.getCompanyNameStr()
                )

                val context = third as Activity?
                val intent = Intent(context, ProductDetailsNewActivity::class.java)
                intent.putExtra("product_id", "" + item.getPkProdID())
                // The third slot must hold a non-null Activity, or the !! throws.
                if (ConnectionValidator.isNetworkAvailable(context!!)) {
                    // The chat data is published to DataHolder only when the network is available,
                    // at the same point as the navigation.
                    Vars.selectedChatData = companyListDataClass
                    context.overridePendingTransition(R.anim.abc_grow_fade_in_from_bottom, R.anim.stay)
                    context.startActivity(intent)
                } else {
                    (context as BaseActivity).showNoNetworkDialog(false)
                }
            }

            17 -> {
                // Action 17 dismisses the sheet, and also finishes the activity when the second
                // slot is exactly true. Null or false only dismisses.
                val a = first as BottomSheetDialog
                a.dismiss()
                if (second as Boolean? == true) {
                    val activity = third as BaseActivity?
                    activity?.finish()
                }
            }

            18 -> {
                // Action 18 closes the sheet and restarts the app flow at the splash screen.
                val a = first as BottomSheetDialog
                val mActivity = second as BaseActivity
                val a3 = third as BaseActivity

                a.dismiss()

                // The intent is built with the third slot's activity as context, but it is started
                // from, and finishes, the second.
                mActivity.startActivity(Intent(a3, SplashActivity::class.java))
                mActivity.finish()
            }

            19 -> {
                // Action 19 uploads a chosen image to chat storage, showing progress in place of
                // the icon while the upload runs.
                val itemView = first as View
                val activity = second as ChattingActivityNew
                (itemView.findViewById<View>(2131362545) as ImageView).visibility = View.GONE
                (itemView.findViewById<View>(2131362587) as ProgressBar).visibility = View.VISIBLE
                // The database reference is created once, under "ChatModuleLive", and cached in
                // ChatDatabase.reference for later calls.
                if (ChatDatabase.reference == null) {
                    ChatDatabase.reference = com.google.firebase.database.FirebaseDatabase.a().b().c("ChatModuleLive")
                }
                // A key taken from the shared reference names the stored file as
                // "buyer_<key>.jpg". messageImagesRef must already be set, or the !! throws.
                val key = ChatDatabase.reference!!.f().d()
                val imageRef = activity.messageImagesRef!!.child("buyer_" + key + ".jpg")
                // The third slot must be a Uri. After the upload, the continuation for code 13
                // runs first, and then the completion listener for code 1.
                val uploadTask = imageRef.putFile(third as Uri)
                uploadTask.continueWithTask(ImageUrlContinuation(13, activity, imageRef).uploadContinuation)
                    .addOnCompleteListener(ChatImageUploadListener(activity, 1))
            }

            20 -> {
                // Action 20 sends an image message in support chat, showing progress in place of
                // the icon while it is sent.
                val itemView = first as View
                val act = second as SupportChatActivity
                (itemView.findViewById<View>(2131362545) as ImageView).visibility = View.GONE
                (itemView.findViewById<View>(2131362587) as ProgressBar).visibility = View.VISIBLE
                val messageS = "Image"

                val supportChat = SupportChat()
                supportChat.setMessage(messageS)
                supportChat.setFrom(act.userId)
                // If the value is not a numeric string, the cast or parseLong throws and the
                // device clock supplies the time.
                val currentTimeMillis: Long = try {
                    java.lang.Long.parseLong(MapUtils.valueOf(ServerValue.a) as String)
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
                supportChat.setTime(currentTimeMillis)
                supportChat.setType("image")
                supportChat.setTo(act.supportId)
                supportChat.setSeen(false)
                // chatRoomName must be set, or the !! throws before anything is sent.
                val roomName = act.chatRoomName!!
                supportChat.getType()
                // The callback carries the built message and code 21, and it is handed to
                // sendImageMessage together with the File from the third slot.
                val sendCallback = SupportChatSendCallback(supportChat, act, 21, false)
                act.sendImageMessage(
                    act.senderType,
                    roomName,
                    messageS,
                    third as File,
                    sendCallback
                )
            }

            21 -> {
                // Action 21 closes the alert sheet and places a call request to the seller.
                val holder = first as BottomSheetDialog
                val a3 = second as CompanyDetailsActivity
                val a3A2 = third as CompanyBasicDetails

                holder.dismiss()

                Log.d("CompanyActivity_Mvk$123", "showCallChatAlert:btnCall:setOnClickListener")
                // toInt throws for a non-numeric id, including the text "null"; the catch below
                // handles it and no call is made.
                val sellerUserId = a3A2.getSellerUserId().toString()
                try {
                    val authToken = AppPreferences.getAccessToken(a3)
                    // With no stored access token the call is skipped without any message.
                    if (authToken != null) {
                        a3.callSupplier(sellerUserId.toInt(), authToken)
                    }
                } catch (e2: Exception) {
                    Logger.e(e2, "CompanyActivity_Mvk$123", "callSupplier")
                }
            }

            22 -> {
                // Action 22 opens a notification, or forwards the tap to the row's menu icon when
                // the adapter is in selection mode.
                val holder = first as NotificationsAdapter
                val custModel = second as NotificationItem
                val newHolder = third as NotificationViewHolder

                // Only outside selection mode are notification types dispatched.
                if (!holder.isSelectionMode) {
                    Log.d("Notific_Adpt_Mvk$123", "type:" + custModel.getType())
                    val type = custModel.getType()
                    if (type != null) {
                        // The enquiry or inquiry, quotation and rfq types all do the same work,
                        // and any other type is ignored.
                        when (type) {
                            "enquiry", "inquiry" -> {
                                // getCustomData()!! throws if the data is null. A null parse
                                // result is still published, as null, to selectedNotification.
                                val offerDataClass = NotificationsAdapter.parseCustomData(custModel.getCustomData()!!)
                                if (offerDataClass != null) {
                                    offerDataClass.read_status = custModel.getReadStatus()
                                }
                                if (offerDataClass != null) {
                                    offerDataClass.notiifcation_id = custModel.getId()
                                }
                                (holder.activity as NotificationsListActivity).getViewModel().selectedNotification.setValue(offerDataClass)
                            }
                            "quotation" -> {
                                val offerDataClass = NotificationsAdapter.parseCustomData(custModel.getCustomData()!!)
                                if (offerDataClass != null) {
                                    offerDataClass.read_status = custModel.getReadStatus()
                                }
                                if (offerDataClass != null) {
                                    offerDataClass.notiifcation_id = custModel.getId()
                                }
                                (holder.activity as NotificationsListActivity).getViewModel().selectedNotification.setValue(offerDataClass)
                            }
                            "rfq" -> {
                                val offerDataClass = NotificationsAdapter.parseCustomData(custModel.getCustomData()!!)
                                if (offerDataClass != null) {
                                    offerDataClass.read_status = custModel.getReadStatus()
                                }
                                if (offerDataClass != null) {
                                    offerDataClass.notiifcation_id = custModel.getId()
                                }
                                (holder.activity as NotificationsListActivity).getViewModel().selectedNotification.setValue(offerDataClass)
                            }
                        }
                    }
                } else {
                    (newHolder.binding.imgMenu as ImageView).performClick()
                }
            }

            23 -> {
                // Action 23 dismisses the dialog and then requests deletion of the notification
                // whose id is in the second slot.
                val a = first as Dialog
                val a3 = second as String
                val holder = third as NotificationsListFragment

                // The dialog closes before the request, so it is gone even if sending fails.
                a.dismiss()

                val map = HashMap<String, String>()
                map["notification_id"] = a3
                // A missing token makes the !! throw, and the catch only logs the exception as
                // JSON.
                try {
                    val token = AppPreferences.getAccessToken(holder.baseActivity as BaseActivity)
                    Log.d(
                        "NotifListFrag_Mvk$123",
                        "callDeleteNotificationApi:Req:" + Gson().toJson(map)
                    )
                    val viewModel = holder.viewModel
                    // With no view model nothing is sent, and no message is shown.
                    if (viewModel != null) {
                        viewModel.deleteNotification(token!!, map).observe(holder.baseActivity as BaseActivity) {
                            holder.onDeleteNotificationResult(it)
                        }
                    }
                } catch (ex: Exception) {
                    Log.d(
                        "NotifListFrag_Mvk$123",
                        "callUpdateNotificationApi : " + Gson().toJson(ex)
                    )
                }
            }

            24 -> {
                // Action 24 submits a new RFQ as a multipart form and disables the submit button
                // while the request is pending.
                val a = first as BottomSheetDialog
                val holder = second as PostRfqFragment
                val model = third as PostRfqModel

                a.dismiss()

                // The token is read outside the try block, and its !! is checked only when the
                // request is sent.
                val authToken = AppPreferences.getAccessToken(holder.activity as BaseActivity)

                try {
                    val gson1 = Gson()
                    Log.d(
                        "PostRfqFrag_Mvk$123",
                        "callPostNewRfqApi:Request:" + gson1.toJson(model)
                    )
                    // Only the exact text "true" counts as agreement and becomes 1. "True", null
                    // or anything else becomes 0.
                    val agree = if (model.agreeToTerms.equals("true", ignoreCase = false)) 1 else 0

                    val builder = MultipartBody.Builder()
                    builder.setType(MultipartBody.FORM)
                    // Missing values become empty strings, except category, which defaults to "0".
                    builder.addFormDataPart("product_name", model.productName ?: "")
                    builder.addFormDataPart("category", model.category ?: "0")
                    builder.addFormDataPart("quantity", model.quantity ?: "")
                    builder.addFormDataPart("units", model.units ?: "")
                    builder.addFormDataPart("description", model.description ?: "")
                    builder.addFormDataPart("tandc", agree.toString())
                    builder.addFormDataPart(
                        "business_card_details",
                        model.businessCardDetails.toString()
                    )

                    val list = holder.attachmentList!!
                    // Up to three attachments are sent, as image[0], image[1] and image[2]. Any
                    // attachments beyond the third are not included.
                    if (list.size > 0) {
                        val fileBody = FileRequestBody(
                            list[0].file!!
                        )
                        builder.addFormDataPart(
                            "image[0]",
                            list[0].file!!.name,
                            fileBody
                        )
                    }
                    if (list.size > 1) {
                        list[1].file
                        val fileBody = FileRequestBody(
                            list[1].file!!
                        )
                        builder.addFormDataPart(
                            "image[1]",
                            list[1].file!!.name,
                            fileBody
                        )
                    }
                    if (list.size > 2) {
                        list[2].file
                        val fileBody = FileRequestBody(
                            holder.selectedFiles[2]
                        )
                        builder.addFormDataPart(
                            "image[2]",
                            list[2].file!!.name,
                            fileBody
                        )
                    }
                    Log.d("PostRfqFrag_Mvk$123", "Request body:" + gson1.toJson(builder))

                    val requestBody = builder.build()

                    // Offline, the built form is dropped and a dialog is shown. Online, the submit
                    // button is disabled before observing, and it is not re-enabled here.
                    if (ConnectionValidator.isNetworkAvailable(holder.activity as PostRfqActivity)) {
                        (holder.binding.btnSubmit as Button).isEnabled = false
                        holder.postRfqViewModel.createOrUpdateRfqApi(
                            authToken!!, requestBody
                        ).observe(holder.activity as PostRfqActivity) {
                            holder.onPostRfqResult(it)
                        }
                    } else {
                        (holder.activity as PostRfqActivity).showNoNetworkDialog(false)
                    }
                } catch (e: Exception) {
                    Logger.e(e, "PostRfqFrag_Mvk$123", "callPostNewRfqApi:Exception:")
                }
            }

            25 -> {
                // Action 25 removes a person from the step-two selection, both from the set and
                // from the chip group.
                val holder = first as PostRfqStepTwoFragment
                val personName = second as String
                val chip = third as Chip
                holder.selectedPersons.remove(personName)
                holder.binding.chipGroup.removeView(chip)
            }

            26 -> {
                // Action 26 sends an RFQ update from step two as a multipart form.
                val a = first as BottomSheetDialog
                val holder = second as PostRfqStepTwoFragment
                val updateRfqModel = third as UpdateRfqModel

                a.dismiss()

                Log.d("PostRfqFrgStp2_Mvk$123", "callUpdateRfqRequestApi:" + Gson().toJson(updateRfqModel))

                val authToken = AppPreferences.getAccessToken(holder.activity as BaseActivity)

                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // Fields read with !! must be non-null, or onClick throws, since this branch has
                // no try. Fields read with ?: fall back to an empty string.
                builder.addFormDataPart("rfq_id", updateRfqModel.rfqId!!)
                builder.addFormDataPart("product_name", updateRfqModel.productName ?: "")
                builder.addFormDataPart("category", updateRfqModel.category ?: "")
                builder.addFormDataPart("other_category", updateRfqModel.otherCategory ?: "")
                builder.addFormDataPart("sourcing_type", updateRfqModel.sourcingType ?: "")
                builder.addFormDataPart("quantity", updateRfqModel.quantity!!)
                builder.addFormDataPart("units", updateRfqModel.units!!)
                builder.addFormDataPart("order_value", updateRfqModel.orderVal!!)
                builder.addFormDataPart("lead_time", updateRfqModel.leadTime!!)
                builder.addFormDataPart("valid_to", updateRfqModel.validTo ?: "")
                builder.addFormDataPart("currency", updateRfqModel.currency!!)
                builder.addFormDataPart("description", updateRfqModel.description!!)
                builder.addFormDataPart("attributes", updateRfqModel.attributes ?: "")
                builder.addFormDataPart("required_frequency", updateRfqModel.requiredFrequency!!)
                builder.addFormDataPart("keywords", updateRfqModel.keywords!!)
                builder.addFormDataPart("business_type", updateRfqModel.supplierBusiness!!)
                builder.addFormDataPart("packaging", updateRfqModel.packagingType!!)

                // Attachment slots whose file is null are skipped, and the part names stay tied to
                // their slots. For example, if only slot 1 has a file, only file2 is sent.
                val list = holder.attachments!!
                if (list.size > 0 && list[0].file != null) {
                    val fileBody = FileRequestBody(
                        list[0].file!!
                    )
                    builder.addFormDataPart(
                        "file1",
                        list[0].file!!.name,
                        fileBody
                    )
                }
                if (list.size > 1 && list[1].file != null) {
                    val fileBody = FileRequestBody(
                        list[1].file!!
                    )
                    builder.addFormDataPart(
                        "file2",
                        list[1].file!!.name,
                        fileBody
                    )
                }
                if (list.size > 2 && list[2].file != null) {
                    val fileBody = FileRequestBody(
                        list[2].file!!
                    )
                    builder.addFormDataPart(
                        "file3",
                        list[2].file!!.name,
                        fileBody
                    )
                }
                val requestBody = builder.build()

                // Offline, nothing is sent and a dialog is shown. The button stays disabled once
                // the request starts.
                if (ConnectionValidator.isNetworkAvailable(holder.activity as PostRfqActivity)) {
                    holder.binding.btnSubmit.isEnabled = false
                    holder.postRfqViewModel.updateRfqRequestApi(
                        authToken!!, requestBody
                    ).observe(holder.activity as PostRfqActivity) {
                        holder.onUpdateRfqResult(it)
                    }
                } else {
                    (holder.activity as PostRfqActivity).showNoNetworkDialog(false)
                }
            }

            27 -> {
                // Action 27 dismisses the sheet and marks the enquiry as deleted.
                val a = first as BottomSheetDialog
                val holder = second as EnquiryListFragment
                val recordIdToDelete = third as String

                a.dismiss()

                // The status call receives "delete", the text "0" and an empty string.
                holder.updateEnquiryStatus(recordIdToDelete, "delete", 0.toString(), "")
            }

            else -> {
                // Any refType outside 0 to 27 lands here, updating an RFQ from UpdateRfqFragment
                // with a smaller set of fields than action 26.
                val a = first as BottomSheetDialog
                val holder = second as UpdateRfqFragment
                val model = third as UpdateRfqModel

                a.dismiss()

                Log.d("UpdateRfqFrag_Mvk$123", "callUpdateRfqRequestApi:" + Gson().toJson(model))

                val authToken = AppPreferences.getAccessToken(holder.activity as BaseActivity)

                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // rfq_id, quantity, units and description must be non-null, since the !! here
                // throws outside any try.
                builder.addFormDataPart("rfq_id", model.rfqId!!)
                builder.addFormDataPart("product_name", model.productName ?: "")
                builder.addFormDataPart("category", model.category ?: "")
                builder.addFormDataPart("quantity", model.quantity!!)
                builder.addFormDataPart("units", model.units!!)
                builder.addFormDataPart("description", model.description!!)

                // As in action 26, slots without a file are skipped, and the rest are named file1
                // to file3 by slot.
                val list = holder.attachments!!
                if (list.size > 0 && list[0].file != null) {
                    val fileBody = FileRequestBody(
                        list[0].file!!
                    )
                    builder.addFormDataPart(
                        "file1",
                        list[0].file!!.name,
                        fileBody
                    )
                }
                if (list.size > 1 && list[1].file != null) {
                    val fileBody = FileRequestBody(
                        list[1].file!!
                    )
                    builder.addFormDataPart(
                        "file2",
                        list[1].file!!.name,
                        fileBody
                    )
                }
                if (list.size > 2 && list[2].file != null) {
                    val fileBody = FileRequestBody(
                        list[2].file!!
                    )
                    builder.addFormDataPart(
                        "file3",
                        list[2].file!!.name,
                        fileBody
                    )
                }
                val requestBody = builder.build()

                if (ConnectionValidator.isNetworkAvailable(holder.activity as PostRfqActivity)) {
                    (holder.binding.btnSubmit as Button).isEnabled = false
                    holder.postRfqViewModel.updateRfqRequestApi(
                        authToken!!, requestBody
                    ).observe(holder.activity as PostRfqActivity) {
                        // Unlike action 26, the result callback also receives the model that was
                        // sent.
                        holder.onUpdateRfqResult(model, it)
                    }
                } else {
                    (holder.activity as PostRfqActivity).showNoNetworkDialog(false)
                }
            }
        }
    }
}

// The actions above read these Kotlin properties in their Java getter form.
private fun NotificationsListActivity.getViewModel() = viewModel

/**
 * Returns the property as is, so a null name reaches action 12, where toString turns it into
 * "null".
 */
private fun DisplayBlockData.getSellerCompanyName() = sellerCompanyName

/**
 * Used by action 8, where a null value becomes the text "null".
 */
private fun FavCompanyListData.getSellerId() = sellerId

/**
 * Action 9 shares nothing when this returns null.
 */
private fun FavCompanyListData.getSellerSharedUrl() = sellerSharedUrl

// Action 20 fills the support chat message through setters.
private fun SupportChat.setMessage(value: String) { message = value }

/**
 * A null sender id is stored as an empty string.
 */
private fun SupportChat.setFrom(value: String?) { from = value ?: "" }

private fun SupportChat.setTime(value: Long) { time = value }

private fun SupportChat.setType(value: String) { type = value }

private fun SupportChat.setTo(value: String) { to = value }

private fun SupportChat.setSeen(value: Boolean) { seen = value }

/**
 * Returns the message type set through setType.
 */
private fun SupportChat.getType() = type
