/*
 * Reacts to Resource updates from the feedback API calls: kind 0 fills the feedback-type dropdown
 * after a fetch, and any other kind reports the outcome of a submission. Both branches switch on
 * the status ordinal in the same way: 0 reads the response, 1 dismisses the loading dialog and
 * logs the message, and 2 shows the loading dialog. Exceptions raised while handling a non-null
 * resource are caught and logged under the name of the API call.
 */
package app.feedback

import app.ui.adapter.IssuesAdapter
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.Toast
import app.auth.BuyerBaseActivity
import com.raldarel.melsalia.ui.main.activities.others.FeedbackActivity
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda
import app.model.FeedbackResponse
import app.network.Resource

class FeedbackResultHandler(@JvmField val activity: FeedbackActivity, @JvmField val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // A null update is ignored. A value that is not a Resource throws here, before the
                // try block.
                val resource = result as Resource<*>?
                if (resource != null) {
                    val data = resource.data
                    try {
                        val feedbackActivity = activity
                        when (resource.status.ordinal) {
                            // Ordinal 0 with null data does nothing, so the loading dialog is left
                            // as it was.
                            0 -> if (data != null) {
                                feedbackActivity.loadingDialog?.dismiss()
                                val feedbackResponse = data as FeedbackResponse
                                val num = feedbackResponse.status
                                // Only a status of exactly 200 counts as success. A null or other
                                // status toasts responseMessage, and a null message appears as the
                                // text null through string concatenation.
                                if (num == null || num.toInt() != 200) {
                                    val sb = "" + feedbackResponse.responseMessage
                                    Toast.makeText(feedbackActivity, sb, Toast.LENGTH_SHORT).show()
                                } else {
                                    // The list is stored on the activity before the adapter reads
                                    // it back. Null data makes the !! throw, which the catch logs.
                                    feedbackActivity.feedbackTypes = feedbackResponse.data
                                    val adapter = IssuesAdapter(feedbackActivity, feedbackActivity.feedbackTypes!!.toList())
                                    (feedbackActivity.binding.b as AutoCompleteTextView).setAdapter(adapter)
                                }
                            }
                            1 -> {
                                feedbackActivity.loadingDialog?.dismiss()
                                val tag = BuyerBaseActivity.TAG
                                val message = "---> " + resource.message
                                Log.d(tag, message)
                            }
                            2 -> {
                                // Shows the loading dialog that ordinals 0 and 1 later dismiss.
                                feedbackActivity.loadingDialog?.show()
                            }
                        }
                    } catch (e: Exception) {
                        AppUtils.logError(BuyerBaseActivity.Companion, "getFeedbackDataApi", e)
                    }
                }
            }
            else -> {
                val resource = result as Resource<*>?
                if (resource != null) {
                    val data = resource.data
                    try {
                        val feedbackActivity = activity
                        when (resource.status.ordinal) {
                            0 -> if (data != null) {
                                feedbackActivity.loadingDialog?.dismiss()
                                val feedbackResponse = data as FeedbackResponse
                                val num = feedbackResponse.status
                                // Uses the same 200 rule as the fetch branch, but here success
                                // opens the activity's success dialog with the response message
                                // instead of updating the dropdown.
                                if (num == null || num.toInt() != 200) {
                                    val sb = "" + feedbackResponse.responseMessage
                                    Toast.makeText(feedbackActivity, sb, Toast.LENGTH_SHORT).show()
                                } else {
                                    FeedbackActivity.showFeedbackSuccessDialog(feedbackActivity, "" + feedbackResponse.responseMessage)
                                }
                            }
                            1 -> {
                                feedbackActivity.loadingDialog?.dismiss()
                                val tag = BuyerBaseActivity.TAG
                                val message = "---> " + resource.message
                                Log.d(tag, message)
                            }
                            2 -> {
                                feedbackActivity.loadingDialog?.show()
                            }
                        }
                    } catch (e: Exception) {
                        // Logged under a different name than the fetch branch, so the two calls
                        // can be told apart in the logs.
                        AppUtils.logError(BuyerBaseActivity.Companion, "submitFeedbackDataApi", e)
                    }
                }
            }
        }
    }
}
