/*
 * Exercises the profile, school profile, settings, account deletion, feedback, share and photo
 * screens under Robolectric inside JobRun.withBackend. Results are checked by calling
 * ApiClient.apiService directly against the same backend. signIn sends the real sign-in request
 * with the seeded e-mail and password, then stores the token, the user JSON and DataHolder.user.
 * Each test calls it before opening a screen and keeps the returned token for later reads. Small
 * helpers find a fragment by type, read dialog texts, find a snackbar's colour and read the
 * backend's feedback list by reflection. uploadPhoto sends a picture straight through the API, so
 * the photo tests start with an avatar.
 */
package com.raldarel.melsalia.ui.main.activities.myprofile

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import api.ApiClient
import app.account.ui.ForgotPasswordFragment
import app.myprofile.edit.MyProfileEditFragment
import app.myprofile.edit.MyProfileFragment
import app.myprofile.edit.SchoolDetailEditFragment
import app.network.AppPreferences
import app.supplier.list.AccountFragment
import backend.BackendServer
import com.facebook.FacebookSdk
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.gson.Gson
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.LoginResponse
import com.raldarel.melsalia.data.model.user.UserResponse
import com.raldarel.melsalia.data.myprofile.MyProfileModelRes
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.FeedbackActivity
import com.raldarel.melsalia.ui.main.activities.user.ForgotPasswordActivity
import com.raldarel.melsalia.ui.main.activities.user.SettingsActivity
import data.DataHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SchoolProfileModelRes

/**
 * Viewing and editing my profile, the school profile, settings, account deletion, feedback, share and the
 * profile photo through the screens, signed in as the stand-in's seeded buyer.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * A getter rather than a stored property, so RuntimeEnvironment is read at each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in with the seeded password and stores token and user as the sign-in screen does. */
    private fun signIn(): String {
        // Uses the same fields the sign-in screen sends for an e-mail and password sign-in.
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        // The cast fails the test if the reply is not a LoginResponse.
        val res = runBlocking { ApiClient.apiService.globalVerifyBuyerPassword("", body) } as LoginResponse
        AppPreferences.setAccessToken(app, res.data.token)
        AppPreferences.saveUser(app, Gson().toJson(res.data.userResponse))
        DataHolder.user = res.data.userResponse
        // Reads the token back from preferences, so !! fails here if saving it did not work.
        return AppPreferences.getAccessToken(app)!!
    }

    /**
     * Fetches the account from the backend each time, so assertions see the server's state and not
     * the copy cached in DataHolder.
     */
    private fun user(token: String) = runBlocking { ApiClient.apiService.getUser(token) } as UserResponse

    /**
     * Returns the first attached fragment of type F. first() throws if there is none.
     */
    private inline fun <reified F : Fragment> fragment(activity: FragmentActivity): F =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().first()

    /** Background colour of the shown snackbar whose text is [text] (StatusMessage colours it by kind). */
    private fun snackbarColor(view: View, text: String): Int? = when {
        // Matches a SnackbarLayout whose message text equals text exactly and returns its
        // background colour. The result is null if that background is not a ColorDrawable. For
        // example, a "Profile updated" snackbar nested anywhere under the decor view yields its
        // colour int.
        view is Snackbar.SnackbarLayout && (view.getChildAt(0) as SnackbarContentLayout).messageView.text.toString() == text ->
            (view.background as? ColorDrawable)?.color
        // Searches the children in order and stops at the first match; a view that is neither a
        // match nor a group gives null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { snackbarColor(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Collects the texts in the latest dialog's window. It throws if no dialog has been shown.
     */
    private fun dialogTexts(): List<String> = JobRun.texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun profileTabShowsTheAccount() = JobRun.withBackend {
        signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        // The profile details are on MyProfileFragment inside the activity.
        val page = fragment<MyProfileFragment>(screen)
        assertEquals("Asha Menon", page.binding.nameText.text.toString())
        // The mobile number is expected to show with a "Mobile " prefix.
        assertEquals("Mobile 9876500001", screen.binding.tvMobile.text.toString())
    }

    @Test
    fun aPickedPhotoIsUploadedAndShown() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        // The edit icon opens the photo source dialog; settle(5) lets it appear.
        screen.binding.ivEditProfile.performClick()
        JobRun.settle(5)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_device).performClick()
        JobRun.settle(5)
        // The picker is started for a result, so its intent is taken from the shadow's
        // started-for-result queue.
        val pick = org.robolectric.Shadows.shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(com.github.drjacky.imagepicker.ImagePickerActivity::class.java.name, pick.component!!.className)
        // The picker hands back the picked picture (a 1x1 PNG) as a file Uri.
        val photo = java.io.File(app.cacheDir, "picked.png").apply {
            writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="))
        }
        // Returns the file Uri to the pending request, as the picker would.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        JobRun.settle()
        // The backend must now report an avatar path under uploads/.
        assertTrue(user(token).data!!.mobUserAvatar!!.contains("uploads/"))
        // The picture, not the placeholder shape, is what the photo view shows.
        assertTrue(screen.binding.ivProfile.drawable is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun removePhotoOnTheAccountTabClearsTheAvatar() = JobRun.withBackend {
        val token = signIn()
        // Uploads through the API first, so the account tab opens with a photo to remove.
        uploadPhoto(token)
        // The account tab is the AccountFragment inside HomeActivity.
        val account = fragment<AccountFragment>(JobRun.open(HomeActivity::class.java))
        assertTrue(account.binding.profileImage.drawable is android.graphics.drawable.BitmapDrawable)
        account.binding.editPhoto.performClick()
        JobRun.settle(5)
        // option_delete is the remove choice in the photo options dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.option_delete).performClick()
        JobRun.settle(5)
        // Taps contentLayout in the dialog that opens next to confirm the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.contentLayout).performClick()
        JobRun.settle()
        // Removing the photo must clear the backend's avatar to an empty string, and the view must
        // fall back to a non-bitmap drawable.
        assertEquals("", user(token).data!!.mobUserAvatar)
        assertTrue(account.binding.profileImage.drawable !is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun anEditedNameIsSaved() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        // Shows the edit form through the activity's own method rather than a tap.
        screen.showMyProfileEditFragment()
        JobRun.settle()
        val edit = fragment<MyProfileEditFragment>(screen)
        (edit.binding.editTextFive as EditText).setText("Asha Rao")
        // checkBox acts as the form's save control here.
        edit.binding.checkBox.performClick()
        JobRun.settle()

        // Reads the saved profile back from the backend; respondentName is the name the form
        // edits.
        val saved = runBlocking { ApiClient.apiService.getProfile(token) } as MyProfileModelRes
        assertEquals("Asha Rao", saved.myProfileModel!!.respondentName)
    }

    /**
     * Each sheet test passes only the view that opens its sheet; the shared body does the rest.
     */
    @Test
    fun socialLinksSheetSurvivesARotation() = sheetSurvivesARotation { it.binding.spinner as View }

    @Test
    fun moreLinksSheetSurvivesARotation() = sheetSurvivesARotation { it.binding.toolbar as View }

    /** Opens a sheet of the profile form by tapping [opener], turns the screen: the sheet shows the same. */
    private fun sheetSurvivesARotation(opener: (MyProfileEditFragment) -> View) = JobRun.withBackend {
        signIn()
        // buildActivity with setup() keeps the controller so the test can call recreate().
        val screen = org.robolectric.Robolectric.buildActivity(MyProfileActivity::class.java).setup()
        JobRun.settle()
        screen.get().showMyProfileEditFragment()
        JobRun.settle()
        opener(fragment<MyProfileEditFragment>(screen.get())).performClick()
        JobRun.settle()
        // Records the sheet's texts before the rotation so they can be compared with the sheet
        // shown after it.
        val links = dialogTexts()
        screen.recreate()
        JobRun.settle()
        // After recreate() the latest dialog must be the sheet shown again, with the same texts.
        assertEquals(links, dialogTexts())
    }

    @Test
    fun anInvalidEmailIsRefusedAndNothingSaved() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.showMyProfileEditFragment()
        JobRun.settle()
        // The name is changed as well, so a save that ignored the bad e-mail would show up as a
        // changed name.
        val edit = fragment<MyProfileEditFragment>(screen)
        (edit.binding.editTextFive as EditText).setText("Asha Rao")
        (edit.binding.editTextThree as EditText).setText("asha@school")
        // A snackbar an earlier test left shown times out first (its timer needs the clock to move).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000))
        edit.binding.checkBox.performClick()
        JobRun.settle()
        // Moves the clock 800 ms so the new snackbar is on screen before it is searched for.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))

        // Only the snackbar's presence is checked; its colour may be any.
        assertNotNull(snackbarColor(screen.window.decorView, "Enter a valid email address"))
        val saved = runBlocking { ApiClient.apiService.getProfile(token) } as MyProfileModelRes
        // The name typed above must not have been saved.
        assertEquals("Asha Menon", saved.myProfileModel!!.respondentName)
    }

    @Test
    fun schoolDetailsEditedWithAKnownPincodeAreSaved() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        // The School tab loads the saved school and the drop-downs' lists that the form starts from.
        screen.binding.tabLayout.getTabAt(1)!!.view.performClick()
        JobRun.settle()
        screen.showSchoolProfileEditFragment()
        JobRun.settle()
        val edit = fragment<SchoolDetailEditFragment>(screen)
        (edit.binding.editTextSchoolName as EditText).setText("Green Valley Senior School")
        (edit.binding.editTextUdiseCode as EditText).setText("32080100101")
        (edit.binding.etPincode as EditText).setText("682001")
        // Lets the pincode lookup finish so city and state are filled in from it.
        JobRun.settle()
        // The known pincode 682001 is expected to fill the city field with "Kochi".
        assertEquals("Kochi", (edit.binding.editTextCity as EditText).text.toString())
        edit.binding.etYearOfEstablished.setText("2001")
        // The medium drop-down's list pops up; the buyer taps "Hindi".
        edit.binding.sixthView.performClick()
        JobRun.settle()
        // The drop-down list opens in its own window, which is the last one in
        // WindowManagerGlobal.
        val rows = android.view.WindowManagerGlobal.getInstance().windowViews.last().findViewById<android.widget.ListView>(R.id.list_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { JobRun.texts(it).contains("Hindi") }.performClick()
        JobRun.settle()
        (edit.binding.headerLayout as View).performClick()
        JobRun.settle()

        val school = runBlocking { ApiClient.apiService.getSchoolProfile(token) } as SchoolProfileModelRes
        val details = school.data!!.schoolDetails!!
        // The values compared include medium id and name, city and state from the pincode, and
        // fields the form kept from the saved school.
        assertEquals(listOf("Green Valley Senior School", "2001", "3", "Hindi", "Kochi", "Kerala", "Private", "CBSE"),
            listOf(details.schoolName, details.establishedYear, details.mediumId, details.mediumName, details.cityName,
                details.stateName, details.schoolManagementName, details.schoolBoardName))
        // The form's reply message is shown as a success (green), not as an error.
        assertEquals(0xFF2E7D32.toInt(), snackbarColor(screen.window.decorView, "Profile updated"))
    }

    @Test
    fun schoolTabShowsTheSchoolAndSavedContactsComeBackAsTyped() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.binding.tabLayout.getTabAt(1)!!.view.performClick()
        JobRun.settle()
        val shown = JobRun.texts(screen.window.decorView)
        // The School tab shows the seeded school, its head of school and type, and the contact's
        // STD code.
        assertTrue(shown.containsAll(listOf("Green Valley Public School", "Ravi Nair", "Principal", "0484")))
        // firstIcon on the contacts card opens the contact edit fragment.
        fragment<app.myprofile.edit.SchoolContactFragment>(screen).view!!.findViewById<View>(R.id.firstIcon).performClick()
        JobRun.settle()
        val edit = fragment<app.myprofile.edit.SchoolContactEditFragment>(screen)
        edit.binding.mobile.setText("9876512345")
        edit.binding.email.setText("desk@school.example")
        // The save sends the new mobile number and e-mail.
        edit.binding.save.performClick()
        JobRun.settle()

        val contacts = (runBlocking { ApiClient.apiService.getSchoolProfile(token) } as SchoolProfileModelRes).data!!.schoolContactDetails!!
        // Mobile and e-mail come back as typed, and the STD code that was not edited is kept.
        assertEquals(listOf("9876512345", "desk@school.example", "0484"), listOf(contacts.mobileNumber, contacts.email, contacts.stdCode))
        // The tab's view must also show the new values after the save.
        assertTrue(JobRun.texts(screen.window.decorView).containsAll(listOf("9876512345", "desk@school.example")))
        // The head of school's save sends the shown type.
        fragment<app.myprofile.edit.SchoolContactFragment>(screen).view!!.findViewById<View>(R.id.secondIcon).performClick()
        JobRun.settle()
        fragment<app.myprofile.edit.SchoolDetailsFragment>(screen).binding.saveButton.performClick()
        JobRun.settle()
        val head = (runBlocking { ApiClient.apiService.getSchoolProfile(token) } as SchoolProfileModelRes).data!!.headOfSchool!!
        // The save must send the shown type id and name along with the head's name.
        assertEquals(listOf("1", "Principal", "Ravi Nair"), listOf(head.typeId, head.typeName, head.hosName))
    }

    @Test
    fun aTypedOtherStreamIsSentWithTheSchoolDetails() = JobRun.withBackend {
        signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.binding.tabLayout.getTabAt(1)!!.view.performClick()
        JobRun.settle()
        screen.showSchoolProfileEditFragment()
        JobRun.settle()
        val edit = fragment<SchoolDetailEditFragment>(screen)
        (edit.binding.etPincode as EditText).setText("682001")
        // Settles after the pincode so its lookup has finished before the streams list opens.
        JobRun.settle()
        // The buyer picks "Others" from the streams list and types the stream in the field that shows.
        edit.binding.scrollContainer.performClick()
        JobRun.settle()
        val rows = android.view.WindowManagerGlobal.getInstance().windowViews.last().findViewById<android.widget.ListView>(R.id.list_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { JobRun.texts(it).contains("Others") }.performClick()
        JobRun.settle()
        // Picking "Others" must show the field for typing the stream.
        assertEquals(View.VISIBLE, edit.binding.secondIcon.visibility)
        edit.binding.editTextStreamOthers.setText("Vocational")
        (edit.binding.headerLayout as View).performClick()
        JobRun.settle()

        // The stand-in keeps the posted section as it came (its replies carry only the model's fields).
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val profiles = store.javaClass.getDeclaredField("schoolProfiles").apply { isAccessible = true }.get(store) as Map<*, *>
        // schoolProfiles is keyed by the user's id and holds the posted school_details as they
        // arrived.
        val details = (profiles[DataHolder.user!!.pkMobileUserID] as com.google.gson.JsonObject).getAsJsonObject("school_details")
        // The typed stream must arrive as other_streams.
        assertEquals("Vocational", details.get("other_streams")?.asString)
    }

    @Test
    fun unknownPincodeStopsTheSave() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.showSchoolProfileEditFragment()
        JobRun.settle()
        val edit = fragment<SchoolDetailEditFragment>(screen)
        (edit.binding.editTextSchoolName as EditText).setText("Nowhere School")
        (edit.binding.editTextUdiseCode as EditText).setText("32080100101")
        (edit.binding.etPincode as EditText).setText("999999")
        JobRun.settle()
        (edit.binding.headerLayout as View).performClick()
        JobRun.settle()

        val school = runBlocking { ApiClient.apiService.getSchoolProfile(token) } as SchoolProfileModelRes
        // The seeded school name must be unchanged, proving the save was stopped.
        assertEquals("Green Valley Public School", school.data?.schoolDetails?.schoolName)
    }

    @Test
    fun passwordRowOpensTheResetScreen() = JobRun.withBackend {
        signIn()
        val home = JobRun.open(HomeActivity::class.java)
        // rowSettings on the account tab starts SettingsActivity, which the next line opens.
        fragment<AccountFragment>(home).binding.rowSettings.performClick()
        val screen = JobRun.open(SettingsActivity::class.java, JobRun.next(home)!!)
        // requestId is used as the password row's TextView.
        val row = screen.binding.requestId as TextView
        // The seeded buyer has a password.
        assertEquals("Reset Password", row.text.toString())
        row.performClick()
        // Tapping the row must start ForgotPasswordActivity.
        assertEquals(ForgotPasswordActivity::class.java.name, JobRun.next(screen)!!.component!!.className)
        // DataHolder.passwordMissing is expected to be "no" for a buyer who has a password.
        assertEquals("no", DataHolder.passwordMissing)
    }

    @Test
    fun passwordIsResetWithTheSentOtp() = JobRun.withBackend {
        signIn()
        val settings = JobRun.open(SettingsActivity::class.java)
        (settings.binding.requestId as TextView).performClick()
        val form = fragment<ForgotPasswordFragment>(JobRun.open(ForgotPasswordActivity::class.java, JobRun.next(settings)!!))
        // The form's emailField also takes a mobile number.
        form.binding.emailField.setText("9876500001")
        form.binding.sendOtpButton.performClick()
        JobRun.settle()
        // pendingEmail keeps the contact the OTP was sent to, which the reset step uses.
        assertEquals("9876500001", form.pendingEmail)
        // The backend's lastOtp gives the code sent to that number; addressField is where this
        // form takes the OTP.
        form.binding.addressField.setText(BackendServer.lastOtp("9876500001"))
        form.binding.phoneField.setText("NewPass@123")
        // phoneField and nameField hold the new password and its repeat, typed the same.
        form.binding.nameField.setText("NewPass@123")
        form.binding.saveButton.performClick()
        JobRun.settle()
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "NewPass@123", "device_token" to "test-device", "device_type" to "1"
        )
        // Signing in with the new password must return status 200.
        assertEquals(200, (runBlocking { ApiClient.apiService.globalVerifyBuyerPassword("", body) } as LoginResponse).status)
    }

    @Test
    fun logoutClearsTheSessionAndOpensSignIn() = JobRun.withBackend {
        signIn()
        // The device id the logout request carries (Robolectric's device has none).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Logout ends with the Facebook LoginManager; on a device the SDK's init provider starts the
        // SDK, Robolectric runs no providers at start-up (as in AccountJobsTest).
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
        // The Settings screen's client button starts logout and opens a confirm sheet.
        val screen = JobRun.open(SettingsActivity::class.java)
        (screen.binding.client as Button).performClick()
        JobRun.settle()
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.findViewById<View>(2131361980) as Button).performClick()
        JobRun.settle()
        // Logout must start SignInNewDesignActivity.
        assertEquals(SignInNewDesignActivity::class.java.name, JobRun.next(screen)!!.component!!.className)
        // After logout the stored token reads back as the preferences' "No Value Stored" text.
        assertTrue(AppPreferences.getAccessToken(app)!!.contains("No Value Stored"))
    }

    @Test
    fun deletionIsRequestedWithAReasonThenCancelled() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(SettingsActivity::class.java)
        (screen.binding.listener as View).performClick()
        JobRun.settle()
        var sheet = ShadowDialog.getLatestDialog()
        // The reason is typed into the request sheet before confirming.
        sheet.findViewById<EditText>(R.id.dar_reason).setText("School closed")
        sheet.findViewById<Button>(R.id.dar_confirm).performClick()
        JobRun.settle()
        // The backend must record the request as "Pending".
        assertEquals("Pending", user(token).data!!.deleteRequest!!.status)

        (screen.binding.listener as View).performClick()
        JobRun.settle()
        sheet = ShadowDialog.getLatestDialog()
        // The cancel sheet must show the reason that was sent.
        assertEquals("School closed", sheet.findViewById<TextView>(R.id.cdr_reason).text.toString())
        sheet.findViewById<Button>(R.id.cdr_cancel_request).performClick()
        JobRun.settle()
        // Cancelling must clear deleteRequest from the account.
        assertNull(user(token).data!!.deleteRequest)
    }

    @Test
    fun emptyDeletionReasonIsRefused() = JobRun.withBackend {
        val token = signIn()
        val screen = JobRun.open(SettingsActivity::class.java)
        (screen.binding.listener as View).performClick()
        JobRun.settle()
        // Confirms with the reason field left empty.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.dar_confirm).performClick()
        JobRun.settle()
        // The refusal is a toast with the dar_reason_required string.
        assertEquals(app.getString(R.string.dar_reason_required), ShadowToast.getTextOfLatestToast())
        // No deletion request may have been recorded.
        assertNull(user(token).data!!.deleteRequest)
    }

    @Test
    fun feedbackOfAPickedTypeIsSent() = JobRun.withBackend {
        signIn()
        val screen = JobRun.open(FeedbackActivity::class.java)
        // The type drop-down is expected to offer 4 feedback types.
        assertEquals(4, (screen.binding.b as AutoCompleteTextView).adapter.count)
        (screen.binding.b as AutoCompleteTextView).setText("I did not receive an OTP")
        (screen.binding.e as EditText).setText("The OTP came after ten minutes")
        (screen.binding.c as Button).performClick()
        JobRun.settle()
        // A thank-you dialog confirms sending.
        assertTrue(dialogTexts().contains("Thank you for your feedback"))
        // Exactly one feedback entry must reach the backend.
        assertEquals(1, storedFeedback().size)
    }

    @Test
    fun feedbackWithoutDescriptionIsRefused() = JobRun.withBackend {
        signIn()
        val screen = JobRun.open(FeedbackActivity::class.java)
        (screen.binding.b as AutoCompleteTextView).setText("Something else")
        (screen.binding.c as Button).performClick()
        JobRun.settle()
        // A type without a description is refused with a toast.
        assertEquals("Please enter feedback description.", ShadowToast.getTextOfLatestToast())
        // Nothing may be stored for the refused feedback.
        assertEquals(0, storedFeedback().size)
    }

    @Test
    fun shareFromTheAccountTabSendsTheAppLinks() = JobRun.withBackend {
        signIn()
        val home = JobRun.open(HomeActivity::class.java)
        val account = fragment<AccountFragment>(home)
        account.binding.tvShare.performClick()
        // Share must start a chooser intent, not the send intent itself.
        val chooser = JobRun.next(home)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent is wrapped inside the chooser as EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must contain the app store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("play.google.com"))
        // The share button is disabled after the tap.
        assertTrue(!account.binding.tvShare.isEnabled)
    }

    @Test
    fun tappingTheProfilePhotoOpensItOverTheBlurredScreen() = JobRun.withBackend {
        val token = signIn()
        // Uploads a photo first so the profile has an avatar to open.
        uploadPhoto(token)
        // Refreshes DataHolder.user from the backend so the screen sees the new avatar.
        DataHolder.user = user(token).data
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.binding.ivProfile.performClick()
        JobRun.settle()
        // The tap must build the blurred background bitmap before showing the photo.
        assertNotNull(screen.bitMapBackgroundProfile)
        // The photo is shown in a dialog, which must be showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * Writes the same encoded picture used elsewhere in this class to the cache and uploads it as
     * the "avatar" multipart part. The reply is not checked.
     */
    private fun uploadPhoto(token: String) {
        val file = java.io.File(app.cacheDir, "profilepic.jpg")
        file.writeBytes(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="))
        val part = okhttp3.MultipartBody.Part.createFormData("avatar", file.name, api.FileRequestBody(file))
        runBlocking { ApiClient.apiService.uploadUserPics(token, part) }
    }

    /** What the stand-in recorded from submit-feedback (its store is package-private). */
    @Suppress("UNCHECKED_CAST")
    private fun storedFeedback(): List<Any> {
        // Reads BackendServer's store by reflection, because it is not visible from this package.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // feedback holds one entry per accepted submit, as counted by the feedback tests.
        return store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<Any>
    }

    @Test
    fun aStoredEmailWithCapitalsStillLetsAnEditedNameBeSaved() = JobRun.withBackend {
        val token = signIn()
        // The account's e-mail as the buyer typed it when registering, with capitals.
        runBlocking { ApiClient.apiService.updateUserDetails(token, com.raldarel.melsalia.data.model.user.UserEmail().apply { userEmail = "Asha@School.example" }) }
        val screen = JobRun.open(MyProfileActivity::class.java)
        screen.showMyProfileEditFragment()
        JobRun.settle()
        val edit = fragment<MyProfileEditFragment>(screen)
        // The form must show the stored e-mail unchanged.
        assertEquals("Asha@School.example", (edit.binding.editTextThree as EditText).text.toString())
        (edit.binding.editTextFive as EditText).setText("Asha Rao")
        edit.binding.checkBox.performClick()
        JobRun.settle()

        val saved = runBlocking { ApiClient.apiService.getProfile(token) } as MyProfileModelRes
        // The save must succeed despite the capitals, leaving the new name stored.
        assertEquals("Asha Rao", saved.myProfileModel!!.respondentName)
    }
}
