/*
 * Routes LiveData updates from many sign-in, signup, profile, ranking, RFQ and dialog screens
 * through one Observer class. The kind fixed at construction picks a branch in onChanged. That
 * branch casts owner to one screen type and value to the type that screen's LiveData emits, so a
 * kind paired with the wrong owner or value type throws ClassCastException. Most branches swap a
 * loading shimmer or dialog for content. Others store the value on the screen, edit or build a
 * list adapter, or start a follow-up call such as a token update or a page load.
 */
package app.signin

import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.inquiry.model.CategoryModel
import com.raldarel.melsalia.data.model.user.AuthResponse
import com.raldarel.melsalia.data.myprofile.MyProfileDropDowns
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.google.gson.Gson
import app.otp.OtpVerificationDialog
import app.adapter.HomeSectionAdapter
import itemlist.ItemListScreen
import app.logging.ErrorLogger.logException
import app.account.ui.VerifyOtpFragment
import app.model.ProductItem
import app.myprofile.edit.SchoolDetailEditFragment as DetailEditFragment
import app.myprofile.edit.SchoolSourcingFragment
import app.ranking.RecommendedProductsFragment
import app.ranking.TopRankCatFragment
import rfqcategory.PostRfqCategoryDialog
import app.rfq3.RequestPageFragment
import app.rfq3.RfqListFragment2
import app.signup.NameEmailStepFragment
import app.dialogs.InquirySuccessDialog
import supplierhome.SupplierHomeFragment
import unnamed.SchoolProfileModelRes
import app.network.AppPreferences
import app.network.NetworkUtils
import app.network.Resource
import app.network.ResourceStatus
import java.util.ArrayList

/**
 * Shared LiveData observer; [kind] selects which screen handler runs for [owner].
 */
class LiveDataObserver(val owner: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Kinds 0 to 15 have their own branch; every other kind, negative ones included, reaches
        // else.
        when (kind) {
            0 -> {
                val activity = owner as SignInNewDesignActivity
                val type = value as String
                // The observed verification type is stored as the pending value before the OTP
                // dialog is built and shown with the activity's verify-OTP view model.
                activity.pendingValue = type
                val dialog = OtpVerificationDialog("mobile", type)
                if (type == "mobile") {
                    activity.pendingValue = type
                }
                dialog.showAlert(activity, activity.getVerifyOtpDialogViewModel())
                // The dialog is read only after showAlert has run, so the activity keeps the
                // dialog that showAlert produced.
                activity.verifyOtpDialog = dialog.requireAlertDialog()
                Log.d("SinInNewDAct_Mvk\$123", "Observed:showVerfiyOtpDialog")
            }

            1 -> {
                val activity = owner as SignupStepsActivity
                val token = value as String
                Log.d("SignupStep_Mvk\$123", "Observer:firebaseTokenLiveData:$token")
                // The observed token goes straight to the token-update call together with the
                // activity's registration view model.
                activity.callUpdateFireBaseTokenApi(token, activity.firebaseTokenRegViewModel)
            }

            2 -> {
                val activity = owner as ClassesMainActivity
                val isLoading = value as Boolean
                activity.showLoading(isLoading)
            }

            3 -> {
                val activity = owner as TopRankingCatActivity
                val isLoading = value as Boolean
                // True shows and starts the shimmer and hides the rankings layout; false stops the
                // shimmer, hides it and shows the layout again. Kinds 4 and 9 follow the same
                // pattern with their own views.
                if (isLoading) {
                    activity.binding.shimmerTop.visibility = View.VISIBLE
                    activity.binding.clTopRankings.visibility = View.GONE
                    activity.binding.shimmerTop.startShimmer()

                } else {
                    activity.binding.shimmerTop.stopShimmer()
                    activity.binding.shimmerTop.visibility = View.GONE
                    activity.binding.clTopRankings.visibility = View.VISIBLE
                }
            }

            4 -> {
                val activity = owner as TopRankingsCompaniesActivity
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.shimmerTop.visibility = View.VISIBLE
                    activity.binding.llTop.visibility = View.GONE
                    activity.binding.shimmerTop.startShimmer()
                } else {
                    activity.binding.shimmerTop.stopShimmer()
                    activity.binding.shimmerTop.visibility = View.GONE
                    activity.binding.llTop.visibility = View.VISIBLE
                }
            }

            5 -> {
                val activity = owner as ItemListScreen
                val removeIndex: Int = value as Int
                val mAdapter = activity.itemAdapter
                if (mAdapter != null) {
                    val items = mAdapter.items
                    // Indexes below zero, or at or past the list size, are ignored and nothing is
                    // removed.
                    if (removeIndex >= 0) {
                        try {
                            if (removeIndex < items.size) {
                                items.removeAt(removeIndex)
                                mAdapter.notifyItemRemoved(removeIndex)
                                // For example, with five items and index 2, item 2 is removed,
                                // then positions 2 and 3 of the remaining four are rebound, since
                                // the count is 4 - 2 = 2.
                                mAdapter.notifyItemRangeChanged(removeIndex, items.size - removeIndex)
                            }
                        } catch (ex: Exception) {
                            // Any exception from the removal or the notifications is logged under
                            // the adapter's tag instead of leaving the observer.
                            ex.logException(mAdapter.tag, "removeItem,Exception")
                        }
                    }
                }
            }

            6 -> {
                val activity = owner as SupplierHomeFragment
                val isBusyShowlWebservices = value as Boolean
                // True hides the tabs and runs the home shimmer; false shows the tabs again and
                // stops the shimmer.
                if (isBusyShowlWebservices) {
                    Log.d("Supplier_Home_Mvk\$123", "Showing progress dialog")
                    activity.binding.tabs.visibility = View.GONE
                    activity.binding.shimmerHomeScreen.visibility = View.VISIBLE
                    activity.binding.shimmerHomeScreen.startShimmer()
                } else {
                    Log.d("Supplier_Home_Mvk\$123", "Showing progress dialog")
                    activity.binding.tabs.visibility = View.VISIBLE
                    activity.binding.shimmerHomeScreen.visibility = View.GONE
                    activity.binding.shimmerHomeScreen.stopShimmer()
                }
            }

            7 -> {
                val activity = owner as DetailEditFragment
                // A null value leaves the earlier drop-downs in place and only logs.
                val myProfileDropDowns = value as MyProfileDropDowns?
                if (myProfileDropDowns != null) {
                    activity.dropDowns = myProfileDropDowns
                    Log.d(
                        "SDetailEditFrag_Mvk\$123",
                        "initObservers:myProfileDropDowns:data found"
                    )
                }
                if (myProfileDropDowns == null) {
                    Log.d(
                        "SDetailEditFrag_Mvk\$123",
                        "initObservers:myProfileDropDowns:data not found"
                    )
                }
            }

            8 -> {
                val activity = owner as SchoolSourcingFragment
                val schoolProfileModelRes = value as SchoolProfileModelRes?
                if (schoolProfileModelRes != null) {
                    // Sourcing details are copied only when both the response data and its
                    // sourcing details are present.
                    schoolProfileModelRes.data?.sourcingDetails?.let {
                        activity.sourcingDetails = it
                    }
                }
                //show or hide school tab
                if (schoolProfileModelRes != null) {
                    schoolProfileModelRes.data?.schoolDetails?.let {
                        // A board id of "0" hides the third tab and any other id shows it; without
                        // school details the tab keeps its current visibility.
                        if (it.schoolBoardId == "0") {
                            activity.binding.tab3.visibility = View.GONE
                        } else {
                            activity.binding.tab3.visibility = View.VISIBLE
                        }
                    }
                }
            }

            9 -> {
                val activity = owner as RecommendedProductsFragment
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.shimmer.visibility = View.VISIBLE
                    activity.binding.mainLayout.visibility = View.GONE
                    activity.binding.shimmer.startShimmer()
                } else {
                    activity.binding.shimmer.stopShimmer()
                    activity.binding.shimmer.visibility = View.GONE
                    activity.binding.mainLayout.visibility = View.VISIBLE
                }
            }

            10 -> {
                val activity = owner as TopRankCatFragment
                val isLoading = value as Boolean
                activity.setLoading(isLoading)
            }

            11 -> {
                val activity = owner as NameEmailStepFragment
                // A null resource is ignored; otherwise its status decides whether the loading
                // dialog is shown or closed.
                value as Resource<AuthResponse>?
                value?.let {
                    try {
                        Log.d(
                            "SStepFrag_Mvk\$123",
                            " updateBuyerUserDetailsV2 : " + Gson().toJson(value)
                        )
                        when (it.status) {
                            ResourceStatus.LOADING -> activity.loadingDialog?.show()
                            // ERROR only closes the loading dialog, and no message is shown.
                            ResourceStatus.ERROR -> activity.loadingDialog?.dismiss()
                            ResourceStatus.SUCCESS -> {
                                activity.loadingDialog?.dismiss()
                                // If the data here, or the user data read below, is missing, the
                                // exception thrown is caught and logged by the catch at the end.
                                val resource = it.data!!
                                // A missing status or any status other than 200 shows the message;
                                // a null message appears as the text "null" because it is joined
                                // to an empty string.
                                if (resource.status == null || resource.status != 200) {
                                    activity.mActivity.showErrorBottomDialog(
                                        activity.mActivity,
                                        "" + resource.message
                                    )
                                } else {

                                    // On 200 the user data is saved as JSON, and the flow moves to
                                    // the next step only when the host activity is a
                                    // SignupStepsActivity.
                                    AppPreferences.saveUser(
                                        activity.mActivity,
                                        Gson().toJson(resource.data!!.userResponseData)
                                    )
                                    if (activity.activity is SignupStepsActivity) (activity.activity as SignupStepsActivity).goToNextStep()
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.logException("SStepFrag_Mvk\$123", "updateBuyerUserDetailsV2")
                    }
                }
            }

            12 -> {
                val activity = owner as VerifyOtpFragment
                val str = value as String
                // The value must have at least four characters, one for each box. For example,
                // "4821" fills the boxes with 4, 8, 2 and 1. Any extra characters are ignored.
                // The four boxes, in the order setupInputListeners numbers them.
                (activity.binding.contentLayout as EditText).setText(str[0].toString())
                (activity.binding.emailField as EditText).setText(str[1].toString())
                (activity.binding.userId as EditText).setText(str[2].toString())
                (activity.binding.otherCompanyId as EditText).setText(str[3].toString())
            }

            13 -> {
                val activity = owner as PostRfqCategoryDialog
                // The selected category is replaced even when the value is null; the title is
                // changed only for a non-null category.
                activity.selectedCategory = value as CategoryModel?
                activity.selectedCategory?.let {
                    Log.d(
                        "PstRfqCatDialog_Mvk\$123",
                        "selectedCategoryLiveData Observed:" + Gson().toJson(it)
                    )
                    // An id of "0" leaves the title's visibility and text as they were; any other
                    // id shows the title with the category name.
                    if (it.id != "0") {
                        activity.binding.tvTitle.visibility = View.VISIBLE
                        activity.binding.tvTitle.text = it.name
                    }
                }
            }

            14 -> {
                val activity = owner as InquirySuccessDialog
                val productItems = value as List<ProductItem?>
                val context = activity.mActivity
                // Each emission builds a new adapter and a new list, so items from earlier
                // emissions are not kept.
                val similarProductsAdapter = HomeSectionAdapter(3)
                similarProductsAdapter.activity = context
                val similarItems = ArrayList<ProductItem>()
                similarProductsAdapter.items = similarItems
                similarProductsAdapter.items = similarItems
                // Null entries are skipped; for [A, null, B] the list gets A then B, with inserts
                // reported at positions 0 and 1.
                for (`object` in productItems) {
                    if (`object` != null) {
                        similarItems.add(`object`)
                        similarProductsAdapter.notifyItemInserted(similarItems.size - 1)
                    }
                }
                // The list view is shown and bound even when no items were added.
                activity.rcvSimilarProducts.visibility = View.VISIBLE
                activity.rcvSimilarProducts.adapter = similarProductsAdapter
                similarProductsAdapter.notifyDataSetChanged()
            }

            15 -> {
                val activity = owner as RfqListFragment2
                val status = value as Boolean
                // The host must be an RfqListActivity and attached; a different or missing host
                // throws before the network check.
                val context = activity.activity as RfqListActivity?
                if (NetworkUtils.isNetworkAvailable(context!!)) {
                    activity.loadRfqListPage(activity.listStatus)
                } else {
                    activity.rfqListAdapter!!.setLoading("Network Error", true)
                }
            }

            else -> {
                // Any kind outside 0 to 15 lands here. The value must still be a Boolean for the
                // cast, and the loading dialog, if there is one, is dismissed whatever that value
                // is.
                val activity = owner as RequestPageFragment
                val isLoading = value as Boolean
                activity.loadingDialog?.dismiss()
            }
        }
    }
}
