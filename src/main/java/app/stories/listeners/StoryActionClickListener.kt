/*
 * Handles two actions on the story details screen. Action 0 shares the story's URL through the
 * system chooser, and any other code opens the seller's company screen. Sharing is gated by the
 * screen's refreshing flag, which is set here, and after every accepted share click
 * TaskRunnable(details, 5) is posted to the main handler after delayMillis, whether or not
 * anything was shared. The company path converts sellerDetails into a SellerProfile, stores it in
 * DataHolder.appSettings and selectedCompany, and then starts CompanyDetailsActivity.
 */
package app.stories.listeners

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.model.SellerProfile
import app.model.StoryFullViewRes
import app.network.NetworkUtils
import app.tasks.TaskRunnable
import com.bumptech.glide.ObjectUtils
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import com.google.gson.Gson
import data.DataHolder

class StoryActionClickListener(val activity: StoryDetailsActivity, val storiesResponse:StoryFullViewRes, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val response = storiesResponse
        val details = activity
        when(action){
            0 -> {
                val flag4 = StoryDetailsActivity.MODE_DEFAULT
                /*  Callback Called (or) Invoked When Clicked (or) Selected A View*/
                if (!details.refreshing) {
                    details.refreshing = true
                    if (NetworkUtils.isConnected(details)) {
                        // The story data and its full view are asserted non-null, so a click
                        // before the story response has loaded throws.
                        val sharedUrl = response.data!!.storyFullView!!.sharedUrl
                        // Without a shared URL, no chooser opens, but the delayed task is still
                        // posted.
                        if (sharedUrl != null) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.type = "text/plain"
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Story")
                            intent.putExtra(Intent.EXTRA_TEXT, sharedUrl)
                            // Wrapping the intent in a chooser makes the system ask which app
                            // receives the plain-text link every time.
                            details.startActivity(Intent.createChooser(intent, "Share"))
                        }

                    } else details.showNoNetworkDialog(false)
                    // Posted on both the online and offline paths, because it sits after the
                    // connectivity branch.
                    details.mainHandler.postDelayed(TaskRunnable(details, 5), details.delayMillis)
                }
            }else->{
              val v =  StoryDetailsActivity.MODE_DEFAULT
                val screen = details
                /*  Callback Called (or) Invoked When Clicked (or) Selected A View*/
                if (NetworkUtils.isConnected(screen)) {
                    // Serialising to JSON and parsing back converts sellerDetails into a
                    // SellerProfile by matching field names. Fields absent from the JSON keep
                    // SellerProfile's defaults.
                    val sellerJson = Gson().toJson(response.data!!.sellerDetails)
                    Log.d("StoryDetails_Mvk\$123", "assignData:Old $sellerJson")
                    val sellerProfile: SellerProfile = Gson().fromJson<SellerProfile>(sellerJson, SellerProfile::class.java)
                    Log.d(
                        "StoryDetails_Mvk\$123",
                        "assignData:New " + Gson().toJson(sellerProfile)
                    )
                    // These shared values are written before the company screen is started.
                    DataHolder.appSettings = sellerProfile
                    // The admin user id is asserted non-null and stored as its string form, for
                    // example 17 becomes "17".
                    DataHolder.selectedCompany = "" + sellerProfile.pkAdminUserID!!
                    if (ObjectUtils.isNullOrEmpty(
                            java.lang.String.valueOf(
                                sellerProfile.pkAdminUserID
                            )
                        )
                    ) {
                        Toast.makeText(screen, "Company not found", Toast.LENGTH_SHORT).show()
                    } else screen.startActivity(Intent(screen, CompanyDetailsActivity::class.java))
                } else screen.showNoNetworkDialog(false)
            }
        }
    }
}
