/*
 * Routes taps on the account screen's menu entries: each listener instance carries a fixed type
 * code, and onClick switches on that code. Most codes open a screen from the owning fragment,
 * several only after NetworkUtils.isOnline passes, and otherwise show the host activity's
 * no-network dialog. Code 0 shows a bottom-sheet confirmation before asking the activity to delete
 * the account. Code 6 goes through the fragment's mediaPickerLauncher so a result comes back, and
 * code 14 builds a plain-text share chooser. Each branch that casts owner.activity to HomeActivity
 * needs the fragment to be attached to that activity.
 */
package app.supplier.list

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.logging.ErrorLogger
import app.network.NetworkUtils
import app.tasks.TaskRunnable
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.inquiry.EnquiryListActivity
import com.raldarel.melsalia.ui.main.activities.myconnects.CallListActivity
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity
import com.raldarel.melsalia.ui.main.activities.mywishlist.MyWishListActivity
import com.raldarel.melsalia.ui.main.activities.notifications.NotificationsListActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.others.WebViewActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * type selects the action; any value other than 0 to 14 falls to the else branch, which opens the
 * call list.
 */
class HomeMenuClickListener(
    private val owner: AccountFragment,
    private val type: Int
) : View.OnClickListener{

    /**
     * The view argument is ignored, so the action depends only on the type fixed at construction.
     */
    override fun onClick(view: View?) {
        when(type){
            0 ->{
                // The as cast throws if the fragment has no activity or is hosted by anything
                // other than HomeActivity.
                val activity = owner.activity as HomeActivity
                val tickerCancelDialog = BottomSheetDialog(activity, R.style.BottomSheetDialog)
                tickerCancelDialog.setContentView(R.layout.confirmation_dialog_layout)
                // Outside taps do not dismiss the sheet, so the user must choose the cross or the
                // confirm button.
                tickerCancelDialog.setCanceledOnTouchOutside(false)
                // The !! calls require confirmation_dialog_layout to hold all four ids; a missing
                // one throws before the dialog appears.
                val descTxt = tickerCancelDialog.findViewById<TextView>(R.id.desc_txt)!!
                val titleTxt = tickerCancelDialog.findViewById<TextView>(R.id.title_txt)!!
                val btnPayNow = tickerCancelDialog.findViewById<Button>(R.id.proceed_btn)!!
                val crossBtn = tickerCancelDialog.findViewById<Button>(R.id.cross_btn)!!
                btnPayNow.text = activity.getString(R.string.i_understand)
                titleTxt.text = activity.getString(R.string.delete_account)
                descTxt.text = activity.getString(R.string.are_you_sure_you_want_delete_account)
                crossBtn.setOnClickListener {
                    tickerCancelDialog.dismiss()
                }
                btnPayNow.setOnClickListener {
                    // The sheet is dismissed before the activity's deletion call runs.
                    tickerCancelDialog.dismiss()
                    activity.callDeleteAccount()
                }
                val window: Window = tickerCancelDialog.window!!
                // Nothing here calls show(), so displaying the sheet is left to
                // AppUtils.showColoredDialog, given mode 0, the window and the dialog.
                AppUtils.showColoredDialog(0, window, tickerCancelDialog)
            }
            1 ->{
                val activity = owner.activity as HomeActivity
                // Blogs and stories open without a connectivity check, unlike most other entries.
                val intent = Intent(activity, BlogsListActivity::class.java)
                owner.startActivity(intent)
            }
            2 ->{
                val activity = owner.activity as HomeActivity
                val intent = Intent(activity, StoriesListActivity::class.java)
                owner.startActivity(intent)

            }
            3 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                // When offline nothing is launched and showNoNetworkDialog(false) appears instead;
                // the same guard repeats for codes 6, 7 and 9 through 13.
                if (networkStatus) {
                    val intent = Intent(activity, MyWishListActivity::class.java)
                    owner.startActivity(intent)
                } else {
                    activity.showNoNetworkDialog(false)
                }
            }
            4 ->{
                val activity = owner.activity as HomeActivity
                // Codes 4 and 5 both hand the activity to the fragment's takeScreenshot.
                owner.takeScreenshot(activity)

            }
            5 ->{
                val activity = owner.activity as HomeActivity
                owner.takeScreenshot(activity)

            }
            6 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    val intent = Intent(activity, MyProfileActivity::class.java)
                    // Launched through mediaPickerLauncher rather than startActivity, so the
                    // profile screen's result returns to whatever callback that launcher was
                    // registered with.
                    owner.mediaPickerLauncher.launch(intent)
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            7 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    // The fixed string extra under the WEBVIEW key is the only thing that
                    // distinguishes this launch.
                    intent.putExtra("WEBVIEW", "About Us")
                    owner.startActivity(intent)
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            8 ->{
                Log.d("AccountFragment_Mkt\$123", "rloutNotifications.setOnClickListener ")
                val activity = owner.activity as HomeActivity
                if (owner.notificationCount != "") {
                    owner.startActivity(
                        Intent(
                            activity,
                            NotificationsListActivity::class.java
                        )
                    )

                } else {
                    owner.startActivity(
                        Intent(
                            activity,
                            NotificationsListActivity::class.java
                        )
                    )
                }

            }
            9 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    val intent = Intent(activity, LegalInformationActivity::class.java)
                    // Terms and privacy (code 10) open the same LegalInformationActivity and
                    // differ only in the "tab" extra: "terms" here, "privacy" there.
                    intent.putExtra("tab", "terms")
                    owner.startActivity(intent)
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            10 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    val intent = Intent(activity, LegalInformationActivity::class.java)
                    intent.putExtra("tab", "privacy")
                    owner.startActivity(intent)
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            11 -> {
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    owner.startActivity(
                        Intent(
                            activity,
                            SettingsActivity::class.java
                        )
                    )
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            12 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    owner.startActivity(
                        Intent(
                            activity,
                            EnquiryListActivity::class.java
                        )
                    )
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            13 ->{
                val activity = owner.activity as HomeActivity
                val networkStatus = NetworkUtils.isOnline(activity)
                if (networkStatus) {
                    // displayFragment is a static field on RfqListActivity rather than an intent
                    // extra, so it must be assigned before startActivity for the new screen to see
                    // "rfq_list".
                    RfqListActivity.displayFragment = "rfq_list"
                    owner.startActivity(
                        Intent(activity, RfqListActivity::class.java)
                    )
                } else {
                    activity.showNoNetworkDialog(false)
                }

            }
            14 ->{
                try {
                    // The share button is disabled at once, and TaskRunnable(owner, 23) is posted
                    // to the main looper to run 3000 ms later.
                    owner.binding.tvShare.setEnabled(false)
                    Handler(Looper.getMainLooper()).postDelayed(
                        TaskRunnable(owner, 23),
                        3000
                    )
                } catch (e: Exception) {
                    // A failure in that setup is only logged under the fragment's tag; the share
                    // below still runs.
                    ErrorLogger.logException(
                        e,
                        "AccountFragment_Mkt\$123",
                        "tvShare.setOnClickListener"
                    )
                }


                val whatsappIntent = Intent()
                // ACTION_SEND with type text/plain targets no single app, so any app that accepts
                // plain text can receive the message.
                whatsappIntent.setAction(Intent.ACTION_SEND)
                whatsappIntent.setType("text/plain")
                whatsappIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Marketly"
                )
                // The message is a fixed description followed by website, Android and iOS links,
                // each placed on its own line by the \n separators.
                val shareMessage = "Using Marketly App, educational institutions can connect directly with manufacturers catering to various needs of educational institutions across India very easily. By bringing educational institutions and sellers on to a first of its kind single platform, Marketly is setting a new trend by redefining business procurement and marketing processes. " +
                        "\nWebsite :\n https://www.marketly.example/ " +
                        "\nAndroid :\nhttps://play.google.com/store/apps/details?id=com.example.marketly " +
                        "\niOS :\nhttps://apps.apple.com/app/marketly/id0000000000"
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                // createChooser makes the system ask for a target on every share instead of
                // reusing a default.
                owner.startActivity(
                    Intent.createChooser(
                        whatsappIntent,
                        "Marketly"
                    )
                )

            }
            else ->{
                // This fallback opens the call list for every type not matched above, with no
                // connectivity check.
                val activity = owner.activity as HomeActivity
                owner.startActivity(
                    Intent(
                        activity,
                        CallListActivity::class.java
                    )
                )
            }
        }

    }
}
