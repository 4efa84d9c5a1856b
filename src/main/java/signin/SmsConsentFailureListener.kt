package signin

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * The SMS user-consent prompt could not be armed (no Google Play services here, for one); the OTP
 * is then typed by hand (kind 0: sign-in).
 */
class SmsConsentFailureListener(private val kind: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Log.w("SinInNewDAct_Mvk\$123", "startSmsUserConsent:onFailure:$kind", e)
    }
}
