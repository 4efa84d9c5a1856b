/*
 * Runs a follow-up step after login for a given user, with caseIndex choosing the step. Case 0 and
 * any other value pass the user straight to handleLoginResponse. Case 1 first calls the
 * terms-of-use agree API as a liveData block on the IO dispatcher. It observes the result on the
 * activity, where ApiResponseHandler takes over with the same user.
 */
package app.signin

import kotlinx.coroutines.Dispatchers
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.callbacks.ApiResponseHandler
import app.network.AppPreferences
import app.network.Resource
import app.listeners.ObserverWrapper as ObserverAdapter
import app.viewmodel.TermsOfUseAgreeTask
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity

class SignInTermsAgreeAction(val activity: SignInNewDesignActivity, val user: UserAccount, val caseIndex: Int) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                activity.handleLoginResponse(user)
            }
            1 -> {
                // The opt-in call takes only the Authorization header, so the argument is the access token.
                val token = AppPreferences.getAccessToken(activity).toString()
                Log.d("SinInNewDAct_Mvk\$123", "callTermsOfUseAgreeApi:Req:")
                val viewModel = activity.verifyOtpViewModel
                val termsLiveData: LiveData<Resource<Any?>> = liveData(Dispatchers.IO, block = TermsOfUseAgreeTask(viewModel, token, null))
                val responseHandler = ApiResponseHandler(2, activity, user)
                // Observation is bound to the activity's lifecycle, so the liveData block runs
                // only while the activity is at least started.
                termsLiveData.observe(activity, ObserverAdapter(2, responseHandler))
            }
            else -> {
                activity.handleLoginResponse(user)
            }
        }
    }
}
