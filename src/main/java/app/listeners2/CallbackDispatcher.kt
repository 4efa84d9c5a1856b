/*
 * Forwards four Android UI callbacks to one screen object passed in as target, with the integer
 * kind choosing which class that object is cast to and what it reloads. Activity results either
 * pull a four-digit code out of a returned SMS and store it in a view model, or make a list
 * fragment fetch its data again; kinds not listed are handled as the wish list. Refresh gestures
 * go to the call list for kind 27 and to the chat list for any other kind, each checking the
 * network first. Tab configuration and search close ignore kind and always cast target to the
 * legal information and stories activities. Every branch casts with as, so a kind paired with a
 * different target class throws ClassCastException when its callback fires.
 */
package app.listeners2

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.BuyerBaseActivity
import app.supplier.list.BannerFragment
import app.supplier.list.BannerFragment as BannerListFragment
import app.supplier.list.AllCategoriesFragment as CategoryFragment
import app.supplier.list.TopRankingProductsFragment
import app.supplier.list.SupplierListFragment
import app.supplier.list.RoomModuleFragment as RoomFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.supplier.list.SupplierListFragment2
import app.supplier.list.MainCategoriesFragment
import app.blog.BlogCategoryFragment
import app.blog.BlogListFragment
import app.bradaren.ui.BradaRenFragment
import app.bradaren.ui.ChatFragment
import app.company.contacts.CompanyProductListFragment
import app.company.contacts.CompanyProductsFragment
import app.company.contacts.CompanyProfileFragment
import app.logging.ErrorLogger
import app.logging.LogHelper
import app.network.NetworkUtils
import app.util2.AppUtils
import androidx.appcompat.widget.SearchView
import app.wishlist.WishListAdapter
import app.wishlist.ui.MyWishListFragment
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.util.ArrayList
import java.util.regex.Pattern

// Shared callback implementation; `kind` selects which target the callback is meant for.
class CallbackDispatcher(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener {

    // The build had also merged library callbacks into this class: Firebase Storage's component
    // factory and its auth/app-check token providers, data-transport's dropped-event records, an
    // HTTP event-listener factory, a preference writer, the IME content commit of
    // InputConnectionCompat and a text renderer's node visitor. The libraries keep their own, and
    // their internal classes cannot be reached from the app.

    override fun onActivityResult(p0: ActivityResult) {
        // The sign-up (1) and forgot-password (7) branches both read the SMS text extra and differ
        // only in where the code is stored and what they log. Every other numbered branch acts
        // only on RESULT_OK, except banner kind 15, which also handles RESULT_CANCELED.
        val result0 = p0
        when (kind) {
            1 -> {
                val activity = target as SignupNewDesignActivity
                if (result0.resultCode == Activity.RESULT_OK) {
                    val data = result0.data
                    if (data != null) {
                        val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                        // A missing message fails at the !! and, like any pattern or matcher
                        // error, is caught here and reported through ErrorLogger rather than
                        // thrown out of the callback.
                        try {
                            // the OTP is the 4-digit code in the SMS
                            val pattern = Pattern.compile("(|^)\\d{4}")
                            // find takes the first run of four digits anywhere in the text,
                            // because the empty alternative lets a match start at any position.
                            // For "Code 4821 expires", group(0) is "4821"; a longer run such as
                            // 123456 gives 1234.
                            val matcher =
                                pattern.matcher(message!!)
                            if (matcher.find()) {
                                activity.verifyOtpViewModel.otp.setValue(matcher.group(0))
                                Log.d(
                                    "SignupHome_Mvk\$123",
                                    "fragment_name:" + activity.currentStep
                                )
                            }
                        } catch (e: Exception) {
                            ErrorLogger.logException(e, "SignupHome_Mvk\$123", "getOtpFromMessage")
                        }
                    }
                }
            }

            7 -> {
                val activity = target as ForgotPasswordActivity
                if (result0.resultCode == Activity.RESULT_OK) {
                    val data = result0.data
                    if (data != null) {
                        val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")

                        val pattern = Pattern.compile("(|^)\\d{4}")
                        val matcher =
                            pattern.matcher(message!!)
                        // The screen's fragment tag is logged and then the code is stored; when
                        // the text has no four digits in a row, neither step happens.
                        if (matcher.find()) {
                            LogHelper.appendAndLog(
                                StringBuilder("fragment_name:"),
                                activity.fragmentTag,
                                "message",
                                "F_P_A_Mvk\$123"
                            )
                            activity.viewModel.otp.setValue(matcher.group(0))
                        }
                    }
                }
            }

            // Kinds 12 and 13 rebuild the product list of their company fragments only when the
            // launched screen reported RESULT_OK; any other result leaves the list as it was.
            12 -> {
                val fragment = target as CompanyProductsFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    fragment.initProductsRecyclerView()
                }
            }
            13 -> {
                val fragment = target as CompanyProductListFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    fragment.initProductsRecyclerView()
                }
            }

            15 -> {
                val parentFragment = target as BannerFragment
                val resultCode = result0.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    // Each banner type passes its own fixed number to fetchRecommendedBanners, so
                    // "home_banner" gives 22 and "single_banner" gives 12. A type not in this list
                    // triggers no fetch at all.
                    when (parentFragment.bannerType) {
                        "smart_pic" -> parentFragment.fetchRecommendedBanners(20)
                        "solid_banner" -> parentFragment.fetchRecommendedBanners(21)
                        "home_banner" -> parentFragment.fetchRecommendedBanners(22)
                        "single_banner" -> parentFragment.fetchRecommendedBanners(12)
                        "multi_banner" -> parentFragment.fetchRecommendedBanners(13)
                    }
                }else if (resultCode == Activity.RESULT_CANCELED) {
                    // This is the only branch that reacts to a cancelled result. Result codes
                    // other than OK and CANCELED are ignored.
                    parentFragment.onSelectionCancelled()
                }
            }

            16 -> {
                val parentFragment = target as CompanyProfileFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    parentFragment.reloadProfile()
                }
            }

            17 -> {
                val fragment = target as BannerListFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    fragment.reloadBannerList()
                }
            }

            18 -> {
                val parentFragment = target as SupplierListFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    // Only the "prime" and "elite" sections reload. Any other sectionType leaves
                    // the list untouched, even on RESULT_OK.
                    if (parentFragment.sectionType == "prime") {
                        parentFragment.loadPrime()
                    } else if (parentFragment.sectionType == "elite") {
                        parentFragment.loadElite()
                    }
                }
            }

            19 -> {
                val parentFragment = target as RoomFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    // As with the supplier sections, only "room" and "school" are recognised;
                    // other roomType values do nothing.
                    if (parentFragment.roomType == "room") {
                        parentFragment.loadRooms()
                    } else if (parentFragment.roomType == "school") {
                        parentFragment.loadSchools()
                    }
                }
            }

            20 -> {
                val parentFragment = target as ProductsOrSuppliersFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    parentFragment.reloadSections()
                }
            }

            21 -> {
                val parentFragment = target as MainCategoriesFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    val stateName = parentFragment.stateName
                    // A name that is null, blank, or the text "null" is treated as absent and goes
                    // to loadAllStates, which still receives that raw value. For example, a name
                    // such as "North" loads one state, while "null" loads all of them.
                    if (stateName != null && !AppUtils.isBlankTrimmed(stateName) && !AppUtils.equalsTrimmed(
                            stateName,
                            "null"
                        )
                    ) {
                        parentFragment.loadState(parentFragment.stateName)
                    } else {
                        parentFragment.loadAllStates(parentFragment.stateName)
                    }
                }
            }

            22 -> {
                val parentFragment = target as SupplierListFragment2
                if (result0.resultCode == Activity.RESULT_OK) {
                    // For the "States" type, the saved requestParams and the current skip are
                    // reused. Any other type first passes the stored request through
                    // updateRequest, then loads banners with that same object and skip.
                    if (parentFragment.type == "States") {
                        parentFragment.loadStateBanners(
                            parentFragment.requestParams,
                            parentFragment.skip
                        )
                    } else {
                        val request = parentFragment.request
                        parentFragment.updateRequest(request)
                        parentFragment.loadBanners(request, parentFragment.skip)
                    }
                }
            }

            23 -> {
                val parentFragment = target as CategoryFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    // Reloads the category the fragment already holds in categoryId.
                    parentFragment.loadCategory(parentFragment.categoryId)
                }
            }

            24 -> {
                val parentFragment = target as TopRankingProductsFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    val filter = parentFragment.filter
                    // Reruns the current filter with the fragment's mainFilterId and categoryId,
                    // always passing 0 as the third argument.
                    parentFragment.loadFiltered(
                        parentFragment.mainFilterId,
                        filter,
                        0,
                        parentFragment.categoryId
                    )
                }
            }

            25 -> {
                val fragment = target as BlogListFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    // Reloads with the fixed arguments 0 and null, unlike kind 26, which reuses
                    // the fragment's own request and category.
                    fragment.loadBlogs(0, null)
                }
            }

            26 -> {
                val fragment = target as BlogCategoryFragment
                if (result0.resultCode == Activity.RESULT_OK) {
                    val request = fragment.request
                    // prepareRequest is applied to the stored request before loadBlogs receives it
                    // together with categoryId.
                    fragment.prepareRequest(request)
                    fragment.loadBlogs(fragment.categoryId, request)
                }
            }

            else -> {
                val fragment = target as MyWishListFragment
                val resultCode = result0.resultCode
                // This is logged before the result code check, so cancelled results are logged
                // too.
                Log.d("MyWishProds_Mvk\$123", "result.resultCode:" + resultCode)
                if (resultCode == Activity.RESULT_OK) run {
                    // id of the product removed on the opened screen
                    val removedProductId =
                        result0.data?.getStringExtra("removed_product_id")
                    // Without the removed_product_id extra nothing changes, not even the posted
                    // count.
                    if (removedProductId != null) {
                        AppUtils.logConcat(
                            "removedProductId:",
                            removedProductId,
                            "message",
                            "MyWishProds_Mvk\$123"
                        )
                        val adapter = fragment.adapter as WishListAdapter?
                        adapter?.also {
                            AppUtils.logConcat(
                                "Item Removed:",
                                removedProductId,
                                "message",
                                "MyWishLstProdAdpt_Mvk\$123"
                            )
                            // Items are matched on getProductId, and only the first item with that
                            // id is removed. For example, items [A, B, C] with B removed gives
                            // index 1, then removeAt(1), notifyItemRemoved(1), and a count of 2.
                            val index =
                                adapter.items.indexOfFirst { it.getProductId() == removedProductId }
                            // An id that is not in the list leaves the items as they are, though
                            // the count below is still posted.
                            if (index != -1) {
                                adapter.items.removeAt(index)
                                // The item is removed from items before notifyItemRemoved, so the
                                // adapter's data already matches the change it reports.
                                adapter.notifyItemRemoved(index)
                            }
                        }
                        // Posts the list size after any removal. When the fragment has no adapter,
                        // the value posted is null rather than 0.
                        fragment.viewModel.wishCount.setValue((fragment.adapter as WishListAdapter?)?.items?.size)
                    }
                }
            }
        }
    }

    /**
     * Uses only position, not kind. Positions 0 to 3 map to the terms, privacy, cancellation and
     * shipping titles. Any other position falls back to the cancellation title, so position 5
     * reads the same as position 2.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as LegalInformationActivity
        val tabTitle =
            when (position) {
                 0 -> {
                    activity.termsTitle
                }

                1 -> {
                    activity.privacyTitle
                }

                2 -> {
                    activity.cancellationTitle
                }

                3 -> {
                    activity.shippingTitle
                }

                else -> {
                    activity.cancellationTitle
                }
            }
        tab.setText(tabTitle)
    }

    /**
     * Kind 27 goes to the call list fragment. Every other kind is treated as the chat fragment.
     */
    override fun onRefresh() {
        when (kind) {
            27 -> {
                val fragment1 = target as BradaRenFragment
                // The network is checked here and again before each load, and every failure path
                // calls stopRefreshing so the refresh indicator is cleared.
                if (NetworkUtils.isNetworkAvailable((fragment1.mActivity as BuyerBaseActivity))) {
                    try {
                        Log.d("MyCon_call_Mvk\$123", "onResume")
                        // An empty callList resets paging and loads with true; a non-empty one
                        // keeps its paging and loads with false. A null callList throws at the !!
                        // and ends in the catch below.
                        if ((fragment1.callList as ArrayList<*>?)!!.size == 0) {
                            fragment1.resetPaging()
                            if (NetworkUtils.isNetworkAvailable((fragment1.mActivity as BuyerBaseActivity))) {
                                fragment1.loadCalls(true)
                            } else {
                                fragment1.stopRefreshing()
                                (fragment1.mActivity as BuyerBaseActivity).showNoNetworkDialog(false)
                            }
                        } else {
                            if (NetworkUtils.isNetworkAvailable((fragment1.mActivity as BuyerBaseActivity))) {
                                fragment1.loadCalls(false)
                            } else {
                                fragment1.stopRefreshing()
                                (fragment1.mActivity as BuyerBaseActivity).showNoNetworkDialog(false)
                            }
                        }
                    } catch (ex: Exception) {
                        // Any exception stops the refresh indicator first and is then logged under
                        // the swipeContainer label.
                        fragment1.stopRefreshing()
                        ErrorLogger.logException(ex, "MyCon_call_Mvk\$123", "swipeContainer")
                    }
                } else {
                    (fragment1.mActivity as BuyerBaseActivity).showNoNetworkDialog(false)
                    fragment1.stopRefreshing()
                }
            }

            else -> {
                val parentFragment1 = target as ChatFragment
                // There is no try block here. hideRefreshing is called only on the offline path,
                // after the no-network dialog is shown.
                if (NetworkUtils.isNetworkAvailable(parentFragment1.mActivity)) {
                    parentFragment1.loadChatConnects(true)
                } else {
                    parentFragment1.mActivity.showNoNetworkDialog(false)
                    parentFragment1.hideRefreshing()
                }
            }
        }
    }

    /**
     * The stories search field closed (StoriesListActivity): the header comes back and the stories
     * reload. false lets the search view clear and collapse as usual.
     */
    override fun onClose(): Boolean {
        val activity = target as StoriesListActivity
        (activity.bindingToolbar.certificates as AppCompatTextView).setVisibility(View.VISIBLE)
        // pageNumber must be non-null when the search closes, or the !! throws.
        activity.loadStories(activity.pageNumber!!)
        return false
    }
}
