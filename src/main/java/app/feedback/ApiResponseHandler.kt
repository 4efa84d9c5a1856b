/*
 * Routes one observed value to the handling for one screen. invoke switches on handlerId, casts
 * receiver to the activity, fragment or other object that case acts on, and casts p1 to the value
 * that case expects. Most cases take a Resource and branch on its Status: LOADING usually shows a
 * progress dialog or shimmer, and ERROR and SUCCESS hide it again. SUCCESS then branches a second
 * time on the status code inside the response body. Results are written back into the receiver's
 * fields, views and view models, and some cases also write shared state in AppData, DataHolder or
 * Prefs.
 */
package app.feedback

import kotlin.jvm.internal.Lambda
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.company.CompanyListAdapter as ChatAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import data.AppData
import data.DataHolder
import app.home.model.ColoredBanner as BannerData
import app.auth.BuyerBaseActivity as BaseActivity
import app.databinding.CallListBinding as ListBinding
import app.connect.model.MessageResponse as CallResponse
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.home.ClassesResponse
import com.raldarel.melsalia.data.model.home.RoomListResponse
import com.raldarel.melsalia.data.model.home.CompanyProductResponse as TopRankingResponse
import com.raldarel.melsalia.data.model.newdesign.CategoryListResponse as MainCategoriesResponse
import com.raldarel.melsalia.data.model.newdesign.ProductSectionResponse as ProductSectionsResponse
import com.raldarel.melsalia.data.model.newdesign.CompanyInfoResponse
import com.raldarel.melsalia.data.model.user.LoginResponse
import com.raldarel.melsalia.data.model.user.CommonResponse as UpdateProfileResponse
import com.raldarel.melsalia.data.myprofile.MyProfileDropDownsRes
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.raldarel.melsalia.ui.main.activities.others.CustomerSupportActivity
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import app.network.MessageType
import app.network.AppPreferences as Prefs
import app.network.Resource
import app.network.Status
import app.bradaren.ui.ChatFragment as ChatListFragment
import app.bradaren.ui.BradaRenFragment as ConversationsFragment
import app.company.contacts.CompanyHomeFragment
import app.company.contacts.CompanyProfileFragment
import app.models.ProductGroup as WishlistGroup
import app.supplier.list.WishlistCommentFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.supplier.list.TopRankingFragment
import app.supplier.list.TopRankingProductsFragment
import app.listeners.ActionClickListener2 as DialogClickListener
import app.logging.ErrorLogger as AppLog
import app.productdetails.callbacks2.ProductOverviewFragment
import app.productdetails.callbacks2.OtherSuppliersFragment as ProductSupplierFragment
import app.adapter.HomeSectionAdapter as ProductSectionAdapter
import app.myprofile.edit.SchoolContactEditFragment
import app.myprofile.edit.SchoolDetailsFragment as SchoolHeadEditFragment
import app.myprofile.edit.SchoolProfileFragment
import app.myprofile.edit.SchoolSourcingFragment as SchoolSourcingEditFragment
import app.model.ConnectsTypeResponse as ChatListResponse
import app.model.CompanyFiltersResponse
import app.model.CompanyProfileRes as CompanyProfileResponse
import app.model.SubmitIssueRes as SupportResponse
import seller.SellerCompany
import com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse as OnBoardingResult
import model.GlobalVerifyOtpResponse
import app.signup.NameEmailStepFragment
import messages.ClassNames
import app.chat.util.ChatUtils
import app.loader.HomeViewModel
import app.wishlist.ui.MyWishListFragment as WishlistProductsFragment
import app.adapters3.SelectGroupDialog as WishlistGroupsFragment

/**
 * Shared observer callback: [handlerId] selects which screen's response is handled,
 * [receiver] is the screen or object the callback acts on.
 */
class ApiResponseHandler(val receiver: Any, val handlerId: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * p1's type depends on handlerId: a Resource for most cases, a BannerData, list,
     * WishlistGroup, Throwable or Boolean for others. A mismatched type throws ClassCastException,
     * and cases 4, 5, 15, 16, 22 and 26 have no catch around their casts. Only case 17
     * returns something other than Unit.
     */
    override fun invoke(p1: Any?): Any {
        // The id picks exactly one branch. Ids without their own branch, such as 6, 7, 23,
        // anything above 28 and any negative id, fall to the final else, which treats p1 as the
        // buyer-user update response for NameEmailStepFragment.
        when (handlerId) {
            // Case 0 handles the result of a support-issue submission for CustomerSupportActivity.
            // A null Resource is ignored entirely, so the loader layout stays as it was.
            0 -> {
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    // The receiver is cast only after the null check, so a wrong receiver type
                    // fails only for non-null values. No try surrounds this case, so such a
                    // failure leaves invoke as an exception.
                    val baseContext = receiver as CustomerSupportActivity
                    when (resource.status) {

                        Status.SUCCESS -> {
                            // This cast is not nullable, so a SUCCESS whose data is null or of
                            // another type throws here, before the dialog or the loader changes.
                            val api_response = resource.data as SupportResponse
                            val TAG = baseContext.tag
                            // A null resource.message is joined as text, so the log reads
                            // SUCCESSnull.
                            val s = "SUCCESS" + resource.message
                            Log.d(TAG, s)
                            val message = api_response.message
                            // The two views are looked up only after setContentView has inflated
                            // the success layout. Before that, findViewById finds nothing and the
                            // non-null casts fail.
                            val dialog = BottomSheetDialog(baseContext, R.style.Theme_Dialog)
                            dialog.setContentView(R.layout.dialog_success_message)
                            // Touches outside the sheet do not close it. The OK button gets a
                            // DialogClickListener built from the id 3, this dialog and the
                            // activity.
                            dialog.setCanceledOnTouchOutside(false)
                            val txt_message = dialog.findViewById<View>(R.id.txtSuccessMessage) as TextView
                            val txt_ok = dialog.findViewById<View>(R.id.txtOk) as Button
                            txt_message.text = message
                            txt_ok.text = "Ok"
                            txt_ok.setOnClickListener(DialogClickListener(3, dialog, baseContext))
                            // The current window attributes are copied, set to WRAP_CONTENT for
                            // width and height, and written back. The window's default background
                            // is then replaced with a fully transparent colour. Each step assumes
                            // dialog.window is non-null.
                            val layoutParams = WindowManager.LayoutParams()
                            layoutParams.copyFrom(dialog.window!!.attributes)
                            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
                            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                            dialog.window!!.attributes = layoutParams
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.show()
                            (baseContext.binding.loaderLayout as RelativeLayout).visibility = View.GONE
                        }

                        // ERROR shows the message in a long Toast. The empty-string prefix turns a
                        // null message into the text null, so makeText never gets null.
                        Status.ERROR -> {
                            val TAG = baseContext.tag
                            Log.d(TAG, TAG + resource.message)
                            val message = resource.message
                            Toast.makeText(baseContext, "" + message, Toast.LENGTH_LONG).show()
                            (baseContext.binding.loaderLayout as RelativeLayout).visibility = View.GONE
                        }

                        // LOADING only logs. This case hides the loader layout on SUCCESS and
                        // ERROR but never shows it.
                        Status.LOADING -> {
                            val TAG = baseContext.tag
                            Log.d(TAG, "Loading...")
                        }
                    }
                }
            }

            // Case 1 handles onboarding content for OnBoardingActivity. The null check is the
            // res!! inside the try, so a null value is logged through AppLog.logError instead of
            // being ignored or thrown.
            1 -> {
                val res = p1 as Resource<*>?
                try {
                    // Gson serialises the whole Resource before the receiver cast. For a null res
                    // this logs the text null.
                    AppLog.logDebug(BaseActivity.TAG,
                        "callOnBoardingData Res:" + Gson().toJson(res))
                    val activity = receiver as OnBoardingActivity
                    // A receiver that is not an OnBoardingActivity throws before this line, and
                    // the catch below logs it.
                    when (res!!.status) {

                        Status.SUCCESS -> {
                            // There are two status layers. Status.SUCCESS means the call finished.
                            // getStatus() == 200 inside the body then chooses between showing the
                            // data and showing the body's message in an error dialog. Null body
                            // data changes nothing.
                            val onBoardingResponse = res.data as OnBoardingResult?
                            if (onBoardingResponse != null) {
                                if (onBoardingResponse.getStatus() == 200) {
                                    // getData()!! throws when a 200 body carries no data. The
                                    // catch below logs it and the screen is left unchanged.
                                    val onBoardingData = onBoardingResponse.getData()!!
                                    activity.showOnBoardingData(onBoardingData)

                                } else {
                                    // The last argument, true, is passed through to
                                    // showErrorDialog with the activity as context. The message
                                    // prefix makes a null message read null.
                                    activity.showErrorDialog(
                                        "MelsaLia",
                                        "" + onBoardingResponse.getMessage(),
                                        activity, true
                                    )
                                }
                            }
                        }

                        // ERROR ignores res.message and shows a fixed retry text. Only the status,
                        // serialised by Gson, is logged, with a null throwable.
                        Status.ERROR -> {
                            activity.showErrorDialog(
                                "Opps",
                                "Something went wrong, please try again",
                                activity, true)
                            AppLog.logError(
                                null,
                                BaseActivity.TAG, "OBA:317:" + Gson().toJson(res.status)
                            )
                        }

                        // LOADING makes no change to this screen.
                        Status.LOADING -> {
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logError(e, BaseActivity.TAG, "callOnBoardingData:Res")
                }
            }

            // Case 2 handles the result of the call request started from
            // CompanyDetailsActivityOld. LOADING shows activity.dialog, and the SUCCESS and ERROR
            // branches dismiss it, so the dialog brackets the request.
            2 -> {
                val res = p1 as Resource<*>?
                if (res != null) {
                    val resData = res.data
                    // The receiver cast sits outside the try, so a wrong receiver type is not
                    // caught by this case.
                    val activity = receiver as CompanyDetailsActivityOld
                    try {
                        when (res.status) {

                            Status.SUCCESS -> {
                                // A nullable cast: null data on SUCCESS skips the dismiss, the log
                                // and the dialog below. Data of another type throws and is logged
                                // by the catch.
                                val callResponse = resData as CallResponse?
                                if (callResponse != null) {
                                    activity.dialog.dismiss()
                                    Log.d("CompanyActivity_Mvk\$123", "Call Res:" + Gson().toJson(callResponse))
                                    // Only success == 200 opens the call dialog. Any other
                                    // code shows the server's response message.
                                    if (callResponse.success == 200) {
                                        activity.showCallDialog()
                                    } else {
                                        Toast.makeText(activity, "" + callResponse.responseMessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            // ERROR dismisses the dialog and logs res.message through
                            // AppLog.logError with a null throwable. The user sees no message.
                            Status.ERROR -> {
                                activity.dialog.dismiss()
                                AppLog.logError(
                                    null,
                                    "CompanyActivity_Mvk\$123",
                                    "---> " + res.message
                                )
                            }

                            Status.LOADING -> {
                                activity.dialog.show()
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions raised inside the status handling are caught and logged, for
                        // example a ClassCastException from resData, so once past the receiver
                        // cast this case does not throw.
                        AppLog.logError(e, "CompanyActivity_Mvk\$123", "makeCallApi")
                    }
                }
            }

            // Case 3 follows case 2 for ProductDetailsNewActivity. Its progressDialog is used
            // through ?., so a null dialog skips show and dismiss instead of throwing, and errors
            // go only to Log.d.
            3 -> {
                val res = p1 as Resource<*>?
                if (res != null) {
                    val resData = res.data
                    val mActivity = receiver as ProductDetailsNewActivity
                    try {
                        when (res.status) {

                            Status.SUCCESS -> {
                                val callResponse = resData as CallResponse?
                                if (callResponse != null) {
                                    mActivity.progressDialog?.dismiss()
                                    // A success value of 200 opens the call dialog. Any other
                                    // value, for example 0, toasts responseMessage, and a null
                                    // responseMessage shows the text null.
                                    if (callResponse.success == 200) {
                                        mActivity.showCallDialog()
                                    } else {
                                        Toast.makeText(mActivity, "" + callResponse.responseMessage, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            Status.ERROR -> {
                                mActivity.progressDialog?.dismiss()
                                Log.d("ProDetNewAct_Mvk\$123", "---> " + res.message)
                            }

                            Status.LOADING -> {
                                mActivity.progressDialog?.show()
                            }
                        }
                    } catch (e: Exception) {
                        // As in case 2, the receiver cast sits outside this try, and only the
                        // status handling is covered.
                        AppLog.logError(e, "ProDetNewAct_Mvk\$123", "makeCallApi:Res")
                    }
                }
            }

            // Case 4 handles banner data for TopRankingsProductsActivity. A null BannerData is
            // accepted: each field is read through ?.let, so the title becomes the empty string
            // and the description and colours keep their current values.
            4 -> {
                val banners = p1 as BannerData?
                Log.d("TRPA_Mvk\$123", "Banner Observed:$banners")
                val mActivity = receiver as TopRankingsProductsActivity
                // title starts empty and is overwritten through also only when getTitle() is
                // non-null. The title text is therefore set to an empty string, never to null.
                var title = ""
                (mActivity.getBinding().titleText as TextView).text = ((banners)?.let { banners.getTitle() }
                    ?.also { title = it } ?: title)

                ((banners)?.let { banners.getDesc() })?.let {
                    (mActivity.getBinding().descText as TextView).text = it
                }
                ((banners)?.let { banners.getFontColor() })?.let {
                    // parseColor takes strings such as #FF0000 or #80FF0000. The one parsed int is
                    // applied to the description, title and category name texts, so #FF0000 turns
                    // all three red.
                    Color.parseColor(it).also { color ->
                        (mActivity.getBinding().descText as TextView).setTextColor(color)
                        (mActivity.getBinding().titleText as TextView).setTextColor(color)
                        (mActivity.getBinding().categoryNameText as TextView).setTextColor(color)
                    }
                }
                // Glide loads the banner URL, or null, into bannerImage with a centre crop. It
                // shows loading_image while loading, and DiskCacheStrategy.ALL keeps both the
                // original and the transformed image in the disk cache.
                Glide.with(mActivity)
                    .load((banners)?.let { banners.getBanner() })
                    .placeholder(R.drawable.loading_image)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mActivity.getBinding().bannerImage as ImageView)
            }

            // Case 5 ignores p1: any observed value, null included, starts the RFQ list again.
            5 -> {
                Log.d("PostRfqAct_Mvk\$123", "reLaunchRFQListActivity")
                // The receiver must be a PostRfqActivity. No try surrounds this case.
                val mActivity = receiver as PostRfqActivity
                // hideKeyBoard runs before navigation. The two static fields are then written
                // before the Intent is built and sent.
                mActivity.hideKeyBoard()
                AppData.launchSource = "PostRfqActivityList"
                RfqListActivity.listType = "rfq_list"
                val intent = Intent(mActivity, RfqListActivity::class.java)
                // finish() follows startActivity, so PostRfqActivity leaves the back stack and
                // Back from the list does not return to it.
                mActivity.startActivity(intent)
                mActivity.finish()
            }

            // Kinds 6, 7 and 23 were library callbacks (a coroutine job, a navigation entry and
            // datastore's file bookkeeping) merged into this class by the build; the libraries keep
            // their own, and their internal classes cannot be reached from the app.

            8 -> {
                // Case 8 only casts. It fails when p1 is not a WishlistGroup, null included, or
                // when receiver is not a WishlistGroupsFragment, and it makes no other change.
                p1 as WishlistGroup
                receiver as WishlistGroupsFragment
            }

            // Case 9 handles company details for CompanyHomeFragment, whose owner is read as a
            // CompanyDetailsActivityOld. On SUCCESS and LOADING a null owner raises
            // UninitializedPropertyAccessException, which the catch below logs.
            9 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    val frag = receiver as CompanyHomeFragment
                    try {
                        // The Resource is logged before its status is checked, so LOADING and
                        // ERROR values appear in the log as well.
                        AppLog.logDebug("CompHomeFragOld_Mvk\$123", "Response:" + Gson().toJson(callResponse))

                        when (callResponse.status) {

                            // Progress is hidden as soon as SUCCESS arrives, before the body is
                            // checked. The non-200 branch hides it again, which has no further
                            // effect.
                            Status.SUCCESS -> {
                                (frag.owner as CompanyDetailsActivityOld?
                                    ?: throw UninitializedPropertyAccessException("activityCDA")).hideProgress()
                                // A nullable cast: null data leaves the progress hidden and
                                // nothing else changes.
                                val itemListData = callResponse.data as CompanyFiltersResponse?
                                if (itemListData != null) {
                                    AppLog.logDebug("CompHomeFragOld_Mvk\$123", "-->")
                                    if (itemListData.getStatus() == 200) {
                                        AppLog.logDebug("CompHomeFragOld_Mvk\$123", "Companies Message: " + itemListData.getMessage())
                                        AppLog.logDebug(
                                            "CompHomeFragOld_Mvk\$123",
                                            "Companies JSON Details:--> " + Gson().toJson(itemListData)
                                        )
                                        val cda = (frag.owner as CompanyDetailsActivityOld)
                                        // A null getData() throws here, before any field is
                                        // written, and the catch logs it.
                                        cda.companyDetails = itemListData.getData()!!
                                        // buyerSellerStatus!! throws when it is absent. By then
                                        // cda.companyDetails is already set, and the catch logs
                                        // the failure without undoing that write.
                                        cda.updateBuyerSellerStatus(itemListData.getData()!!.buyerSellerStatus!!.toString())
                                        // A SellerCompany is rebuilt from four seller fields of
                                        // the same data and stored in AppData.selectedCompany,
                                        // replacing whatever was there. The fragment's copy is set
                                        // last, and only then is bindCompanyDetails called.
                                        val companyData = SellerCompany()
                                        companyData.setCompanyId(itemListData.getData()!!.sellerCompanyId)
                                        companyData.setCompanyLogo(itemListData.getData()!!.sellerCompanyLogo)
                                        companyData.setCompanyName(itemListData.getData()!!.sellerCompanyName)
                                        companyData.setUserId(itemListData.getData()!!.fkSellerId)
                                        AppData.selectedCompany = companyData
                                        frag.companyDetails = itemListData.getData()!!
                                        frag.bindCompanyDetails()
                                    } else {
                                        val cda = (frag.owner as CompanyDetailsActivityOld)
                                        cda.hideProgress()
                                        val message = itemListData.getMessage()
                                        // A non-200 body shows its message in an error dialog with
                                        // an empty title. The prefix makes a null message read
                                        // null.
                                        cda.showErrorDialog("", "" + message, cda, true)
                                        AppLog.logDebug("CompHomeFragOld_Mvk\$123", "Companies Message: " + message)
                                    }
                                }
                            }

                            // ERROR hides progress and calls showUnKnownError. These casts are not
                            // nullable, so a null owner here fails with an exception that the
                            // catch logs.
                            Status.ERROR -> {
                                (frag.owner as CompanyDetailsActivityOld).hideProgress()
                                (frag.owner as CompanyDetailsActivityOld).showUnKnownError()
                                AppLog.logDebug("CompHomeFragOld_Mvk\$123", "Companies Message: " + callResponse.message)
                            }

                            Status.LOADING -> {
                                (frag.owner as CompanyDetailsActivityOld?
                                    ?: throw UninitializedPropertyAccessException("activityCDA")).showProgress()
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(e, "CompHomeFragOld_Mvk\$123", "getCompanyDetails")
                    }
                }
            }

            // Case 10 handles profile details for CompanyProfileFragment. Only SUCCESS with a
            // non-null body whose status is 200 reaches showProfileDetails. Other bodies and ERROR
            // are only logged, and LOADING changes nothing.
            10 -> {
                val webApiResponse = p1 as Resource<*>?
                if (webApiResponse != null) {
                    // The receiver is cast before the try, so a wrong receiver type is not caught
                    // here.
                    val companyDetailsActivityOld = receiver as CompanyProfileFragment
                    try {
                        AppLog.logDebug("ComProfFragOld_Mvk\$123", "getCompanyProfileDetails:Res:" + Gson().toJson(webApiResponse))
                        when (webApiResponse.status) {

                            Status.SUCCESS -> {
                                // A nullable cast: null data is skipped silently, and data of
                                // another type throws into the catch below.
                                val api_response = webApiResponse.data as CompanyProfileResponse?

                                if (api_response != null) {
                                    AppLog.logDebug("ComProfFragOld_Mvk\$123", "-->")
                                    if (api_response.status == 200) {
                                        AppLog.logDebug(
                                            "ComProfFragOld_Mvk\$123",
                                            "Companies Message: " + api_response.message
                                        )
                                        AppLog.logDebug(
                                            "ComProfFragOld_Mvk\$123",
                                            "Companies Profile Related JSON Details:--> " + Gson()
                                                .toJson(api_response)
                                        )
                                        companyDetailsActivityOld.showProfileDetails(api_response)
                                    } else {
                                        AppLog.logDebug(
                                            "ComProfFragOld_Mvk\$123",
                                            "Companies Message: " + api_response.message
                                        )
                                    }
                                }
                            }

                            Status.ERROR -> {
                                AppLog.logDebug(
                                    "ComProfFragOld_Mvk\$123",
                                    "Companies Message: " + webApiResponse.message
                                )
                            }

                            Status.LOADING -> {
                            }
                        }
                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "ComProfFragOld_Mvk\$123",
                            "getCompanyProfileDetails"
                        )
                    }
                }
            }

            // Case 11 handles the room list for CompanyHomeFragment. The body status is a string
            // matched against "200", "400" and "401". ERROR, "400" and any other code take the
            // same failure path.
            11 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    // res holds the Resource status, not the body code. That is why later logs
                    // print it.
                    val res = callResponse.status
                    try {
                        Log.d(
                            "CatGrpFrag_Mvk\$123", "callMainRoomsData:Res:" + Gson().toJson(
                                callResponse
                            )
                        )
                        // The receiver is cast inside the try, so a wrong receiver type is logged
                        // under callGetGroupCatRooms:Res.
                        val subscriberFragment = receiver as CompanyHomeFragment
                        when (res) {
                            Status.SUCCESS -> {
                                // A non-nullable cast: null data on SUCCESS throws and is logged
                                // by the catch.
                                val response = callResponse.data as RoomListResponse
                                when (response.getStatus()) {
                                    "200" -> {
                                        (subscriberFragment.groupRooms as ArrayList<*>?)?.clear()
                                        // groupRooms and AppData.catRoomsList are both set to catRooms
                                        // here, so they hold the same list. On a later success,
                                        // the clear just above therefore also empties the cached
                                        // list until AppData.catRoomsList is reassigned.
                                        val catRooms = response.getData()?.getCatRoomsList()
                                        subscriberFragment.groupRooms = catRooms
                                        AppData.catRoomsList = catRooms
                                        // catRooms is null when getData() or its room list is
                                        // null. Both fields then hold null before setupRoomList
                                        // runs.
                                        subscriberFragment.setupRoomList()
                                    }

                                    "400" -> {
                                        (subscriberFragment.owner as HomeViewModel?)?.loadState?.setValue(24)
                                        // Together with the line above, "400" sets loadState 24 on
                                        // the owner when owner is non-null, then hides the
                                        // content. An owner of another type throws, and the catch
                                        // logs it.
                                        subscriberFragment.setContentVisible(false)
                                        Log.d("CatGrpFrag_Mvk\$123", "400")
                                    }

                                    "401" -> {
                                        // "401" means session expiry here. The fragment's activity
                                        // must be a BaseActivity and is passed to
                                        // showSessionExpired as both receiver and argument.
                                        val mActivity = subscriberFragment.activity as BaseActivity
                                        mActivity.showSessionExpired(
                                            subscriberFragment.activity as BaseActivity
                                        )
                                    }

                                    else -> {
                                        (subscriberFragment.owner as HomeViewModel?)?.loadState?.setValue(24)
                                        subscriberFragment.setContentVisible(false)
                                        // res is the Resource status here, so an unknown body code
                                        // such as "500" still logs ERROR:SUCCESS and not the code.
                                        Log.d("CatGrpFrag_Mvk\$123", "ERROR:$res")
                                    }
                                }
                            }

                            // ERROR takes the same failure path as "400": loadState 24 on a
                            // non-null owner, content hidden. Here the log reads ERROR:ERROR.
                            Status.ERROR -> {
                                (subscriberFragment.owner as HomeViewModel?)?.loadState?.setValue(24)
                                subscriberFragment.setContentVisible(false)
                                Log.d("CatGrpFrag_Mvk\$123", "ERROR:$res")
                            }

                            Status.LOADING -> {
                                subscriberFragment.showLoading()
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "CatGrpFrag_Mvk\$123",
                            "callGetGroupCatRooms:Res"
                        )
                    }
                }
            }

            // Case 12 handles class data for WishlistCommentFragment. A nested try wraps SUCCESS,
            // so a bad body is logged as callGetClassesModels, while failures elsewhere use the
            // outer label callGetClassesModels:res.
            12 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    val res = callResponse.status
                    try {
                        Log.d(
                            "CHFrag_Mvk\$123",
                            "callGetClassessModels:Res:" + Gson().toJson(callResponse)
                        )
                        // requireBinding is called for every view access in this case, and the
                        // receiver is cast once here.
                        val resData = receiver as WishlistCommentFragment

                        when (res) {
                            Status.SUCCESS -> {
                                try {
                                    // A non-nullable cast: null data throws into the inner catch,
                                    // and the shimmer keeps running from LOADING.
                                    val model = callResponse.data as ClassesResponse
                                    when (model.getStatus()) {
                                        "200" -> {
                                            (resData.requireBinding().contentLayout as RelativeLayout).setVisibility(View.VISIBLE)
                                            resData.hideShimmer()
                                            val info = model.getData()?.getInfo()
                                            // subTitle falls back to the empty string when info or
                                            // its subtitle is null. The title text shows subTitle,
                                            // and the subtitle view is filled and then hidden.
                                            resData.subTitle = info?.getSubTitle() ?: ""
                                            (resData.requireBinding().titleText as TextView).text = resData.subTitle
                                            (resData.requireBinding().subTitleText as TextView).text = info?.getSubTitle() ?: ""
                                            (resData.requireBinding().subTitleText as TextView).setVisibility(View.GONE)
                                            // A colour is applied only when the fragment's
                                            // activity is a BaseActivity and the colour is
                                            // non-null. Otherwise the text keeps its current
                                            // colour.
                                            info?.getTitleColor()?.let {
                                                if (resData.activity is BaseActivity)
                                                    (resData.activity as BaseActivity).setTextColor(
                                                        resData.requireBinding().titleText as TextView,
                                                        it
                                                    )
                                            };
                                            info?.getSubTitleColor()?.let {
                                                if (resData.activity is BaseActivity)
                                                    (resData.activity as BaseActivity).setTextColor(
                                                        resData.requireBinding().subTitleText as TextView,
                                                        it
                                                    )
                                            }
                                            (resData.classes as ArrayList<*>?)?.clear()
                                            // The old classes list is cleared in place and then
                                            // replaced. The new list is null when getData() is
                                            // null, and showClasses runs either way.
                                            resData.classes = model.getData()?.getClasses()
                                            resData.showClasses()

                                        }

                                        "400" -> {
                                            (resData.requireBinding().contentLayout as RelativeLayout).setVisibility(View.GONE)
                                            resData.hideShimmer()
                                            Log.d("CHFrag_Mvk\$123", "400")

                                        }

                                        else -> {
                                            (resData.requireBinding().contentLayout as RelativeLayout).setVisibility(View.GONE)
                                            resData.hideShimmer()
                                            // As in case 11, res is SUCCESS in this branch, so an
                                            // unknown body code logs ERROR:SUCCESS.
                                            Log.d("CHFrag_Mvk\$123", "ERROR:$res")

                                        }
                                    }

                                } catch (e: Exception) {
                                    AppLog.logError(
                                        e,
                                        "CHFrag_Mvk\$123",
                                        "callGetClassesModels"
                                    )
                                }
                            }

                            // ERROR hides the shimmer before hiding the content. The order is the
                            // reverse of SUCCESS "200", which shows content first.
                            Status.ERROR -> {
                                resData.hideShimmer()
                                (resData.requireBinding().contentLayout as RelativeLayout).setVisibility(View.GONE)
                                Log.d("CHFrag_Mvk\$123", "ERROR:$res")

                            }

                            // LOADING hides the content and shows and starts the shimmer. Only
                            // hideShimmer, on a later SUCCESS or ERROR, ends it.
                            Status.LOADING -> {

                                (resData.requireBinding().contentLayout as RelativeLayout).setVisibility(View.GONE)
                                (resData.requireBinding().shimmerLayout as ShimmerFrameLayout).setVisibility(View.VISIBLE)
                                (resData.requireBinding().shimmerLayout as ShimmerFrameLayout).startShimmer()
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "CHFrag_Mvk\$123",
                            "callGetClassesModels:res"
                        )
                    }
                }
            }

            // Case 13 handles main categories for ProductsOrSuppliersFragment. categoriesLoading
            // on the home view model is true during LOADING and false after SUCCESS or ERROR. A
            // null homeViewModel skips these writes without error.
            13 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    try {
                        Log.d(
                            "SmartPic_Mvk\$123",
                            "callGetMainCategories Res:" + Gson().toJson(callResponse)
                        )
                        // The receiver cast is inside the outer try, so a wrong type is logged and
                        // not thrown.
                        val subscriberFragment = receiver as ProductsOrSuppliersFragment
                        when (callResponse.status) {
                            Status.SUCCESS -> {
                                try {
                                    // categoriesLoading is cleared before the body is cast, so a
                                    // bad body still ends the loading state.
                                    subscriberFragment.homeViewModel?.categoriesLoading?.setValue(false)
                                    val response = callResponse.data as MainCategoriesResponse
                                    // Only "200" and "400" are matched. Any other status string
                                    // leaves categories as they were, after
                                    // categoriesLoading.setValue(false) has already run.
                                    when (response.getStatus()) {
                                        "200" -> {
                                            // The whole response is cached as JSON under
                                            // MAIN_CATEGORIES before the list is rebuilt. The
                                            // cache is written even if getData()!! then throws.
                                            Prefs.putString2(
                                                subscriberFragment.mActivity,
                                                "MAIN_CATEGORIES",
                                                Gson().toJson(response)
                                            )
                                            // clear and addAll keep the fragment's own list
                                            // object. A null data list throws after the clear,
                                            // leaving categories empty until the next success.
                                            subscriberFragment.categories.clear()
                                            subscriberFragment.categories.addAll(response.getData()!!)
                                            subscriberFragment.showCategories()
                                        }

                                        "400" -> {
                                            Log.d(
                                                "SmartPic_Mvk\$123",
                                                "400"
                                            )
                                        }

                                    }
                                } catch (e: Exception) {
                                    AppLog.logError(
                                        e,
                                        "SmartPic_Mvk\$123",
                                        "callGetMainCategories"
                                    )
                                }
                            }

                            // ERROR logs the message and clears categoriesLoading but leaves the
                            // current categories.
                            Status.ERROR -> {
                                Log.d(
                                    "SmartPic_Mvk\$123",
                                    "ERROR:" + callResponse.message
                                )
                                subscriberFragment.homeViewModel?.categoriesLoading?.setValue(false)
                            }

                            Status.LOADING -> {
                                subscriberFragment.homeViewModel?.categoriesLoading?.setValue(true)
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "SmartPic_Mvk\$123",
                            "callGetMainCategories"
                        )
                    }
                }
            }

            // Case 14 handles recommendation types for TopRankingFragment. Every status, LOADING
            // included, is logged and written to Prefs under "Res" before the branches below.
            14 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    val fragment = receiver as TopRankingFragment
                    try {
                        Log.d(
                            "TopRFrag_Mvk\$123",
                            "callGetTopRankingTypes:Res:" + Gson().toJson(callResponse)
                        )
                        Prefs.putString2(
                            fragment.requireActivity(), "Res",
                            Gson().toJson(Gson().toJson(callResponse))
                        )
                        when (callResponse.status) {
                            // LOADING swaps the list for a running shimmer. ERROR and SUCCESS swap
                            // back and stop the shimmer, and only SUCCESS clears rankingsLoading.
                            Status.LOADING -> {
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).visibility = View.VISIBLE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).startShimmer()
                            }

                            Status.ERROR -> {
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                            }

                            Status.SUCCESS -> {
                                (fragment.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).visibility = View.GONE
                                (fragment.binding.shimmerLayout as ShimmerFrameLayout).stopShimmer()
                                fragment.homeViewModel?.rankingsLoading?.setValue(false)
                                // A non-nullable cast: null data throws after the shimmer is
                                // stopped, and the outer catch logs it.
                                val response = callResponse.data as TopRankingResponse
                                // Only "200" fills the list. "400" logs, "401" shows session
                                // expiry, and other codes leave rankingTypes as it was.
                                when (response.getStatus()) {
                                    "200" -> {
                                        try {
                                            val topRankingTypesList = fragment.rankingTypes
                                            // rankingTypes is cleared in place, then the product
                                            // and company groups are added in that order, each
                                            // only when it has at least one recommendation type.
                                            // Example: 3 product types and 0 company types leave
                                            // size 1.
                                            topRankingTypesList.clear()
                                            try {
                                                val productTopRankingTypes =
                                                    response.getData()?.getProduct()
                                                if (productTopRankingTypes != null) {
                                                    // A null recommendation list makes size!! throw. The
                                                    // inner catch logs it with a null throwable and
                                                    // skips only this group, so the company group is
                                                    // still tried.
                                                    if (productTopRankingTypes.getRecommendationTypes()?.size!! > 0) {
                                                        topRankingTypesList.add(
                                                            productTopRankingTypes
                                                        )
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                AppLog.logError(
                                                    null,
                                                    "TopRFrag_Mvk\$123",
                                                    "callGetTopRankingTypes:product"
                                                )
                                            }
                                            try {
                                                val companyTopRankingTypes =
                                                    response.getData()?.getCompany()
                                                if (companyTopRankingTypes != null) {
                                                    // The same rule applies to the company group. A
                                                    // failure here keeps a product group that was
                                                    // already added.
                                                    if (companyTopRankingTypes.getRecommendationTypes()?.size!! > 0) {
                                                        topRankingTypesList.add(
                                                            companyTopRankingTypes
                                                        )
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                AppLog.logError(
                                                    null,
                                                    "TopRFrag_Mvk\$123",
                                                    "callGetTopRankingTypes:company"
                                                )
                                            }
                                            // Only the size is logged. This case calls nothing
                                            // else on the fragment after filling rankingTypes.
                                            Log.d(
                                                "TopRFrag_Mvk\$123",
                                                "Size::" + topRankingTypesList.size
                                            )
                                        } catch (e: Exception) {
                                            AppLog.logError(
                                                e,
                                                "TopRFrag_Mvk\$123",
                                                "callTopRankingProductsAndCompanies:Res"
                                            )
                                        }
                                    }

                                    "400" -> {
                                        Log.d(
                                            "TopRFrag_Mvk\$123",
                                            "400"
                                        )
                                    }

                                    "401" -> {
                                        // The fragment's activity must be a BaseActivity. A null
                                        // or other activity throws, and the outer catch logs it.
                                        val mActivity = fragment.activity as BaseActivity
                                        mActivity.showSessionExpired(
                                            fragment.activity as BaseActivity
                                        )
                                    }

                                }
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "TopRFrag_Mvk\$123",
                            "callTopRankingProductsAndCompanies:Res"
                        )
                    }
                }
            }

            // Case 15 handles the conversation list for ConversationsFragment. The value is not
            // wrapped in a Resource, and no try surrounds this case, so any failed cast or !!
            // leaves invoke as an exception. A null value throws at the first !!.
            15 -> {
                val callResponse = p1 as ChatListResponse?
                callResponse!!.getResponseMessage()
                val frag = receiver as ConversationsFragment
                // Status 200 copies getData() into a new ArrayList, and frag.items and a new
                // ChatAdapter built with id 1 share it. Any other status hides progress and shows
                // the empty state. A null getData() fails the Collection cast.
                if (callResponse.getStatus() == 200) {
                    val list = ArrayList(callResponse.getData() as Collection<app.model.Company?>)
                    frag.items = list
                    val adapter = ChatAdapter(
                        1,
                        frag.mActivity as BaseActivity?
                            ?: throw UninitializedPropertyAccessException("mActivity"),
                        list
                    )
                    // adapterOrTag takes the new adapter first. A null bindingOrActivity then
                    // raises UninitializedPropertyAccessException with the adapter already stored.
                    frag.adapterOrTag = adapter
                    ((frag.bindingOrActivity as ListBinding?
                        ?: throw UninitializedPropertyAccessException("binding")).recyclerView as RecyclerView).setAdapter(adapter)
                    (frag.adapterOrTag as ChatAdapter?)?.notifyDataSetChanged()
                    // The adapter is attached and notified before updateList runs.
                    frag.updateList()
                } else {
                    frag.hideProgress()
                    frag.showEmptyState()
                }
            }

            // Case 16 handles the chat list for ChatListFragment as a plain ArrayList. The list is
            // logged first, so a null list is logged as null before arrayList!! throws.
            16 -> {
                val arrayList = p1 as ArrayList<app.model.Company?>?
                Log.d(
                    "MyCon_Chat_Mvk\$123",
                    "ViewModel Observed::" + Gson().toJson(arrayList)
                )
                arrayList!!
                val resFrag = receiver as ChatListFragment
                resFrag.chats = arrayList
                // A new ChatAdapter with id 2 wraps the same list stored in resFrag.chats and
                // replaces any earlier adapter on the RecyclerView. showChats runs last.
                resFrag.chatAdapter = ChatAdapter(
                    2,
                    resFrag.mActivity,
                    arrayList
                )
                (resFrag.binding.recyclerView as RecyclerView).setAdapter(resFrag.chatAdapter)
                resFrag.chatAdapter?.d()
                resFrag.showChats()
            }

            // Case 17 is the only case that returns a value other than Unit: the text for one
            // element.
            17 -> {
                val it = p1
                // An element that is the receiver itself returns (this Collection) instead of
                // calling its toString, which would print the receiver again. Any other element
                // uses toString, and a null element gives the text null. Example: for a list
                // holding 1 and itself, the parts are 1 and (this Collection).
                return if (it === receiver) "(this Collection)" else it.toString()
            }

            // Case 18 handles the school-contact update for SchoolContactEditFragment. The
            // Resource is logged before any null check, and callResponse_!! inside the try turns a
            // null value into a logged exception.
            18 -> {
                val callResponse_ = p1 as Resource<*>?
                Log.d(
                    "SCDEF_Mvk\$123",
                    "callUpdateSchoolProfileApi Res:" + Gson().toJson(
                        callResponse_
                    )
                )
                try {
                    val frag = receiver as SchoolContactEditFragment
                    when (callResponse_!!.status) {
                        Status.LOADING -> {
                            // progressDialog brackets the request: shown on LOADING, dismissed
                            // first thing on ERROR and SUCCESS. A null dialog is skipped.
                            frag.progressDialog?.show()
                        }

                        Status.ERROR -> {
                            frag.progressDialog?.dismiss()
                            // ERROR only logs a non-null message. The user sees nothing from this
                            // branch.
                            val message = callResponse_.message
                            if (message != null)
                                Log.d(
                                    "SCDEF_Mvk\$123",
                                    "Response : " + Gson().toJson(message)
                                )
                        }

                        Status.SUCCESS -> {
                            frag.progressDialog?.dismiss()
                            val api_response = callResponse_.data as UpdateProfileResponse?
                            if (api_response?.status == "200") {
                                ChatUtils.showToast(
                                    frag.activity as MyProfileActivity,
                                    api_response.message
                                )
                                // On success the toast is shown first, then detailsUpdated on the
                                // profile view model becomes true, then removeTopFragment runs on
                                // the fragment's activity, which must be a MyProfileActivity.
                                frag.profileViewModel.detailsUpdated?.setValue(true)
                                (frag.activity as MyProfileActivity).removeTopFragment()
                            } else {
                                val message = api_response?.message
                                if (message != null) {
                                    // A non-200 body with a message shows it as a WARNING on the
                                    // fragment's root view.
                                    ClassNames.showMessage(
                                        frag.binding.root,
                                        message, MessageType.WARNING
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logError(
                        e,
                        "SCDEF_Mvk\$123",
                        "callGetMyProfileData"
                    )
                }
            }

            // Case 19 follows case 18 for SchoolHeadEditFragment, using its alertDialog and
            // viewModel. Its root view must be a LinearLayout for the warning cast.
            19 -> {
                val callResponse_ = p1 as Resource<*>?
                Log.d(
                    "SHDEF_Mvk\$123",
                    "callUpdateSchoolProfileApi Res:" + Gson().toJson(
                        callResponse_
                    )
                )
                try {

                    val frag = receiver as SchoolHeadEditFragment
                    when (callResponse_!!.status) {

                        Status.LOADING -> {
                            frag.alertDialog?.show()
                        }

                        Status.ERROR -> {
                            frag.alertDialog?.dismiss()
                            val message = callResponse_.message
                            if (message != null)
                                Log.d(
                                    "SHDEF_Mvk\$123",
                                    "Response : " + Gson().toJson(message)
                                )
                        }

                        Status.SUCCESS -> {
                            frag.alertDialog?.dismiss()

                            // A nullable cast: null data leads to the else branch, which shows
                            // nothing, after the dialog is dismissed.
                            val api_response = callResponse_.data as UpdateProfileResponse?
                            if (api_response?.status == "200") {
                                ChatUtils.showToast(
                                    frag.activity as MyProfileActivity,
                                    api_response.message
                                )
                                frag.viewModel.detailsUpdated?.setValue(true)
                                (frag.activity as MyProfileActivity).removeTopFragment()
                            } else {
                                val message = api_response?.message
                                if (message != null) {
                                    ClassNames.showMessage(
                                        frag.binding.root as LinearLayout,
                                        message, MessageType.WARNING
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logError(
                        e,
                        "SHDEF_Mvk\$123",
                        "callGetMyProfileData"
                    )
                }
            }

            // Case 20 handles the profile drop-down options. Only a "200" body casts the receiver
            // to SchoolProfileFragment and pushes getMyProfileDropDowns() into dropDowns. Any
            // other body logs its message, which is null when the body is null.
            20 -> {
                val resource = p1 as Resource<*>?
                AppLog.logDebug(
                    "SchoProfFrag_Mvk\$123",
                    "getMyProfileDropdownsApi Res:" + Gson().toJson(resource)
                )
                try {
                    when (resource!!.status) {

                        Status.SUCCESS -> {
                            val response = resource.data as MyProfileDropDownsRes?
                            if (response?.getStatus() == "200") {
                                val frag = receiver as SchoolProfileFragment
                                // A null myProfileViewModel or dropDowns skips the write without
                                // error.
                                frag.myProfileViewModel?.dropDowns?.setValue(response.getMyProfileDropDowns())
                            } else
                                AppLog.logMessage(response?.getMessage(), "SchoProfFrag_Mvk\$123")
                        }

                        Status.ERROR -> {
                            // ERROR and a non-200 SUCCESS both go to AppLog.logMessage, and the
                            // screen is not changed.
                            AppLog.logMessage(resource.message, "SchoProfFrag_Mvk\$123")
                        }

                        Status.LOADING -> {
                        }

                    }

                } catch (e: Exception) {
                    AppLog.logError(
                        e,
                        "SchoProfFrag_Mvk\$123",
                        "callGetMyProfileData"
                    )
                }
            }

            // Case 21 handles the school sourcing update for SchoolSourcingEditFragment. Unlike
            // cases 18 and 19, alertDialog is called directly instead of through ?..
            21 -> {
                val callResponse_ = p1 as Resource<*>?
                Log.d(
                    "SSDEF_Mvk\$123",
                    "callUpdateSchoolSourcingDetailsApi Res::" + Gson().toJson(
                        callResponse_
                    )
                )
                try {
                    val frag = receiver as SchoolSourcingEditFragment
                    when (callResponse_!!.status) {
                        Status.LOADING -> {
                            frag.alertDialog.show()
                        }
                        Status.ERROR -> {
                            frag.alertDialog.dismiss()
                            val message = callResponse_.message
                            if (message != null)
                                Log.d(
                                    "SSDEF_Mvk\$123",
                                    "Response : " + Gson().toJson(message)
                                )
                        }
                        Status.SUCCESS -> {
                            frag.alertDialog.dismiss()
                            val api_response = callResponse_.data as UpdateProfileResponse?

                            if (api_response?.status == "200") {
                                // sourcingUpdated is set before the toast here, the opposite order
                                // to cases 18 and 19. removeTopFragment still runs last.
                                frag.viewModel.sourcingUpdated?.setValue(true)
                                ChatUtils.showToast(
                                    frag.activity as MyProfileActivity,
                                    api_response.message
                                )
                                (frag.activity as MyProfileActivity).removeTopFragment()
                            } else {
                                val message = api_response?.message
                                if (message != null) {
                                    ClassNames.showMessage(
                                        frag.binding.root,
                                        message, MessageType.WARNING
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.logError(
                        e,
                        "SSDEF_Mvk\$123",
                        "callUpdateSchoolProfileDataApi"
                    )
                }
            }

            // Case 22 handles a group picked for moving a wishlist product. A null p1 fails the
            // cast, and no try surrounds this case.
            22 -> {
                val selectedGroup = p1 as WishlistGroup
                Log.d("MyWishProds_Mvk\$123", "\"Selected: " + selectedGroup.getGroupName())
                val mvm = receiver as WishlistProductsFragment
                // The group id is kept as text, so an id of 7 becomes "7" in toFolderId.
                mvm.toFolderId = selectedGroup.getGroupId().toString()
                // The three ids go into a map under product_id, from_folder_id and to_folder_id,
                // with null values passed as they are. The map is handed to moveProduct on the
                // fragment's activity, which must be a MyWishListActivity.
                val map: HashMap<String, Any?> = HashMap()
                map["product_id"] = mvm.productId
                map["from_folder_id"] = mvm.fromFolderId
                map["to_folder_id"] = mvm.toFolderId
                val baseActivity = mvm.activity as MyWishListActivity
                baseActivity.moveProduct(map)
            }

            // Case 24 handles suggested products for ProductOverviewFragment. youMayLikeLoading is
            // cleared only on SUCCESS, while ERROR and LOADING just log.
            24 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    val fragment = receiver as ProductOverviewFragment
                    try {
                        AppLog.logDebug(
                            "POVF_FragNew_Mvk\$123",
                            "callYouMayLikeProductsApi Res:" + Gson().toJson(
                                callResponse
                            )
                        )
                        when (callResponse.status) {

                            Status.SUCCESS -> {
                                fragment.productViewModel?.youMayLikeLoading?.setValue(false)
                                // A non-nullable cast: null data throws after youMayLikeLoading is
                                // cleared, and the outer catch logs it.
                                val response = callResponse.data as CompanyInfoResponse
                                when (response.getStatus()) {

                                    "200" -> {
                                        // The section is renamed You may also like and given count
                                        // 1 before it is appended.
                                        val data = response.getData()
                                        data?.setName("You may also like")
                                        data?.setCount(1)
                                        // productSections is appended to and not cleared, so two
                                        // "200" responses leave two such sections. A new
                                        // ProductSectionAdapter with id 2 is set whenever the list
                                        // is non-empty, including when this response's data was
                                        // null but earlier sections exist.
                                        val productList = fragment.productSections
                                        try {
                                            if (data != null)
                                                productList.add(data)
                                            if (productList.size > 0) {
                                                val adapter =
                                                    ProductSectionAdapter(
                                                        fragment.mActivity, productList, 2
                                                    )
                                                fragment.binding.recyclerView.setAdapter(adapter)
                                            }
                                        } catch (e: Exception) {
                                            AppLog.logError(
                                                e,
                                                "POVF_FragNew_Mvk\$123",
                                                "callYouMayLikeProductsApi"
                                            )
                                        }
                                    }

                                    "400" -> {
                                        AppLog.logDebug(
                                            "POVF_FragNew_Mvk\$123",
                                            "400"
                                        )
                                    }
                                }
                            }

                            Status.ERROR -> {
                                AppLog.logError(
                                    null,
                                    "POVF_FragNew_Mvk\$123",
                                    "ERROR:" + callResponse.message
                                )
                            }

                            Status.LOADING -> {
                                AppLog.logDebug(
                                    "POVF_FragNew_Mvk\$123",
                                    "LOADING:"
                                )
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "POVF_FragNew_Mvk\$123",
                            "callYouMayLikeProductsApi"
                        )
                    }
                }
            }

            // Case 25 handles supplier product sections. The receiver is cast only when the first
            // section has a positive count, so other outcomes never touch ProductSupplierFragment.
            25 -> {
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    try {
                        Log.d(
                            "ProdSuppFrag_Mvk\$123",
                            "Response:" + Gson().toJson(callResponse)
                        )
                        when (callResponse.status) {

                            Status.SUCCESS -> {
                                // A non-nullable cast: null data throws and is logged with the
                                // getSuSiDiHotProducts label.
                                val response = callResponse.data as ProductSectionsResponse
                                when (response.getStatus()) {
                                    "200" -> {
                                        // get(0) on an empty data list throws
                                        // IndexOutOfBoundsException, which the outer catch logs. A
                                        // null list or count counts as 0. Example: count 5
                                        // refreshes the adapter, and count 0 does not.
                                        val data = response.getData()?.get(0)
                                        if ((data?.getCount() ?: 0) > 0) {
                                            val fragment = receiver as ProductSupplierFragment

                                            try {
                                                // Only notifyDataSetChanged is called. This case
                                                // does not copy the response data into the fragment.
                                                fragment.adapter?.notifyDataSetChanged()

                                            } catch (e: Exception) {
                                                AppLog.logError(
                                                    e,
                                                    "ProdSuppFrag_Mvk\$123",
                                                    "getSuSiDiHotProducts"
                                                )
                                            }
                                        }
                                    }

                                    "400" -> {
                                        Log.d("ProdSuppFrag_Mvk\$123", "400")
                                    }
                                }
                            }

                            Status.ERROR -> {
                                Log.d(
                                    "ProdSuppFrag_Mvk\$123",
                                    "ERROR:" + callResponse.message
                                )
                            }

                            Status.LOADING -> {
                                Log.d("ProdSuppFrag_Mvk\$123", "LOADING:")
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "ProdSuppFrag_Mvk\$123",
                            "getSuSiDiHotProducts"
                        )
                    }
                }
            }

            // Case 26 takes a Boolean and a TopRankingProductsFragment. A null p1 fails the cast,
            // and no try surrounds this case.
            26 -> {
                val showLoader = p1 as Boolean
                val illustrationPreviewFragment = receiver as TopRankingProductsFragment
                if (showLoader) {
                    (illustrationPreviewFragment.binding.c as RelativeLayout).visibility = View.GONE
                    (illustrationPreviewFragment.binding.f as ShimmerFrameLayout).visibility = View.VISIBLE
                    (illustrationPreviewFragment.binding.b as LinearLayout).visibility = View.GONE
                    (illustrationPreviewFragment.binding.f as ShimmerFrameLayout).startShimmer()
                } else {
                    (illustrationPreviewFragment.binding.f as ShimmerFrameLayout).stopShimmer()
                    (illustrationPreviewFragment.binding.f as ShimmerFrameLayout).visibility = View.GONE
                    (illustrationPreviewFragment.binding.b as LinearLayout).visibility = View.VISIBLE
                }
            }

            // Case 27 handles buyer password verification for CompanyProfileFragment. The
            // fragment's activity drives the progress dialog, and its signInActivity field is read
            // as a SignInNewDesignActivity for the login steps.
            27 -> {
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    val resData = resource.data
                    val frag = receiver as CompanyProfileFragment
                    try {
                        // The response carries the session token, so only its status is logged.
                        Log.d(
                            "LWMPF_Mvk\$123",
                            "callGlobalVerifyBuyerPassword Res:" + resource.status
                        )
                        when (resource.status) {

                            Status.LOADING -> {
                                // The progress dialog is shown only when the fragment's activity
                                // is a SignInNewDesignActivity. Otherwise LOADING changes nothing.
                                if (frag.activity is SignInNewDesignActivity) {
                                    (frag.activity as SignInNewDesignActivity).progressDialog?.show()
                                }
                            }

                            Status.SUCCESS -> {
                                // SUCCESS with null data returns Unit at once, and the progress
                                // dialog stays as it was.
                                val api_response = resData as LoginResponse? ?: return Unit
                                api_response.getMessage()
                                // On status 200 the token, when non-null, is stored first. The
                                // profile is then saved as JSON in Prefs and in DataHolder.user,
                                // and finally handleLoginResponse receives it. A null profile is
                                // saved as the text null and then throws at myProfile!!, which the
                                // outer catch logs.
                                if (api_response.getStatus() == 200) {
                                    val myProfile = api_response.getData().getUserResponse()
                                    api_response.getMessage()
                                    val verkoperToken = api_response.getData().getToken()
                                    if (verkoperToken != null) {
                                        Prefs.setAccessToken(
                                            frag.signInActivity as SignInNewDesignActivity, verkoperToken
                                        )
                                    }
                                    Prefs.saveUser(
                                        frag.signInActivity as SignInNewDesignActivity,
                                        Gson().toJson(myProfile)
                                    )
                                    DataHolder.user = myProfile
                                    (frag.signInActivity as SignInNewDesignActivity).handleLoginResponse(myProfile!!)
                                } else {
                                    // For a non-200 status, the error bottom sheet appears only
                                    // when the fragment's activity is a SignInNewDesignActivity. A
                                    // null signInActivity throws at !! after the dismiss, and the
                                    // inner catch logs it.
                                    val msg = api_response.getMessage()
                                    val mActivity = frag.activity
                                    val signInNewDesignActivity =
                                        frag.signInActivity as SignInNewDesignActivity?
                                    try {
                                        if (mActivity is SignInNewDesignActivity) {
                                            (frag.activity as SignInNewDesignActivity).progressDialog?.dismiss()
                                            signInNewDesignActivity!!.showErrorBottomDialog(
                                                signInNewDesignActivity, msg
                                            )
                                        }
                                    } catch (e: Exception) {
                                        AppLog.logError(
                                            e,
                                            "LWMPF_Mvk\$123",
                                            "callGlobalVerifyBuyerPassword"
                                        )
                                    }
                                }
                            }

                            // ERROR only dismisses the progress dialog. The user sees no message
                            // from this case.
                            Status.ERROR -> {
                                if (frag.activity is SignInNewDesignActivity) {
                                    (frag.activity as SignInNewDesignActivity).progressDialog?.dismiss()
                                }
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "LWMPF_Mvk\$123",
                            "callGlobalVerifyBuyerPassword"
                        )
                    }
                }
            }

            // Case 28 follows case 27 for ConversationsFragment. Here bindingOrActivity is read as
            // the SignInNewDesignActivity, and adapterOrTag.toString() is the log tag.
            28 -> {
                val resource = p1 as Resource<*>?
                if (resource != null) {
                    val resData = resource.data
                    val frag = receiver as ConversationsFragment
                    try {
                        // The response carries the session token, so only its status is logged.
                        Log.d(
                            frag.adapterOrTag.toString(),
                            "callGlobalVerifyBuyerPassword Res:" + resource.status
                        )
                        when (resource.status) {

                            Status.LOADING -> {
                                if (frag.getActivity() is SignInNewDesignActivity) {
                                    (frag.getActivity() as SignInNewDesignActivity).progressDialog?.show()
                                }
                            }

                            Status.SUCCESS -> {
                                // As in case 27, null data on SUCCESS returns Unit at once.
                                val api_response = resData as LoginResponse? ?: return Unit
                                api_response.getMessage()
                                val response = api_response
                                // bindingOrActivity is cast before the status check, so a value of
                                // another type throws even for a non-200 body. The outer catch
                                // logs it.
                                val signInActivity = frag.bindingOrActivity as SignInNewDesignActivity?
                                if (response.getStatus() == 200) {
                                    val myProfile = response.getData().getUserResponse()
                                    val verkoperToken = response.getData().getToken()
                                    // signInActivity!! guards the token, the save and the login
                                    // call. A null value throws at the first of these that runs.
                                    if (verkoperToken != null) {
                                        Prefs.setAccessToken(
                                            signInActivity!!, verkoperToken
                                        )
                                    }
                                    Prefs.saveUser(
                                        signInActivity!!,
                                        Gson().toJson(myProfile)
                                    )
                                    DataHolder.user = myProfile
                                    signInActivity.handleLoginResponse(myProfile!!)
                                } else {
                                    val msg = response.getMessage()
                                    if (frag.getActivity() is SignInNewDesignActivity) {
                                        (frag.getActivity() as SignInNewDesignActivity).progressDialog?.dismiss()
                                        signInActivity!!.showErrorBottomDialog(
                                            signInActivity, msg
                                        )
                                    }
                                }
                            }

                            Status.ERROR -> {
                                if (frag.getActivity() is SignInNewDesignActivity) {
                                    (frag.getActivity() as SignInNewDesignActivity).progressDialog?.dismiss()
                                }
                            }
                        }

                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            frag.adapterOrTag.toString(),
                            "callGlobalVerifyBuyerPassword"
                        )
                    }
                }
            }

            else -> {
                // Fallback case: the buyer-user update for NameEmailStepFragment. LOADING shows
                // loadingDialog, and ERROR and SUCCESS dismiss it, each through ?..
                val callResponse = p1 as Resource<*>?
                if (callResponse != null) {
                    try {
                        Log.d(
                            "SStepFrag_Mvk\$123",
                            "callGlobalUpdateBuyerUser:Res:" + Gson().toJson(
                                callResponse
                            )
                        )
                        // The receiver cast is inside the try, so a wrong type is logged under
                        // callGlobalUpdateBuyerUser.
                        val fragment = receiver as NameEmailStepFragment
                        when (callResponse.status) {

                            Status.LOADING -> {
                                fragment.loadingDialog?.show()
                            }

                            Status.ERROR -> {
                                fragment.loadingDialog?.dismiss()
                            }

                            Status.SUCCESS -> {
                                fragment.loadingDialog?.dismiss()
                                // A non-nullable cast: null data throws after the dialog is
                                // dismissed, and the catch logs it.
                                val response = callResponse.data as GlobalVerifyOtpResponse
                                val message = response.message
                                // "200" goes to the next signup step only when the fragment's
                                // activity is a SignupStepsActivity. "400", "404" and any other
                                // code show the body message in a short Toast, so those two
                                // branches behave the same.
                                when (response.status) {
                                    "200" -> {
                                        if (fragment.activity is SignupStepsActivity) {
                                            (fragment.activity as SignupStepsActivity).goToNextStep()
                                        }
                                    }

                                    "400", "404" -> {
                                        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                                    }

                                    else -> {
                                        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                                    }
                                }

                            }
                        }
                    } catch (e: Exception) {
                        AppLog.logError(
                            e,
                            "SStepFrag_Mvk\$123",
                            "callGlobalUpdateBuyerUser"
                        )
                    }
                }
            }
        }
        // Every case except 17 ends here.
        return Unit
    }
}
