/*
 * Routes a tap on a list row to one of thirteen behaviours, chosen by an integer code fixed at
 * construction. Each behaviour works on the adapter that created the listener and the row position
 * it captured. Each branch casts the stored adapter to the concrete type it expects. Through that
 * adapter it reaches a host screen, fragment, dialog holder or callback, then starts a screen,
 * updates selection state or forwards the position. Some branches hand data over through static
 * holders such as DataHolder, AppPreferences.currentState and PostRfqActivity.requestType rather
 * than Intent extras. The fields are read-only, so a row bound to a new position or adapter needs
 * a new instance.
 */
package app.filters

import app.adapters2.ImageSelectAdapter
import app.adapters3.MixedItemAdapter as ThreeMixedItemAdapter
import app.message.ChatRoomDto
import app.model.Category
import app.model.ProductItem
import app.model.CategoryItem
import app.model.StoryItem
import app.model.ConnectArray
import app.network.AppPreferences
import app.network.NetworkUtils
import app.notifications.list.NotificationsAdapter
import app.productdetails.callbacks2.ProductOverviewFragment
import app.ui.adapter.ConnectsAdapter
import app.ui.adapter.MixedItemAdapter
import app.ui.adapter.MultiTypeAdapter
import app.ui.adapter.QuickDetailsAdapter
import app.ui.view.ContentAdapter
import app.logging.ErrorLogger
import app.connect.ConnectTypeItem
import com.bumptech.glide.RequestBuilder
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.AllConnectionsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallDetailsActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallListActivity
import com.raldarel.melsalia.ui.main.activities.others.FullImageActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import data.DataHolder
import enquiry.adapter.EnquiryListAdapter
import androidx.recyclerview.widget.RecyclerView.Adapter
import app.questions.QuestionListener
import app.filters.MultiTypeAdapter as FiltersMultiTypeAdapter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

/**
 * Click listener shared by several adapters; [actionKind] selects which adapter's
 * action runs for the item at [position].
 */
class ClickActionHandler : View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 through 11 pick a specific adapter's action, and any
     * other value falls through to the notifications branch instead of being rejected.
     */
    @JvmField
    val actionKind: Int
    /**
     * Row index captured at creation. Most branches use it to index the owner's list or array, so
     * it must still be in range when the click arrives. Branch 6 uses it to choose between two
     * fixed tiles, and branch 0 treats zero as apply nothing.
     */
    @JvmField
    val position: Int
    /**
     * Held as a plain Adapter and downcast inside each branch, so pairing a code with the wrong
     * adapter type fails with ClassCastException at click time, not at construction.
     */
    @JvmField
    val owner: Adapter<*>

    /**
     * Shortcut for the home content adapter. It fixes the code at 6, so the click opens one of the
     * two home tiles depending on position.
     */
    constructor(position: Int, owner: ContentAdapter) {
        this.actionKind = 6
        this.position = position
        this.owner = owner
    }

    /**
     * The clicked view argument is not used; every branch works only from owner, position and
     * actionKind.
     */
    override fun onClick(v: View?) {
        when (this.actionKind) {
            0 -> {
                val listAdapter = this.owner as FiltersMultiTypeAdapter
                // In this branch the adapter's payload is the listener that owns the dialog, and
                // its secondary field holds the float values, one per row.
                val dispatcher = (listAdapter.payload as EventClickListener)
                // Row 0 only closes the dialog. Any other row first applies secondary[position],
                // so position 2 applies the third float, and then the dialog is dismissed in both
                // cases.
                if (this.position != 0) {
                    val newValue = (listAdapter.secondary as FloatArray)[this.position]
                    EventClickListener.applyValue(dispatcher, newValue)
                }
                dispatcher.dialog.dismiss()
            }

            1 -> {
                val holder = this.owner as ConnectsAdapter
                val callback = holder.activity
                // Only these two host screens navigate; from any other host the click does
                // nothing.
                if (callback is HomeActivity || callback is CallListActivity) {
                    // Connectivity is checked first. When offline, the host shows its no-network
                    // dialog instead of opening the details screen.
                    if (NetworkUtils.isNetworkAvailable(callback)) {
                        val args = Bundle()
                        // Concatenating with a string turns the numeric ids into text, so the
                        // details screen receives all four values as strings in one Bundle.
                        args.putString(
                            "company_id",
                            "" + (holder.items[this.position] as ConnectArray).companyId
                        )
                        args.putString(
                            "company_name",
                            (holder.items[this.position] as ConnectArray).companyName
                        )
                        args.putString(
                            "company_image",
                            (holder.items[this.position] as ConnectArray).companyImage
                        )
                        args.putString(
                            "connect_type_id",
                            "" + (holder.items[this.position] as ConnectArray).connectTypeID
                        )
                        val dest = Intent(callback, CallDetailsActivity::class.java)
                        dest.putExtras(args)
                        callback.startActivity(dest)
                    } else {
                        callback.showNoNetworkDialog(false)
                    }
                }
            }

            2 -> {
                val adapter = this.owner as MixedItemAdapter
                // Search suggestions: the row's type string picks a product, company or category
                // destination, and any other type starts nothing.
                val list = adapter.items as List<CategoryItem>?
                val isProduct = try {
                    // A failure while reading the row type, such as a null list or a null type
                    // hitting !!, is logged and ends the click before any navigation.
                    list?.get(this.position)?.type!! == "product"
                } catch (ex: Exception) {
                    ErrorLogger.logError(ex, "SearchSugAdpt_Mvk\$123", "setOnClickListener")
                    return
                }
                // The adapter's listener must be the search screen or null. When it is null, the
                // branches below build their data but start nothing.
                val contextRef = adapter.listener as SearchHomeActivity?
                try {
                    if (isProduct) {
                        // The ProductItem only carries the id, and only pkProdID is read back, as
                        // a string extra.
                        var product = ProductItem()
                        product.pkProdID = list!!.get(this.position).id
                        // reads the shared filter map; the value is not used
                        DataHolder.selectedProductFilters
                        if (contextRef != null) {
                            val launch =
                                Intent(contextRef, ProductDetailsNewActivity::class.java)
                            launch.putExtra("product_id", "" + product.pkProdID)
                            contextRef.startActivity(launch)
                        }
                    } else if (list!!.get(this.position).type!! == "company") {
                        if (contextRef != null) {
                            val companyId = list.get(this.position).id

                            val launch =
                                Intent(contextRef, CompanyDetailsActivity::class.java)
                            launch.putExtra("company_id", "" + companyId)
                            contextRef.startActivity(launch)
                        }
                    } else if (list.get(this.position).type!! == "category") {
                        var rootCat = Category()
                        rootCat.pkID = list.get(this.position).id
                        rootCat.catName = list.get(this.position).name
                        DataHolder.selectedProductFilters
                        // Records the search-results state in the shared preferences object before
                        // leaving the search screen.
                        AppPreferences.currentState = "searchresults"
                        if (contextRef != null) {
                            var nextScreen: Intent? = null
                            if (!rootCat.getChilds.isNullOrEmpty()) {
                                nextScreen = null
                            } else {
                                nextScreen = Intent(
                                    contextRef,
                                    ProductListingActivity::class.java
                                )
                            }
                            // The ?. calls skip the extras when nextScreen is null.
                            nextScreen?.putExtra("category_id", "" + rootCat.pkID)
                            nextScreen?.putExtra(
                                "category_name",
                                "" + rootCat.catName
                            )
                            contextRef.startActivity(nextScreen)
                        }
                    }
                } catch (ex: Exception) {
                    // An exception after the type check, such as a type that reads as null on a
                    // later access, is logged with the same tag and the click is dropped.
                    ErrorLogger.logError(ex, "SearchSugAdpt_Mvk\$123", "setOnClickListener")
                }
            }

            3 -> {
                val wishListAdapter = this.owner as FiltersAdapter
                // The row index is stored on the filters screen before callFiltersApi runs, so the
                // new selection is already in place for that call. When there is no owner screen,
                // nothing happens.
                val wishListFragment = wishListAdapter.owner as FiltersActivity?
                if (wishListFragment != null) {
                    wishListFragment.selectedIndex = this.position
                    wishListFragment.callFiltersApi()
                }
            }

            4 -> {
                val callActivity = this.owner as ConnectsAdapter
                // Each row is a connect type. Id 1 opens call details, id 2 opens chat, and any
                // other id does nothing.
                val callItem =
                    callActivity.items[this.position] as ConnectTypeItem
                val callId = callItem.connect_type_id
                val callIntent = callActivity.activity
                if (callId == 1) {
                    // Call
                    val args = Bundle()
                    // The company values come from the host screen rather than the row, so the
                    // host must be AllConnectionsActivity. The connect type is sent as the fixed
                    // string 1.
                    args.putString(
                        "company_id",
                        "" + (callIntent as AllConnectionsActivity?)!!.sellerId
                    )
                    args.putString(
                        "company_name",
                        (callIntent as AllConnectionsActivity?)!!.companyName
                    )
                    args.putString(
                        "company_image",
                        (callIntent as AllConnectionsActivity?)!!.companyLogo
                    )
                    args.putString("connect_type_id", "1")
                    val dest = Intent(callIntent, CallDetailsActivity::class.java)
                    dest.putExtras(args)
                    callIntent.startActivity(dest)
                } else if ((callActivity.items[this.position] as ConnectTypeItem).connect_type_id == 2) {
                    // Chat
                    val chat = ChatRoomDto()
                    chat.companyName = (callIntent as AllConnectionsActivity?)!!.companyName
                    chat.companyLogo = (callIntent as AllConnectionsActivity?)!!.companyLogo
                    chat.companyId = "" + (callIntent as AllConnectionsActivity?)!!.companyId
                    chat.userId = "" + (callIntent as AllConnectionsActivity?)!!.sellerId
                    DataHolder.rfqFilterState = chat
                    callIntent.startActivity(
                        Intent(
                            callIntent,
                            ChattingActivityNew::class.java
                        )
                    )
                }
            }

            5 -> {
                val adapter = this.owner as ImageSelectAdapter
                // Thumbnail tap on the full-image screen: it loads the tapped URL into the large
                // image view and moves the selection highlight to this row.
                val activity: FullImageActivity = adapter.parentActivity!!
                val requestManager = activity.requestManager
                // The default product drawable shows while the image loads. DiskCacheStrategy.ALL
                // keeps both the source and the transformed image in Glide's disk cache.
                val glideRequest =
                    requestManager.load(activity.imageUrls[this.position]).centerCrop()
                        .placeholder(R.drawable.default_product) as RequestBuilder<*>
                val cachedRequest = glideRequest.centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                cachedRequest.into(activity.binding.image)
                val imageAdapter = activity.imageAdapter
                // The highlight is refreshed only when the screen has an image adapter.
                // notifyDataSetChanged rebinds every row, so both the old and new selection
                // redraw.
                if (imageAdapter != null) {
                    imageAdapter.selectedPosition = this.position
                    imageAdapter.notifyDataSetChanged()
                }
            }

            6 -> {
                val ownerAdapter = this.owner as ContentAdapter
                // Position 0 opens all categories and position 1 opens the post-RFQ form; any
                // other position does nothing.
                val host = ownerAdapter.list as HomeActivity?

                if (this.position == 0) {
                    host!!.startActivity(Intent(host, AllCategoriesActivity::class.java))
                } else if (this.position == 1) {
                    // The request type is set statically on the form's class because the Intent
                    // carries no extras.
                    PostRfqActivity.requestType = "post_rfq_request"
                    host!!.startActivity(Intent(host, PostRfqActivity::class.java))
                }
            }

            7 -> {
                val pvAdapter = this.owner as FiltersMultiTypeAdapter
                // In this branch the filter adapter's secondary field holds the product overview
                // fragment.
                val pvView = pvAdapter.secondary as ProductOverviewFragment
                try {
                    // The position is stored on the fragment and then read back as the media
                    // index, so tapping thumbnail 3 opens media item 3.
                    pvView.scrollPosition = this.position
                    // A missing product or media list gives a url of the text null, because
                    // toString() is called on a null value. Any exception in this block is only
                    // logged at debug level.
                    val imageurl =
                        pvView.productData?.productAllMedia?.get(pvView.scrollPosition)?.url.toString()
                    val intent =
                        Intent(pvView.activity, FullImageActivity::class.java)
                    intent.putExtra(
                        "POSITION",
                        pvView.scrollPosition
                    )
                    intent.putExtra("IS_FROM", "SINGLE")
                    intent.putExtra("IMG_URL", imageurl)
                    pvView.mActivity.startActivity(intent)
                    // After the full-image screen starts, a click is simulated on the fragment's
                    // fifthImage view, which runs whatever listener that view has.
                    pvView.binding.fifthImage.performClick()
                } catch (ex: Exception) {
                    val TAG: String = "POVF_FragNew_Mvk\$123"
                    Log.d(TAG, "onImageClick: Exception: " + ex)
                }
            }

            8 -> {
                val storyAdapter = this.owner as QuickDetailsAdapter
                val storyActivity = storyAdapter.activity as StoriesListActivity?
                if (NetworkUtils.isNetworkAvailable(storyActivity)) {
                    DataHolder.selectedProductFilters
                    DataHolder.storyData = (storyAdapter.items as ArrayList<StoryItem>)[this.position]
                    storyActivity!!.startActivity(
                        Intent(
                            storyActivity,
                            StoryDetailsActivity::class.java
                        )
                    )
                    // overridePendingTransition is called right after startActivity so that it
                    // applies to that transition.
                    storyActivity.overridePendingTransition(
                        R.anim.slide_up,
                        R.anim.fade_out
                    )
                } else {
                    storyActivity!!.showNoNetworkDialog(false)
                }
            }

            9 -> {
                // Here the adapter's items field holds a position callback rather than a list. It
                // is invoked with the row index, and a null callback makes the click do nothing.
                val multiAdapter = owner as ThreeMixedItemAdapter
                (multiAdapter.items as ((Int) -> Any?)?)?.invoke(this.position)
            }

            10 -> {
                // Toggles the row's checked state and keeps adapter.checkedCount and the host view
                // model's selected ids in step.
                val adapter = this.owner as EnquiryListAdapter
                val categoryItem = adapter.items[this.position]
                val enqueryId = categoryItem.enqueryId
                // isChecked is the state before this tap; a null value throws here.
                val isChecked = categoryItem.isChecked!!
                Log.d(
                    "HybInAllProAdpPgr_Mvk\$123",
                    "checkedCount =::" + adapter.checkedCount + ",is Already Checked::" + isChecked
                )
                if (!isChecked) {
                    Log.d(
                        "HybInAllProAdpPgr_Mvk\$123",
                        "check box was already un checked" + adapter.checkedCount
                    )
                    // Checking a row raises the count and adds the enquiry id, as a string, to the
                    // view model.
                    adapter.checkedCount++
                    categoryItem.setChecked(true)
                    if (adapter.host != null) {
                        adapter.host!!.viewModel.addItem(enqueryId.toString())
                    } else {
                        val viewModel = (adapter.host as HomeActivity?)?.loadingViewModel
                        if (viewModel != null) {
                            viewModel.addItem(
                                enqueryId.toString()
                            )
                        }
                    }
                    // When every row is checked, for example 5 of 5, addErrorLiveData is set to
                    // true.
                    if (adapter.checkedCount == adapter.items.size) {
                        Log.d(
                            "HybInAllProAdpPgr_Mvk\$123",
                            "checkedCount == itemCount::" + adapter.checkedCount + ",isChecked::" + isChecked
                        )
                        if (adapter.host != null) {
                            adapter.host!!.viewModel.addErrorLiveData.setValue(true)
                        } else {
                            val viewModel = (adapter.host as HomeActivity?)?.loadingViewModel
                            if (viewModel != null) {
                                viewModel.addErrorLiveData.setValue(
                                    true
                                )
                            }
                        }
                    }
                } else {
                    Log.d(
                        "HybInAllProAdpPgr_Mvk\$123",
                        "check box was already checked::" + adapter.checkedCount
                    )
                    // Unchecking a row lowers the count and removes the id from the view model.
                    adapter.checkedCount--
                    categoryItem.setChecked(false)
                    if (adapter.host != null) {
                        adapter.host!!.viewModel.removeItem(enqueryId.toString())
                    } else {
                        val viewModel = (adapter.host as HomeActivity?)?.loadingViewModel
                        if (viewModel != null) {
                            viewModel.removeItem(
                                enqueryId.toString()
                            )
                        }
                    }
                    // When the last check is cleared, selection mode ends and loadingLiveData is
                    // set to true.
                    if (adapter.checkedCount <= 0) {
                        Log.d(
                            "HybInAllProAdpPgr_Mvk\$123",
                            "checkedCount <= 0::" + adapter.checkedCount
                        )
                        adapter.selectionMode = false
                        if (adapter.host != null) {
                            adapter.host!!.viewModel.loadingLiveData.setValue(true)
                        } else {
                            val viewModel = (adapter.host as HomeActivity?)?.loadingViewModel
                            if (viewModel != null) {
                                viewModel.loadingLiveData.setValue(
                                    true
                                )
                            }
                        }
                    }
                }
                // Rebinds every row so that each checkbox redraws with the new selection mode.
                adapter.notifyDataSetChanged()
            }

            11 -> {
                // Forwards the position to the adapter's owner, which must implement
                // QuestionListener.
                val multiTypeAdapter = this.owner as MultiTypeAdapter
                (multiTypeAdapter.owner as QuestionListener).onItemSelected(position)
            }

            else -> {
                // Default branch for any code other than 0 to 11. It runs notification
                // multi-select with the same toggle-and-count pattern as branch 10.
                val notificationsAdapter = this.owner as NotificationsAdapter

                val notificationItem =
                    notificationsAdapter.items[this.position]
                val id = notificationItem.id
                val isChecked = notificationItem.isChecked
                // baseActivity decides which view model is used. EnquiryListActivity uses its own
                // viewModel; any other host is cast to HomeActivity, whose loadingViewModel may be
                // null and is then skipped.
                val context: Context = notificationsAdapter.baseActivity
                if (!isChecked!!) {
                    notificationsAdapter.selectedCount++
                    notificationItem.setChecked(true)
                    if (context is EnquiryListActivity) {
                        context.viewModel.addItem(id.toString())
                    } else {
                        val viewModel = (context as HomeActivity).loadingViewModel
                        if (viewModel != null) {
                            viewModel.addItem(id.toString())
                        }
                    }
                } else {
                    notificationsAdapter.selectedCount--
                    notificationItem.setChecked(false)
                    if (context is EnquiryListActivity) {
                        context.viewModel
                            .removeItem(id.toString())
                    } else {
                        val viewModel = (context as HomeActivity).loadingViewModel
                        if (viewModel != null) {
                            viewModel.removeItem(id.toString())
                        }
                    }
                }
                // Unlike branch 10, this branch sets loadingLiveData on every tap. It is true when
                // nothing is selected, which also hides the checkboxes, and false otherwise.
                if (notificationsAdapter.selectedCount <= 0) {
                    notificationsAdapter.showCheckbox = false
                    if (context is EnquiryListActivity) {
                        context.viewModel.loadingLiveData
                            .setValue(true)
                    } else {
                        val viewModel = (context as HomeActivity).loadingViewModel
                        if (viewModel != null) {
                            viewModel.loadingLiveData
                                .setValue(true)
                        }
                    }
                } else {
                    if (context is EnquiryListActivity) {
                        context.viewModel.loadingLiveData
                            .setValue(false)
                    } else {
                        val viewModel = (context as HomeActivity).loadingViewModel
                        if (viewModel != null) {
                            viewModel.loadingLiveData
                                .setValue(false)
                        }
                    }
                }
                // Selecting the last unselected row, for example reaching 4 of 4, also sets
                // addErrorLiveData to true.
                if (notificationsAdapter.selectedCount == notificationsAdapter.items.size) {
                    if (context is EnquiryListActivity) {
                        context.viewModel.addErrorLiveData
                            .setValue(true)
                    } else {
                        val viewModel = (context as HomeActivity).loadingViewModel
                        if (viewModel != null) {
                            viewModel.addErrorLiveData
                                .setValue(true)
                        }
                    }
                }
                notificationsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * General constructor used by the other adapters. Note the argument order: the adapter comes
     * first, then the position, then the code.
     */
    constructor(owner: Adapter<*>, position: Int, actionKind: Int) {
        this.actionKind = actionKind
        this.position = position
        this.owner = owner
    }
}
