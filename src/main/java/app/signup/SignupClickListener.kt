/*
 * Turns a click into one of three sign-up actions on a NameEmailStepFragment, chosen by kind.
 * Kinds 0 and 1 read the trimmed name and email from the form and hand them to the fragment with a
 * "verify" or "submit" tag. Any other kind sends a skip-email request for the current user and
 * passes each result to the fragment's error handler.
 */
package app.signup

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.liveData
import app.repository.flow.RequestFetchBlock
import app.util2.AppUtils
import com.google.gson.Gson
import data.DataHolder
import kotlinx.coroutines.Dispatchers
import model.RequestBody2

class SignupClickListener(val fragment: NameEmailStepFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: android.view.View){when (kind) {
        0 -> {
                                val email = fragment.binding.emailInput.text.toString().trim()
                                // The trimmed name is stored on the fragment as well as passed, so
                                // the fragment keeps the same value after this call.
                                fragment.name = fragment.binding.nameInput.text.toString().trim()
                                fragment.handleEmailAction(email, fragment.name, "verify")
        }
        1 -> {
                                val email = fragment.binding.emailInput.text.toString().trim()
                                fragment.name = fragment.binding.nameInput.text.toString().trim()
                                fragment.handleEmailAction(email, fragment.name, "submit")
        }
        else -> {
                                // The skip request identifies the user by mobile, so the phone
                                // number is held in fragment.email. A missing user or phone
                                // gives an empty string.
                                fragment.email = DataHolder.user?.mobUserPhone ?: ""
                                // A blank value or the literal text "null" counts as no session.
                                // For example, a user whose phone was saved as "null" gets the
                                // toast, not a request.
                                if (!AppUtils.isBlankTrimmed(fragment.email) && !AppUtils.equalsTrimmed(fragment.email, "null")) {
                                    val global = RequestBody2().apply {
                                        signupProcessCompleted = "true"
                                        currentSignupStep = 6
                                        mobile = fragment.email
                                        type = "is_email_skipped"
                                        emailSkipped = "true"
                                    }
                                    Log.d("SStepFrag_Mvk\$123", "Req:" + Gson().toJson(global))
                                    // The liveData builder runs its block on the IO dispatcher
                                    // only once it is observed. Observing with viewLifecycleOwner
                                    // ties the results to the fragment's view, so none arrive
                                    // after that view is destroyed.
                                    liveData(Dispatchers.IO) { RequestFetchBlock(fragment.viewModel, global)(this) }
                                        .observe(fragment.viewLifecycleOwner) { res ->
                                            fragment.handleValidChallengeError(res, "is_email_skipped")
                                        }
                                } else {
                                    Toast.makeText(fragment.mActivity, "User session expired", Toast.LENGTH_SHORT).show()
                                }
        }
    }
    }
}
