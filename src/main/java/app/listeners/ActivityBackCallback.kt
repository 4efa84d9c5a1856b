/*
 * Routes a system back press to per-screen behaviour. Each instance holds a target object and a
 * numeric case. handleOnBackPressed switches on the case and casts the target to the matching
 * screen, or to a FragmentManager or a lambda. It then finishes the screen, pops its fragment back
 * stack, shows a confirmation bottom sheet or reloads content. The general constructor starts
 * disabled, the BuyerBaseActivity one starts enabled, and the lambda one fixes the case at 21 with
 * a caller-chosen enabled state. Several branches read or write shared static state in DataHolder
 * and in screen companion fields before closing.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager

import app.auth.BuyerBaseActivity
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.rfq.RfqSheetClickListener
import app.signin.DismissClickListener
import androidx.activity.OnBackPressedCallback
import dialogs.ActivityUtils
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew
import com.raldarel.melsalia.ui.main.activities.chat.SupportChatActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupStepsActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.products.CompanyDetailsActivityOld
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import data.DataHolder

// Back-press handler shared by many screens; caseId selects the behaviour for the target.
class ActivityBackCallback : OnBackPressedCallback {

    /**
     * Selects the branch of handleOnBackPressed. Values without their own branch, such as 13,
     * anything above 27 or any negative value, fall to the EnquiryListActivity branch at the end.
     */
    val caseId: Int
    /**
     * The object the chosen branch acts on. It must match caseId, because every branch casts it
     * without checking, and a mismatch throws ClassCastException.
     */
    val target: Any?

    constructor(target: Any?, caseId: Int) : super(false) {
        // Callbacks built this way start disabled, so the back dispatcher skips them until
        // isEnabled is set to true.
        this.caseId = caseId
        this.target = target
    }

    /**
     * Runs only while this callback is enabled. Each branch consumes the press itself, and no
     * branch passes it on to other callbacks.
     */
    override fun handleOnBackPressed() {
        when (caseId) {
            0 -> {
                val s = target as MyWishListActivity
                s.navigateBack()
            }
            1 -> {
                val t=target as SignInNewDesignActivity
                val c = t.supportFragmentManager.backStackEntryCount
                // Zero or one fragment entry counts as the bottom of the flow. For example, with 2
                // entries the first press pops to 1 and the next press shows the exit dialog.
                if (c == 0 || c == 1) {
                    t.showExitDialog()
                } else {
                    t.supportFragmentManager.popBackStack()
                }
            }
            2 -> {
                val  t = target as SignupNewDesignActivity
                val c = t.supportFragmentManager.backStackEntryCount
                // Only exactly one entry finishes the screen. Any other count, including 0, goes
                // to popBackStack, so with 3 entries two presses pop and the third finishes.
                if (c == 1) {
                    t.finish()
                } else {
                    t.supportFragmentManager.popBackStack()

                }
            }
            3 -> {
            val  t = target as SignupStepsActivity
                // Failures while building the dialog are logged rather than thrown, so the press
                // is then consumed with no visible effect.
                try {
                    val dialog = BottomSheetDialog(t, R.style.VertoeerDialogStyle)
                    dialog.setContentView(R.layout.simple_dialog_layout)
                    // Together with setCancelable(false) below, neither an outside touch nor back
                    // can dismiss the sheet, so only its two buttons close it.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    val holder = dialog.findViewById<View>(R.id.txt_cancel_requests) as TextView
                    // The extra title view is hidden so that only the question and the two buttons
                    // show.
                    holder.visibility = View.GONE
                    val etOtp = dialog.findViewById<View>(R.id.txt_header) as TextView
                    val verify = dialog.findViewById<View>(R.id.bt_verify_otp) as Button
                    val btnCancel = dialog.findViewById<View>(R.id.bt_cancel_dialog) as Button
                    verify.text = "Yes"
                    btnCancel.text = "Cancel"
                    btnCancel.visibility = View.VISIBLE
                    etOtp.text = "Are you sure, you want to exit from the app?"
                    verify.setOnClickListener(
                        ActionClickListener2(
                            2,  dialog, t
                        )
                    )
                    btnCancel.setOnClickListener(
                        DismissClickListener(
                            dialog, 2
                        )
                    )
                    val window = dialog.window
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                } catch (e: Exception) {
                    ErrorLogger.logError(
                        e,
                        "SignupStep_Mvk\$123",
                        "showCloseActivityDialog"
                    )
                }
            }
            4-> {
                val  t = target as NotificationsListActivity
                t.setResult(Activity.RESULT_OK)
                t.finish()
            }
            5->{
                val  t = target as ForceUpdateActivity
                // A forceUpdate value of 2 closes the screen at once; any other value asks for
                // confirmation first.
                if (t.forceUpdate == 2) {
                    t.finish()
                } else {
                    val dialog = BottomSheetDialog(t, R.style.VertoeerDialogStyle)
                    dialog.setContentView(R.layout.simple_dialog_layout)
                    // Outside touches are ignored, but setCancelable is not called, so the dialog
                    // keeps the default of closing on back.
                    dialog.setCanceledOnTouchOutside(false)
                    val header = dialog.findViewById<View>(R.id.txt_cancel_requests) as TextView
                    header.text = "Exit"
                    val body = dialog.findViewById<View>(R.id.txt_header) as TextView
                    // This is the same view the other branches cast to Button. A TextView cast is
                    // enough here for setting text and a click listener.
                    val positiveBtn = dialog.findViewById<View>(R.id.bt_verify_otp) as TextView
                    positiveBtn.text = "Yes"
                    val negativeBtn = dialog.findViewById<View>(R.id.bt_cancel_dialog) as TextView
                    negativeBtn.text = "Cancel"
                    body.text = "Are you want to close the app?"
                    negativeBtn.setOnClickListener(
                        DismissClickListener(dialog, 3)
                    )
                    positiveBtn.setOnClickListener(
                        ActionClickListener2(
                            5, dialog , t
                        )
                    )
                    val dialogWindow = dialog.window
                    AppUtils.showColoredDialog(
                        Color.TRANSPARENT, dialogWindow!!, dialog)
                }
            }

            6-> {
                // Records this screen's name in the shared DataHolder.productSearchText before
                // closing. Branches 12 and 19 do the same with their own names.
                DataHolder.productSearchText = "LegalInfoActivity"
                (target as LegalInformationActivity?)!!.finish()
            }

            7-> {
                // Read from a shared static field, not from the instance. It must be non-null
                // here, because the !! below throws otherwise, and only the exact string "true"
                // starts HomeActivity.
                val companyDetails: String? = CompanyDetailsActivityOld.shareText
                val  t = target as CompanyDetailsActivityOld
                if(companyDetails!!.equals("true")){
                    t.startActivity(Intent(t, HomeActivity::class.java))
                }
                // The screen finishes whether or not HomeActivity was started above.
                t.finish()
            }

            8-> {
                (target as ProductDetailsNewActivity).handleBackPress()
            }

            9 -> {
                (target as TopRankingCatActivity)!!.finish()
            }

            10 -> {
                (target as TopRankingsProductsActivity?)!!.finish()
            }

            11-> {
                val  t = target as PostRfqActivity
                // The static requestType selects the exit path. For example, "rfq_request_page"
                // closes at once and "post_rfq_request" asks first. "post_rfq_request_step2"
                // swallows the press, and any unlisted value closes.
                when (PostRfqActivity.requestType) {
                    "rfq_request_page" -> {
                        t.finish()
                    }
                    "post_rfq_request" -> {
                        try {
                            val dialog = BottomSheetDialog(t, R.style.VertoeerDialogStyle)
                            dialog.setContentView(R.layout.simple_dialog_layout)
                            dialog.setCanceledOnTouchOutside(false)
                            val textView = dialog.findViewById<View>(R.id.txt_cancel_requests) as TextView
                            val textView2 = dialog.findViewById<View>(R.id.txt_header) as TextView
                            val button = dialog.findViewById<View>(R.id.bt_verify_otp) as Button
                            val button2 = dialog.findViewById<View>(R.id.bt_cancel_dialog) as Button
                            button.text = t.getString(R.string.yes)
                            textView.text = "Quit"
                            textView2.text = "Are you sure, You want to quit from Post an RFQ?"
                            button2.text = "No"
                            button2.setOnClickListener(DismissClickListener(dialog, 5))
                            // The Yes action goes to RfqSheetClickListener with mode 1, while No
                            // only dismisses the sheet.
                            button.setOnClickListener(RfqSheetClickListener(dialog, t, 1))
                            val window = dialog.window
                            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.show()
                        } catch (e: Exception) {
                            ErrorLogger.logError(
                                e,
                                "PostRfqAct_Mvk\$123",
                                "closePostRfqPage"
                            )
                        }
                    }
                    "post_rfq_request_step2" -> {
                        // back press is ignored on the second step
                    }
                    "update_rfq_request" -> {
                        t.showQuitDialog()
                    }
                    else -> {
                        t.finish()
                    }
                }
            }

            12-> {
                DataHolder.productSearchText = "RfqListActivity"
                (target as RfqListActivity?)!!.finish()
            }

            // kind 13 was a bundled library's in-page viewer history back handler (backStack/navigate/reload); nothing in the app builds ActivityBackCallback(.., 13).

            14-> {
                 val t=target as SearchHomeActivity
                val fm = t.supportFragmentManager
                // The last remaining entry is never popped. With 3 entries, two presses pop down
                // to 1 and the third finishes the activity.
                if (fm.backStackEntryCount > 1) {
                    fm.popBackStack()
                } else {
                   t.finish()
                }
            }

            15-> {
                 val t=target as StoriesListActivity
                t.finish()
            }

            16-> {
                val t = target as StoryDetailsActivity
                // Only the exact string "true" opens HomeActivity first. Null or any other value
                // just finishes the screen.
                if (t.shareValue == "true") {
                    t.startActivity(Intent(t, HomeActivity::class.java))
                }
                t.finish()
            }

            17 ->{
                val t = target as ForgotPasswordActivity
                // The keyboard is hidden before finishing. Branch 18 does the same for the reset
                // screen.
                t.hideKeyBoard()
                t.finish()
            }

            18->{
                val t=target as ResetPasswordActivity?
                t!!.hideKeyBoard()
                t.finish()
            }

            19->{
                DataHolder.productSearchText = "SettingsActivity"
                (target as SettingsActivity?)!!.finish()
            }

            20->{
                val t=target as FragmentManager
                // Pending transactions run first so that the pop below acts on the up-to-date back
                // stack.
                t.executePendingTransactions()
                // This callback stands in for the FragmentManager's own one, which the dispatcher
                // calls only while it is enabled: then the press pops the back stack.
                if (isEnabled) {
                    t.popBackStackImmediate()
                }
            }

            // The lambda from the two-argument constructor receives this callback itself, so it
            // can, for example, read or change isEnabled.
            21->{
                (target as (Any?) -> Unit).invoke(this)
            }

            22->{
                val t=target as BlogDetailsActivity
                // Same pattern as branch 16: "true" in the instance's shareText launches
                // HomeActivity, and the screen then finishes in every case.
                if (t.shareText == "true") {
                    t.startActivity(
                        Intent(
                            t,
                            HomeActivity::class.java
                        )
                    )
                }
                t.finish()
            }

            23->{
                val  t=target as BlogsListActivity
                // The toolbar title decides the path. "Blogs" means the normal list, and any other
                // title leads to reloading the list from its first page.
                if (((t.toolbarBinding.certificates as AppCompatTextView).text.toString() == "Blogs")) {
                    t.hideKeyBoard()
                    val searchView =t.toolbarBinding.queue as SearchView
                    // While the search view is open, one press only iconifies it and the screen
                    // stays open.
                    if (searchView.isIconified) {
                        // With the search view collapsed, a visible firstName panel is hidden and
                        // the floating button shown again. Only when that panel is already gone
                        // does the screen close with a slide animation.
                        if ((t.binding.firstName as RelativeLayout).visibility == View.VISIBLE) {
                            (t.binding.firstName as RelativeLayout).visibility = View.GONE
                            (t.binding.listener as FloatingActionButton).visibility = View.VISIBLE
                        } else {
                            t.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                            t.finish()
                        }
                    } else {
                        searchView.isIconified = true
                    }
                } else {
                    try {
                        t.noNetworkDialog = ActivityUtils.createDialog(t)
                        // The reload resets both selectedPosition and paginationPage to 0, so page
                        // 0 of selectedCategory loads from scratch. Without a network, the shimmer
                        // is hidden first and then the no-network dialog is shown.
                        if (NetworkUtils.isNetworkAvailable(t)) {
                            BlogsListActivity.selectedPosition = 0
                            t.paginationPage = 0
                            t.loadBlogsPage(0, t.selectedCategory)
                        } else {
                            t.hideShimmerLoading()
                            t.showNoNetworkDialog(false)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logError(
                            e,
                            "BlogsListAct_Mvk\$123",
                            "callApis"
                        )
                    }
                }
            }

            24->{
                val  t=target as ChattingActivityNew
                t.hideKeyBoard()
                // The result is set before finish so the caller receives RESULT_OK. Branch 25 does
                // the same for the support chat.
                t.setResult(Activity.RESULT_OK)
                t.finish()
            }

            25->{
                val  t=target as SupportChatActivity
                t.hideKeyBoard()
                t.setResult(Activity.RESULT_OK)
                t.finish()
            }

            26-> {
                val companyDetails: String? = CompanyDetailsActivity.shareText
                val  t=target as CompanyDetailsActivity
                // The shared static shareText must be non-null here. "true" opens HomeActivity;
                // otherwise an initialized screen returns RESULT_OK with its sellerCompanyId under
                // removed_seller_id.
                if (companyDetails!!.equals("true")) {
                    t.startActivity(Intent(t, HomeActivity::class.java))
                } else {
                    // A screen that is not initialized finishes with no result set.
                    if (t.initialized) {
                        val data = Intent()
                        data.putExtra("removed_seller_id", t.sellerCompanyId)
                        t.setResult(Activity.RESULT_OK, data)
                    }
                }
                t.finish()
            }

            27 -> {
                val t = target as HomeActivity
                // Back from any other tab switches to the first tab instead of leaving. The exit dialog
                // appears only on the first tab.
                if (DataHolder.currentTab == t.tabKeysFull[0]) {
                    t.showExitDialog()
                } else {
                    DataHolder.currentTab = t.tabKeysFull[0]
                }
            }

            else -> {
                // Catches every caseId not listed above, including 13, so a target of any other
                // type throws ClassCastException here.
                val t=target as EnquiryListActivity
                t.handleActionDone("")
            }
            }


    }

    /**
     * Callbacks built for a BuyerBaseActivity start enabled, unlike those from the general
     * constructor.
     */
    constructor(buyerBaseActivity: BuyerBaseActivity?, caseId: Int) : super(true){
        this.caseId = caseId
        this.target = buyerBaseActivity
    }

    /**
     * The callback always takes branch 21 and passes itself to the given lambda; its starting
     * state comes from enabled.
     */
    constructor(enabled: Boolean, callback: (Any?) -> Unit) : super(enabled) {
        this.caseId = 21
        this.target = callback
    }


}
