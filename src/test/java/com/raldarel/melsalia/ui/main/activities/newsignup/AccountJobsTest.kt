package com.raldarel.melsalia.ui.main.activities.newsignup

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.ui.VerifyOtpFragment
import app.signup.NameEmailStepFragment
import app.signup.SignupMobileFragment
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.ResetPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import app.binding.VerificationBinding
import app.bradaren.ui.BradaRenFragment
import app.signin2.SignInFragment
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputEditText
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Jobs 8-18 (account access) through the sign-in, sign-up and account screens. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    private val mobile = "9876500001"
    private val email = "asha@school.example"

    @Before
    fun device() {
        val app = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; the sign-in requests send it as device_token.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // On a device the Facebook SDK's own init provider starts it from the manifest's settings;
        // Robolectric runs no providers at start-up, so the same call is made here.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    private fun signInScreen(): SignInNewDesignActivity = JobRun.open(SignInNewDesignActivity::class.java)

    private fun <T> shown(a: SignInNewDesignActivity, tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return a.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Types the code into the OTP step's four boxes and presses verify. */
    private fun enterOtp(step: VerifyOtpFragment, code: String) {
        val boxes = listOf(step.binding.contentLayout, step.binding.emailField, step.binding.userId, step.binding.otherCompanyId)
        boxes.forEachIndexed { i, box -> (box as EditText).setText(code[i].toString()) }
        (step.binding.companyInputLayout as TextView).performClick()
        JobRun.settle()
    }

    private fun homeStarted(a: Activity): Boolean {
        var i = JobRun.next(a)
        while (i != null) {
            if (i.component?.className == HomeActivity::class.java.name) return true
            i = JobRun.next(a)
        }
        return false
    }

    /** Asks the stand-in who a token belongs to (GET api/v2/user); returns its reply body. */
    private fun whoIs(token: String): String {
        val c = URL(BackendServer.baseUrl() + "api/v2/user").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", token)
        return c.inputStream.bufferedReader().readText()
    }

    private fun token(): String = app.network.AppPreferences.getAccessToken(RuntimeEnvironment.getApplication())!!

    @Test
    fun job8_signInWithMobileOtp() = JobRun.withBackend {
        val a = signInScreen()
        val form = a.mobileFragment!!
        form.binding.mobileNumberEditText.setText(mobile)
        form.binding.sendOtpButton.performClick()
        JobRun.settle()
        val step: VerifyOtpFragment = shown(a, "verify_otp_mobile")
        enterOtp(step, BackendServer.lastOtp(mobile))
        assertTrue(whoIs(token()).contains(email))
        assertTrue(homeStarted(a))
    }

    @Test
    fun wrongOtpStaysOnTheOtpStep() = JobRun.withBackend {
        val a = signInScreen()
        a.mobileFragment!!.binding.mobileNumberEditText.setText(mobile)
        a.mobileFragment!!.binding.sendOtpButton.performClick()
        JobRun.settle()
        val step: VerifyOtpFragment = shown(a, "verify_otp_mobile")
        val wrong = if (BackendServer.lastOtp(mobile) == "0000") "1111" else "0000"
        enterOtp(step, wrong)
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertTrue(!homeStarted(a))
    }

    @Test
    fun unknownNumberIsOfferedSignUp() = JobRun.withBackend {
        val a = signInScreen()
        a.mobileFragment!!.binding.mobileNumberEditText.setText("9000000009")
        a.mobileFragment!!.binding.sendOtpButton.performClick()
        JobRun.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(sheet.window!!.decorView).any { it.contains("No account found for 9000000009") })
        assertNull(a.supportFragmentManager.findFragmentByTag("verify_otp_mobile"))
    }

    @Test
    fun invalidNumberIsRejectedOnTheForm() = JobRun.withBackend {
        val a = signInScreen()
        a.mobileFragment!!.binding.mobileNumberEditText.setText("5876543210")
        a.mobileFragment!!.binding.sendOtpButton.performClick()
        JobRun.settle(3)
        assertEquals("Please enter valid mobile number", a.mobileFragment!!.binding.errorText.text.toString())
        assertNull(BackendServer.lastOtp("5876543210"))
    }

    private fun passwordForm(a: SignInNewDesignActivity): VerificationBinding {
        a.mobileFragment!!.binding.passwordLoginText.performClick()
        JobRun.settle(3)
        val f: BradaRenFragment = shown(a, "signin_with_password")
        return f.viewModel as VerificationBinding
    }

    @Test
    fun job9_signInWithPassword() = JobRun.withBackend {
        val a = signInScreen()
        val form = passwordForm(a)
        (form.entry as EditText).setText(mobile)
        (form.field as TextInputEditText).setText("school123")
        (form.input as View).performClick()
        JobRun.settle()
        assertTrue(whoIs(token()).contains(email))
        assertTrue(homeStarted(a))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() = JobRun.withBackend {
        val a = signInScreen()
        val form = passwordForm(a)
        (form.entry as EditText).setText(mobile)
        (form.field as TextInputEditText).setText("wrong-one")
        (form.input as View).performClick()
        JobRun.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(sheet.window!!.decorView).contains("Incorrect password"))
        assertTrue(!homeStarted(a))
    }

    @Test
    fun job10_signInWithEmailOtp() = JobRun.withBackend {
        val a = signInScreen()
        a.mobileFragment!!.binding.emailLoginText.performClick()
        JobRun.settle(3)
        val f: BradaRenFragment = shown(a, "signin_with_mobile")
        val form = f.formBinding as VerificationBinding
        (form.input as EditText).setText(email)
        (form.caption as View).performClick()
        JobRun.settle()
        val step: VerifyOtpFragment = shown(a, "verify_otp_mobile")
        enterOtp(step, BackendServer.lastOtp(email))
        assertTrue(whoIs(token()).contains(mobile))
        assertTrue(homeStarted(a))
    }

    @Test
    fun job11_socialSignIn_googleLaunchesItsPicker_truecallerSignsIn() = JobRun.withBackend {
        val a = signInScreen()
        // Google: the app hands over to Google's account picker (the SDK's own screen, not run here).
        a.mobileFragment!!.binding.googleIcon.performClick()
        val picker = JobRun.next(a)!!
        assertTrue(picker.component!!.className.contains("SignInHubActivity"))
        // Truecaller: installed on the device, it shares the profile's number through the SDK.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.truecaller" })
        a.mobileFragment!!.binding.truecallerIcon.performClick()
        val ask = JobRun.next(a)!!
        assertEquals("com.truecaller", ask.`package`)
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("phoneNumber", "+91$mobile"))
        JobRun.settle()
        assertTrue(whoIs(token()).contains(email))
        assertTrue(homeStarted(a))
    }

    @Test
    fun job11_facebookSignInHandsOverToTheSdk() = JobRun.withBackend {
        val a = signInScreen()
        // Facebook's own login screen (the SDK's FacebookActivity) is where the app's side ends here.
        a.mobileFragment!!.binding.facebookIcon.performClick()
        val login = JobRun.next(a)!!
        assertEquals("com.facebook.FacebookActivity", login.component!!.className)
        val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<com.facebook.login.LoginClient.Request>("request")!!
        assertTrue(request.permissions.contains("email"))
    }

    private fun signInWithPassword(a: SignInNewDesignActivity) {
        val form = passwordForm(a)
        (form.entry as EditText).setText(mobile)
        (form.field as TextInputEditText).setText("school123")
        (form.input as View).performClick()
        JobRun.settle()
    }

    @Test
    fun job12_acceptTermsOnFirstLogin() = JobRun.withBackend {
        val a = signInScreen()
        // A number with no account signs in through Truecaller: the new account has not agreed yet.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.truecaller" })
        a.mobileFragment!!.binding.truecallerIcon.performClick()
        shadowOf(a).receiveResult(JobRun.next(a)!!, Activity.RESULT_OK, Intent().putExtra("phoneNumber", "9812345670"))
        JobRun.settle()
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(terms.window!!.decorView).any { it.contains("Terms of Use") })
        terms.findViewById<View>(2131361960).performClick()
        JobRun.settle()
        assertTrue(!terms.isShowing)
        assertTrue(homeStarted(a))
    }

    @Test
    fun job15_forgotPasswordFromThePasswordForm() = JobRun.withBackend {
        val a = signInScreen()
        val form = passwordForm(a)
        (form.entry as EditText).setText(mobile)
        (form.link as View).performClick()
        JobRun.settle(3)
        a.forgotPasswordDialog!!.findViewById<View>(2131363687)!!.performClick()
        JobRun.settle()
        val otp = BackendServer.lastOtp(mobile)
        val otpSheet = a.verifyOtpDialog!!
        listOf(2131362255, 2131362256, 2131362257, 2131362258).forEachIndexed { i, id ->
            otpSheet.findViewById<EditText>(id)!!.setText(otp[i].toString())
        }
        // The fourth digit submits the code by itself (PinTextWatcher); the new-password sheet follows.
        JobRun.settle()
        val reset = ShadowDialog.getLatestDialog()
        reset.findViewById<EditText>(2131363467)!!.setText("Fresh@pass9")
        reset.findViewById<EditText>(2131363476)!!.setText("Fresh@pass9")
        reset.findViewById<View>(2131363687)!!.performClick()
        JobRun.settle()
        assertTrue(passwordWorks(mobile, "Fresh@pass9"))
    }

    /** Signs in at the stand-in with a password (the app's own request), true when it is taken. */
    private fun passwordWorks(who: String, password: String): Boolean {
        val c = URL(BackendServer.baseUrl() + "api/global-verify-buyer-password").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.write("{\"type\":\"signin\",\"flag\":\"mobile\",\"mob_email\":\"$who\",\"password\":\"$password\"}".toByteArray())
        return c.inputStream.bufferedReader().readText().contains("\"status\":200")
    }

    @Test
    fun job16_resetPasswordForm() = JobRun.withBackend {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra("IS_FROM", "Reset Password").putExtra("Mobile", mobile)
        val r = JobRun.open(ResetPasswordActivity::class.java, intent)
        (r.binding.lastName as View).performClick()
        JobRun.settle(3)
        assertEquals("Please enter security code", r.viewModel.otpError.value)
        (r.binding.firstName as View).performClick()
        assertEquals(ForgotPasswordActivity::class.java.name, JobRun.next(r)!!.component!!.className)
    }

    @Test
    fun job17_logOut() = JobRun.withBackend {
        signInWithPassword(signInScreen())
        val session = token()
        val s = JobRun.open(SettingsActivity::class.java)
        (s.binding.client as View).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(2131361980).performClick()
        JobRun.settle()
        assertEquals(SignInNewDesignActivity::class.java.name, JobRun.next(s)!!.component!!.className)
        assertTrue(whoIs(session).contains("\"status\":401"))
    }

    @Test
    fun job18_sessionExpiredLeadsToSignIn() = JobRun.withBackend {
        signInWithPassword(signInScreen())
        // The session ends on the server side (signed out elsewhere); the app still holds the token.
        app.network.AppPreferences.setAccessToken(RuntimeEnvironment.getApplication(), "expired-session")
        val s = JobRun.open(SettingsActivity::class.java)
        (s.binding.listener as View).performClick()
        JobRun.settle()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(com.raldarel.melsalia.R.id.okButton).performClick()
        assertEquals(SignInNewDesignActivity::class.java.name, JobRun.next(s)!!.component!!.className)
        assertTrue(token().contains("No Value Stored"))
    }

    @Test
    fun job13_signUpWithMobileOtp() = JobRun.withBackend {
        val s = JobRun.open(SignupNewDesignActivity::class.java)
        val f = s.supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment
        // The terms line set last (setupSpannableText), its link running to the end of the text.
        assertEquals("The Terms and Conditions, Privacy & Cookies Policy", f.binding.termsText.text.toString())
        f.binding.mobileInput.setText("9812345671")
        f.binding.termsText.performClick()
        f.binding.signupButton.performClick()
        JobRun.settle()
        val step = s.supportFragmentManager.findFragmentByTag("verify_otp_mobile") as VerifyOtpFragment
        enterOtp(step, BackendServer.lastOtp("9812345671"))
        assertEquals(SignupStepsActivity::class.java.name, JobRun.next(s)!!.component!!.className)
    }

    private fun post(path: String, json: String, token: String? = null): String {
        val c = URL(BackendServer.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.write(json.toByteArray())
        return c.inputStream.bufferedReader().readText()
    }

    /** A new account made by the sign-up OTP; its token. */
    private fun newAccount(number: String): String {
        post("api/global-send-buyer-otp", "{\"type\":\"signup\",\"flag\":\"mobile\",\"mob_email\":\"$number\"}")
        val reply = post("api/global-verify-buyer-otp",
            "{\"type\":\"signup_app\",\"flag\":\"mobile\",\"mob_email\":\"$number\",\"otp\":\"${BackendServer.lastOtp(number)}\"}")
        return com.google.gson.JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data").get("token").asString
    }

    @Test
    fun job14_profileStepsAfterSignUp() = JobRun.withBackend {
        // A new account's token stored the way the app stores it.
        val newToken = newAccount("9812345672")
        app.network.AppPreferences.setAccessToken(RuntimeEnvironment.getApplication(), newToken)
        val s = JobRun.open(SignupStepsActivity::class.java)
        val step = s.supportFragmentManager.findFragmentByTag("email_type") as NameEmailStepFragment
        assertTrue(step.isAdded)
    }

    @Test
    fun job14_schoolStepCompletesTheSignUp() = JobRun.withBackend {
        // The name step done, so the school step is the one left.
        val newToken = newAccount("9812345673")
        post("api/global-update-buyer-user", "{\"name\":\"Meera Iyer\",\"email\":\"meera@school.example\"}", newToken)
        app.network.AppPreferences.setAccessToken(RuntimeEnvironment.getApplication(), newToken)
        val s = JobRun.open(SignupStepsActivity::class.java)
        val step = s.supportFragmentManager.findFragmentByTag("email_type") as app.signup.SignupStepFragment
        (step.binding.cardOne as android.widget.EditText).setText("St. Mary's School")
        (step.binding.headerBinding as android.widget.EditText).setText("682001")
        JobRun.settle()
        (step.binding.titleText as android.view.View).performClick()
        JobRun.settle()
        assertTrue(s.supportFragmentManager.findFragmentByTag("completed")!!.isAdded)
    }
}
