/*
 * Calls SmsRetrieverReceiver.onReceive directly with an SMS_RETRIEVED_ACTION intent built from the
 * given extras. A listener records every OTP and consent intent in lists that the assertions read.
 * JUnit creates a new instance for each test, so each test starts with empty lists and a fresh
 * receiver.
 */
package smsretriever

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The SMS broadcast is turned into the OTP found in the text, or into the consent intent. */
@RunWith(RobolectricTestRunner::class)
class SmsRetrieverReceiverTest {

    private val otps = ArrayList<String?>()
    private val consentIntents = ArrayList<Intent?>()
    private val receiver = SmsRetrieverReceiver().apply {
        smsListener = object : BroadcastCallback {
            override fun onOtpIntent(intent: Intent?) { consentIntents.add(intent) }
            override fun onOtpReceived(otp: String?) { otps.add(otp) }
        }
    }

    private fun broadcast(extras: Bundle) {
        val intent = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras)
        receiver.onReceive(RuntimeEnvironment.getApplication(), intent)
    }

    @Test
    fun firstNumberOfTheSmsIsTheOtp() {
        broadcast(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            // The text holds two numbers, 482913 and 10, and only the first must be reported,
            // exactly once.
            putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 482913. Valid for 10 minutes")
        })
        assertEquals(listOf("482913"), otps)
        assertEquals(0, consentIntents.size)
    }

    @Test
    fun smsWithoutTextHandsOverTheConsentIntent() {
        val consent = Intent("consent")
        broadcast(Bundle().apply {
            putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            // There is no message extra, only a consent intent. assertSame requires that the very
            // intent placed in the bundle reaches the listener.
            putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        })
        assertEquals(0, otps.size)
        assertSame(consent, consentIntents.single())
    }
}
