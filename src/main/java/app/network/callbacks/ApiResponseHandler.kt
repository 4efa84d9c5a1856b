/*
 * Routes each Resource emitted by an API call to one screen's handler, picked by the integer
 * handlerKind fixed at construction, after casting the held target to that screen's type. The
 * class is itself a function (Any?) -> Unit, so it can be passed wherever a one-argument callback
 * is expected. Each handler is a private extension on its screen, so the screen's fields, bindings
 * and view models are in scope there, while isRetry from this object decides whether LOADING
 * changes the UI. Handlers log the whole Resource as JSON, branch on the Resource status and then
 * on the server status inside the payload, and send caught exceptions to ErrorLogger.
 */
package app.network.callbacks

import android.util.Log
import android.view.View
import android.widget.Toast
import app.auth.BuyerBaseActivity as BaseActivity
import com.raldarel.melsalia.data.model.home.MainClassResponse as ClassCategoryResponse
import com.raldarel.melsalia.data.model.home.RoomResponse
import com.raldarel.melsalia.data.model.home.HomeCategoryResponse as SchoolCategoryResponse
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.google.gson.Gson
import app.model.ConnectsTypeResponse
import app.network.AppPreferences
import app.network.Resource
import app.network.Status
import app.inquiry.model.BaseResponse
import data.AppData
import app.logging.ErrorLogger
import app.bradaren.ui.BradaRenFragment
import app.bradaren.ui.ChatFragment
import app.loader.BradaRenViewModel
import productbinding.WishProductsBinding
import app.myprofile.edit.SchoolProfileFragment
import supplierbinding.WishSuppliersBinding
import unnamed.SchoolProfileModelRes
import app.wishlist.ui.MyWishListFragment
import app.models.CompanyListResponse
import app.models.ProductListResponse

/**
 * Observer callback for API [Resource] results. [handlerKind] selects which screen
 * handles the response; [isRetry] controls whether the loading state is shown.
 */
class ApiResponseHandler(
    private val target: Any,
    private val isRetry: Boolean,
    private val handlerKind: Int
) : (Any?) -> Unit {

    /**
     * The casts to Resource and to the target's screen type both run here, outside every handler's
     * try block. A non-Resource argument, or a target of the wrong type for the chosen kind,
     * therefore throws ClassCastException to the caller. A null argument passes the first cast.
     */
    override fun invoke(p: Any?) {
        val res = p as Resource<*>?
        when (handlerKind) {

            // Six kinds drop a null Resource silently. Only KIND_SCHOOL_PROFILE,
            // KIND_WISHLIST_PRODUCTS and the else branch hand null on to their handler.
            KIND_ROOMS -> {
                if (res != null) {
                    val context = target as RoomsMainActivity
                    context.onRoomsResponse(res)
                }
            }

            KIND_SCHOOL_CATEGORIES -> {
                if (res != null) {
                    val context = target as SchoolsMainActivity
                    context.onSchoolCategoriesResponse(res)
                }
            }
            KIND_CALL_CONNECTS -> {
                if (res != null) {
                    val context = target as BradaRenFragment
                    context.onBradaRenResponse(res)
                }
            }
            KIND_CHAT_CONNECTS -> {
                if (res != null) {
                    val context = target as ChatFragment
                    context.onChatConnectsResponse(res)
                }
            }

            // A null res reaches the handler, where res!! throws inside its try. The catch then
            // sets loading to false and logs the exception.
            KIND_SCHOOL_PROFILE -> {
                val context = target as SchoolProfileFragment
                context.onSchoolProfileResponse(res)
            }

            // A null res throws at res!! in the handler, and the catch marks loadingFinished as
            // true.
            KIND_WISHLIST_PRODUCTS -> {
                val context = target as MyWishListFragment
                context.onWishListProductsResponse(res)
            }

            KIND_CLASSES -> {
                if (res != null) {
                    val context = target as ClassesMainActivity
                    context.onClassesResponse(res)
                }
            }

            KIND_ENQUIRY_DROP_DOWNS -> {
                if (res != null) {
                    val context = target as PostRfqActivity
                    context.onEnquiryDropDownsResponse(res)
                }
            }
            else -> {
                // Every kind without its own branch lands here, not only one meant for suppliers.
                // For example, handlerKind 8 or -1 treats target as MyWishListFragment and runs
                // the suppliers handler.
                val context = target as MyWishListFragment
                context.onWishListSuppliersResponse(res)
            }
        }
    }

    //region Response handlers

    private fun ClassesMainActivity.onClassesResponse(res: Resource<*>) {
        // For a SUCCESS payload with server status "200", this replaces classes with the payload
        // categories and builds tabs through setupTabs. With three categories the loader view is
        // hidden and three tabs are built. With an empty list, setupTabs still runs on that empty
        // list, and then the loader is shown again.
        try {
            // The whole Resource, payload included, is serialised for every status, LOADING too.
            Log.d(TAG_CLASSES, "Res:${Gson().toJson(res)}")
            when (res.status) {
                Status.SUCCESS -> {
                    showLoading(false)
                    // A SUCCESS Resource must carry a ClassCategoryResponse. A null payload or one
                    // of another type throws here, and the catch below logs it.
                    val voResponseModel = res.data!! as ClassCategoryResponse
                    // ClassCategoryResponse, RoomResponse, SchoolCategoryResponse and
                    // ProductListResponse carry status as a string ("200"). ConnectsTypeResponse,
                    // SchoolProfileModelRes and BaseResponse compare it as an Int.
                    when (voResponseModel.status) {
                        "200" -> {
                            binding.loader.visibility = View.GONE
                            // clear() empties the old list object before the reference is
                            // replaced, so any other holder of that same list sees it emptied.
                            classes?.clear()
                            classes = voResponseModel.data?.categories
                            // If the payload has no categories list, classes becomes null and
                            // size!! throws. The catch then logs it and no tabs are built.
                            if (classes?.size!! > 0) {
                                classes?.get(0)?.catId
                                ClassesMainActivity.setupTabs(this, classes!!)
                            } else {
                                ClassesMainActivity.setupTabs(this, classes!!)
                                binding.loader.visibility = View.VISIBLE
                            }
                        }
                        "400" -> {
                            // On "400" the loader stays visible and the server message is shown in
                            // a short toast.
                            binding.loader.visibility = View.VISIBLE
                            showLoading(false)
                            Toast.makeText(this, voResponseModel.message, Toast.LENGTH_SHORT).show()
                            Log.d(TAG_CLASSES, "400")
                        }
                        "401" -> showSessionExpired(this)
                        else -> {
                            binding.loader.visibility = View.VISIBLE
                            showLoading(false)
                            // The value logged is the Resource status, which in this branch is
                            // SUCCESS. The unmatched server status itself is not logged.
                            Log.d(TAG_CLASSES, "ERROR:" + res.status)
                        }
                    }
                }
                // A failed request leaves the loader visible and ends the loading indicator.
                Status.ERROR -> {
                    binding.loader.visibility = View.VISIBLE
                    showLoading(false)
                    Log.d(TAG_CLASSES, "ERROR:" + res.status)
                }
                // Only a retry shows the loading indicator, so the LOADING emission of a first
                // load changes nothing here.
                Status.LOADING -> if (isRetry) showLoading(true)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG_CLASSES, "callGetRecommendedClassCategories")
        }
    }


    /**
     * Same shape as the class handler, but "400" and any other server status only log.
     * showLoading(false) has already run, and the pager is left as it was.
     */
    private fun RoomsMainActivity.onRoomsResponse(res: Resource<*>) {
        try {
            Log.d(TAG_ROOMS, "callGetSubRooms Res:${Gson().toJson(res)}")
            when (res.status) {
                Status.SUCCESS -> {
                    showLoading(false)
                    val voResponseModel = res.data!! as RoomResponse
                    when (voResponseModel.status) {
                        "200" -> {
                            subRooms?.clear()
                            subRooms = voResponseModel.data?.sub_rooms

                            // An empty sub_rooms list yields no first element, and setupPager is
                            // still reached.
                            subRooms?.getOrNull(0)?.pk_sub_id
                            // subRooms!! throws when the payload has no sub_rooms list. The catch
                            // then logs it and setupPager is skipped.
                            RoomsMainActivity.setupPager(this, subRooms!!)
                        }
                        "400" -> Log.d(TAG_ROOMS, "400")
                        else -> Log.d(TAG_ROOMS, "ERROR:" + res.status)
                    }
                }
                Status.ERROR -> {
                    showLoading(false)
                    Log.d(TAG_ROOMS, "ERROR:" + res.status)
                }
                Status.LOADING -> if (isRetry) showLoading(true)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG_ROOMS, "callGetSubRooms")
        }
    }

    /**
     * Mirrors the rooms handler for school categories, using the screen's setLoading instead of
     * showLoading.
     */
    private fun SchoolsMainActivity.onSchoolCategoriesResponse(res: Resource<*>) {
        try {
            Log.d(TAG_SCHOOLS, "Res:${Gson().toJson(res)}")
            when (res.status) {
                Status.SUCCESS -> {
                    setLoading(false)
                    val voResponseModel = res.data!! as SchoolCategoryResponse
                    when (voResponseModel.status) {
                        "200" -> {
                            subRooms?.clear()
                            subRooms = voResponseModel.data?.categories

                            // categoryId keeps its old value unless a first category exists and
                            // has a category_id. For example, a first category_id of 12 sets
                            // categoryId to "12", while an empty list leaves the previous value in
                            // place.
                            val catId: String? =
                                subRooms?.getOrNull(0)?.category_id?.toString()
                            if (catId != null) categoryId = catId

                            // categoryId is already updated when the tabs are built. A null
                            // category list throws at subRooms!!, and the catch below logs it.
                            SchoolsMainActivity.setupTabs(this, subRooms!!)

                        }
                        "400" -> Log.d(TAG_SCHOOLS, "400")
                        else -> Log.d(TAG_SCHOOLS, "ERROR:" + res.status)
                    }
                }
                Status.ERROR -> {
                    setLoading(false)
                    Log.d(TAG_SCHOOLS, "ERROR:" + res.status)
                }
                Status.LOADING -> if (isRetry) setLoading(true)
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG_SCHOOLS, "callGetRecomSchoolCategories")
        }
    }


    /**
     * stopRefreshing runs before the status branch, so it runs for every status, LOADING included.
     * The branches call it again.
     */
    private fun BradaRenFragment.onBradaRenResponse(res: Resource<*>) {
        try {
            Log.d(TAG_CALL_CONNECTS, "getBradaRenDetails Res:${Gson().toJson(res)}")
            stopRefreshing()
            when (res.status) {
                Status.SUCCESS -> {
                    stopRefreshing()
                    // This payload compares status as an Int. A null payload on SUCCESS skips
                    // every branch, leaving the shimmer as it is.
                    val response = res.data as ConnectsTypeResponse?
                    response?.let { authSource ->
                        when (authSource.status) {
                            200 -> {
                                BradaRenFragment.stopShimmer(this)
                                stopRefreshing()
                                // initialValue gets its own ArrayList copy of data, separate from
                                // the response object posted to the view model.
                                initialValue = ArrayList(authSource.data)
                                (viewModel as BradaRenViewModel).bradaRen.setValue(authSource)
                                // Non-empty data shows the call list, and empty data shows the
                                // empty state. For example, zero entries with status 200 looks the
                                // same as a 500.
                                if (authSource.data.isNotEmpty()) {
                                    BradaRenFragment.showCallList(this)
                                } else {
                                    showEmptyState()
                                }
                            }
                            500 -> {
                                BradaRenFragment.stopShimmer(this)
                                stopRefreshing()
                                showEmptyState()
                            }
                            // The host activity is cast to BaseActivity to start the
                            // session-expired flow. A host of another type throws here, and the
                            // catch stops refreshing and logs it.
                            401 -> {
                                BradaRenFragment.stopShimmer(this)
                                stopRefreshing()
                                (activity as BaseActivity)
                                    .showSessionExpired(activity as BaseActivity)
                            }
                            else -> {
                                BradaRenFragment.stopShimmer(this)
                                showEmptyState()
                                stopRefreshing()
                            }
                        }
                    }
                }
                Status.ERROR -> {
                    BradaRenFragment.stopShimmer(this)
                    showEmptyState()
                    stopRefreshing()
                }
                // Only a retry restarts the shimmer. A first load relies on whatever state the
                // fragment set up itself.
                Status.LOADING -> if (isRetry) {
                    startShimmer()
                }
            }
        } catch (e: Exception) {
            // Refreshing is stopped even when handling fails partway through.
            stopRefreshing()
            ErrorLogger.logException(e, TAG_CALL_CONNECTS, "getBradaRen")
        }
    }

    /**
     * Unlike the call handler, nothing is stopped before the status branch. On a 401, only the
     * session-expired flow runs, and shimmer and refreshing are left as they were.
     */
    private fun ChatFragment.onChatConnectsResponse(res: Resource<*>) {
        try {
            Log.d(TAG_CHAT_CONNECTS, "callChatConnectsApi:Res: : ${Gson().toJson(res)}")
            when (res.status) {
                Status.SUCCESS -> {
                    val response = res.data as ConnectsTypeResponse?
                    response?.let { authSource ->
                        when (authSource.status) {
                            200 -> {
                                hideShimmer()
                                hideRefreshing()
                                // A copy of data is posted, so the live data does not hold the
                                // response's own list.
                                val datails = ArrayList(authSource.data)
                                viewModel.connectsLiveData.setValue(datails)
                                if (authSource.data.isNotEmpty()) {
                                    showMessages()
                                } else {
                                    authSource.responseMessage
                                    showNoAnyMessages()
                                }
                            }
                            401 -> (activity as BaseActivity)
                                .showSessionExpired(activity as BaseActivity)
                            // A 400 is shown as an empty message list, not as an error.
                            400 -> {
                                hideShimmer()
                                authSource.responseMessage
                                showNoAnyMessages()
                                hideRefreshing()
                            }
                            else -> {
                                // Any other server status only clears the loading visuals. The
                                // message list or empty state already on screen stays.
                                hideShimmer()
                                hideRefreshing()
                            }
                        }
                    }
                }

                // A failed request shows the empty message state.
                Status.ERROR -> {
                    hideShimmer()
                    showNoAnyMessages()
                    hideRefreshing()
                }

                Status.LOADING -> if (isRetry) {
                    showShimmer()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e, TAG_CHAT_CONNECTS, "callChatConnectsApi:Res")
        }
    }

    /**
     * status here is an Int, and res is nullable on purpose. A null res throws at res!!, and the
     * catch resets loading.
     */
    private fun SchoolProfileFragment.onSchoolProfileResponse(res: Resource<*>?) {
        try {
            Log.d(TAG_SCHOOL_PROFILE, "callGetSchoolProfileData Res: " + Gson().toJson(res))
            when (res!!.status) {
                Status.SUCCESS -> {
                    val resModel = res.data as SchoolProfileModelRes?
                    if (resModel?.status == 200) {
                        // dataStore is set before the three fragments are added top, middle and
                        // bottom, and loading is cleared only after all three.
                        val data: SchoolProfileModelRes = resModel!!
                        myProfileViewModel?.dataStore?.setValue(data)
                        addTopFragment()
                        addMiddleFragment()
                        addBottomFragment()
                        myProfileViewModel?.loading?.setValue(false)
                    } else {
                        // A non-200 status only logs the server message. loading is not changed
                        // here.
                        Log.d(TAG_SCHOOL_PROFILE, ("Status.SUCCESS::${resModel?.message}"))
                    }
                }

                // Only a retry sets loading to true.
                Status.LOADING -> {
                    if (isRetry) {
                        myProfileViewModel?.loading?.setValue(true)
                    }
                }

                Status.ERROR -> {
                    myProfileViewModel?.loading?.setValue(false)
                    Log.d(TAG_SCHOOL_PROFILE, ("Status.ERROR:;${res.message}"))
                }
            }
        } catch (e: Exception) {
            // Any exception, including a null res, a wrong payload type or a failure while adding
            // fragments, leaves loading false.
            myProfileViewModel?.loading?.setValue(false)
            ErrorLogger.logException(e, TAG_SCHOOL_PROFILE, "callGetSchoolProfileData")
        }
    }

    /**
     * SUCCESS marks loadingFinished first, whatever the server status is. The view changes below
     * then depend on "200" and on the list's size.
     */
    private fun MyWishListFragment.onWishListProductsResponse(res: Resource<*>?) {
        try {
            Log.d(TAG_WISH_PRODUCTS, "callWishListProductsListApi:Res:" + Gson().toJson(res))
            when (res!!.status) {
                Status.SUCCESS -> {
                    viewModel.loadingFinished.setValue(true)
                    val productListResponse = res.data as ProductListResponse?
                    if (productListResponse?.status == "200") {
                        val productsList = productListResponse!!.productsList
                        // A null productsList under "200" leaves items and every view as they
                        // were, with only loadingFinished set.
                        if (productsList != null) {
                            items = productsList
                            // A non-empty list hides the empty-state views and shows detailText.
                            // subtitleText is hidden only when sharedType is "1".
                            if (productsList.size > 0) {
                                if (sharedType == "1") {
                                    (binding as WishProductsBinding).subtitleText.visibility = View.GONE
                                } else {
                                    (binding as WishProductsBinding).subtitleText.visibility = View.VISIBLE
                                }

                                (binding as WishProductsBinding).headerBinding.visibility = View.GONE
                                (binding as WishProductsBinding).cardTwo.visibility = View.GONE
                                (binding as WishProductsBinding).rootView.visibility = View.GONE
                                (binding as WishProductsBinding).detailText.visibility = View.VISIBLE
                                // The list is posted before its count. For example, five products
                                // post the list and then 5.
                                viewModel.productsList.setValue(productsList)
                                viewModel.productsCount.setValue(productsList.size)
                            } else {
                                (binding as WishProductsBinding).subtitleText.visibility = View.GONE
                                (binding as WishProductsBinding).headerBinding.visibility = View.GONE
                                (binding as WishProductsBinding).cardTwo.visibility = View.GONE
                                (binding as WishProductsBinding).rootView.visibility = View.VISIBLE
                                (binding as WishProductsBinding).detailText.visibility = View.GONE
                                (binding as WishProductsBinding).titleText.text = productListResponse.message
                                // An empty list shows rootView with the server message as its
                                // title, and the count is 0.
                                viewModel.productsCount.setValue(0)
                            }

                        }
                    } else {
                        (binding as WishProductsBinding).subtitleText.visibility = View.GONE
                        (binding as WishProductsBinding).headerBinding.visibility = View.GONE
                        (binding as WishProductsBinding).cardTwo.visibility = View.GONE
                        (binding as WishProductsBinding).rootView.visibility = View.VISIBLE
                        (binding as WishProductsBinding).detailText.visibility = View.GONE
                        (binding as WishProductsBinding).titleText.text = productListResponse?.message
                        // A non-200 response gets the same empty layout as an empty list. The
                        // title comes from the server message, or is null when the payload is
                        // null.
                        viewModel.productsCount.setValue(0)
                    }

                }

                // A retry hides the header with INVISIBLE, which keeps its layout space. Every
                // other branch here uses GONE for it.
                Status.LOADING -> {
                    if (isRetry) {
                        (binding as WishProductsBinding).headerBinding.visibility = View.INVISIBLE
                        (binding as WishProductsBinding).cardTwo.visibility = View.GONE
                        (binding as WishProductsBinding).detailText.visibility = View.GONE
                        viewModel.loadingStarted.setValue(true)
                    }
                }

                // A failed request shows the empty layout with a fixed title instead of a server
                // message, and the count is 0.
                Status.ERROR -> {
                    (binding as WishProductsBinding).subtitleText.visibility = View.GONE
                    (binding as WishProductsBinding).headerBinding.visibility = View.INVISIBLE
                    (binding as WishProductsBinding).cardTwo.visibility = View.GONE
                    viewModel.loadingFinished.setValue(true)
                    (binding as WishProductsBinding).rootView.visibility = View.VISIBLE
                    (binding as WishProductsBinding).detailText.visibility = View.GONE
                    (binding as WishProductsBinding).titleText.text = "No Products Found"
                    Log.d(TAG_WISH_PRODUCTS, ("Status.ERROR:;${res.message}"))
                    viewModel.productsCount.setValue(0)
                }
            }
        } catch (e: Exception) {
            // loadingFinished is set to true even when handling throws.
            viewModel.loadingFinished.setValue(true)
            ErrorLogger.logException(e, TAG_WISH_PRODUCTS, "callWishListProductsListApi:Exception1")
        }
    }

    /**
     * Only the SUCCESS branch sits inside a try. requestState records 0 for LOADING, 1 for a
     * non-200 server status other than 401, and 2 for ERROR. LOADING sets 0 whatever isRetry is,
     * and isRetry is instead passed on as isReload.
     */
    private fun PostRfqActivity.onEnquiryDropDownsResponse(res: Resource<*>) {
        Log.d(TAG_POST_RFQ, "getProductEnquiryDropDowns Res:" + Gson().toJson(res))
        when (res.status) {
            Status.SUCCESS -> {
                try {
                    // A null payload changes nothing, and requestState keeps its last value.
                    val response = res.data as BaseResponse?
                    if (response != null) {
                        when (response.status) {
                            200 -> {
                                // The drop-downs are stored in AppData, then saved as JSON under
                                // the "enquiry_rfq_drop_downs" preference key, and only then
                                // posted to the view model.
                                AppData.enquiryDropDowns = response
                                val enquiryDropdowns = Gson().toJson(response)
                                AppPreferences.putString2(this, "enquiry_rfq_drop_downs", enquiryDropdowns)
                                // isReload is set before the response is posted.
                                getViewModel().isReload = isRetry
                                getViewModel().dropDownsResponse.setValue(response)
                            }
                            // A 401 starts the session-expired flow without touching requestState.
                            401 -> showSessionExpired(this)
                            else -> getViewModel().requestState.setValue(1)
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e, TAG_POST_RFQ, "getProductEnquiryDropDowns")
                }
            }
            // This branch sits outside the try, so an exception from getViewModel here reaches the
            // caller.
            Status.ERROR -> getViewModel().requestState.setValue(2)
            Status.LOADING -> getViewModel().requestState.setValue(0)
        }
    }

    /**
     * Mirrors the products handler for the supplier wish list, using companyList, companyCount and
     * supplierSharedType.
     */
    private fun MyWishListFragment.onWishListSuppliersResponse(res: Resource<*>?) {
        try {
            Log.d(TAG_WISH_SUPPLIERS, "fetchWishListSuppliersListApi:Res:" + Gson().toJson(res))
            when (res!!.status) {
                Status.SUCCESS -> {
                    viewModel.loadingFinished.setValue(true)
                    val companyListResponse = res.data as CompanyListResponse?
                    if (companyListResponse?.status == "200") {
                        val companyList = companyListResponse!!.companyList
                        if (companyList != null) {
                            items = companyList
                            // A non-empty list hides the empty-state views and shows detailText.
                            // subtitleText is hidden only when supplierSharedType is "1".
                            if (companyList.size > 0) {
                                if (supplierSharedType == "1") {
                                    (binding as WishSuppliersBinding).subtitleText.visibility = View.GONE
                                } else {
                                    (binding as WishSuppliersBinding).subtitleText.visibility = View.VISIBLE
                                }

                                (binding as WishSuppliersBinding).headerBinding.visibility = View.GONE
                                (binding as WishSuppliersBinding).cardTwo.visibility = View.GONE
                                (binding as WishSuppliersBinding).rootView.visibility = View.GONE
                                (binding as WishSuppliersBinding).detailText.visibility = View.VISIBLE
                                // The list is posted before its count.
                                viewModel.companyList.setValue(companyList)
                                viewModel.companyCount.setValue(companyList.size)
                            } else {
                                (binding as WishSuppliersBinding).subtitleText.visibility = View.GONE
                                (binding as WishSuppliersBinding).headerBinding.visibility = View.GONE
                                (binding as WishSuppliersBinding).cardTwo.visibility = View.GONE
                                (binding as WishSuppliersBinding).rootView.visibility = View.VISIBLE
                                (binding as WishSuppliersBinding).detailText.visibility = View.GONE
                                (binding as WishSuppliersBinding).titleText.text = companyListResponse.message
                                // An empty list shows rootView with the server message as its
                                // title, and the count is 0.
                                viewModel.companyCount.setValue(0)
                            }

                        }
                    } else {
                        (binding as WishSuppliersBinding).subtitleText.visibility = View.GONE
                        (binding as WishSuppliersBinding).headerBinding.visibility = View.GONE
                        (binding as WishSuppliersBinding).cardTwo.visibility = View.GONE
                        (binding as WishSuppliersBinding).rootView.visibility = View.VISIBLE
                        (binding as WishSuppliersBinding).detailText.visibility = View.GONE
                        (binding as WishSuppliersBinding).titleText.text = companyListResponse?.message
                        // A non-200 response gets the same empty layout as an empty list.
                        viewModel.companyCount.setValue(0)
                    }

                }

                // Unlike the products retry, this also hides rootView, and the header is GONE
                // rather than INVISIBLE.
                Status.LOADING -> {
                    if (isRetry) {
                        (binding as WishSuppliersBinding).headerBinding.visibility = View.GONE
                        (binding as WishSuppliersBinding).cardTwo.visibility = View.GONE
                        (binding as WishSuppliersBinding).detailText.visibility = View.GONE
                        viewModel.loadingStarted.setValue(true)
                        (binding as WishSuppliersBinding).rootView.visibility = View.GONE
                    }
                }

                // A failed request shows the empty layout with a fixed title, and the count is 0.
                Status.ERROR -> {
                    (binding as WishSuppliersBinding).subtitleText.visibility = View.GONE
                    (binding as WishSuppliersBinding).headerBinding.visibility = View.GONE
                    (binding as WishSuppliersBinding).cardTwo.visibility = View.GONE
                    viewModel.loadingFinished.setValue(true)
                    (binding as WishSuppliersBinding).rootView.visibility = View.VISIBLE
                    (binding as WishSuppliersBinding).detailText.visibility = View.GONE
                    (binding as WishSuppliersBinding).titleText.text = "Something went wrong"
                    Log.d(TAG_WISH_SUPPLIERS, ("Status.ERROR:;${res.message}"))
                    viewModel.companyCount.setValue(0)
                }
            }
        } catch (e: Exception) {
            // loadingFinished is set to true even when handling throws.
            viewModel.loadingFinished.setValue(true)
            ErrorLogger.logException(e, TAG_WISH_SUPPLIERS, "fetchWishListSuppliersListApi:Exception1")
        }
    }

    //endregion

    companion object {
        /**
         * One log tag per handler, used both for Log output and for ErrorLogger.
         */
        private const val TAG_CLASSES = "ClasssMA_Mvk\$123"
        private const val TAG_ROOMS = "RMAct_Mvk\$123"
        private const val TAG_SCHOOLS = "SMAct_Mvk\$123"
        private const val TAG_CALL_CONNECTS = "MyCon_call_Mvk\$123"
        private const val TAG_CHAT_CONNECTS = "MyCon_Chat_Mvk\$123"
        private const val TAG_SCHOOL_PROFILE = "SchoProfFrag_Mvk\$123"
        private const val TAG_WISH_PRODUCTS = "MyWishProds_Mvk\$123"
        private const val TAG_POST_RFQ = "PostRfqAct_Mvk\$123"
        private const val TAG_WISH_SUPPLIERS = "MyWishSupp_Mvk\$123"

        /**
         * These are the values for handlerKind, and each picks one branch in invoke. The suppliers
         * handler has no constant of its own and is reached by any other value.
         */
        const val KIND_CLASSES = 0
        const val KIND_ROOMS = 1
        const val KIND_SCHOOL_CATEGORIES = 2
        const val KIND_ENQUIRY_DROP_DOWNS = 3
        const val KIND_CALL_CONNECTS = 4
        const val KIND_CHAT_CONNECTS = 5
        const val KIND_SCHOOL_PROFILE = 6
        const val KIND_WISHLIST_PRODUCTS = 7
    }
}
