/*
 * One Observer type serves three signup LiveData streams, and caseId picks the behaviour. Case 0
 * opens the OTP verification step for a received mobile value. Case 1 passes a new push token to
 * the activity's update call. Any other id reacts to the token update result. The observer reads
 * and writes the activity's currentStep and reads stepList, so stepList needs at least two entries
 * before case 0 receives a usable value.
 */
package app.signin

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import app.account.ui.VerifyOtpFragment
import app.util2.AppUtils
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity

class SignupNewDesignObserver(private val activity: SignupNewDesignActivity, private val caseId: Int) : Observer<String?> {
    override fun onChanged(t: String?) {
        when (caseId) {
            0 -> {
                val tag = "Observer:showVerfiyOtpFragment:" + t
                Log.d("SignupHome_Mvk\$123", tag)
                if (t != null){
                    // Values that are blank after trimming, or that trim to the text "null" (for
                    // example " null "), open no step.
                    if (!AppUtils.isBlankTrimmed(t) && !AppUtils.equalsTrimmed(t, "null")) {
                        // The second stepList entry becomes the current step. It also serves as
                        // the fragment tag and the back stack name, so Back pops this step.
                        activity.currentStep = activity.stepList[1]
                        Log.d("SignupHome_Mvk\$123", "" + activity.currentStep)
                        activity.supportFragmentManager.beginTransaction().apply {
                            val fragment = VerifyOtpFragment().apply {
                                arguments = Bundle().apply {
                                    putString("mobileEmail", t)
                                    putString("emailOrMobile", "mobile")
                                    putString("registeredMobile", "")
                                    putString("name", "")
                                }
                            }
                            replace(R.id.frame_layout_steps, fragment, activity.currentStep)
                            addToBackStack(activity.currentStep)
                            commit()
                        }
                    }
                }
            }
            1 -> {
                val tag = "Observer:firebaseTokenLiveData:" + t
                Log.d("SignupHome_Mvk\$123", tag)
                // The non-null assertion throws if this stream emits null.
                activity.callUpdateFireBaseTokenApi(t!!, activity.firebaseTokenRegViewModel)
            }
            else -> {
                val tag = "Observer:firebaseTokenUpdateSuceessLiveData:" + t
                Log.d("SignupHome_Mvk\$123", tag)
                // Every branch opens the home screen, so "200", "400" and any other status all
                // lead there.
                if (t == "200") {
                    activity.openHomeScreen()

                } else if (t == "400") {
                    activity.openHomeScreen()
                } else {
                    activity.openHomeScreen()
                }
            }
        }

    }
}
