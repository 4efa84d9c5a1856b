/*
 * Reacts to LiveData values according to caseIndex. Most cases only cast the value and log under
 * fixed tags. Case 2 sends an ErrorInfo to a debug log, or to ErrorLogger when it carries an
 * exception, and unmatched indices hand a token-update result to MyProfileActivity.
 */
package app.signin

import android.util.Log
import androidx.lifecycle.Observer
import app.logging.ErrorLogger
import app.model.ErrorInfo
import com.raldarel.melsalia.ui.main.activities.myprofile.MyProfileActivity

class LiveDataObserver2(val caseIndex: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseIndex) {
            0 -> {
                value as Boolean?
                val logParam = value
                Log.d("SignupHome_Mvk\$123", "Observer:showProgress$logParam")
            }
            1 -> {
                value as String?
                val firebaseToken = value
                Log.d("SignupStep_Mvk\$123", "Observer:firebaseTokenUpdateSuccessLiveData:$firebaseToken")
            }
            2 -> {
                // A null value, or one of another type, throws here, because the cast is to a
                // non-null ErrorInfo.
                value as ErrorInfo
                if (value.exception == null) {
                    Log.d(value.id, value.message)
                } else {
                    ErrorLogger.logError(value.exception, value.id, value.message)
                }
            }
            3 -> {
                value as Boolean?
                Log.d("PLSupp_Mvk\$123" , "suppReqFilterLiveData :Observed:")
            }
            4 -> {
                value as Boolean?
            }
            5 -> {
                value as Boolean?
            }
            else -> {
                MyProfileActivity.logTokenUpdateResult(value as String?)
            }
        }
    }
}
