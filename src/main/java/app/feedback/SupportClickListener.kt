/*
 * Handles clicks on the customer support screen. Kind 0 hides the keyboard and closes the screen.
 * Any other kind checks the subject and description fields, builds a support request and submits
 * it. The checks run in order, and the first one that fails shows its toast and stops. A passing
 * request is sent on the IO dispatcher through a liveData block that is observed with the activity
 * as lifecycle owner, and its result goes to ApiResponseHandler.
 */
package app.feedback

import app.model.SummaryRequest
import app.regex.StringUtils
import app.network.AppPreferences
import app.network.NetworkUtils
import kotlinx.coroutines.Dispatchers
import app.listeners.ObserverWrapper
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.liveData
import com.raldarel.melsalia.ui.main.activities.others.CustomerSupportActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import data.DataHolder

class SupportClickListener: View.OnClickListener{
    /**
     * Chooses the branch taken in onClick: 0 closes the screen, and every other value validates
     * and submits.
     */
    val kind: Int
    val activity: CustomerSupportActivity

    constructor(activity: CustomerSupportActivity, kind: Int) : super() {
        this.kind = kind;
        this.activity = activity;
    }

    override fun onClick(view: View?) {
        when(kind){
            0 ->{
                activity.hideKeyBoard()
                activity.finish()
            }
            else->{
                // Both inputs are trimmed first, so text that is only whitespace counts as blank
                // and padding never counts toward the length checks; for example, " ab " becomes
                // "ab", which passes the two-character subject check.
                val subject = (activity.binding.certificates as TextInputEditText).text.toString().trim()
                val issue = (activity.binding.queue as TextInputEditText).text.toString().trim()
                // The literal text "null" is rejected with the same message as an empty subject.
                if (!StringUtils.isBlank(subject) && !StringUtils.isEqual(subject, "null"))
                {
                    if (subject.length >= 2)
                    {
                        if (!StringUtils.isBlank(issue) && !StringUtils.isEqual(issue, "null"))
                        {
                            // A description such as "ok" has two characters, fails this check and
                            // shows "Please enter complete description" instead of the "Please
                            // enter description" message used for a blank one.
                            if (issue.length >= 3)
                            {
                                (activity.binding.preferences as RelativeLayout).visibility = View.VISIBLE
                                val request = SummaryRequest()
                                request.subject = subject
                                request.issue = issue
                                // Signed out (the sign-up screen's "Need help?") there is no user: the ticket goes without.
                                request.user_email = DataHolder.user?.mobEmail
                                request.user_mobile = DataHolder.user?.mobUserPhone
                                request.user_name = DataHolder.user?.mobFirstName
                                // This string is only logged; the request object itself is what
                                // gets submitted.
                                val jsonArray = "Req:" + Gson().toJson(request)
                                Log.d(activity.logTag, jsonArray)
                                val accessToken: String? = AppPreferences.getAccessToken(activity)
                                // The keyboard is hidden before the network check, so both the
                                // submit path and the no-network dialog path start with it closed.
                                activity.hideKeyBoard()
                                if (NetworkUtils.isNetworkAvailable(activity))
                                {
                                    val viewModel = activity.viewModel
                                    val token: String = accessToken!!
                                    // The builder starts the block once the activity observer is
                                    // active and runs submitSupportRequest on the IO dispatcher;
                                    // the emitted result is delivered to ApiResponseHandler on the
                                    // main thread.
                                    liveData(Dispatchers.IO) {
                                        emit(viewModel.submitSupportRequest(token, request))
                                    }.observe(activity,
                                        ObserverWrapper(0, ApiResponseHandler(activity, 0)));

                                }
                                else
                                {
                                    activity.showNoNetworkDialog(false);
                                }
                            }
                            else
                            {
                                Toast.makeText(activity,
                                    "Please enter complete description",
                                    Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(activity,
                                "Please enter description",
                                Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(activity,
                            "Please enter valid subject name",
                            Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity,
                        "Please enter subject",
                        Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
