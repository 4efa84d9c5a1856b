package signin

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener

/** The SMS user-consent prompt is armed for the next OTP message (kind 0: sign-in). */
class SmsConsentSuccessListener(private val kind: Int) : OnSuccessListener<Void?> {

    override fun onSuccess(result: Void?) {
        Log.d("SinInNewDAct_Mvk\$123", "startSmsUserConsent:onSuccess:$kind")
    }
}
