/*
 * Routes each state of a network Resource (LOADING, SUCCESS or ERROR) to the screen that asked for
 * it, updating that screen's views, adapters, lists and view-model LiveData. One instance is built
 * per call. It holds an owner (the activity or fragment to update), a mode that picks the handler,
 * and an argument whose meaning depends on the mode: a first-load versus later-page flag, a banner
 * kind, a category id or an attachment index. The same instance can be passed as a Kotlin function
 * or registered as an androidx Observer, because onChanged forwards to invoke. Each branch casts
 * the owner and the value to the types its mode expects, so the caller must pair mode and owner
 * correctly. Most branches log their failures through ErrorLogger, while a non-Resource value,
 * some owner casts and both attachment-removal modes throw to the caller.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.BuyerBaseActivity
import app.company.contacts.CompanyHomeFragment
import data.AppData
import app.home.model.CategoryListResponse
import app.home.model.CategoryProducts
import app.home.model.HomeResponse
import app.home.model.ProductListResponse
import app.inquiry.model.RecommendationResponse
import app.inquiry.model.RfqListResponse
import app.inquiry.model.StatusMessageModel
import app.network.Resource
import app.productdetails.callbacks2.RecommendedProductsFragment
import app.ranking.ClassProductsFragment
import app.ranking.TopRankCatFragment
import app.ranking.TopSupListFragment
import app.ranking.adapter.BannerCache as HomeBanners
import app.ranking.adapter.HomeComponentAdapter
import app.rfq3.PostRfqStep2Fragment
import app.rfq3.RequestPageFragment
import app.rfq3.RfqListFragment2
import app.rfq3.UpdateRfqFragment
import app.supplier.list.AllCategoriesFragment
import app.supplier.list.BannerFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.supplier.list.RoomModuleFragment
import app.supplier.list.TopRankingProductsFragment
import app.suppliers.ProductListFragment
import app.suppliers.SupplierListFragment
import app.logging.ErrorLogger
import app.util.SubSchoolClickListener
import views.ViewFinder
import app.util2.AppUtils
import com.raldarel.melsalia.data.model.home.BannerResponse
import com.raldarel.melsalia.data.model.home.HomeCategoryResponse
import com.raldarel.melsalia.data.model.home.HomeProductResponse
import com.raldarel.melsalia.data.model.home.MainCategoryResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse
import com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse
import com.raldarel.melsalia.data.model.newdesign.FilteredProductsResponse
import com.raldarel.melsalia.data.model.newdesign.ProductListNewModel
import com.raldarel.melsalia.data.model.newdesign.ProductSectionResponse
import com.raldarel.melsalia.data.model.user.CommonResponse
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.google.gson.Gson

class ApiResponseHandler : Function1<Any?, Unit>, androidx.lifecycle.Observer<Any?> {

    /**
     * Picks the handler in invoke. Modes 0, 1 and 2 are handled inline and 3 to 15 go to named
     * handlers. Every other value, negative ones included, goes to the attachment-removal handler
     * for UpdateRfqFragment.
     */
    @JvmField
    val mode: Int

    /**
     * Carries a per-mode value. In most list handlers 0 means a first load that replaces the list,
     * and any other value means a later page that is appended. Mode 0 forwards it as the removed
     * shared user, mode 1 tests it against 1 and 2, mode 2 reads it as a banner kind and mode 3
     * stores it as subRoomId. Mode 13 and the fallback handler use it as the index of the
     * attachment to remove.
     */
    @JvmField
    val argument: Int

    /**
     * The activity or fragment whose views and view model are updated. It is typed Any? and cast
     * to the expected class inside each branch, so a mismatch with mode throws ClassCastException.
     * Whether that exception is logged depends on whether the cast sits inside the branch's try.
     */
    @JvmField
    val owner: Any?

    constructor(argument: Int, owner: Fragment, mode: Int) {
        // Both constructors store the same three fields. This one only narrows owner to a Fragment
        // at the call site and takes argument first.
        this.mode = mode
        this.argument = argument
        this.owner = owner
    }

    /**
     * This overload accepts any owner and takes it first. Mode 0 needs it, since that mode casts
     * its owner to MyWishListActivity rather than to a fragment.
     */
    constructor(owner: Any?, argument: Int, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.argument = argument
    }

    // mode selects the screen whose API response is handled
    override fun invoke(arg: Any?) {
        // Each branch casts arg before any try, so a value that is not a Resource throws
        // ClassCastException to the caller in every mode. The Resource's type argument is not
        // checked at runtime, so a Resource carrying another payload passes the cast and fails
        // only where its data is first used as the expected type.
        when (mode) {
            0 -> {
                // The owner cast on the next line also sits outside the try, so an owner that is
                // not a MyWishListActivity throws to the caller instead of reaching the catch
                // below.
                val responseData = arg as Resource<CommonResponse>?
                val myWishListActivity = owner as MyWishListActivity
                try {
                    // The whole Resource is serialized with a fresh Gson for the log on every
                    // emission, LOADING included. This happens before the null check, so a null
                    // value is logged and then fails at the !! below; the catch then hides
                    // progress and logs the exception.
                    Log.d("MyWisLstAct_Mvk$123", "adminRemoveWishlistSharedUser:Res:" + Gson().toJson(responseData))
                    when (responseData!!.status) {
                        Resource.Status.SUCCESS -> {
                            // Progress is hidden on every SUCCESS whatever the server status. The
                            // server's own status string then decides whether any wish-list
                            // LiveData changes.
                            myWishListActivity.viewModel?.hideProgress?.setValue(true)
                            val commonResponse = responseData.data
                            // Only the string "200" counts as success. Only this path sets
                            // wishListUpdated and sends argument to removedSharedUser; any other
                            // status just toasts the server message.
                            if (commonResponse?.status == "200") {
                                myWishListActivity.viewModel?.wishListUpdated?.setValue(true)
                                myWishListActivity.viewModel?.removedSharedUser?.setValue(argument)
                                Toast.makeText(myWishListActivity, commonResponse.message, Toast.LENGTH_SHORT).show()
                            } else {
                                // With no data the safe call yields null, and that null is passed
                                // on as the toast text.
                                Toast.makeText(myWishListActivity, commonResponse?.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        Resource.Status.ERROR -> {
                            // ERROR hides progress and logs the message, but shows the user
                            // nothing.
                            myWishListActivity.viewModel?.hideProgress?.setValue(true)
                            Log.d("MyWisLstAct_Mvk$123", "Status.ERROR:;" + responseData.message)
                        }
                        Resource.Status.LOADING -> {
                            myWishListActivity.viewModel?.showProgress?.setValue(true)
                        }
                    }
                } catch (e: Exception) {
                    myWishListActivity.viewModel?.hideProgress?.setValue(true) // Ensure progress bar is hidden on exception
                    ErrorLogger.logError(e, "MyWisLstAct_Mvk$123", "moveWishListSupplierToFolderApi")
                }
            }
            // Mode 1 loads categories into AllCategoriesFragment's view model. A null Resource is
            // ignored entirely, and the owner cast sits outside the try, so a wrong owner throws
            // to the caller.
            1 -> {
                val responseData = arg as Resource<CategoryDetailsResponse>?
                if (responseData != null) {
                    val fragment = owner as AllCategoriesFragment
                    try {
                        ViewFinder.log(fragment.viewModel, "callGetLeafCategories:" + Gson().toJson(responseData))

                        when (responseData.status) {
                            Resource.Status.LOADING -> {
                                // Only argument 1 turns on the view model's loading flag. Any
                                // other value calls setDialogVisible(false) instead, so for those
                                // requests no loading indicator is turned on here.
                                if (argument == 1) {
                                    fragment.viewModel.loading.setValue(true)
                                } else {
                                    fragment.setDialogVisible(false)
                                }
                            }

                            Resource.Status.SUCCESS -> {
                                // The dialog is hidden on every SUCCESS before the server status
                                // is read. data!! throws into the catch when SUCCESS carries no
                                // body.
                                fragment.setDialogVisible(false)
                                val categoryDetailsResponse = responseData.data!!
                                ViewFinder.log(fragment.viewModel, "Response:" + Gson().toJson(categoryDetailsResponse))

                                // The server status is compared as a string. Example: "200" with
                                // argument 2 publishes the list to childCategories, while "200"
                                // with argument 1, or any value other than 2, publishes it to
                                // leafCategories.
                                when (categoryDetailsResponse.status) {
                                    "200" -> {
                                        fragment.viewModel.loading.setValue(false)
                                        if (argument == 2) {
                                            fragment.viewModel.childCategories.setValue(categoryDetailsResponse.data)
                                        } else {
                                            fragment.viewModel.leafCategories.setValue(categoryDetailsResponse.data)
                                        }
                                    }

                                    "400" -> {
                                        // A 400 only logs and clears loading; the category lists
                                        // published earlier stay as they were.
                                        ViewFinder.log(fragment.viewModel, "400:" + categoryDetailsResponse.message)
                                        fragment.viewModel.loading.setValue(false)
                                    }

                                    "401" -> {
                                        (fragment.activity as BuyerBaseActivity).showSessionExpired(fragment.requireActivity())
                                    }

                                    else -> {
                                        // Statuses other than 200, 400 and 401 just clear loading.
                                        // The 401 branch above leaves loading as it was and casts
                                        // the host activity to BuyerBaseActivity; any other host
                                        // throws into the catch.
                                        fragment.viewModel.loading.setValue(false)
                                    }
                                }
                            }

                            Resource.Status.ERROR -> {
                                // ERROR hides the dialog, clears loading and reports through
                                // ErrorLogger with no exception attached.
                                fragment.setDialogVisible(false)
                                ErrorLogger.logError(null, "AllCatFrag_Mvk$123", "ERROR:" + responseData.message)
                                fragment.viewModel.loading.setValue(false)
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "AllCatFrag_Mvk$123", "callGetLeafCategories")
                    }
                }
            }
            // Mode 2 fills BannerFragment from a banner response. argument picks which banner
            // kinds are read (12, 13, 20, 21 or 22), and the same value is what bannerShown or
            // bannerHidden receive.
            2 -> {
                val responseData = arg as Resource<BannerResponse>?
                responseData?.let {
                    // Unlike modes 0 and 1, the owner cast happens inside this try, so a wrong
                    // owner is logged rather than thrown.
                    try {
                        Log.d("BanModuleNew_Mvk$123", "callGetRecommendedBannersApi:Res:" + argument + ":" + Gson().toJson(responseData))

                        val bannerFragment = owner as BannerFragment

                        when (it.status) {
                            Resource.Status.SUCCESS -> {
                                // SUCCESS passes true to updateLoadingState before the status is
                                // checked. The non-200 branches below pass false afterwards, so
                                // only a 200 response leaves it at true.
                                BannerFragment.updateLoadingState(bannerFragment, true)
                                val bannerResponse = it.data
                                when (bannerResponse!!.status) {
                                    "200" -> {
                                        // An argument other than 12, 13, 20, 21 or 22 matches no
                                        // branch. Nothing is drawn, and neither bannerShown nor
                                        // bannerHidden is set.
                                        when (argument) {
                                            12 -> {
                                                // The fragment's lists are shared by reference with
                                                // the HomeBanners cache, so clearing an old list
                                                // also empties any cache field that still points at
                                                // it; the cache is then pointed at the new lists. A
                                                // list missing from the response throws at !! after
                                                // these clears, leaving empty lists, and the catch
                                                // logs it.
                                                bannerFragment.singleBannerList.clear()
                                                bannerFragment.multiBannerList.clear()
                                                bannerFragment.singleBannerList = bannerResponse.data?.single_banner!!
                                                bannerFragment.multiBannerList = bannerResponse.data?.multi_banner!!
                                                HomeBanners.singleBanners = bannerFragment.singleBannerList
                                                HomeBanners.multiBanners = bannerFragment.multiBannerList
                                                HomeBanners.justForBanners = bannerResponse.data?.just_for!!

                                                // Visibility for kind 12 depends only on the single
                                                // banners. Multi banners are cached but not drawn
                                                // here.
                                                if (bannerFragment.singleBannerList.size > 0) {
                                                    bannerFragment.viewModel?.bannerShown?.setValue(argument)
                                                    bannerFragment.setupSingleBannerAdapter()
                                                } else {
                                                    bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                                }
                                            }
                                            // Kind 13 replaces only the multi list and its cache
                                            // field, and leaves single banners and the other cache
                                            // fields as they were.
                                            13 -> {
                                                bannerFragment.multiBannerList.clear()
                                                bannerFragment.multiBannerList = bannerResponse.data?.multi_banner!!
                                                HomeBanners.multiBanners = bannerFragment.multiBannerList

                                                if (bannerFragment.multiBannerList.size > 0) {
                                                    bannerFragment.viewModel?.bannerShown?.setValue(argument)
                                                    bannerFragment.setupMultiBannerAdapter()
                                                } else {
                                                    bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                                }
                                            }
                                            // Kind 22 replaces all five lists and the five
                                            // matching cache fields, but only homeBannerList
                                            // decides whether the banner area is shown.
                                            // homeBannerList and smartPicList are replaced without
                                            // being cleared first, unlike the other three.
                                            22 -> {
                                                bannerFragment.singleBannerList.clear()
                                                bannerFragment.multiBannerList.clear()
                                                bannerFragment.solidBannerList.clear()
                                                bannerFragment.homeBannerList = bannerResponse.data?.homebanner!!
                                                bannerFragment.singleBannerList = bannerResponse.data?.single_banner!!
                                                bannerFragment.multiBannerList = bannerResponse.data?.multi_banner!!
                                                bannerFragment.solidBannerList = bannerResponse.data?.solid_banner!!
                                                bannerFragment.smartPicList = bannerResponse.data?.just_for!!
                                                HomeBanners.multiBanners = bannerFragment.multiBannerList
                                                HomeBanners.justForBanners = bannerFragment.smartPicList
                                                HomeBanners.solidBanners = bannerFragment.solidBannerList
                                                HomeBanners.singleBanners = bannerFragment.singleBannerList
                                                HomeBanners.homeBanners = bannerFragment.homeBannerList

                                                if (bannerFragment.homeBannerList.size > 0) {
                                                    bannerFragment.viewModel?.bannerShown?.setValue(argument)
                                                    bannerFragment.showHomeBanners()
                                                } else {
                                                    bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                                }
                                            }
                                            // Kind 21 updates only the fragment's solid list and
                                            // does not reassign HomeBanners.solidBanners. If that
                                            // field still points at the list cleared here, for
                                            // example after a kind 22 response, it is emptied
                                            // along with it.
                                            21 -> {
                                                bannerFragment.solidBannerList.clear()
                                                bannerFragment.solidBannerList = bannerResponse.data?.solid_banner!!

                                                if (bannerFragment.solidBannerList.size > 0) {
                                                    bannerFragment.viewModel?.bannerShown?.setValue(argument)
                                                    bannerFragment.setupSolidBannerAdapter()
                                                } else {
                                                    bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                                }
                                            }
                                            // Kind 20 caches every just_for banner but draws only
                                            // the first one. Example: three entries are all
                                            // cached, and entry 0's image and title are shown. An
                                            // entry missing either field throws at !! into the
                                            // catch after bannerShown has already been set.
                                            20 -> {
                                                val smartPickBanners = bannerResponse.data?.just_for
                                                HomeBanners.justForBanners = smartPickBanners!!

                                                if (smartPickBanners.size > 0) {
                                                    bannerFragment.viewModel?.bannerShown?.setValue(argument)
                                                    bannerFragment.showSmartPicBanner(smartPickBanners[0].mobile_banner_image!!, smartPickBanners[0].banner_title!!)
                                                } else {
                                                    bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                                }
                                            }
                                        }
                                    }
                                    "400",
                                    "401" -> {
                                        // Both 400 and 401 hide this banner kind and reset
                                        // loading. Unlike mode 1, there is no session-expiry step
                                        // here.
                                        bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                        BannerFragment.updateLoadingState(bannerFragment, false)
                                    }
                                    else -> {
                                        bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                        BannerFragment.updateLoadingState(bannerFragment, false)
                                    }
                                }
                            }

                            Resource.Status.ERROR -> {
                                bannerFragment.viewModel?.bannerHidden?.setValue(argument)
                                BannerFragment.updateLoadingState(bannerFragment, false)
                            }

                            Resource.Status.LOADING -> {
                                // LOADING shows the shimmer but sets neither bannerShown nor
                                // bannerHidden.
                                bannerFragment.showShimmer()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(e, "BanModuleNew_Mvk$123", "callGetRecommendedBannersApi")
                    }
                }
            }
            // Modes 3 to 15 each go to one handler below. Any mode outside 0–15 ends at
            // handleRemoveAttachedFileResponse, so a mistyped mode is treated as an
            // UpdateRfqFragment attachment removal.
            3 -> handleGroupCategoriesResponse(arg)
            4 -> handleSubSchoolCategoriesResponse(arg)
            5 -> handleRecommendedJustForYouResponse(arg)
            6 -> handleRankingProductsResponse(arg)
            7 -> handleProductsListResponse(arg)
            8 -> handleSuppliersListResponse(arg)
            9 -> handleSuSiDiProductsResponse(arg)
            10 -> handleRecommendedClassProductsResponse(arg)
            11 -> handleRankingCompaniesResponse(arg)
            12 -> handleRankingCategoryProductsResponse(arg)
            13 -> handlePostRfqFileRemovedResponse(arg)
            14 -> handleRfqListResponse(arg)
            15 -> handleRfqRequestPageResponse(arg)
            else -> handleRemoveAttachedFileResponse(arg)
        }
    }

    /**
     * Fills CompanyHomeFragment's sub-room list from a main-category response. On 200 the argument
     * becomes subRoomId, and only when it is 0 is the new list also stored in the shared
     * AppData.groupCategories.
     */
    private fun handleGroupCategoriesResponse(arg: Any?) {
        val responseData = arg as Resource<MainCategoryResponse>?
        responseData?.let {
            try {
                Log.d("CatGrpFrag_Mvk$123", "Res:" + Gson().toJson(responseData))
                val companyHomeFragment = owner as CompanyHomeFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // Every SUCCESS and ERROR path passes true to setLoadingVisible, the 200
                        // path included. LOADING does nothing, so this handler never passes false.
                        companyHomeFragment.setLoadingVisible(true)
                        val catResponse = it.data
                        when (catResponse!!.status) {
                            "200" -> {
                                companyHomeFragment.subRoomId = argument
                                companyHomeFragment.subRooms?.clear()

                                // A null data throws here, after the previous subRooms was
                                // cleared. The catch logs it.
                                companyHomeFragment.subRooms = catResponse.data!!.catModelsList
                                companyHomeFragment.setupSubRoomList()
                                // argument 0 is the only value that writes
                                // AppData.groupCategories; other values change only the fragment.
                                if (argument == 0) {
                                    AppData.groupCategories = companyHomeFragment.subRooms
                                }
                            }
                            "400" -> {
                                companyHomeFragment.setLoadingVisible(true)
                                Log.d("CatGrpFrag_Mvk$123", "400")
                            }
                            else -> {
                                companyHomeFragment.setLoadingVisible(true)
                                Log.d("CatGrpFrag_Mvk$123", "ERROR:" + it.status)
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        companyHomeFragment.setLoadingVisible(true)
                        Log.d("CatGrpFrag_Mvk$123", "ERROR:" + it.status)
                    }
                    Resource.Status.LOADING -> {
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "CatGrpFrag_Mvk$123", "callGetGroupCatCats:Res")
            }
        }
    }

    /**
     * Builds the sub-school grid for RoomModuleFragment. The subtitle takes the school description
     * on 200 and the fallback hint on every failure path.
     */
    private fun handleSubSchoolCategoriesResponse(arg: Any?) {
        val responseData = arg as Resource<HomeCategoryResponse>?
        responseData?.let {
            try {
                Log.d("RoomModule_Mvk$123", "callGetSubSchoolCats:Res:" + Gson().toJson(responseData))
                val fragment = owner as RoomModuleFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // stopLoading runs on SUCCESS and ERROR only; LOADING does nothing in this
                        // handler.
                        fragment.stopLoading()
                        val categoryResponse = it.data
                        when (categoryResponse!!.status) {
                            "200" -> {
                                // On 200 the subtitle text is overwritten with the description,
                                // which may be null. The old items list is cleared before the
                                // reference is replaced.
                                fragment.binding.subtitleText.text = categoryResponse.data?.school?.descriptions
                                fragment.subSchoolItems?.clear()
                                fragment.subSchoolItems = categoryResponse.data?.categories
                                // A null or empty categories list shows the subtitle with the
                                // hint instead of the grid, as the 400, other-status and ERROR
                                // paths do. A TextView shows its hint only while its text is
                                // empty.
                                if ((fragment.subSchoolItems?.size ?: 0) > 0) {
                                    // A new adapter is built on every 200 response that has items,
                                    // replacing any earlier one. argument is handed to
                                    // SubSchoolClickListener together with the fragment.
                                    fragment.subRoomAdapter = HomeComponentAdapter(fragment.mActivity, fragment.subSchoolItems!!,
                                        15,
                                        SubSchoolClickListener(fragment, argument),
                                        null)

                                    // A horizontal GridLayoutManager uses spanCount as the number
                                    // of rows. Example: 4 items give one row, and 5 items give two
                                    // rows that scroll sideways.
                                    val rows = fragment.subSchoolItems!!.size
                                    fragment.binding.subRoomGrid.layoutManager = if (rows > 4) {
                                        GridLayoutManager(fragment.mActivity, 2, GridLayoutManager.HORIZONTAL, false)
                                    } else {
                                        GridLayoutManager(fragment.mActivity, 1, GridLayoutManager.HORIZONTAL, false)
                                    }
                                    fragment.binding.subRoomGrid.adapter = fragment.subRoomAdapter
                                } else {
                                    fragment.binding.subtitleText.visibility = View.VISIBLE
                                    fragment.binding.subtitleText.hint = "No School Levels found"
                                }
                            }
                            "400" -> {
                                fragment.binding.subtitleText.visibility = View.VISIBLE
                                fragment.binding.subtitleText.hint = "No School Levels found"
                                Log.d("RoomModule_Mvk$123", "callGetSubSchoolCats:400")
                            }
                            else -> {
                                fragment.binding.subtitleText.visibility = View.VISIBLE
                                fragment.binding.subtitleText.hint = "No School Levels found"
                                Log.d("RoomModule_Mvk$123", "callGetSubSchoolCats:ERROR:" + it.status)
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        fragment.stopLoading()
                        fragment.binding.subtitleText.visibility = View.VISIBLE
                        fragment.binding.subtitleText.hint = "No School Levels found"
                        Log.d("RoomModule_Mvk$123", "callGetSubSchoolCats:ERROR:" + it.status)
                    }
                    Resource.Status.LOADING -> {
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "RoomModule_Mvk$123", "callGetSubSchoolCats:Res")
            }
        }
    }

    /**
     * Fills ProductsOrSuppliersFragment with products or suppliers, chosen by the fragment's
     * listType, with argument 0 meaning the first page. The owner cast on the next line sits
     * outside the try.
     */
    private fun handleRecommendedJustForYouResponse(arg: Any?) {
        val responseData = arg as Resource<HomeProductResponse>?
        responseData?.let {
            val productsOrSuppliersFragment = owner as ProductsOrSuppliersFragment
            try {
                Log.d("SmartPic_Mvk$123", "callGetRecommendedJustForYou Res::" + Gson().toJson(responseData))
                // hideLoading runs for every emission, LOADING included, before the status is
                // read. The LOADING branch may then show an indicator again.
                productsOrSuppliersFragment.hideLoading()
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        productsOrSuppliersFragment.hideLoadingCategories()
                        productsOrSuppliersFragment.hideLoading()
                        productsOrSuppliersFragment.viewModel?.loading?.setValue(false)

                        val homeProductResponse = it.data
                        // homeProductResponse!! throws into the catch when SUCCESS carries no
                        // body, after the loading views were already hidden.
                        when (homeProductResponse!!.status) {
                            "200" -> {
                                (productsOrSuppliersFragment.binding.otp as LinearLayout).visibility = View.VISIBLE
                                (productsOrSuppliersFragment.binding.paint as TextView).visibility = View.GONE

                                // listType 1 goes to products and 2 to suppliers. Any other
                                // listType makes the container visible after a 200 but fills
                                // nothing.
                                when (productsOrSuppliersFragment.listType) {
                                    1 -> handleProductData(productsOrSuppliersFragment, homeProductResponse)
                                    2 -> handleSupplierData(productsOrSuppliersFragment, homeProductResponse)
                                }
                            }
                            "400" -> {
                                (productsOrSuppliersFragment.binding.otp as LinearLayout).visibility = View.GONE
                                (productsOrSuppliersFragment.binding.paint as TextView).visibility = View.VISIBLE

                                // For products the empty message is looked up with getString; for
                                // suppliers it is a literal string.
                                if (productsOrSuppliersFragment.listType == 1) {
                                    (productsOrSuppliersFragment.binding.paint as TextView).text = productsOrSuppliersFragment.getString(2131952185)
                                } else {
                                    (productsOrSuppliersFragment.binding.paint as TextView).text = "No Suppliers Found"
                                }

                                Log.d("SmartPic_Mvk$123", "400")
                            }
                            else -> {
                                // Other server statuses only log and leave the list and message
                                // views as they were.
                                Log.d("SmartPic_Mvk$123", "else")
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Log.d("SmartPic_Mvk$123", "callGetRecommendedJustForYou:ERROR:" + it.message)
                        productsOrSuppliersFragment.hideLoading()
                        productsOrSuppliersFragment.hideLoadingCategories()
                    }
                    Resource.Status.LOADING -> {
                        // On LOADING an indicator is shown only for the first page, and only once
                        // isReady is true. Later pages show nothing here.
                        if (argument == 0 && productsOrSuppliersFragment.isReady) {
                            if (productsOrSuppliersFragment.listType == 1) {
                                productsOrSuppliersFragment.showLoading()
                            } else {
                                productsOrSuppliersFragment.showLoadingCategories()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "SmartPic_Mvk$123", "callGetRecommendedJustForYou:Res")
            }
        }
    }

    /**
     * Handles a 200 product response. The first page picks the grid height from totalCount and
     * replaces the list; later pages are appended. Example: totalCount 3 gives a one-row
     * horizontal grid and 4 gives two rows. A totalCount of 0 or null shows the empty message and
     * returns before the list is touched, so fragment.products keeps its old rows.
     */
    private fun handleProductData(fragment: ProductsOrSuppliersFragment, response: HomeProductResponse) {
        if (argument == 0) {
            val totalCount = response.totalCount ?: 0
            // The layout manager is built with the host activity cast to HomeActivity. Any other
            // host throws ClassCastException, which the caller's catch logs.
            if (totalCount > 0) {
                if (totalCount <= 3) {
                    (fragment.binding.password as RecyclerView).layoutManager = GridLayoutManager(fragment.activity as HomeActivity, 1, GridLayoutManager.HORIZONTAL, false)
                } else {
                    (fragment.binding.password as RecyclerView).layoutManager = GridLayoutManager(fragment.activity as HomeActivity, 2, GridLayoutManager.HORIZONTAL, false)
                }
                (fragment.binding.password as RecyclerView).visibility = View.VISIBLE
                (fragment.binding.newPassword as RecyclerView).visibility = View.GONE
            } else {
                (fragment.binding.otp as LinearLayout).visibility = View.GONE
                (fragment.binding.paint as TextView).visibility = View.VISIBLE
                (fragment.binding.paint as TextView).text = fragment.getString(2131952186)
                return
            }

            // The same list object is cleared and refilled, and the existing adapter is notified.
            // productAdapter!! throws into the caller's catch if no adapter was set. The scroll
            // then returns the grid to its start for the new first page.
            fragment.products.clear()
            fragment.products.addAll(response.data!!.products!!)
            fragment.productAdapter!!.notifyDataSetChanged()
            (fragment.binding.password as RecyclerView).scrollToPosition(0)
        } else {
            // Later pages append through appendProducts without the count checks. A missing
            // products list throws and is logged by the caller's catch.
            fragment.appendProducts(response.data!!.products!!)
        }
    }

    /**
     * Same flow as handleProductData but for suppliers, with a one-row threshold of 2. Example:
     * totalCount 2 gives one row and 3 gives two. supplierAdapter uses a safe call, so a missing
     * adapter skips the refresh instead of throwing.
     */
    private fun handleSupplierData(fragment: ProductsOrSuppliersFragment, response: HomeProductResponse) {
        if (argument == 0) {
            val totalCount = response.totalCount ?: 0
            if (totalCount > 0) {
                if (totalCount <= 2) {
                    (fragment.binding.newPassword as RecyclerView).layoutManager = GridLayoutManager(fragment.activity as HomeActivity, 1, GridLayoutManager.HORIZONTAL, false)
                } else {
                    (fragment.binding.newPassword as RecyclerView).layoutManager = GridLayoutManager(fragment.activity as HomeActivity, 2, GridLayoutManager.HORIZONTAL, false)
                }
                (fragment.binding.newPassword as RecyclerView).visibility = View.VISIBLE
                (fragment.binding.password as RecyclerView).visibility = View.GONE
            } else {
                (fragment.binding.otp as LinearLayout).visibility = View.GONE
                (fragment.binding.paint as TextView).visibility = View.VISIBLE
                (fragment.binding.paint as TextView).text = fragment.getString(2131952189)
                return
            }
            fragment.suppliers.clear()
            fragment.suppliers.addAll(response.data!!.manufactures!!)
            fragment.supplierAdapter?.notifyDataSetChanged()
            (fragment.binding.newPassword as RecyclerView).scrollToPosition(0)
        } else {
            // Later pages hand appendSuppliers a new ArrayList<Any> built from the manufactures. A
            // null list throws into the caller's catch.
            fragment.appendSuppliers(ArrayList<Any>(response.data!!.manufactures!!))
        }
    }

    /**
     * Feeds TopRankingProductsFragment's ranking list. argument 0 replaces the list and sets up
     * paging, and any other value advances page and hands the rows to showNextPage. In the
     * non-200, ERROR and LOADING paths, offset 0 is what marks the first page.
     */
    private fun handleRankingProductsResponse(arg: Any?) {
        val responseData = arg as Resource<ProductListResponse>?
        responseData?.let {
            try {
                Log.d("TopRPF_Mvk$123", "fetchRankingProductList Res:" + Gson().toJson(responseData))
                val rankingProductsFragment = owner as TopRankingProductsFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        rankingProductsFragment.getViewModel().isLoading.setValue(false)

                        val productListResponse = it.data!!
                        val productList = rankingProductsFragment.productList

                        if (productListResponse.status == "200") {
                            if (argument != 0) { // Pagination scenario
                                // page is advanced before showNextPage receives the rows, so
                                // showNextPage already sees the new page number.
                                rankingProductsFragment.page += 1
                                rankingProductsFragment.showNextPage(ArrayList<Any>(productListResponse.data?.products!!))
                            } else {
                                productList.clear()
                                productList.addAll(productListResponse.data?.products!!)
                                rankingProductsFragment.productsListAdapter.notifyDataSetChanged()

                                rankingProductsFragment.getViewModel().categoryResponse.setValue(productListResponse.data?.banner)
                                rankingProductsFragment.getViewModel().categoryResponse.setValue(productListResponse.data?.banner)

                                Log.d("TopRPF_Mvk$123", "productsList.size " + productList.size)
                                if (productList.size > 0) {
                                    // Paging state follows the first page's size. Example: if
                                    // pageLimit were 20, 12 products set isLastPage. 20 products
                                    // at page 1 set offset to 20 and add a loading footer only
                                    // when totalCount is above 20.
                                    if (productList.size < rankingProductsFragment.pageLimit) {
                                        rankingProductsFragment.isLastPage = true
                                    } else {
                                        rankingProductsFragment.offset = rankingProductsFragment.page * rankingProductsFragment.pageLimit

                                        // totalCount!! throws into the catch when the response has
                                        // none, after the list was replaced and offset was set.
                                        if (productListResponse.totalCount!! > rankingProductsFragment.pageLimit) {
                                            rankingProductsFragment.productsListAdapter.addLoadingFooter()
                                        }
                                    }
                                    val binding = rankingProductsFragment.binding
                                    (binding.c as RelativeLayout).visibility = View.GONE
                                    (binding.e as RecyclerView).visibility = View.VISIBLE
                                } else {
                                    val binding = rankingProductsFragment.binding
                                    (binding.c as RelativeLayout).visibility = View.VISIBLE
                                    (binding.e as RecyclerView).visibility = View.GONE
                                }
                            }
                        } else if (productListResponse.status == "400") {
                            if (rankingProductsFragment.offset == 0 && productList.size == 0) { // Empty data scenario
                                val binding = rankingProductsFragment.binding
                                (binding.c as RelativeLayout).visibility = View.VISIBLE
                                (binding.e as RecyclerView).visibility = View.GONE
                                rankingProductsFragment.getViewModel().isLoading.setValue(false)
                            } else {
                                (rankingProductsFragment.binding.c as RelativeLayout).visibility = View.GONE
                                (rankingProductsFragment.binding.e as RecyclerView).visibility = View.VISIBLE
                            }
                            // A 400 after rows exist keeps the list visible; only a first load
                            // with nothing in it switches to the other view.
                            Log.d("TopRPF_Mvk$123", "400")
                        } else {
                            // Other statuses change views only for a first load with nothing in
                            // it; otherwise nothing changes.
                            if (rankingProductsFragment.offset == 0 && productList.size == 0) {
                                val binding = rankingProductsFragment.binding
                                (binding.c as RelativeLayout).visibility = View.VISIBLE
                                (binding.e as RecyclerView).visibility = View.GONE
                                rankingProductsFragment.getViewModel().isLoading.setValue(false)
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // ERROR swaps views only when nothing is loaded, and clears isLoading only
                        // for the first page. A failed later page therefore leaves isLoading as it
                        // was.
                        if (rankingProductsFragment.offset == 0 && rankingProductsFragment.productList.size == 0) {
                            val binding = rankingProductsFragment.binding
                            (binding.c as RelativeLayout).visibility = View.VISIBLE
                            (binding.e as RecyclerView).visibility = View.GONE
                        }
                        if (rankingProductsFragment.offset == 0) {
                            rankingProductsFragment.getViewModel().isLoading.setValue(false)
                        }
                    }
                    Resource.Status.LOADING -> {
                        // Only first-page requests drive isLoading; LOADING emissions for later
                        // pages are ignored here.
                        if (rankingProductsFragment.offset == 0) {
                            rankingProductsFragment.getViewModel().isLoading.setValue(true)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "TopRPF_Mvk$123", "fetchRankingProductList:Res")
            }
        }
    }

    /**
     * Feeds ProductListFragment's filtered results. argument 0 replaces products and sets paging,
     * and other values advance page and append through showProductListNextData. A first page with
     * no rows passes the response's recommendations to updateResultsView.
     */
    private fun handleProductsListResponse(arg: Any?) {
        val responseData = arg as Resource<FilteredProductsResponse>?
        responseData?.let {
            try {
                Log.d("PLPF_Mvk$123", "getProductsList:Res:" + Gson().toJson(responseData))
                val productListFragment = owner as ProductListFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        productListFragment.viewModel.loadingState.setValue(false)
                        val productSectionResponse = it.data!!
                        val productsList = productListFragment.products
                        if (productSectionResponse.status == "200") {
                            // showLoading runs on every 200, before the first-or-later branch.
                            productListFragment.showLoading()
                            if (argument != 0) { // Pagination scenario
                                // On later pages page advances before showProductListNextData appends the
                                // rows.
                                productListFragment.page += 1
                                val productListResponse = productSectionResponse.productListResponse!!
                                productSectionResponse.productCount
                                productListFragment.showProductListNextData(productListResponse)
                            } else {
                                // The list is cleared before addAll, so a null productListResponse
                                // throws at !! and leaves the list empty.
                                productsList.clear()
                                Log.d("PLPF_Mvk$123", "totalCount Products:$" + productSectionResponse.productCount)
                                productsList.addAll(productSectionResponse.productListResponse!!)
                                if (productsList.size > 0) {
                                    productListFragment.productsAdapter.notifyDataSetChanged()
                                    // Example: if pageSize were 20, a first page of 8 sets
                                    // isLastPage. 20 rows at page 1 set retryCount to 20 and add a
                                    // footer only when productCount exceeds 20.
                                    if (productsList.size < productListFragment.pageSize) {
                                        productListFragment.isLastPage = true // Last page reached
                                    } else {
                                        productListFragment.retryCount = productListFragment.page * productListFragment.pageSize // Load next page
                                        // productCount!! throws into the catch when it is absent,
                                        // after the rows were already shown.
                                        if (productSectionResponse.productCount!! > productListFragment.pageSize) {
                                            productListFragment.productsAdapter.addLoadingFooter()
                                        }
                                    }
                                } else {
                                    productListFragment.updateResultsView(productSectionResponse.recommendations) // No products available
                                }
                            }
                        } else if (productSectionResponse.status == "400") {
                            productListFragment.viewModel.loadingState.setValue(false)
                            // On 400 the first page always shows the empty result. A later page
                            // does so only when retryCount is 0 and nothing has been loaded.
                            if (argument == 0) {
                                productListFragment.updateResultsView(null) // Empty data scenario
                            } else if (productListFragment.retryCount == 0) {
                                if (productsList.size == 0) {
                                    productListFragment.updateResultsView(null)
                                }
                            }
                            Log.d("PLPF_Mvk$123", "400")
                        } else {
                            // Other statuses only log; loadingState was already cleared at the
                            // start of SUCCESS.
                            Log.d("PLPF_Mvk$123", "else")
                        }
                    }
                    Resource.Status.ERROR -> {
                        productListFragment.viewModel.loadingState.setValue(false)
                        if (argument == 0 || productListFragment.products.size == 0) {
                            productListFragment.updateResultsView(null) // Error on first load or with an empty list
                        }
                    }
                    Resource.Status.LOADING -> {
                        if (argument == 0) {
                            productListFragment.viewModel.loadingState.setValue(true) // Show loading spinner only on first load
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "PLPF_Mvk$123", "getProductsList:Res:")
            }
        }
    }

    /**
     * Feeds SupplierListFragment from a paged companies response using the fragment's skip,
     * currentPage and PAGE_SIZE. argument decides replace versus append on 200, while skip 0 marks
     * the first page in the non-200 and LOADING paths.
     */
    private fun handleSuppliersListResponse(arg: Any?) {
        val responseData = arg as Resource<CompaniesListNewResponse>?
        responseData?.let {
            try {
                Log.d("PLSupp_Mvk$123", "searchFilterSuppliersList:Res" + Gson().toJson(responseData))
                val supplierListFragment = owner as SupplierListFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // showProgress runs first on every SUCCESS and ERROR; LOADING shows the
                        // shimmer instead.
                        supplierListFragment.showProgress()
                        val companiesListResponse = it.data
                        when (companiesListResponse!!.status) {
                            "200" -> {
                                // This inner try logs failures of the 200 path under its own
                                // label, so they never reach the outer catch.
                                try {
                                    if (argument == 0) {
                                        supplierListFragment.suppliers.clear()
                                        SupplierListFragment.showList(supplierListFragment)

                                        Log.d("PLSupp_Mvk$123", "total Supplier Count:" + companiesListResponse.totalCount)
                                        // A null or empty list shows the empty view. Suppliers
                                        // were cleared above, so the old rows are gone in both
                                        // cases.
                                        if ((companiesListResponse.data?.size ?: 0) > 0) {
                                            companiesListResponse.data?.let { data ->
                                                supplierListFragment.suppliers.addAll(data)
                                            } ?: run {
                                                Log.d("PLSupp_Mvk$123", "companies List is empty")
                                                SupplierListFragment.showEmpty(supplierListFragment)
                                            }
                                            supplierListFragment.adapter!!.notifyDataSetChanged()
                                        } else {
                                            Log.d("PLSupp_Mvk$123", "companies List is  empty outer")
                                            SupplierListFragment.showEmpty(supplierListFragment)
                                        }

                                        // Example: if PAGE_SIZE were 10, 6 suppliers set
                                        // isLastPage. 10 suppliers at currentPage 1 set skip to 10
                                        // and add a footer only when totalCount is above 10. An
                                        // empty first page also sets isLastPage.
                                        if (supplierListFragment.suppliers.size < supplierListFragment.PAGE_SIZE) {
                                            supplierListFragment.isLastPage = true // last page reached
                                        } else {
                                            supplierListFragment.skip = supplierListFragment.currentPage * supplierListFragment.PAGE_SIZE // load next page
                                            if (companiesListResponse.totalCount!! > supplierListFragment.PAGE_SIZE) supplierListFragment.adapter?.addLoadingFooter()
                                        }
                                    } else {
                                        // For later pages the size check reads the list before
                                        // addPage adds the new rows, and skip becomes the current
                                        // size minus one. Example: 30 held rows set skip to 29 and
                                        // advance currentPage.
                                        if (supplierListFragment.suppliers.size < supplierListFragment.PAGE_SIZE) {
                                            supplierListFragment.isLastPage = true // Last page reached
                                        } else {
                                            supplierListFragment.skip = supplierListFragment.suppliers.size - 1
                                            supplierListFragment.currentPage++ // Load next page
                                        }

                                        SupplierListFragment.addPage(supplierListFragment, companiesListResponse.data!!)
                                    }
                                } catch (e: Exception) {
                                    ErrorLogger.logError(e, "PLSupp_Mvk$123", "callSuppliersListApi:200")
                                }
                            }
                            "400" -> {
                                // On 400 the first page clears and shows the empty view. A later
                                // page only removes the loading footer and keeps its rows.
                                if (supplierListFragment.skip == 0) {
                                    supplierListFragment.suppliers.clear()
                                    SupplierListFragment.showEmpty(supplierListFragment)
                                } else {
                                    supplierListFragment.adapter!!.removeLoadingFooter()
                                }
                                Log.d("PLSupp_Mvk$123", "400")
                            }
                            else -> {
                                if (supplierListFragment.skip == 0) {
                                    supplierListFragment.suppliers.clear()
                                    SupplierListFragment.showEmpty(supplierListFragment)
                                } else {
                                    supplierListFragment.adapter!!.removeLoadingFooter()
                                }
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // ERROR shows the empty view whichever page failed, including when rows
                        // were already on screen.
                        supplierListFragment.showProgress()
                        SupplierListFragment.showEmpty(supplierListFragment)
                    }
                    Resource.Status.LOADING -> {
                        // The shimmer is shown only while skip is 0, so loading a later page shows
                        // none.
                        if (supplierListFragment.skip == 0) {
                            SupplierListFragment.showShimmer(supplierListFragment)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "PLSupp_Mvk$123", "fetchCompanyList:Res")
            }
        }
    }

    /**
     * Loads the recommended products section of RecommendedProductsFragment. Only the first entry
     * of the response's data is read. An empty data list throws IndexOutOfBoundsException at
     * get(0), which the catch logs.
     */
    private fun handleSuSiDiProductsResponse(arg: Any?) {
        val responseData = arg as Resource<ProductSectionResponse>?
        responseData?.let {
            try {
                Log.d("Prod_Rocom_Mvk$123", "callSuSidiProductsListApi Res:" + Gson().toJson(responseData))
                val fragment = owner as RecommendedProductsFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        val productSectionResponse = it.data!!
                        if (productSectionResponse.status == "200") {
                            val productSection = productSectionResponse.data?.get(0)
                            // On the first page the section's count, not the product list, decides
                            // between list and empty view. A missing section or count counts as 0
                            // and shows the empty view.
                            if (argument == 0) {
                                val count = productSection?.count ?: 0
                                if (count > 0) {
                                    (fragment.binding.textView as TextView).visibility = View.GONE
                                    fragment.binding.recyclerView.visibility = View.VISIBLE

                                    productSection?.name?.let { (fragment.binding.secondText as TextView).text = it }

                                    productSection?.products?.let { fragment.adapter?.items?.addAll(it) }
                                    fragment.adapter?.notifyDataSetChanged()

                                    // More than 15 products add a blank ProductListNewModel as a
                                    // loading footer and set the adapter's loading flag. Example: count 16
                                    // adds the footer, count 15 does not.
                                    if (count > 15) {
                                        fragment.adapter?.let { adapter ->
                                            adapter.loading = true
                                            val loadingProductModel = ProductListNewModel()
                                            adapter.items.add(loadingProductModel)
                                            adapter.notifyItemInserted(adapter.items.size - 1)
                                        }
                                    }
                                } else {
                                    (fragment.binding.textView as TextView).visibility = View.VISIBLE
                                    fragment.binding.recyclerView.visibility = View.GONE
                                }
                            } else {
                                // Later pages advance page before appending. productSection!!
                                // throws into the catch when data is null.
                                fragment.page++
                                productSection!!.products?.let { fragment.appendProducts(it) }
                            }
                        } else if (productSectionResponse.status == "400") {
                            // A 400 on a later page only logs, and statuses other than 200 and 400
                            // do nothing on SUCCESS.
                            if (argument == 0) {
                                (fragment.binding.textView as TextView).visibility = View.VISIBLE
                                fragment.binding.recyclerView.visibility = View.GONE
                            }
                            Log.d("Prod_Rocom_Mvk$123", "400")
                        }
                    }
                    // ERROR shows the empty view for any page, replacing rows already on screen.
                    Resource.Status.ERROR -> {
                        (fragment.binding.textView as TextView).visibility = View.VISIBLE
                        fragment.binding.recyclerView.visibility = View.GONE
                        Log.d("Prod_Rocom_Mvk$123", "ERROR:" + it.message)
                    }
                    Resource.Status.LOADING -> {
                        Log.d("Prod_Rocom_Mvk$123", "LOADING:")
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "Prod_Rocom_Mvk$123", "getSuSiDiHotProducts")
            }
        }
    }

    /**
     * Feeds ClassProductsFragment from a HomeResponse, with a page size of 15 fixed here.
     * loadCounter is read through the class rather than an instance, so every
     * ClassProductsFragment shares one value.
     */
    private fun handleRecommendedClassProductsResponse(arg: Any?) {
        val responseData = arg as Resource<HomeResponse>?
        responseData?.let {
            try {
                Log.d(ClassProductsFragment.TAG, "getRecommendedClassProducts Res:" + Gson().toJson(responseData))
                val fragment = owner as ClassProductsFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        (fragment.binding.b as LinearLayout).visibility = View.VISIBLE
                        fragment.viewModel?.isLoading?.setValue(false)
                        val productResponse = it.data!!
                        val productList = fragment.products
                        if (productResponse.status == "200") {
                            (fragment.binding.c as RelativeLayout).visibility = View.GONE
                            (fragment.binding.e as RecyclerView).visibility = View.VISIBLE
                            if (argument == 0) {
                                productList.clear()
                                (fragment.binding.d as RecyclerView).visibility = View.GONE
                                productList.addAll(productResponse.data!!.products!!)
                                fragment.productsListAdapter.notifyDataSetChanged()

                                if (productList.size > 0) {
                                    // Example: 12 products set hasMore to true and stop there. 15
                                    // products at page 2 set hasMore to false and loadCounter to
                                    // 30, and add a footer only when count exceeds 15; count!!
                                    // throws into the catch when it is absent.
                                    if (productList.size < 15) {
                                        fragment.hasMore = true
                                    } else {
                                        fragment.hasMore = false
                                        ClassProductsFragment.loadCounter = fragment.page * 15
                                        if (productResponse.count!! > 15) {
                                            fragment.productsListAdapter.addLoadingFooter()
                                        }
                                    }
                                } else {
                                    (fragment.binding.c as RelativeLayout).visibility = View.VISIBLE
                                    (fragment.binding.e as RecyclerView).visibility = View.GONE
                                }
                            } else {
                                // Later pages set loadCounter from the current page without
                                // advancing page here, then pass the rows to updateProducts. A
                                // null products list throws into the catch.
                                ClassProductsFragment.loadCounter = fragment.page * 15
                                ClassProductsFragment.updateProducts(fragment, productResponse.data?.products!!)
                            }
                        } else if (productResponse.status == "400") {
                            // 400 and other statuses act only for a first page that has nothing
                            // loaded.
                            if (argument == 0 && productList.size == 0) {
                                fragment.viewModel?.isLoading?.setValue(false)
                                (fragment.binding.c as RelativeLayout).visibility = View.VISIBLE
                                (fragment.binding.e as RecyclerView).visibility = View.GONE
                            }
                            Log.d(ClassProductsFragment.TAG, "400")
                        } else {
                            if (argument == 0 && productList.size == 0) {
                                fragment.viewModel?.isLoading?.setValue(false)
                                (fragment.binding.c as RelativeLayout).visibility = View.VISIBLE
                                (fragment.binding.e as RecyclerView).visibility = View.GONE
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        Log.d(ClassProductsFragment.TAG, "500")
                        // A failed first page shows the empty state, and a failed later page
                        // removes the loading footer.
                        if (argument == 0) {
                            fragment.viewModel?.isLoading?.setValue(false)
                            (fragment.binding.c as RelativeLayout).visibility = View.VISIBLE
                            (fragment.binding.e as RecyclerView).visibility = View.GONE
                        } else {
                            fragment.productsListAdapter.removeLoadingFooter()
                        }
                    }
                    Resource.Status.LOADING -> {
                        if (argument == 0) {
                            fragment.viewModel?.isLoading?.setValue(true)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, ClassProductsFragment.TAG, "getRecommendedClassProducts:Res")
            }
        }
    }

    /**
     * Feeds TopSupListFragment's company ranking, with pages of 10 rows. pageIndex is read through
     * the class, so all instances share it. argument decides replace or append on 200, while the
     * other statuses, ERROR and LOADING test pageIndex for 0 instead.
     */
    private fun handleRankingCompaniesResponse(arg: Any?) {
        val responseData = arg as Resource<CompaniesListNewResponse>?
        responseData?.let {
            try {
                Log.d("TopSupList_frag_Mvk$123", "callFetchRankingCompanyDataApi: Res:" + Gson().toJson(responseData))
                val fragment = owner as TopSupListFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        fragment.supListViewModel.loading.setValue(false)

                        val companiesListResponse = it.data!!
                        val supplierList = fragment.supplierList

                        if (companiesListResponse.status == "200") {
                            if (argument == 0) {
                                supplierList.clear()
                                (fragment.binding.emptyImage as ImageView).visibility = View.GONE
                                (fragment.binding.emptyText as TextView).visibility = View.GONE
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                                // data!! throws into the catch when a 200 response has no list,
                                // after the old rows were cleared and the empty-state views
                                // hidden.
                                if (companiesListResponse.data!!.size > 0) {
                                    supplierList.addAll(companiesListResponse.data!!)
                                    fragment.adapter!!.notifyDataSetChanged()
                                } else {
                                    TopSupListFragment.showEmptyState(fragment)
                                    (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
                                }

                                // Example: 7 companies set isEndReached. 10 companies at page 1
                                // set pageIndex to 10 and add a footer when totalCount exceeds 10.
                                // An empty first page also sets isEndReached, since 0 is below 10.
                                if (supplierList.size < 10) {
                                    fragment.isEndReached = true
                                } else {
                                    TopSupListFragment.pageIndex = fragment.page * 10
                                    if (companiesListResponse.totalCount!! > 10) {
                                        fragment.adapter?.addLoadingFooter()
                                    }
                                }
                            } else {
                                // Later pages advance page before onNextDataLoaded receives the
                                // rows.
                                fragment.page += 1
                                TopSupListFragment.onNextDataLoaded(fragment, companiesListResponse.data!!)
                            }
                        } else if (companiesListResponse.status == "400") {
                            if (argument == 0) {
                                supplierList.clear()
                                TopSupListFragment.showEmptyState(fragment)
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
                            } else {
                                fragment.adapter!!.removeLoadingFooter()
                            }
                        } else {
                            // For other statuses the first-page test is the shared pageIndex, not
                            // argument.
                            if (TopSupListFragment.pageIndex == 0) {
                                supplierList.clear()
                                TopSupListFragment.showEmptyState(fragment)
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
                            } else {
                                fragment.adapter!!.removeLoadingFooter()
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // ERROR acts when pageIndex is 0 or nothing is loaded, and only then
                        // clears loading. A failed later page with rows leaves loading as it was.
                        if (TopSupListFragment.pageIndex == 0 || fragment.supplierList.size == 0) {
                            TopSupListFragment.showEmptyState(fragment)
                            (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
                            fragment.supListViewModel.loading.setValue(false)
                        }
                    }
                    Resource.Status.LOADING -> {
                        if (TopSupListFragment.pageIndex == 0) {
                            fragment.supListViewModel.loading.setValue(true)
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "TopSupList_frag_Mvk$123", "callFetchRankingCompanyDataApi:Res")
            }
        }
    }

    /**
     * Feeds TopRankCatFragment's category ranking. argument 0 replaces productList and toggles the
     * no-data layout. Other values set the class-level pageIndex from page and append the rows.
     */
    private fun handleRankingCategoryProductsResponse(arg: Any?) {
        val responseData = arg as Resource<CategoryListResponse>?
        responseData?.let {
            try {
                Log.d("TopRankCatFrag_Mvk$123", "callFetchRankingProductData:Res:" + Gson().toJson(responseData))
                val fragment = owner as TopRankCatFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // loadingState is cleared only for the first page, while setLoading(false)
                        // runs on every SUCCESS.
                        if (argument == 0) {
                            fragment.viewModel.loadingState.setValue(false)
                        }
                        fragment.setLoading(false)

                        val categoryListResponse = it.data!!

                        if (categoryListResponse.status == "200") {
                            (fragment.binding.layoutNoData as RelativeLayout).visibility = View.GONE
                            if (argument != 0) {
                                // Example: page 2 sets pageIndex to 30. page itself is not
                                // advanced in this handler.
                                TopRankCatFragment.pageIndex = fragment.page * 15
                                TopRankCatFragment.appendProducts(fragment, categoryListResponse.categoryList!!)
                            } else {
                                val categoryList = fragment.productList
                                // If productList is null, the clear is skipped and the !! on the
                                // next line throws into the catch.
                                categoryList?.clear()
                                categoryList!!.addAll(categoryListResponse.categoryList!!)
                                fragment.adapter?.notifyDataSetChanged()

                                if (categoryList.size > 0) {
                                    (fragment.binding.layoutNoData as RelativeLayout).visibility = View.GONE
                                    (fragment.binding.rvCategories as RecyclerView).visibility = View.VISIBLE
                                } else {
                                    (fragment.binding.layoutNoData as RelativeLayout).visibility = View.VISIBLE
                                    (fragment.binding.rvCategories as RecyclerView).visibility = View.GONE
                                }
                            }
                        } else if (categoryListResponse.status == "400") {
                            // For a first page, 400 and other statuses show the server's message
                            // in the no-data layout; later pages change nothing here.
                            if (argument == 0) {
                                (fragment.binding.layoutNoData as RelativeLayout).visibility = View.VISIBLE
                                (fragment.binding.tvNoDataMessage as TextView).text = categoryListResponse.message
                                (fragment.binding.rvCategories as RecyclerView).visibility = View.GONE
                            }
                        } else {
                            if (argument == 0) {
                                (fragment.binding.layoutNoData as RelativeLayout).visibility = View.VISIBLE
                                (fragment.binding.tvNoDataMessage as TextView).text = categoryListResponse.message
                                (fragment.binding.rvCategories as RecyclerView).visibility = View.GONE
                            }
                        }
                    }
                    Resource.Status.ERROR -> {
                        // ERROR switches to the no-data view only for the first page, and
                        // setLoading(false) runs either way.
                        if (argument == 0) {
                            (fragment.binding.layoutNoData as RelativeLayout).visibility = View.VISIBLE
                            (fragment.binding.rvCategories as RecyclerView).visibility = View.GONE
                        }
                        fragment.setLoading(false)
                    }
                    Resource.Status.LOADING -> {
                        if (argument == 0) {
                            fragment.viewModel.loadingState.setValue(true)
                            fragment.setLoading(true)
                        } else {
                            // On later pages the LOADING state itself appends a blank
                            // CategoryProducts as a loading footer and sets the adapter's loading flag.
                            fragment.adapter?.let { adapter ->
                                adapter.loading = true
                                val loadingCategory = CategoryProducts()
                                adapter.items.add(loadingCategory)
                                adapter.notifyItemInserted(adapter.items.size - 1)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "TopRankCatFrag_Mvk$123", "callFetchRankingProductData:Res")
            }
        }
    }

    /**
     * Handles removing an attachment from PostRfqStep2Fragment, with argument as the index
     * removed. There is no try, so a wrong owner, a null attachments list or an index out of range
     * throws to whoever delivered the value.
     */
    private fun handlePostRfqFileRemovedResponse(arg: Any?) {
        val responseData = arg as Resource<StatusMessageModel>?
        responseData?.let {
            val postRfqFragment = owner as PostRfqStep2Fragment
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    postRfqFragment.loadingDialog?.dismiss()
                    postRfqFragment.showContent()
                    val statusResponse = it.data
                    // Here status is compared as the number 200, not the string used elsewhere.
                    // Any other status, or missing data, dismisses the dialog and removes nothing.
                    if (statusResponse?.status == 200) {
                        val attachments = postRfqFragment.attachments!!
                        // The fragment's list is changed first. Removal from the activity's
                        // attachedInquiryFiles has its own try, so a failure there is logged and
                        // the view still updates.
                        attachments.removeAt(argument)
                        try {
                            postRfqFragment.baseActivity.attachedInquiryFiles.removeAt(argument)
                        } catch (e: Exception) {
                            AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "PostRfqFrgStp2_Mvk$123")
                        }
                        // Example: with 4 attachments, removing one leaves 3 and the add icon is
                        // hidden; with 3, removing one leaves 2 and the icon is shown.
                        if (attachments.size >= 3) {
                            postRfqFragment.binding.ivAddAttachment.visibility = View.GONE
                        } else {
                            postRfqFragment.binding.ivAddAttachment.visibility = View.VISIBLE
                        }
                        postRfqFragment.attachmentAdapter!!.notifyDataSetChanged()
                    }
                }
                Resource.Status.ERROR -> {
                    postRfqFragment.loadingDialog?.dismiss()
                    postRfqFragment.showContent()
                }
                Resource.Status.LOADING -> {
                    // LOADING shows the dialog, and SUCCESS and ERROR both dismiss it and call
                    // showContent.
                    postRfqFragment.loadingDialog?.show()
                }
            }
        }
    }

    /**
     * Same removal flow for UpdateRfqFragment, reached for any mode outside 0–15. argument is the
     * index removed, and no try surrounds the handler.
     */
    private fun handleRemoveAttachedFileResponse(arg: Any?) {
        val responseData = arg as Resource<StatusMessageModel>?
        responseData?.let {
            val updateRfqFragment = owner as UpdateRfqFragment
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    updateRfqFragment.loadingDialog?.dismiss()
                    updateRfqFragment.hideLoading()
                    val statusResponse = it.data
                    if (statusResponse?.status == 200) {
                        val attachments = updateRfqFragment.attachments!!
                        attachments.removeAt(argument)
                        try {
                            updateRfqFragment.baseActivity.attachedInquiryFiles.removeAt(argument)
                        } catch (e: Exception) {
                            AppUtils.logErrorMessage(e, StringBuilder("Exception:"), "message", "UpdateRfqFrag_Mvk$123")
                        }
                        // Example: 5 attachments before removal leave 4 and checkRow is hidden; 3
                        // leave 2 and checkRow is shown.
                        if (attachments.size >= 3) {
                            updateRfqFragment.binding.checkRow.visibility = View.GONE
                        } else {
                            updateRfqFragment.binding.checkRow.visibility = View.VISIBLE
                        }
                        // documentsAdapter uses a safe call, so a missing adapter skips the
                        // refresh instead of throwing.
                        updateRfqFragment.documentsAdapter?.notifyDataSetChanged()
                    }
                }
                Resource.Status.ERROR -> {
                    updateRfqFragment.loadingDialog?.dismiss()
                    updateRfqFragment.hideLoading()
                }
                Resource.Status.LOADING -> {
                    updateRfqFragment.loadingDialog?.show()
                }
            }
        }
    }

    /**
     * Feeds RfqListFragment2. listStatus counts loaded pages: it stays 0 until the first
     * successful load, becomes 1 and then grows by one per later page. totalCount comes from the
     * response count, and the rows reach the fragment through applyListResults.
     */
    private fun handleRfqListResponse(arg: Any?) {
        val responseData = arg as Resource<RfqListResponse>?
        responseData?.let {
            try {
                Log.d("RfqListFrag_Mvk$123", "callRfqListApi :Response :" + Gson().toJson(responseData))
                val fragment = owner as RfqListFragment2
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // showLoading and hiding the subtitle run on every SUCCESS, before the
                        // status check.
                        fragment.showLoading()
                        fragment.binding.subtitle.visibility = View.GONE
                        val rfqListResponse = it.data!!
                        // listItems is emptied on every SUCCESS before the status is read, so a 400
                        // or any other status also leaves it empty.
                        fragment.listItems.clear()

                        if (rfqListResponse.status == "200") {
                            fragment.hideContentViews()
                            val binding = fragment.binding
                            (binding.panel as RelativeLayout).visibility = View.VISIBLE
                            (binding.footer as RecyclerView).visibility = View.VISIBLE
                            // rfqListModelList!! throws into the catch when a 200 carries no list,
                            // after listItems was already cleared.
                            val rfqListModelList = rfqListResponse.rfqListModelList!!
                            // listItems now holds to the list from the response; the clear above
                            // acted on the previous one.
                            fragment.listItems = ArrayList<Any>(rfqListModelList)
                            if (argument == 0) {
                                // The first load sets listStatus (the page) to 1 and later loads add one.
                                // LOADING triggers a refresh only while listStatus is still 0,
                                // i.e. before any successful first load.
                                fragment.listStatus = 1
                                if (rfqListModelList.size > 0) {
                                    fragment.hideContentViews()
                                    (fragment.binding.footer as RecyclerView).visibility = View.VISIBLE
                                } else {
                                    fragment.toggleContentView(1)
                                    (fragment.binding.footer as RecyclerView).visibility = View.GONE
                                }
                            } else {
                                fragment.listStatus++
                                fragment.binding.status.visibility = View.GONE
                            }

                            // count!! throws into the catch when absent. listItems was already
                            // replaced by then, but applyListResults is skipped.
                            fragment.totalCount = rfqListResponse.count!!
                            // An empty page never reaches applyListResults on this path.
                            if (fragment.listItems.size > 0) {
                                fragment.applyListResults(fragment.listItems)
                            }
                        } else if (rfqListResponse.status == "400") {
                            if (argument == 0) {
                                fragment.toggleContentView(1)
                                (fragment.binding.panel as RelativeLayout).visibility = View.VISIBLE
                                (fragment.binding.footer as RecyclerView).visibility = View.GONE
                            } else {
                                // listItems was emptied above, so on a later page applyListResults
                                // receives an empty list.
                                fragment.applyListResults(fragment.listItems)
                            }
                        } else {
                            // Other statuses show status and hide footer for any page.
                            fragment.binding.status.visibility = View.VISIBLE
                            (fragment.binding.footer as RecyclerView).visibility = View.GONE
                        }
                    }
                    Resource.Status.ERROR -> {
                        // ERROR shows the same content view as an empty first page and also calls
                        // showLoading, for any page.
                        fragment.toggleContentView(1)
                        (fragment.binding.footer as RecyclerView).visibility = View.GONE
                        fragment.showLoading()
                    }
                    Resource.Status.LOADING -> {
                        // listStatus is 0 only before the first successful load, so paging
                        // requests never refresh the list.
                        if (fragment.listStatus == 0) {
                            fragment.refreshRfqList()
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "RfqListFrag_Mvk$123", "callRfqListApi")
            }
        }
    }

    /**
     * Fills RequestPageFragment with browsed and recommended products and their counts. The log
     * runs before the null check, so a null value is logged and then ignored. argument 0 is the
     * full first load; other values advance pageNumber and pass only the recommendations to
     * setListItems.
     */
    private fun handleRfqRequestPageResponse(arg: Any?) {
        val responseData = arg as Resource<RecommendationResponse>?
        ErrorLogger.log("FragReqPage_Mvk$123", "callFetchRFQReqPageData Res:" + Gson().toJson(responseData))
        responseData?.let {
            try {
                val fragment = owner as RequestPageFragment
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // stopShimmer runs on every SUCCESS before the status is read.
                        fragment.stopShimmer()
                        val recommendationResponse = it.data!!
                        if (recommendationResponse.status == "200") {
                            fragment.showContent(fragment)
                            // The return exits the whole handler because let is inline. Later
                            // pages therefore skip the titles, counts and list resets below, even
                            // when recommendations is null.
                            if (argument != 0) {
                                fragment.pageNumber++
                                recommendationResponse.data?.recommendations?.let { recommendations ->
                                    ErrorLogger.log("FragReqPage_Mvk$123", "Records Count::" + recommendations.size)
                                    fragment.setListItems(ArrayList<Any>(recommendations))
                                }
                                return
                            }

                            // A null data object skips the titles and count rows, but the list
                            // resets below still run.
                            recommendationResponse.data?.let { data ->
                                data.browsedProductTitle?.let { title ->
                                    fragment.binding.browsedTitle.text = title
                                }
                                data.recommendedProductTitle?.let { title ->
                                    fragment.binding.recommendedTitle.text = title
                                }
                                // A null count object leaves both rows as they were; a present
                                // count hides each row whose value is null.
                                data.count?.let { count ->
                                    count.quotation?.let { quotation ->
                                        fragment.binding.quotationRow.visibility = View.VISIBLE
                                        fragment.binding.quotationText.text = quotation
                                    } ?: fragment.binding.quotationRow.setVisibility(View.GONE)

                                    count.rfq?.let { rfq ->
                                        fragment.binding.rfqRow.visibility = View.VISIBLE
                                        fragment.binding.rfqText.text = rfq
                                    } ?: fragment.binding.rfqRow.setVisibility(View.GONE)
                                }
                            }

                            // Both lists are emptied before refilling, so a missing
                            // browsedProducts or recommendations leaves that list empty.
                            fragment.recentItems.clear()
                            fragment.recommendItems.clear()
                            // This let block ends in a safe call on recentAdapter. If that
                            // adapter is null, the block yields null and the elvis branch also
                            // hides browsedTitle even though products were added.
                            recommendationResponse.data?.browsedProducts?.let { products ->
                                fragment.recentItems.addAll(products)
                                fragment.recentAdapter?.notifyDataSetChanged()
                            } ?: fragment.binding.browsedTitle.setVisibility(View.GONE)

                            ErrorLogger.log("FragReqPage_Mvk$123", "rfqReqProductModelRecent Count::" + fragment.recentItems.size)
                            // As above: a null recommendAdapter makes the block yield null, so
                            // recommendedTitle is hidden as well.
                            recommendationResponse.data?.recommendations?.let { recommendations ->
                                fragment.recommendItems.addAll(recommendations)
                                fragment.recommendAdapter?.notifyDataSetChanged()
                            } ?: fragment.binding.recommendedTitle.setVisibility(View.GONE)

                            ErrorLogger.log("FragReqPage_Mvk$123", "rfqReqProductModelRecommend Count::" + fragment.recommendItems.size)

                        } else if (recommendationResponse.status == "400") {
                            // A 400 only restores the content on the first page. It does not
                            // dismiss loadingDialog, unlike the other-status and ERROR paths.
                            if (argument == 0) {
                                fragment.showContent(fragment)
                            }
                        } else {
                            if (argument == 0) {
                                fragment.showContent(fragment)
                            }
                            fragment.loadingDialog?.dismiss()
                        }
                    }

                    Resource.Status.ERROR -> {
                        if (argument == 0) fragment.showContent(fragment)
                        ErrorLogger.logError(null, "FragReqPage_Mvk$123", "URFQF:1660:" + responseData.message)
                        fragment.stopShimmer()
                        fragment.loadingDialog?.dismiss()
                    }

                    Resource.Status.LOADING -> {
                        // The shimmer starts only for the first page; a later page's LOADING shows
                        // nothing here.
                        if (argument == 0) fragment.startShimmer()
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e, "FragReqPage_Mvk$123", "callFetchRFQReqPageData:Res")
            }
        }
    }

    /** Observed directly (the wish list's remove-shared-user call), it handles each value like invoke. */
    override fun onChanged(value: Any?) {
        // Both entry points share the dispatch in invoke, so a value behaves the same whether it
        // comes from LiveData or from a direct call.
        invoke(value)
    }
}
