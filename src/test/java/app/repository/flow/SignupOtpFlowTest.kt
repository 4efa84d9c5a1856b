/*
 * Runs the sign-up OTP steps against BackendServer: ReportViewModel sends the code and
 * VerifyOtpViewModel checks it. Both view models are created fresh from a ViewModelFactory over
 * ApiClient.apiService, and the server is started on a free port before each test. last observes a
 * LiveData, runs the main looper until a non-loading Resource arrives or 20 seconds pass, and
 * returns that final Resource. The helpers require transport SUCCESS and cast the data, so each
 * test's outcome is read from the status string in the response body. The correct code comes from
 * BackendServer.lastOtp, which means a send must happen before verify.
 */
package app.repository.flow

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse
import model.GlobalVerifyOtpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The OTP step of sign-up through the view models the factory makes (ReportViewModel sends the
 * OTP, VerifyOtpViewModel checks it) against the backend stand-in; the body status decides.
 */
@RunWith(RobolectricTestRunner::class)
class SignupOtpFlowTest {

    /**
     * The number that every verify uses; sendSignupOtp takes its target as a parameter so the 409
     * test can use the seeded account instead.
     */
    private val mobile = "9000000077"

    @Before
    fun startBackend() {
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private val factory get() = ViewModelFactory(ApiHelper(ApiClient.apiService))

    /**
     * Unlike collect in RfqLoadersTest, this returns the last Resource without checking its
     * status. seen.last() throws if nothing arrived before the deadline.
     */
    private fun <T> last(liveData: LiveData<Resource<T>>): Resource<T> {
        val seen = ArrayList<Resource<T>>()
        val observer = Observer<Resource<T>> { seen.add(it) }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return seen.last()
    }

    private fun sendSignupOtp(to: String): GlobalSendOtpResponse {
        val body = hashMapOf("type" to "signup", "flag" to "mobile", "mob_email" to to)
        val result = last(factory.create(ReportViewModel::class.java).sendBuyerOtp(body))
        assertEquals(ResourceStatus.SUCCESS, result.status)
        // data is typed only as T, so the cast fails the test if the view model emitted another
        // response type.
        return result.data as GlobalSendOtpResponse
    }

    private fun verify(otp: String): GlobalVerifyOtpResponse {
        val body = hashMapOf("type" to "signup", "flag" to "mobile", "mob_email" to mobile, "otp" to otp)
        val result = last(factory.create(VerifyOtpViewModel::class.java).verifyBuyerOtp("", body))
        assertEquals(ResourceStatus.SUCCESS, result.status)
        return result.data as GlobalVerifyOtpResponse
    }

    @Test
    fun sentOtpVerifiesAndIssuesASession() {
        assertEquals("200", sendSignupOtp(mobile).status)

        // lastOtp reads the code the server generated for this number during the send just above.
        val reply = verify(BackendServer.lastOtp(mobile))
        assertEquals("200", reply.status)
        // The !! and isNotEmpty together require a real session token in the reply.
        assertTrue(reply.data.token!!.isNotEmpty())
        assertEquals(mobile, reply.data.userModel!!.mobUserPhone)
    }

    @Test
    fun wrongOtpIsBodyStatus400WithTheMessage() {
        sendSignupOtp(mobile)
        // Picks a code that cannot match the sent one: "1111" if the sent code is "0000",
        // otherwise "0000". For example, a sent "4821" is checked with "0000".
        val wrong = if (BackendServer.lastOtp(mobile) == "0000") "1111" else "0000"

        val reply = verify(wrong)
        // The transport still succeeds, since verify asserted SUCCESS; the failure appears only as
        // body status "400".
        assertEquals("400", reply.status)
        assertEquals("Invalid OTP", reply.message)
    }

    @Test
    fun signupOtpForAnExistingAccountIsBodyStatus409() {
        // The seeded account; the OTP screen pops back on 409.
        assertEquals("409", sendSignupOtp("9876500001").status)
    }
}
