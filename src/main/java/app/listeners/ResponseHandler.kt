/*
 * Routes the result of a network call, wrapped in a Resource whose status is SUCCESS, ERROR or
 * LOADING, to one of three screens and updates that screen's state. handlerType picks both the
 * activity that the context is cast to and the response type that the argument is cast to, so the
 * caller must pair them or a cast throws. Within each branch, tabType chooses which lists or live
 * data receive a successful payload. Success pushes data into a view model or adapter, error hides
 * progress and logs, and loading shows progress only when showLoader is set.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.auth.BuyerBaseActivity
import app.model.StoryListResponse
import app.models.GroupListResponse
import app.network.Resource
import app.network.Status
import app.logging.ErrorLogger
import app.common.FolderRepository
import com.raldarel.melsalia.data.myprofile.MyProfileModelRes
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.google.gson.Gson

/**
 * Implements (Any?) -> Unit, so an instance can be passed wherever a one-argument callback is
 * expected. A handlerType of 0 needs a MyWishListActivity context, 1 needs a StoriesListActivity,
 * and any other value needs a MyProfileActivity.
 */
class ResponseHandler(
    private val context: BuyerBaseActivity,
    private val tabType: String,
    private val showLoader: Boolean,
    // 0 = wish list, 1 = stories, anything else = my profile
    private val handlerType: Int
) : (Any?) -> Unit {

    /**
     * Always routes to the stories branch. Note the argument order here: showLoader comes before
     * tabType, unlike the primary constructor.
     */
    constructor(
        context: StoriesListActivity,
        showLoader: Boolean,
        tabType: String
    ) : this(context, tabType, showLoader, 1)

    /**
     * The casts of p1 and context in each branch run outside the try blocks, so a mismatched
     * activity throws to the caller. In the wish list and profile branches, a null p1 reaches a !!
     * inside the try and ends up in ErrorLogger. In the stories branch, a null p1 does nothing.
     */
    override fun invoke(p1: Any?) {

        when (handlerType) {

            // ================= WISHLIST =================
            0 -> {

                val res = p1 as Resource<GroupListResponse>?

                (context as MyWishListActivity).apply {

                    try {

                        // Serializes the whole Resource only for the debug log. Because this runs
                        // inside the try, a Gson failure is caught like any other error.
                        val json = Gson().toJson(res)
                        Log.d("MyWisLstAct_Mvk\$123", "callWishListGroupDataApi:Res:$json")

                        when (res!!.status) {

                            Status.SUCCESS -> {

                                viewModel?.hideProgress?.value = true

                                val data = res.data

                                // Both paths save the groups and assign the same data to both
                                // lists. Only the assignment order differs: with tabType "1",
                                // observers of the primary list see the update before those of the
                                // secondary list.
                                if (tabType == "1") {

                                    data?.data?.let {
                                        MyWishListActivity.folderList
                                        // Runs only when the response body carries a non-null
                                        // group list.
                                        FolderRepository.saveGroups(it)
                                    }

                                    viewModel?.primaryGroupList?.value = data
                                    viewModel?.secondaryGroupList?.value = data

                                } else {

                                    data?.data?.let {
                                        MyWishListActivity.folderList
                                        FolderRepository.saveGroups(it)
                                    }

                                    viewModel?.secondaryGroupList?.value = data
                                    viewModel?.primaryGroupList?.value = data
                                }
                            }

                            Status.ERROR -> {
                                viewModel?.hideProgress?.value = true
                                Log.d("MyWisLstAct_Mvk\$123", "Status.ERROR:;" + res.message)
                            }

                            Status.LOADING -> {
                                // Progress is hidden unconditionally on success, error and
                                // exception, but shown only when the caller asked for a loader.
                                if (showLoader)
                                    viewModel?.showProgress?.value = true
                            }
                        }

                    } catch (e: Exception) {
                        // Hides progress here too, so an exception does not leave the spinner
                        // showing.
                        viewModel?.hideProgress?.value = true
                        ErrorLogger.logError(e, "MyWisLstAct_Mvk\$123", "callWishListGroupDataApi")
                    }
                }
            }

            // ================= STORIES =================
            1 -> {

                (p1 as Resource<StoryListResponse>?)?.let { res ->

                    (context as StoriesListActivity).apply {

                        try {

                            val json = Gson().toJson(res)
                            Log.d("StoriesListAct_Mvk\$123", "startStoriesApiPagination Res:$json")

                            when (res.status) {

                                Status.SUCCESS -> {

                                    // Runs on every SUCCESS, before the body's own status code is
                                    // checked.
                                    isFirstLoad = false
                                    hideShimmer()

                                    res.data?.let { responseData ->

                                        Log.d(
                                            "StoriesListAct_Mvk\$123",
                                            "startStoriesApiPagination Count:${responseData.data?.size}"
                                        )

                                        // Sets the label for tabType "0" through "4". Any other
                                        // value leaves filterName unchanged.
                                        when (tabType) {
                                            "0" -> filterName = "All Stories"
                                            "1" -> filterName = "Top Rated"
                                            "2" -> filterName = "BookMarks"
                                            "3" -> filterName = "Un Read"
                                            "4" -> filterName = "Liked"
                                        }

                                        when {

                                            // This is the status code carried inside the response
                                            // body, separate from the Resource status checked
                                            // above.
                                            responseData.status == 200 -> {

                                                val totalRecords = responseData.totalCount
                                                val offset = StoriesListActivity.skipOffset

                                                (binding.bindingGlobal as View).visibility = View.VISIBLE
                                                (binding.password as View).visibility = View.GONE

                                                // A skipOffset of 0 marks the first page: the list
                                                // is replaced and the adapter rebuilt. Any later
                                                // offset passes the page to applyStoriesResult
                                                // instead. The !! throws into the catch if a 200
                                                // body has no data.
                                                if (StoriesListActivity.skipOffset == 0) {
                                                    storyList = ArrayList(responseData.data!!)
                                                    setupAdapter()
                                                } else {
                                                    applyStoriesResult(responseData.data)
                                                }
                                            }

                                            responseData.status == 401 -> {
                                                // A 401 in the body is treated as an expired
                                                // session, whatever the page.
                                                showSessionExpired(this)
                                            }

                                            else -> {
                                                // On the first page, the server message is shown as
                                                // an empty state. On later pages, only the adapter's
                                                // last item is dropped, and the stories already
                                                // loaded stay visible.
                                                if (StoriesListActivity.skipOffset == 0) {
                                                    showNoData("" + responseData.message)
                                                } else {
                                                    adapter?.removeLastItem()
                                                }
                                            }
                                        }
                                    }
                                }

                                // The empty-state message appears only when the first page fails.
                                // A failure on a later page just hides the shimmer.
                                Status.ERROR -> {
                                    val tempSkipOffset = StoriesListActivity.skipOffset
                                    hideShimmer()
                                    if (StoriesListActivity.skipOffset == 0) {
                                        showNoData("No Stories Found")
                                    }
                                }

                                Status.LOADING -> {
                                    // The loading view appears only for the first page, and only
                                    // when showLoader is true.
                                    if (StoriesListActivity.skipOffset == 0 && showLoader) {
                                        showLoading()
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            // The catch only logs, so a shimmer shown before the exception is not
                            // hidden here.
                            ErrorLogger.logError(e, "StoriesListAct_Mvk\$123", "getStoriesList")
                        }
                    }
                }
            }

            // ================= MY PROFILE =================
            else -> {

                val res = p1 as Resource<MyProfileModelRes>?

                (context as MyProfileActivity).apply {

                    try {

                        when (res!!.status) {

                            Status.SUCCESS -> {

                                // Progress is hidden on success before the body status is checked,
                                // so a non-200 body also ends the loading state.
                                progressMyprofile?.visibility = View.GONE

                                val data = res.data

                                // Here the body status is compared as the string "200", whereas
                                // the stories body compares it as the number 200.
                                if (data?.status == "200") {

                                    // For "respondent_type" and "hos_type", the profile is posted
                                    // to the tab-specific live data first and then to the general
                                    // one. Any other tabType updates only the general live data.
                                    when (tabType) {

                                        "respondent_type" -> {
                                            myProfileViewModel.respondentTypeLiveData.value =
                                                data.myProfileModel

                                            myProfileViewModel.myProfileModelLiveData.value =
                                                data.myProfileModel
                                        }

                                        "hos_type" -> {
                                            myProfileViewModel.hosTypeLiveData.value =
                                                data.myProfileModel

                                            myProfileViewModel.myProfileModelLiveData.value =
                                                data.myProfileModel
                                        }

                                        else -> {
                                            myProfileViewModel.myProfileModelLiveData.value =
                                                data.myProfileModel
                                        }
                                    }

                                } else {

                                    // A non-200 body is only logged, so the screen keeps its
                                    // previous profile data.
                                    Log.d(
                                        "MyProfileAct_Mvk\$123",
                                        "Status.SUCCESS::" + data?.message
                                    )
                                }
                            }

                            // Progress is hidden and the message is logged. No live data is
                            // changed on error.
                            Status.ERROR -> {
                                progressMyprofile?.visibility = View.GONE
                                Log.d("MyProfileAct_Mvk\$123", "Status.ERROR:;" + res.message)
                            }

                            Status.LOADING -> {
                                if (showLoader)
                                    progressMyprofile?.visibility = View.VISIBLE
                            }
                        }

                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "MyProfileAct_Mvk\$123", "callGetMyProfileData")
                    }
                }
            }
        }
    }
}
