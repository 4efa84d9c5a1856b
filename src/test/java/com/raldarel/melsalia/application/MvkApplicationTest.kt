package com.raldarel.melsalia.application

import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import database.FirebaseDatabaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.raldarel.melsalia.data.model.user.UserAccount
import data.DataHolder

/** The manifest's Application runs its onCreate steps in order, none of them throwing. */
@RunWith(RobolectricTestRunner::class)
class MvkApplicationTest {

    @Test
    fun onCreateRunsEveryStartupStep() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MvkApplication)
        // Step 1: the light-only setting; step 2: the default FirebaseApp from the app's options;
        // step 3, the last, only runs when the two before it did not throw.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("melsalia-local", FirebaseApp.getInstance().options.projectId)
        assertTrue(FirebaseDatabaseProvider.getInstance().initialized)
    }

    @Test
    fun initFirebase2GivesTheSignedInUserAChatIdentity() {
        val app = RuntimeEnvironment.getApplication() as MvkApplication
        DataHolder.user = UserAccount().apply { setMobEmail("buyer@example.com") }
        FirebaseAuth.getInstance().signOut()

        // No Firebase user yet: the e-mail sign-in fails, the account is created, and its uid
        // becomes the chat identity.
        app.initFirebase2()
        shadowOf(Looper.getMainLooper()).idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(uid, app.firebaseId)

        // Signed in already: the same uid is taken without a new sign-in.
        app.firebaseId = ""
        app.initFirebase2()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(uid, app.firebaseId)
    }
}
