/*
 * Receives the Resource emitted for one page of a list request and updates the list fragment it
 * was built for; kind picks enquiries, notifications, RFQs or RFQ drafts, and the fragment is cast
 * to the matching fragment class. Each branch logs the resource and then switches on
 * Resource.status. On SUCCESS it reads the server status string in the response body and shows
 * either the page or the empty view; on ERROR it stops the swipe-refresh spinner and shows the
 * empty or error state. LOADING acts only while the fragment's page counter is still 0. offset 0
 * marks a first page, which resets that counter to 1, while any other offset increments it.
 */
package app.enquiry

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.BuyerBaseActivity
import app.inquiry.model.EnquiryListItemModel as EnquiryListModel
import app.inquiry.model.EnquiryListResponse
import app.inquiry.model.RfqListResponse
import app.logging.ErrorLogger
import app.network.Resource
import app.network.Status
import app.notification.NotificationListResponse
import app.notifications.list.NotificationsListFragment
import app.rfq3.RfqListFragment
import app.rfq3.RfqListFragment2
import app.util2.AppUtils
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

/**
 * Takes one argument as a Function1, so it can be handed over wherever a one-argument callback is
 * expected. fragment must be the class that kind expects, or its cast throws. For kinds 0, 1 and 2
 * that exception is caught and logged. The drafts branch has no try, so there it reaches the
 * caller.
 */
class ListResponseHandler(
    val fragment: Fragment,
    val offset: Int,
    val retryAllowed: Boolean,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * A null value returns without touching any view. A value that is not a Resource fails the
     * cast, which sits before each branch's try block.
     */
    override fun invoke(value: Any?) {
        // kind selects the list screen: 0 enquiries, 1 notifications, 2 RFQs, otherwise RFQ drafts
        when (kind) {
            0 -> {
                val value = value as Resource<*>? ?: return
                try {
                    val res = StringBuilder("callEnquiryFragmentListApi Res:")
                    // The whole resource, payload included, is serialized for the debug log before
                    // the status is read, so LOADING and ERROR emissions are logged too.
                    res.append(Gson().toJson(value))
                    Log.d("EnqListFrag_Mvk\$123", res.toString())
                    val fragment = fragment as EnquiryListFragment
                    when (value.status) {
                        // This inner try catches failures such as a null data or count. The
                        // spinner has already been stopped by then, and the views keep whatever
                        // state they had reached.
                        Status.SUCCESS -> try {
                            val binding = fragment.binding
                            (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                            // Runs before the status code is read, so it happens for every SUCCESS
                            // outcome, including 401 and unknown codes.
                            EnquiryListFragment.showShimmer(fragment)
                            val response = value.data!! as EnquiryListResponse
                            val code = response.status
                            if (code != null) {
                                // Each hash case is confirmed by an equality test, so only the
                                // exact strings "400", "401" and "200" take these paths. Any other
                                // code, or a null code, falls through to the empty view below.
                                when (code.hashCode()) {
                                    51508 -> if (code == "400") {
                                        // Only a first page swaps the list for the empty text. A
                                        // 400 for a later offset keeps the rows already shown and
                                        // passes an empty list to handlePageLoaded.
                                        if (offset == 0) {
                                            binding.countText .visibility = View.VISIBLE
                                            (binding.resultsList as RecyclerView).visibility = View.GONE
                                        }
                                        fragment.selectedItems = ArrayList<EnquiryListModel>()
                                        EnquiryListFragment.handlePageLoaded(fragment, fragment.selectedItems)
                                        return
                                    }
                                    51509 -> if (code == "401") {
                                        (fragment.activity as BuyerBaseActivity).showSessionExpired((fragment.activity as BuyerBaseActivity))
                                        return
                                    }
                                    49586 -> if (code == "200") {
                                        fragment.selectedItems = response.enquiryListModelList!!
                                        // selectedItems always receives the page. The same list
                                        // also goes to enquiries under the "trash" filter, and to
                                        // selectedEnquiries under any other filter.
                                        if (fragment.filterType == "trash") {
                                            fragment.enquiries = response.enquiryListModelList!!
                                        } else {
                                            fragment.selectedEnquiries =
                                                response.enquiryListModelList!!
                                        }
                                        binding.countText .visibility = View.GONE
                                        (binding.resultsList as RecyclerView).visibility = View.VISIBLE
                                        // loadState counts loaded pages. A first page sets it to
                                        // 1, and a first page followed by two later pages leaves
                                        // it at 3. LOADING below uses its 0 value to mean that
                                        // nothing has loaded yet.
                                        if (offset == 0) {
                                            fragment.loadState = 1
                                        } else {
                                            fragment.loadState++
                                        }
                                        // A null count throws here after the lists and visibility
                                        // are already updated. The catch then skips
                                        // handlePageLoaded.
                                        fragment.pageCount = response.count!!
                                        EnquiryListFragment.handlePageLoaded(
                                            fragment,
                                            fragment.selectedItems
                                        )
                                        return
                                    }
                                }
                            }
                            // Reached for a null code or any code other than the three handled
                            // ones. The list is hidden even when earlier pages were shown.
                            binding.countText .visibility = View.VISIBLE
                            (binding.resultsList as RecyclerView).visibility = View.GONE
                            EnquiryListFragment.showShimmer(fragment)
                            return
                        } catch (error: Exception) {
                            ErrorLogger.logError(
                                error,
                                "EnqListFrag_Mvk\$123",
                                "getEnquiryListData"
                            )
                            return
                        }
                        Status.ERROR -> {
                            val binding = fragment.binding
                            (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                            binding.countText .visibility = View.VISIBLE
                            (binding.resultsList as RecyclerView).visibility = View.GONE
                            EnquiryListFragment.showShimmer(fragment)
                            return
                        }
                        // Needs all three conditions: no page loaded yet, the host is
                        // EnquiryListActivity, and retries are allowed. In any other case the
                        // emission only gets logged.
                        Status.LOADING -> if (fragment.loadState == 0 && fragment.activity is EnquiryListActivity && retryAllowed) {
                            EnquiryListFragment.hideShimmer(fragment)
                            return
                        }
                    }
                } catch (error: Exception) {
                    ErrorLogger.logError(error, "EnqListFrag_Mvk\$123", "getEnquiryListData")
                    return
                }
            }
            1 -> {
                val value = value as Resource<*>? ?: return
                try {
                    val res44 = StringBuilder("Response:")
                    res44.append(Gson().toJson(value))
                    Log.d("NotifListFrag_Mvk\$123", res44.toString())
                    val fragment = fragment as NotificationsListFragment
                    when (value.status) {
                        Status.SUCCESS -> try {
                            // Cleared before the body is parsed, so it stays false even if parsing
                            // later throws.
                            fragment.isLoading = false
                            val binding = fragment.binding
                            (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                            NotificationsListFragment.showContent(fragment)
                            val notificationsListResponse =
                                value.data!! as NotificationListResponse
                            if (notificationsListResponse.status == "200") {
                                val notificationsListModels =
                                    notificationsListResponse.notificationsListModels!!
                                Log.d(
                                    "NotifListFrag_Mvk\$123",
                                    StringBuilder("Response Count:").append(
                                        notificationsListModels.size
                                    ).toString()
                                )
                                binding.titleText .visibility = View.GONE
                                (binding.captionText as RecyclerView).setVisibility(View.VISIBLE)
                                if (offset == 0) {
                                    // pendingAction serves as the page counter: 1 after a first
                                    // page, then plus one per later page. The adapter's loading
                                    // row is removed only for later pages, since a first page did
                                    // not add one here.
                                    fragment.pendingAction = 1
                                } else {
                                    fragment.adapter?.removeLoading()
                                    fragment.pendingAction++
                                }
                                // totalCount is required, and a null value throws into the catch.
                                // When it is 0, the list is made visible but
                                // handleNotificationsResult is not called, so no rows from this
                                // page are added.
                                fragment.pageSize = notificationsListResponse.totalCount!!
                                if (fragment.pageSize > 0) {
                                    NotificationsListFragment.handleNotificationsResult(
                                        fragment,
                                        notificationsListModels
                                    )
                                }
                            } else if (notificationsListResponse.status == "400") {
                                // The empty text replaces the list only on a first page. The
                                // loading row is removed for every offset.
                                if (offset == 0) {
                                    binding.titleText .visibility = View.VISIBLE
                                    (binding.captionText as RecyclerView).setVisibility(View.GONE)
                                }
                                fragment.adapter?.removeLoading()
                            } else if (notificationsListResponse.status == "401") {
                                (fragment.activity as BuyerBaseActivity).showSessionExpired(
                                    (fragment.activity as NotificationsListActivity),
                                    notificationsListResponse.message ?: ""
                                )
                            } else {
                                // Any other status shows the empty text whatever the offset, so a
                                // failed later page also hides rows that were already loaded.
                                Log.d(
                                    "NotifListFrag_Mvk\$123",
                                    StringBuilder().append(notificationsListResponse.toString())
                                        .append(".status :").append(
                                            notificationsListResponse.message
                                        ).toString()
                                )
                                fragment.adapter?.removeLoading()
                                binding.titleText .visibility = View.VISIBLE
                                (binding.captionText as RecyclerView).setVisibility(View.GONE)
                                NotificationsListFragment.showContent(fragment)
                            }
                            return
                        } catch (error: Exception) {
                            ErrorLogger.logError(
                                error,
                                "NotifListFrag_Mvk\$123",
                                "callNotificationsFragmentListApi"
                            )
                            return
                        }
                        Status.ERROR -> {
                            val binding = fragment.binding
                            (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                            binding.titleText .visibility = View.VISIBLE
                            (binding.captionText as RecyclerView).setVisibility(View.GONE)
                            NotificationsListFragment.showContent(fragment)
                            return
                        }
                        Status.LOADING -> {
                            // Shows the loading state only before any page has arrived, when
                            // retries are allowed, and when the host is NotificationsListActivity.
                            if (fragment.pendingAction != 0 || !retryAllowed) return
                            if (fragment.activity !is NotificationsListActivity) return
                            NotificationsListFragment.showLoading(fragment)
                            return
                        }
                    }
                } catch (ex: Exception) {
                    ErrorLogger.logError(
                        ex,
                        "NotifListFrag_Mvk\$123",
                        "callNotificationsFragmentListApi"
                    )
                    return
                }
            }
            // RFQ pages are handled in handleRfqListResponse, which has its own try blocks.
            2 -> return handleRfqListResponse(value)
            else -> {
                val value = value as Resource<*>? ?: return
                val fragment = fragment as RfqListFragment2
                // Cleared before the status is checked. A 200 replaces the list, but a 400 after
                // an earlier page hands this emptied list to applyDraftsResults.
                fragment.draftItems.clear()
                val binding = fragment.binding
                (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                // Logged after the spinner is stopped, so a failure while logging still leaves the
                // spinner off.
                AppUtils.logJson(value, StringBuilder("callRfqsDraftsApi:Res:"), "message", "RfqListFrag_Mvk$123")
                when (value.status) {
                    Status.SUCCESS -> {
                        // Called on both SUCCESS and ERROR, before the body is examined.
                        fragment.showLoading()
                        val response = value.data!! as RfqListResponse
                        if (response.status == "200") {
                            binding.subtitle.visibility = View.GONE
                            binding.list.visibility = View.VISIBLE
                            // Replaces the cleared list with a copy of the page. A null
                            // rfqListModelList throws, and no try catches it in this branch.
                            fragment.draftItems = ArrayList<Any>(response.rfqListModelList!!)
                            // A missing count is shown as 0.
                            fragment.updateDraftsBadge(response.count ?: 0)
                            // On a first page the layout depends on two flags. A non-empty page
                            // with retries allowed shows the list and panel and hides the footer.
                            // A non-empty page without retries hides the list. An empty page shows
                            // only the panel when retries are allowed, and otherwise hides the
                            // list.
                            if (offset == 0) {
                                fragment.draftsStatus = 1
                                if (fragment.draftItems.size > 0) {
                                    if (retryAllowed) {
                                        fragment.hideContentViews()
                                        binding.list.visibility = View.VISIBLE
                                        (binding.panel as RelativeLayout).visibility = View.VISIBLE
                                        (binding.footer as RecyclerView).visibility = View.GONE
                                    } else {
                                        fragment.hideContentViews()
                                        binding.list.visibility = View.GONE
                                    }
                                } else if (retryAllowed) {
                                    fragment.hideContentViews()
                                    binding.list.visibility = View.GONE
                                    (binding.panel as RelativeLayout).visibility = View.VISIBLE
                                } else {
                                    fragment.hideContentViews()
                                    binding.list.visibility = View.GONE
                                }
                            } else {
                                fragment.draftsStatus++
                            }
                            // Called for every 200 response, even an empty first page, after
                            // draftsStatus has been updated.
                            fragment.applyDraftsResults(fragment.draftItems)
                        } else if (response.status == "400") {
                            // draftsStatus 0 means no drafts page has loaded, so the badge is
                            // reset and the empty layout is chosen. After that, a 400 just
                            // forwards the current list.
                            if (fragment.draftsStatus == 0) {
                                fragment.updateDraftsBadge(0)
                                if (retryAllowed) {
                                    fragment.toggleContentView(2)
                                    (binding.panel as RelativeLayout).visibility = View.VISIBLE
                                    binding.list.visibility = View.GONE
                                } else {
                                    binding.subtitle.visibility = View.GONE
                                    binding.list.visibility = View.GONE
                                }
                            } else {
                                fragment.applyDraftsResults(fragment.draftItems)
                            }
                        } else {
                            // Any other status gets the same view as an ERROR with retries
                            // allowed.
                            fragment.toggleContentView(2)
                        }
                    }
                    Status.ERROR -> {
                        fragment.showLoading()
                        // Without retries, an error only calls showLoading and leaves the content
                        // view unchanged.
                        if (retryAllowed) {
                            fragment.toggleContentView(2)
                        }
                    }
                    Status.LOADING -> {
                        // Acts only before the first drafts page has been counted.
                        if (fragment.draftsStatus == 0) {
                            fragment.hideLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles RFQ pages for RfqListFragment. Failures inside SUCCESS are logged under their own
     * label, and a failed cast or other error outside it is logged under "callRfqListApi".
     */
    private fun handleRfqListResponse(value: Any?) {
        val value = value as Resource<*>? ?: return
        try {
            val sb = StringBuilder("callRfqListApi :Res :")
            sb.append(Gson().toJson(value))
            Log.d("RfqListFragNew_Mvk\$123", sb.toString())
            val fragment = fragment as RfqListFragment
            when (value.status) {
                Status.SUCCESS -> try {
                    val binding = fragment.binding
                    (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                    // Runs before the body is read, for every SUCCESS outcome.
                    RfqListFragment.showLoadingState(fragment)
                    val rfqListResponse = value.data!! as RfqListResponse
                    // Cleared before the status check, so after a 400, 401 or unknown code the
                    // fragment holds no items.
                    fragment.items.clear()
                    if (rfqListResponse.status == "200") {
                        binding.listLayout .visibility = View.GONE
                        (binding.resultsList as RecyclerView).visibility = View.VISIBLE
                        fragment.items = ArrayList<Any>(rfqListResponse.rfqListModelList!!)
                        // pageOffset is this fragment's page counter. It is 1 after a first page
                        // and rises by one per later page, and LOADING below reads it.
                        if (offset == 0) {
                            fragment.pageOffset = 1
                            if (fragment.items.size > 0) {
                                binding.listLayout .visibility = View.GONE
                                (binding.resultsList as RecyclerView).visibility = View.VISIBLE
                            } else {
                                // An empty first page hides the list and shows the refreshing
                                // state in its place.
                                RfqListFragment.showRefreshing(fragment)
                                (binding.resultsList as RecyclerView).visibility = View.GONE
                            }
                        } else {
                            // Later pages remove the adapter's loading footer and hide
                            // applyButtonLayout.
                            fragment.adapter?.removeLoadingFooter()
                            fragment.pageOffset++
                            binding.applyButtonLayout .visibility = View.GONE
                        }
                        // A null count throws after visibility and pageOffset are updated, so
                        // showRfqList is skipped.
                        fragment.totalCount = rfqListResponse.count!!
                        // Only a non-empty page is passed on. An empty later page leaves the
                        // adapter as it was.
                        if (fragment.items.size > 0) {
                            RfqListFragment.showRfqList(fragment, fragment.items)
                        }
                    } else if (rfqListResponse.status == "400") {
                        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                        // Mirrors the 200 empty-page handling: a first page hides the list, and a
                        // later page only removes the footer.
                        if (offset == 0) {
                            RfqListFragment.showRefreshing(fragment)
                            (binding.resultsList as RecyclerView).visibility = View.GONE
                        } else {
                            fragment.adapter?.removeLoadingFooter()
                        }
                    } else if (rfqListResponse.status == "401") {
                        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                        (fragment.activity as BuyerBaseActivity).showSessionExpired((fragment.activity as BuyerBaseActivity))
                    } else {
                        (binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                        // Unknown codes show applyButtonLayout instead of the list, but only on a
                        // first page.
                        if (offset == 0) {
                            binding.applyButtonLayout .visibility = View.VISIBLE
                            (binding.resultsList as RecyclerView).visibility = View.GONE
                        } else {
                            fragment.adapter?.removeLoadingFooter()
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, "RfqListFragNew_Mvk\$123", "callRFQsListApi:SUCCESS")
                }
                Status.ERROR -> {
                    // ERROR first shows the refreshing state and stops the spinner. It then hides
                    // the list and shows the loading state last.
                    RfqListFragment.showRefreshing(fragment)
                    (fragment.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                    (fragment.binding.resultsList as RecyclerView).visibility = View.GONE
                    RfqListFragment.showLoadingState(fragment)
                }
                // Hides the loading state only before the first page and only when retries are
                // allowed.
                Status.LOADING -> if (fragment.pageOffset == 0 && retryAllowed) {
                    RfqListFragment.hideLoadingState(fragment)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, "RfqListFragNew_Mvk\$123", "callRfqListApi")
        }
    }
}
