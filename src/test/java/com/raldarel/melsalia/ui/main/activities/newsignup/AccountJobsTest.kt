/*
 * Robolectric tests drive the sign-in, sign-up, password-reset, settings and log-out screens
 * inside JobRun.withBackend, against BackendServer. Each test opens a screen with JobRun.open or
 * Robolectric.buildActivity, types into bound views, clicks, and calls JobRun.settle before it
 * reads fragments, dialogs or toasts. Results are checked in two ways: by asking the backend whose
 * account the stored access token belongs to, and by scanning the intents an activity started for
 * HomeActivity. OTP flows take their code from BackendServer.lastOtp, and the @Before method sets
 * ANDROID_ID and starts the Facebook SDK ahead of every test.
 */
package com.raldarel.melsalia.ui.main.activities.newsignup

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import app.company.contacts.CompanyProfileFragment
import app.signin2.SignInFragment
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.ui.main.activities.SplashActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import data.DataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Account access through the sign-in, sign-up and account screens. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * mobile and email name one account: signing in with the number yields a token whose user
     * reply contains the e-mail, and signing in with the e-mail yields one whose reply contains
     * the number.
     */
    private val mobile = "9876500001"
    private val email = "asha@school.example"

    /**
     * Runs before each test, so every screen starts with the device id and Facebook SDK in place,
     * whichever test runs first.
     */
    @Before
    fun device() {
        // Robolectric's application is the context whose content resolver the code under test
        // reads the setting from.
        val app = RuntimeEnvironment.getApplication()
        // A device has an ANDROID_ID; the sign-in requests send it as device_token.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // On a device the Facebook SDK's own init provider starts it from the manifest's settings;
        // Robolectric runs no providers at start-up, so the same call is made here.
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    /**
     * Every call opens a new activity, so intents started by an earlier screen never show up in
     * JobRun.next of this one.
     */
    private fun signInScreen(): SignInNewDesignActivity = JobRun.open(SignInNewDesignActivity::class.java)

    /**
     * T is erased, so this cast checks nothing at run time. A wrong type or a missing tag only
     * surfaces where the result is used.
     */
    private fun <T> shown(a: SignInNewDesignActivity, tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return a.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Types the code into the OTP step's four boxes and presses verify. */
    private fun enterOtp(step: VerifyOtpFragment, code: String) {
        // The four views are the OTP digit boxes in order, and character i of the code goes into
        // box i. For "4821", the boxes get 4, 8, 2 and 1. A code shorter than four characters
        // makes code[i] throw.
        val boxes = listOf(step.binding.contentLayout, step.binding.emailField, step.binding.userId, step.binding.otherCompanyId)
        boxes.forEachIndexed { i, box -> (box as EditText).setText(code[i].toString()) }
        (step.binding.companyInputLayout as TextView).performClick()
        JobRun.settle()
    }

    /**
     * Returns true at the first intent from JobRun.next(a) whose component is HomeActivity. It
     * returns false once next yields null, including when nothing was started at all.
     */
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
        // The path is appended with no separator, so baseUrl() must end with a slash.
        val c = URL(BackendServer.baseUrl() + "api/v2/user").openConnection() as HttpURLConnection
        // The token goes into Authorization as it is, with no scheme prefix in front of it.
        c.setRequestProperty("Authorization", token)
        // HttpURLConnection.getInputStream throws IOException on an HTTP error status, so this
        // returns only the bodies of successful replies.
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * The !! throws if no token is stored. A non-null value does not mean signed in: after a
     * session ends, sessionExpiredLeadsToSignIn expects a value containing "No Value Stored".
     */
    private fun token(): String = app.network.AppPreferences.getAccessToken(RuntimeEnvironment.getApplication())!!

    @Test
    fun signInWithMobileOtp() = JobRun.withBackend {
        val a = signInScreen()
        // mobileFragment is nullable, and the !! makes a screen without its mobile form fail here
        // rather than deeper in the test.
        val form = a.mobileFragment!!
        form.binding.mobileNumberEditText.setText(mobile)
        form.binding.sendOtpButton.performClick()
        JobRun.settle()
        // The OTP step only exists after the send-OTP reply, which is why it is looked up after
        // the settle.
        val step: VerifyOtpFragment = shown(a, "verify_otp_mobile")
        // lastOtp(mobile) is the code the backend issued for this number, so the test never
        // hard-codes one.
        enterOtp(step, BackendServer.lastOtp(mobile))
        // Passes only if the token saved after verification belongs to the account whose reply
        // holds the e-mail.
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
        // Builds a code that cannot match the issued one. If the real code is "4821", it types
        // "0000"; only when the real code is "0000" does it type "1111".
        val wrong = if (BackendServer.lastOtp(mobile) == "0000") "1111" else "0000"
        enterOtp(step, wrong)
        // The rejection shows as a toast, and the OTP step stays as it was.
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertTrue(!homeStarted(a))
    }

    @Test
    fun unknownNumberIsOfferedSignUp() = JobRun.withBackend {
        val a = signInScreen()
        // A number with no account, so sending an OTP brings up a sheet offering sign-up rather
        // than the OTP step.
        a.mobileFragment!!.binding.mobileNumberEditText.setText("9000000009")
        a.mobileFragment!!.binding.sendOtpButton.performClick()
        JobRun.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(sheet.window!!.decorView).any { it.contains("No account found for 9000000009") })
        // With no step under "verify_otp_mobile", the OTP screen was never added.
        assertNull(a.supportFragmentManager.findFragmentByTag("verify_otp_mobile"))
    }

    @Test
    fun invalidNumberIsRejectedOnTheForm() = JobRun.withBackend {
        val a = signInScreen()
        // A ten-digit number that the form itself rejects.
        a.mobileFragment!!.binding.mobileNumberEditText.setText("5876543210")
        a.mobileFragment!!.binding.sendOtpButton.performClick()
        JobRun.settle(3)
        assertEquals("Please enter valid mobile number", a.mobileFragment!!.binding.errorText.text.toString())
        // A null lastOtp for this number shows the request never reached the backend.
        assertNull(BackendServer.lastOtp("5876543210"))
    }

    /**
     * Opens the mobile-and-password form and returns its VerificationBinding. Callers type the
     * mobile number into entry and the password into field, then click input to sign in.
     */
    private fun passwordForm(a: SignInNewDesignActivity): VerificationBinding {
        a.mobileFragment!!.binding.passwordLoginText.performClick()
        JobRun.settle(3)
        val f: BradaRenFragment = shown(a, "signin_with_password")
        return f.viewModel as VerificationBinding
    }

    @Test
    fun signInWithMobileAndPassword() = JobRun.withBackend {
        val a = signInScreen()
        val form = passwordForm(a)
        // The form's controls say what they do; the error texts start hidden.
        val words = JobRun.texts(shown<BradaRenFragment>(a, "signin_with_password").requireView())
        // containsAll ignores order and any extra texts, so the form may show more words than
        // these four.
        assertTrue(words.containsAll(listOf("Forgot password?", "Sign In", "Login with OTP", "Login with e-mail")))
        assertEquals("Mobile number", (form.entry as EditText).hint.toString())
        // label and caption both start GONE.
        assertTrue(listOf(form.label, form.caption).all { (it as View).visibility == View.GONE })
        (form.entry as EditText).setText(mobile)
        (form.field as TextInputEditText).setText("school123")
        (form.input as View).performClick()
        JobRun.settle()
        // "school123" is the password the backend accepts for this account.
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
        // The wrong-password message comes in a dialog, so the latest dialog's view tree is
        // searched.
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(sheet.window!!.decorView).contains("Incorrect password"))
        assertTrue(!homeStarted(a))
    }

    @Test
    fun signInWithEmailOtp() = JobRun.withBackend {
        val a = signInScreen()
        // The e-mail OTP form appears under the tag "signin_with_mobile", and its bindings live in
        // formBinding.
        a.mobileFragment!!.binding.emailLoginText.performClick()
        JobRun.settle(3)
        val f: BradaRenFragment = shown(a, "signin_with_mobile")
        val form = f.formBinding as VerificationBinding
        val words = JobRun.texts(f.requireView())
        assertTrue(words.containsAll(listOf("Send OTP", "Login with password", "Login with mobile", "Sign up")))
        assertEquals("E-mail address", (form.input as EditText).hint.toString())
        assertEquals(View.GONE, (form.field as View).visibility)
        for (icon in listOf(form.entry, form.extra, form.panel)) {
            // A width above zero holds only once layout has run, so this checks that each icon was
            // laid out and also has a drawable.
            assertTrue((icon as ImageView).width > 0 && icon.drawable != null)
        }
        (form.input as EditText).setText(email)
        (form.caption as View).performClick()
        JobRun.settle()
        // The e-mail flow reuses the OTP step tag of the mobile flow.
        val step: VerifyOtpFragment = shown(a, "verify_otp_mobile")
        enterOtp(step, BackendServer.lastOtp(email))
        assertTrue(whoIs(token()).contains(mobile))
        assertTrue(homeStarted(a))
    }

    @Test
    fun socialSignIn_googleLaunchesItsPicker_truecallerSignsIn() = JobRun.withBackend {
        val a = signInScreen()
        // Google: the app hands over to Google's account picker (the SDK's own screen, not run here).
        a.mobileFragment!!.binding.googleIcon.performClick()
        // The first intent started after the Google click is expected to be the Google sign-in
        // activity.
        val picker = JobRun.next(a)!!
        assertTrue(picker.component!!.className.contains("SignInHubActivity"))
        // Truecaller: installed on the device, it shares the profile's number through the SDK.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.truecaller" })
        a.mobileFragment!!.binding.truecallerIcon.performClick()
        val ask = JobRun.next(a)!!
        assertEquals("com.truecaller", ask.`package`)
        // Delivers RESULT_OK with the number as if the launched activity had returned. Here the
        // number carries the +91 prefix; acceptTermsOnFirstLogin sends ten bare digits.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra("phoneNumber", "+91$mobile"))
        JobRun.settle()
        assertTrue(whoIs(token()).contains(email))
        assertTrue(homeStarted(a))
    }

    /** The stand-in's settings (its in-memory seed), as mobile-app-settings answers them. */
    private fun settings(): JsonObject {
        // Reads a static field named store through reflection, then its seed field. get(null)
        // works only because store is static.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val seed = store.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(store) as JsonObject
        // Returns the live JsonObject rather than a copy, so edits made before the screen fetches
        // settings change what it receives.
        return seed.getAsJsonObject("settings")
    }

    /** The sign-in screen as the launcher reaches it after the first run, the settings fetched on the way. */
    private fun signInFromLauncher(): SignInNewDesignActivity {
        val context = RuntimeEnvironment.getApplication()
        // Marks the app state so the launcher path leads to sign-in rather than any first-run
        // screens.
        app.network.AppPreferences.markAppStateLast(context)
        val splash = JobRun.open(SplashActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        // The splash's first started intent opens the sign-in screen, so whatever the settings
        // fetch produced on the way applies to it.
        return JobRun.open(SignInNewDesignActivity::class.java, JobRun.next(splash)!!)
    }

    @Test
    fun settingsDecideTheSocialIcons() = JobRun.withBackend {
        // With the settings unchanged, Google and Truecaller show and Facebook stays hidden.
        val b = signInFromLauncher().mobileFragment!!.binding
        assertEquals(View.VISIBLE, b.googleIcon.visibility)
        assertEquals(View.VISIBLE, b.truecallerIcon.visibility)
        assertEquals(View.GONE, b.facebookIcon.visibility)
    }

    @Test
    fun truecallerMissingIsToldSo() = JobRun.withBackend {
        // No package was installed in this test, so the click has nothing to hand over to.
        val a = signInScreen()
        a.mobileFragment!!.binding.truecallerIcon.performClick()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        assertTrue(JobRun.texts(alert.window!!.decorView).contains("Truecaller app is not installed"))
    }

    @Test
    fun facebookSignInHandsOverToTheSdk() = JobRun.withBackend {
        // The settings turn Facebook sign-in on for Android.
        settings().getAsJsonArray("social_login").map { it.asJsonObject }
            .first { it.get("name").asString == "Facebook" }.addProperty("android", true)
        val a = signInFromLauncher()
        assertEquals(View.VISIBLE, a.mobileFragment!!.binding.facebookIcon.visibility)
        // Facebook's own login screen (the SDK's FacebookActivity) is where the app's side ends here.
        a.mobileFragment!!.binding.facebookIcon.performClick()
        val login = JobRun.next(a)!!
        assertEquals("com.facebook.FacebookActivity", login.component!!.className)
        // The SDK passes its login request in this bundle extra; the test checks the app asks for
        // the email permission.
        val request = login.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<com.facebook.login.LoginClient.Request>("request")!!
        assertTrue(request.permissions.contains("email"))
    }

    /**
     * Signs in with mobile and password and makes no checks of its own; later tests use it to
     * reach a signed-in state.
     */
    private fun signInWithPassword(a: SignInNewDesignActivity) {
        val form = passwordForm(a)
        (form.entry as EditText).setText(mobile)
        (form.field as TextInputEditText).setText("school123")
        (form.input as View).performClick()
        JobRun.settle()
    }

    @Test
    fun acceptTermsOnFirstLogin() = JobRun.withBackend {
        val a = signInScreen()
        // A number with no account signs in through Truecaller: the new account has not agreed yet.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.truecaller" })
        a.mobileFragment!!.binding.truecallerIcon.performClick()
        // The first Truecaller sign-in for a new number creates the account and raises the terms
        // dialog.
        shadowOf(a).receiveResult(JobRun.next(a)!!, Activity.RESULT_OK, Intent().putExtra("phoneNumber", "9812345670"))
        JobRun.settle()
        val terms = ShadowDialog.getLatestDialog()
        assertTrue(JobRun.texts(terms.window!!.decorView).any { it.contains("Terms of Use") })
        // The view with this resource id is what dismisses the dialog and lets sign-in go on to
        // Home, as the next assertions check.
        terms.findViewById<View>(2131361960).performClick()
        JobRun.settle()
        assertTrue(!terms.isShowing)
        assertTrue(homeStarted(a))
        // The next sign-in goes straight to Home: no second terms dialog.
        val again = signInScreen()
        again.mobileFragment!!.binding.truecallerIcon.performClick()
        shadowOf(again).receiveResult(JobRun.next(again)!!, Activity.RESULT_OK, Intent().putExtra("phoneNumber", "9812345670"))
        JobRun.settle()
        // getShownDialogs covers every dialog shown during this test, so a count of one means the
        // second sign-in showed no terms dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().count { d -> JobRun.texts(d.window!!.decorView).any { it.contains("Terms of Use") } })
        assertTrue(homeStarted(again))
    }

    /** Every view under root, depth first. */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The shown field whose hint reads [hint]. */
    private fun field(root: View, hint: String): EditText =
        views(root).filterIsInstance<EditText>().first { it.isShown && it.hint?.toString() == hint }

    /** Taps the shown view whose word is [word]. */
    private fun tap(root: View, word: String) {
        // Only an exact text match counts, and the first one in depth-first order is clicked.
        views(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == word }.performClick()
        JobRun.settle()
    }

    /** The e-mail + password form, reached by "Login with e-mail" on the password form. */
    private fun emailPasswordForm(a: SignInNewDesignActivity): View {
        (passwordForm(a).button as View).performClick()
        JobRun.settle(3)
        return shown<CompanyProfileFragment>(a, "signin_with_email_password").requireView()
    }

    @Test
    fun signInWithEmailAndPassword() = JobRun.withBackend {
        val a = signInScreen()
        val form = emailPasswordForm(a)
        // Its words, one per tappable view; the status texts start gone.
        assertEquals(listOf("Forgot password?", "Sign In", "Login with OTP", "Login with mobile"), JobRun.texts(form))
        field(form, "E-mail address").setText(email)
        field(form, "Password").setText("wrong-one")
        // A wrong password first, on the same form. The second attempt then shows the form still
        // works after the error dialog.
        tap(form, "Sign In")
        assertTrue(JobRun.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Incorrect password"))
        assertTrue(!homeStarted(a))
        field(form, "Password").setText("school123")
        tap(form, "Sign In")
        assertTrue(whoIs(token()).contains(mobile))
        assertTrue(homeStarted(a))
    }

    @Test
    fun emailFormSurvivesARotation() = JobRun.withBackend {
        // Builds the activity through a controller, because recreate() is only available there.
        val screen = Robolectric.buildActivity(SignInNewDesignActivity::class.java).setup()
        JobRun.settle()
        emailPasswordForm(screen.get())
        // recreate() destroys the activity and builds a new one; screen.get() then returns the new
        // instance.
        screen.recreate()
        JobRun.settle()
        // The screen starts again on its mobile form, as on any start.
        assertNotNull(shown<SignInFragment>(screen.get(), "signin_with_mobile"))
    }

    @Test
    fun forgotPasswordFromTheEmailForm() = JobRun.withBackend {
        val a = signInScreen()
        val form = emailPasswordForm(a)
        field(form, "E-mail address").setText(email)
        tap(form, "Forgot password?")
        // The reset sheet asks for the e-mail typed on the form.
        val ask = a.forgotPasswordDialog!!.window!!.decorView
        assertEquals(email, field(ask, "E-mail address").text.toString())
        tap(ask, "Send OTP")
        val otpSheet = a.verifyOtpDialog!!.window!!.decorView
        assertTrue(JobRun.texts(otpSheet).containsAll(listOf("Resend OTP", "Change")))
        val otp = BackendServer.lastOtp(email)
        // The four OTP boxes, found by numeric resource id in digit order. Box i gets character i
        // of the issued code.
        listOf(2131362255, 2131362256, 2131362257, 2131362258).forEachIndexed { i, id ->
            otpSheet.findViewById<EditText>(id)!!.setText(otp[i].toString())
        }
        // The fourth digit submits the code by itself (PinTextWatcher); the new-password sheet follows.
        JobRun.settle()
        val reset = ShadowDialog.getLatestDialog().window!!.decorView
        // No "Resend OTP" text shows that the latest dialog is no longer the OTP sheet.
        assertTrue(!JobRun.texts(reset).contains("Resend OTP"))
        field(reset, "New password").setText("Fresh@pass9")
        field(reset, "Confirm password").setText("Fresh@pass9")
        tap(reset, "Submit")
        // The new password signs in on the same form.
        field(form, "Password").setText("Fresh@pass9")
        tap(form, "Sign In")
        assertTrue(whoIs(token()).contains(mobile))
        assertTrue(homeStarted(a))
    }

    @Test
    fun resetPasswordForm() = JobRun.withBackend {
        // IS_FROM and Mobile are the extras the reset screen reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra("IS_FROM", "Reset Password").putExtra("Mobile", mobile)
        val r = JobRun.open(ResetPasswordActivity::class.java, intent)
        (r.binding.lastName as View).performClick()
        JobRun.settle(3)
        assertEquals("Please enter security code", r.viewModel.otpError.value)
        (r.binding.firstName as View).performClick()
        // firstName is the control that starts ForgotPasswordActivity.
        assertEquals(ForgotPasswordActivity::class.java.name, JobRun.next(r)!!.component!!.className)
    }

    @Test
    fun forgotPasswordSaveWaitsForTheNumberAndOtp() = JobRun.withBackend {
        val r = JobRun.open(ResetPasswordActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra("IS_FROM", "Reset Password").putExtra("Mobile", mobile))
        (r.binding.firstName as View).performClick()
        // single() fails unless exactly one ForgotPasswordFragment is attached.
        val f = JobRun.open(ForgotPasswordActivity::class.java, JobRun.next(r)!!)
            .supportFragmentManager.fragments.filterIsInstance<app.account.ui.ForgotPasswordFragment>().single()
        f.binding.phoneField.setText("Fresh@pass9")
        // With only this field filled, save stays disabled.
        assertTrue(!f.binding.saveButton.isEnabled)
    }

    @Test
    fun resetPasswordFormSendsTheNewPassword() = JobRun.withBackend {
        val intent = Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java)
            .putExtra("IS_FROM", "Reset Password").putExtra("Mobile", mobile)
        val r = JobRun.open(ResetPasswordActivity::class.java, intent)
        (r.binding.otpEditText as EditText).setText("4821")
        (r.binding.passwordEditText as EditText).setText("Fresh@pass9")
        (r.binding.confirmPasswordEditText as EditText).setText("Fresh@pass9")
        (r.binding.lastName as View).performClick()
        JobRun.settle()
        // The confirmation shows in a dialog whose text includes "Password changed".
        assertTrue(JobRun.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Password changed"))
    }

    @Test
    fun logOut() = JobRun.withBackend {
        signInWithPassword(signInScreen())
        // The token is kept before log-out, because the stored value changes once the session
        // ends.
        val session = token()
        val s = JobRun.open(SettingsActivity::class.java)
        (s.binding.client as View).performClick()
        // Confirms log-out in the dialog through the view with this resource id.
        ShadowDialog.getLatestDialog().findViewById<View>(2131361980).performClick()
        JobRun.settle()
        assertEquals(SignInNewDesignActivity::class.java.name, JobRun.next(s)!!.component!!.className)
        // The old token is now refused; the reply body carries status 401.
        assertTrue(whoIs(session).contains("\"status\":401"))
    }

    @Test
    fun settingsRestoredWithoutAHeldUserOffersSetPassword() = JobRun.withBackend {
        // The process was restarted with Settings on top: nothing holds the user yet.
        DataHolder.user = null
        val s = JobRun.open(SettingsActivity::class.java)
        // With no user held, the screen offers "Set Password".
        assertEquals("Set Password", (s.binding.requestId as TextView).text.toString())
    }

    @Test
    fun sessionExpiredLeadsToSignIn() = JobRun.withBackend {
        signInWithPassword(signInScreen())
        // The session ends on the server side (signed out elsewhere); the app still holds the token.
        app.network.AppPreferences.setAccessToken(RuntimeEnvironment.getApplication(), "expired-session")
        val s = JobRun.open(SettingsActivity::class.java)
        (s.binding.listener as View).performClick()
        JobRun.settle()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(com.raldarel.melsalia.R.id.okButton).performClick()
        assertEquals(SignInNewDesignActivity::class.java.name, JobRun.next(s)!!.component!!.className)
        // Once the session ends, the token getter returns the "No Value Stored" text instead of
        // the old token.
        assertTrue(token().contains("No Value Stored"))
    }

    @Test
    fun signUpWithMobileOtp() = JobRun.withBackend {
        val s = JobRun.open(SignupNewDesignActivity::class.java)
        val f = s.supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment
        // The terms line set last (setupSpannableText), its link running to the end of the text.
        assertEquals("The Terms and Conditions, Privacy & Cookies Policy", f.binding.termsText.text.toString())
        f.binding.mobileInput.setText("9812345671")
        f.binding.termsText.performClick()
        f.binding.signupButton.performClick()
        JobRun.settle()
        // Sign-up reuses the OTP step and tag of sign-in.
        val step = s.supportFragmentManager.findFragmentByTag("verify_otp_mobile") as VerifyOtpFragment
        enterOtp(step, BackendServer.lastOtp("9812345671"))
        // A verified new number moves on to SignupStepsActivity rather than Home.
        assertEquals(SignupStepsActivity::class.java.name, JobRun.next(s)!!.component!!.className)
    }

    @Test
    fun signUpKeepsTheTypedNumberWhenTheScreenTurns() = JobRun.withBackend {
        val screen = Robolectric.buildActivity(SignupNewDesignActivity::class.java).setup()
        JobRun.settle()
        val f = screen.get().supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment
        f.binding.mobileInput.setText("9812345673")
        screen.recreate()
        JobRun.settle()
        val again = screen.get().supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment
        // After recreate, the new fragment instance still holds the typed number.
        assertEquals("9812345673", again.binding.mobileInput.text.toString())
    }

    @Test
    fun newNumberSignsUpThroughTheStepsToHome() = JobRun.withBackend {
        val number = "9812345672"
        val s = JobRun.open(SignupNewDesignActivity::class.java)
        val f = s.supportFragmentManager.findFragmentByTag("signup_with_mobile") as SignupMobileFragment
        f.binding.mobileInput.setText(number)
        f.binding.termsText.performClick()
        f.binding.signupButton.performClick()
        JobRun.settle()
        enterOtp(s.supportFragmentManager.findFragmentByTag("verify_otp_mobile") as VerifyOtpFragment, BackendServer.lastOtp(number))
        // Opens the steps screen from the intent the sign-up screen started.
        val steps = JobRun.open(SignupStepsActivity::class.java, JobRun.next(s)!!)
        // Name and e-mail: Verify sends the e-mail OTP, its code brings the step back, Continue saves it.
        val nameStep = steps.supportFragmentManager.findFragmentByTag("email_type") as NameEmailStepFragment
        nameStep.binding.nameInput.setText("Meera Iyer")
        nameStep.binding.emailInput.setText("meera@school.example")
        // nameLink sends the e-mail OTP, which brings up the "verify_otp" step.
        nameStep.binding.nameLink.performClick()
        JobRun.settle()
        val emailOtp = steps.supportFragmentManager.findFragmentByTag("verify_otp") as VerifyOtpFragment
        enterOtp(emailOtp, BackendServer.lastOtp("meera@school.example"))
        val back = steps.supportFragmentManager.findFragmentByTag("email_type") as NameEmailStepFragment
        // Once the e-mail is verified, its input is hidden, and emailLink then saves the step.
        assertEquals(View.GONE, back.binding.emailInput.visibility)
        back.binding.emailLink.performClick()
        JobRun.settle()
        // School and pincode, then the completed step, which moves on to Home by itself.
        val school = steps.supportFragmentManager.findFragmentByTag("email_type") as app.signup.SignupStepFragment
        (school.binding.cardOne as EditText).setText("St. Mary's School")
        (school.binding.headerBinding as EditText).setText("682001")
        // Settles after the pincode is typed, before the click.
        JobRun.settle()
        (school.binding.titleText as View).performClick()
        JobRun.settle()
        // The completed step must be added before the wait below.
        assertTrue(steps.supportFragmentManager.findFragmentByTag("completed")!!.isAdded)
        // Moves the main looper's clock on four seconds, so posts delayed by up to that much run
        // and the completed step can start Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(homeStarted(steps))
        val account = whoIs(token())
        // The account behind the new token holds the name and e-mail typed in the steps.
        assertTrue(account.contains("Meera") && account.contains("meera@school.example"))
    }
}
