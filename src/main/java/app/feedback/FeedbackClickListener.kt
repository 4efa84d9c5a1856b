/*
 * Handles the two buttons of the feedback screen. Kind 0 validates the chosen type and the
 * description, submits them through the activity's view model and passes the result to a
 * FeedbackResultHandler; any other kind closes the activity.
 */
package app.feedback

import kotlinx.coroutines.Dispatchers
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.lifecycle.liveData
import com.raldarel.melsalia.ui.main.activities.others.FeedbackActivity
import com.google.android.material.textfield.TextInputEditText
import app.listeners.ObserverWrapper
import app.model.FeedbackForm
import app.network.AppPreferences
import app.network.NetworkUtils

class FeedbackClickListener(@JvmField val activity: FeedbackActivity, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val feedbackActivity = activity
        when (kind) {
            0 -> {
                val defaultValue = FeedbackActivity.DEFAULT_VALUE
                val accessToken = AppPreferences.getAccessToken(feedbackActivity)
                // Checks run in order and only the first failure shows a toast. A type field that
                // still holds the activity's hint text means no type was chosen.
                if ((feedbackActivity.binding.b as AutoCompleteTextView).text.toString() == feedbackActivity.hint) {
                    Toast.makeText(feedbackActivity, "Please Select Type of Feedback", Toast.LENGTH_SHORT).show()
                } else if ((feedbackActivity.binding.e as TextInputEditText).text.toString().length == 0) {
                    Toast.makeText(feedbackActivity, "Please enter feedback description.", Toast.LENGTH_SHORT).show()
                } else if (accessToken != null) {
                    if (NetworkUtils.isNetworkConnected(feedbackActivity)) {
                        val feedbackForm = FeedbackForm()
                        feedbackForm.setFeedBackSubject((feedbackActivity.binding.b as AutoCompleteTextView).text.toString())
                        feedbackForm.setFeedBackDesc((feedbackActivity.binding.e as TextInputEditText).text.toString())
                        val viewModel = feedbackActivity.viewModel
                        // Each accepted click builds a new liveData, so every tap starts its own
                        // submitFeedbackData call on the IO dispatcher. The handler is built with
                        // kind 1, which routes the result to the submission branch of
                        // FeedbackResultHandler.
                        liveData(Dispatchers.IO) {
                            emit(viewModel.submitFeedbackData(accessToken, feedbackForm))
                        }.observe(feedbackActivity, ObserverWrapper(4, FeedbackResultHandler(feedbackActivity, 1)))
                    } else {
                        // When offline, nothing is sent and an error taken from a string resource
                        // is shown.
                        feedbackActivity.showErrorMessage(feedbackActivity.getString(2131952184))
                    }
                }
            }
            else -> {
                val defaultValue = FeedbackActivity.DEFAULT_VALUE
                feedbackActivity.finish()
            }
        }
    }
}
