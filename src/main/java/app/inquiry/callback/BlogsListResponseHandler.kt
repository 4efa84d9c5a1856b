/*
 * Handles network resources delivered to the blog list screen, switched by kind. Kind 0 expects a
 * Resource of BlogListResponse and fills activity.categories. Any other kind expects a Resource of
 * UserListResponse and fills the blog list page by page. Each branch logs the response, then
 * reacts to LOADING, SUCCESS or ERROR. It toggles views, shows a no-data message or the
 * session-expired screen, or builds and extends the adapter. In the blog list branch, the static
 * BlogsListActivity.selectedPosition decides the path: 0 replaces the list and sets a new adapter,
 * while any other value appends items to the existing adapter behind a loading footer row.
 */
package app.inquiry.callback

import android.util.Log
import android.view.View
import android.widget.TextView
import app.logging.ErrorLogger
import app.logging.LogHelper
import app.network.Resource
import app.network.Status
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.data.model.user.BlogListResponse
import com.raldarel.melsalia.data.model.user.UserListResponse
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.facebook.shimmer.ShimmerFrameLayout

class BlogsListResponseHandler(private val activity: BlogsListActivity, private val kind:Int): Function1<Any?, Unit> {
    override fun invoke(
        responseData: Any?
    ) {
        when(kind) {
            0->{
                // A null resource skips all handling for this kind.
                val response = responseData as Resource<BlogListResponse>?
                if (response != null) {
                    AppUtils.logJson(
                        response,
                        StringBuilder("Response:"),
                        "message",
                        "BlogsListAct_Mvk$123"
                    )
                    when (response.status) {
                        Status.LOADING -> {

                            // findViewById gives null when the layout lacks this id, so the
                            // shimmer only starts when the view exists.
                            val slbl: ShimmerFrameLayout? =
                                activity.findViewById(R.id.shimmerLoadingLayout)
                            (activity.binding.lastName as View).visibility = View.GONE
                            (activity.binding.client as View).visibility = View.VISIBLE
                            slbl?.startShimmer()
                        }
                        Status.SUCCESS -> {
                            activity.hideShimmerLoading()
                            // data is asserted non-null, so a SUCCESS without data throws here,
                            // outside the try below.
                            val gropList = response.data!!
                            // Status is a string in this response: only "200" fills the categories
                            // and "401" shows session expiry, while null, "400" and any other
                            // value all show the same no-data message.
                            when (gropList.status) {
                                null -> activity.showNoData("No Blogs Found")
                                "200" -> {
                                    try {
                                        val groups = gropList.data
                                        // Categories are appended to whatever the activity already
                                        // holds; a null list adds nothing and then counts as size
                                        // 0.
                                        activity.categories.addAll(ArrayList<Any>(groups ?: emptyList()))
                                        var size = 0
                                        if (groups != null) {
                                            size = groups.size
                                        }
                                        if (size > 0) {
                                            // The adapter is set only when at least one category
                                            // arrived.
                                            BlogsListActivity.setCategoriesAdapter(activity)
                                        } else {
                                            activity.showNoData("No Blogs Found")
                                        }

                                    } catch (e: Exception) {
                                        // A failure while adding items or building the adapter is
                                        // only logged; the shimmer is already hidden and no
                                        // no-data message appears.
                                        ErrorLogger.logError(e,"BlogsListAct_Mvk$123","getBlogCategories")

                                    }

                                }
                                "400" -> {
                                    activity.showNoData("No Blogs Found")
                                }
                                "401" -> activity.showSessionExpired(activity)
                                else -> {
                                    activity.showNoData("No Blogs Found")
                                }
                            }
                        }
                        Status.ERROR -> {
                            LogHelper.logAppended(
                                StringBuilder("ERROR:"),
                                response.message,
                                "message",
                                "BlogsListAct_Mvk$123"
                            )
                            // The shimmer is hidden before the message so that the message is not
                            // left under the loading layout.
                            activity.hideShimmerLoading()
                            activity.showNoData("No Blogs Found")

                        }
                    }
                }
            }
            else->{
                // The blog list branch, where selectedPosition 0 means the first load and other
                // values mean a later page.
                val wishListResponseResponse = responseData as Resource<UserListResponse>?
                if (wishListResponseResponse != null) {
                    AppUtils.logJson(
                        wishListResponseResponse,
                        StringBuilder("Response:"),
                        "message",
                        "BlogsListAct_Mvk$123"
                    )
                    when (wishListResponseResponse.status) {

                        Status.LOADING -> {
                            // Only the first load swaps to the loading view; on later pages the
                            // current list stays as it is.
                            val pos = BlogsListActivity.selectedPosition
                            if (pos == 0) {
                                (activity.binding.handler as View).visibility = View.VISIBLE
                                (activity.binding.callback as View).visibility = View.GONE
                                (activity.binding.installationId as View).visibility = View.GONE
                            }
                        }
                        Status.ERROR -> {
                            val pos = BlogsListActivity.selectedPosition
                            (activity.binding.handler as View).visibility = View.GONE
                            // On error, the first load shows the no-data message, while later
                            // pages only remove the trailing loading footer so the list ends at
                            // its last real item.
                            if (pos == 0) {
                                activity.showNoData("No Blogs Found")
                            } else {
                                activity.blogsAdapter?.removeLoadingFooter()

                            }

                        }
                        Status.SUCCESS ->{
                            val pos = BlogsListActivity.selectedPosition
                            // A successful response dismisses any no-network dialog still showing.
                            activity.noNetworkDialog?.dismiss()
                            activity.hideShimmerLoading()
                            // blogs is cleared on every success before the status is checked, so a
                            // non-200 response also leaves it empty.
                            activity.blogs.clear()
                            val response = wishListResponseResponse.data
                            if (response != null) {
                                // Unlike the category response, status here is compared as an
                                // integer.
                                if (response.status == 200) {
                                    // A missing totalCount becomes 0, which later fails the check
                                    // for adding a footer.
                                    activity.totalCount = response.totalCount?:0
                                    //for blog list


                                    if (pos == 0) {

                                        (activity.binding.countryCode as View).visibility = View.GONE


                                        if (response.data != null) {
                                            // blogs becomes a copy of response.data; when data is
                                            // null it stays the empty list cleared above.
                                            activity.blogs = ArrayList(response.data)
                                        }

                                        (activity.toolbarBinding.certificates as TextView).text = "Blogs"
                                        try {
                                            activity.hideShimmerLoading()

                                            (activity.binding.callback as View).visibility = View.GONE
                                            (activity.binding.installationId as View).visibility = View.VISIBLE
                                            Log.d("BlogsListAct_Mvk$123", "setBlogListDataAfterResponse")

                                            // An empty first page shows the "No data found" view
                                            // instead of setting an adapter.
                                            if (activity.blogs.isEmpty()) {
                                                (activity.binding.callback as View).visibility = View.VISIBLE
                                                activity.showNoData("No data found")
                                            } else {
                                                (activity.binding.callback as View).visibility = View.GONE
                                                activity.setBlogsListAdapter()
                                                // A loading footer, a BlogDetails with type
                                                // "loading", is added only when totalCount exceeds
                                                // 3: totalCount 3 adds none and 4 adds one. loading
                                                // is set on the adapter before the insert.
                                                if (activity.totalCount > 3) {
                                                    val adapter = activity.blogsAdapter
                                                    if (adapter != null) {
                                                        adapter.loading = true
                                                        adapter.items.add(
                                                            BlogDetails().apply {
                                                                type = "loading"
                                                            }
                                                        )
                                                        // Notifying only the new last index tells the
                                                        // RecyclerView that the footer row is the single
                                                        // change.
                                                        adapter.notifyItemInserted(adapter.items.size - 1)
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            ErrorLogger.logError(e,"BlogsListAct_Mvk$123","setBlogListDataAfterResponse")
                                        }
                                    } else {
                                        val systemsList = response.data
                                        try {
                                            Log.d(
                                                "BlogsListAct_Mvk$123",
                                                "showNextData:" + systemsList?.size
                                            )
                                            // systemsList is asserted non-null, so a null page
                                            // throws and is caught below. A page of fewer than 3
                                            // items, for example 2, removes the footer, appends
                                            // the items, adds no new footer and sets isLoading
                                            // true.
                                            if (systemsList!!.size < 3) {

                                                activity.blogsAdapter!!.removeLoadingFooter()
                                                val adapter = activity.blogsAdapter!!
                                                // Null entries are skipped, and each item is
                                                // inserted and notified one at a time.
                                                for (systemsItem in systemsList) {
                                                    if (systemsItem != null) {
                                                        adapter.items.add(systemsItem)
                                                        adapter.notifyItemInserted(adapter.items.size - 1)
                                                    }
                                                }
                                                activity.isLoading = true
                                            } else {

                                                // With 3 or more items, the footer is removed first
                                                // so the new items do not land after it; isLoading
                                                // is reset to false.
                                                activity.blogsAdapter!!.removeLoadingFooter()
                                                activity.isLoading = false
                                                val adapter = activity.blogsAdapter!!
                                                for (systemsItem in systemsList) {
                                                    if (systemsItem != null) {
                                                        adapter.items.add(systemsItem)
                                                        adapter.notifyItemInserted(adapter.items.size - 1)
                                                    }
                                                }
                                                // When paginationPage equals 100, no footer is
                                                // re-added and isLoading is set true; any other page
                                                // value gets a fresh footer after the new items.
                                                if (activity.paginationPage != 100) {
                                                    val footerAdapter = activity.blogsAdapter!!
                                                    footerAdapter.loading = true
                                                    footerAdapter.items.add(
                                                        BlogDetails().apply {
                                                            type = "loading"
                                                        }
                                                    )
                                                    footerAdapter.notifyItemInserted(footerAdapter.items.size - 1)
                                                } else {
                                                    activity.isLoading = true
                                                }
                                            }
                                        } catch (e: Exception) {
                                            ErrorLogger.logError(e,"BlogsListAct_Mvk$123","showNextData")
                                        }

                                    }
                                } else if (response.status == 401) {
                                    // A 401 in the body routes to session expiry whatever the
                                    // page.
                                    activity.showSessionExpired(activity)
                                } else {
                                    // Other statuses show the server message on the first load; a
                                    // null message shows the text "null" because of the string
                                    // concatenation. Later pages only drop the footer.
                                    if (pos == 0) {
                                        activity.showNoData("" + response.message)
                                    } else {
                                        activity.blogsAdapter?.removeLoadingFooter()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
