/*
 * Runs the app's start-up screens under Robolectric and checks where each one routes. Most tests
 * run inside JobRun.withBackend, open an activity with JobRun.open, and take the next started
 * Intent with nextOf, which asserts its target class. Preconditions are set before the screen
 * opens. signIn stores a token obtained by a direct HTTP call, and markAppStateLast marks the run
 * as a later one. liveVersion edits the server's seeded version through reflection, and offline
 * removes the internet capability that JobRun.online added. Before each test, logs go to standard
 * out and DataHolder's optional-update flag is reset.
 */
package com.raldarel.melsalia.ui.main.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Button
import app.network.AppPreferences
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.application.MvkApplication
import com.raldarel.melsalia.ui.base.NoInternetActivity
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignInNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.newsignup.SignupNewDesignActivity
import com.raldarel.melsalia.ui.main.activities.others.ForceUpdateActivity
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity
import com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL

/** Start-up, splash routing, install report, force update, offline screen, shared links, onboarding. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logs() {
        ShadowLog.stream = System.out
        // optionalUpdateCanBeSkipped sets this static flag to true, and DataHolder keeps its value
        // across tests in the same process.
        DataHolder.isOptionalUpdateSkipped = false
    }

    /**
     * The manifest's launcher intent; the splash tests open SplashActivity with it.
     */
    private fun launcher(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * JobRun.next removes the intent it returns, so a second call on the same activity yields the
     * following intent or null.
     */
    private fun <A : Activity> nextOf(activity: Activity, type: Class<A>): Intent {
        val next = JobRun.next(activity)
        assertNotNull("no next screen from " + activity.javaClass.simpleName, next)
        assertEquals(type.name, next!!.component!!.className)
        return next
    }

    /** Signs the seeded buyer in at the stand-in and stores the token the way the app's sign-in does. */
    private fun signIn() {
        // Posts straight to the sign-in endpoint with only mob_email and password, bypassing the
        // app's screens.
        val c = URL(BackendServer.baseUrl() + "api/global-verify-buyer-password").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"mob_email":"asha@school.example","password":"school123"}""".toByteArray()) }
        val reply = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        // Stores data.token from the JSON reply, and markAppStateLast below marks a later run.
        AppPreferences.setAccessToken(app, reply.getAsJsonObject("data").get("token").asString)
        AppPreferences.markAppStateLast(app)
    }

    /** The stand-in's seeded app version (its in-memory state). */
    private fun liveVersion(): JsonObject {
        // Both fields are private, so they are opened through reflection. The returned app_version
        // object is the server's own instance, so properties added to it change what the server
        // replies.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val seed = store.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(store) as JsonObject
        return seed.getAsJsonObject("app_version")
    }

    private fun offline() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A fresh capabilities object without NET_CAPABILITY_INTERNET replaces the one
        // JobRun.online installed on the active network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    // Start-up
    @Test
    fun appStartInitialisesFirebase() {
        assertTrue(app is MvkApplication)
        // getApps is non-empty only if the Application created a FirebaseApp during start-up.
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        // The last start-up step ran, so none before it threw.
        assertTrue(database.FirebaseDatabaseProvider.getInstance().initialized)
    }

    // Splash routing
    @Test
    fun splashFirstRunWithoutTokenOpensSignup(): Unit = JobRun.withBackend {
        // No token and no markAppStateLast: this is a first run, which routes to sign-up.
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        nextOf(splash, SignupNewDesignActivity::class.java)
        // The splash finishes itself after handing off.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashLaterRunWithoutTokenOpensSignIn(): Unit = JobRun.withBackend {
        // Only the later-run mark changes from the first-run test, and the route becomes sign-in
        // instead of sign-up.
        AppPreferences.markAppStateLast(app)
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        nextOf(splash, SignInNewDesignActivity::class.java)
    }

    @Test
    fun splashWithStoredTokenRestoresUserAndOpensHome(): Unit = JobRun.withBackend {
        signIn()
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        nextOf(splash, HomeActivity::class.java)
        // Home is reached only after the splash restores DataHolder.user from the stored token.
        assertEquals("asha@school.example", DataHolder.user?.mobEmail)
    }

    // Install report
    @Test
    fun firstRunReportsTheInstallAndMarksItSent(): Unit = JobRun.withBackend {
        // Opening the splash on a first run is enough to trigger the install report.
        JobRun.open(SplashActivity::class.java, launcher())
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        // appDownloads is read by reflection, and exactly one recorded install is expected.
        val downloads = store.javaClass.getDeclaredField("appDownloads").apply { isAccessible = true }.get(store) as List<*>
        assertEquals(1, downloads.size)
        val prefs = app.getSharedPreferences(AppPreferences.prefsName, Context.MODE_PRIVATE)
        // The default "no" makes a missing key fail the check.
        assertEquals("yes", prefs.getString("download_update", "no"))
    }

    // Force update
    @Test
    fun newerForcedVersionOpensUpdateScreenWhichOpensTheStore(): Unit = JobRun.withBackend {
        // Raises the live version code to 999 with should_force_update 1. With 2, as in
        // optionalUpdateCanBeSkipped, the close button is shown and can be used instead of hidden.
        liveVersion().addProperty("live_version_code", "999")
        liveVersion().addProperty("should_force_update", 1)
        AppPreferences.markAppStateLast(app)
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        val update = JobRun.open(ForceUpdateActivity::class.java, nextOf(splash, ForceUpdateActivity::class.java))
        // separator is the close button, hidden when the update is forced.
        assertEquals(View.GONE, (update.binding.separator as Button).visibility)
        (update.binding.preferences as Button).performClick()
        // Clicking preferences starts an ACTION_VIEW intent whose id query parameter is the app's
        // package name.
        val store = JobRun.next(update)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.raldarel.melsalia", store.data!!.getQueryParameter("id"))
    }

    @Test
    fun newerForcedVersionOpensUpdateScreenFromHome(): Unit = JobRun.withBackend {
        signIn()
        liveVersion().addProperty("live_version_code", "999")
        liveVersion().addProperty("should_force_update", 1)
        // Opened directly without the splash, so Home itself must run the version check.
        val home = JobRun.open(HomeActivity::class.java)
        // generateSequence drains the started intents until next returns null, because Home may
        // start others before ForceUpdateActivity.
        val started = generateSequence { JobRun.next(home) }.map { it.component?.className }.toList()
        assertTrue(started.contains(ForceUpdateActivity::class.java.name))
    }

    @Test
    fun optionalUpdateCanBeSkipped(): Unit = JobRun.withBackend {
        liveVersion().addProperty("live_version_code", "999")
        liveVersion().addProperty("should_force_update", 2)
        AppPreferences.markAppStateLast(app)
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        val update = JobRun.open(ForceUpdateActivity::class.java, nextOf(splash, ForceUpdateActivity::class.java))
        val close = update.binding.separator as Button
        assertEquals(View.VISIBLE, close.visibility)
        // The click must finish the screen and set DataHolder's skip flag, which the @Before
        // method reset.
        close.performClick()
        assertTrue(update.isFinishing)
        assertTrue(DataHolder.isOptionalUpdateSkipped)
    }

    // Offline screen
    @Test
    fun offlineSplashOpensNoInternetAndRetryReturnsOnceOnline(): Unit = JobRun.withBackend {
        offline()
        val splash = JobRun.open(SplashActivity::class.java, launcher())
        val noNet = JobRun.open(NoInternetActivity::class.java, nextOf(splash, NoInternetActivity::class.java))
        // Going online before the retry lets the retry see a connection and return RESULT_OK.
        JobRun.online()
        noNet.findViewById<Button>(R.id.retryBtn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(noNet).resultCode)
        assertTrue(noNet.isFinishing)
    }

    @Test
    fun retryWhileStillOfflineReturnsCancelled(): Unit = JobRun.withBackend {
        offline()
        // Opened directly; the retry below runs while still offline.
        val noNet = JobRun.open(NoInternetActivity::class.java)
        noNet.findViewById<Button>(R.id.retryBtn).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noNet).resultCode)
    }

    @Test
    fun retryWhileStillOfflineKeepsTheOfflineScreen(): Unit = JobRun.withBackend {
        offline()
        val noNet = JobRun.open(NoInternetActivity::class.java)
        noNet.findViewById<Button>(R.id.retryBtn).performClick()
        // A cancelled retry still leaves the screen open.
        assertTrue(!noNet.isFinishing)
    }

    @Test
    fun networkLostDuringTheVersionCheckOpensNoInternet(): Unit = JobRun.withBackend {
        AppPreferences.markAppStateLast(app)
        val splash: SplashActivity
        // The stand-in answers one call at a time under its class lock: holding it keeps the version
        // check's reply back until the network has dropped.
        synchronized(BackendServer::class.java) {
            // Building inside the lock holds the splash's version request until offline() has run.
            // settle, after the lock is released, then lets the reply arrive with the network
            // already gone.
            splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
            offline()
        }
        JobRun.settle()
        nextOf(splash, NoInternetActivity::class.java)
    }

    // Shared links
    @Test
    fun sharedProductLinkOpensTheProductForASignedInBuyer(): Unit = JobRun.withBackend {
        signIn()
        // setClass makes the intent explicit, so the manifest's filters are not involved;
        // linkToTheSiteRootOpensTheApp checks the filter route.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.melsalia.com/product/red-chair-2001"))
            .setClass(app, SplashActivityForShare::class.java)
        val share = JobRun.open(SplashActivityForShare::class.java, link)
        val product = nextOf(share, ProductDetailsNewActivity::class.java)
        // The id is the trailing number of the path segment: red-chair-2001 gives product_id
        // "2001".
        assertEquals("2001", product.getStringExtra("product_id"))
        // share is passed as the string "true", not as a boolean extra.
        assertEquals("true", product.getStringExtra("share"))
    }

    @Test
    fun siteAddressSignedOutOpensSignIn(): Unit = JobRun.withBackend {
        AppPreferences.markAppStateLast(app)
        // The bare site address while signed out leads to sign-in, the same as a product link
        // does.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.melsalia.com"))
            .setClass(app, SplashActivityForShare::class.java)
        val share = JobRun.open(SplashActivityForShare::class.java, link)
        nextOf(share, SignInNewDesignActivity::class.java)
    }

    @Test
    fun sharedProductLinkSignedOutOpensSignIn(): Unit = JobRun.withBackend {
        AppPreferences.markAppStateLast(app)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.melsalia.com/product/red-chair-2001"))
            .setClass(app, SplashActivityForShare::class.java)
        val share = JobRun.open(SplashActivityForShare::class.java, link)
        nextOf(share, SignInNewDesignActivity::class.java)
    }

    @Test
    fun linkToTheSiteRootOpensTheApp(): Unit = JobRun.withBackend {
        signIn()
        // The bare site address: scheme and host, no path, no trailing slash.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.melsalia.com")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link goes where Android sends it: the activity whose VIEW filter in the manifest admits it.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivityForShare::class.java.name, target.name)
        // A copy of the link made explicit for the resolved class, so the activity receives the
        // same data and category.
        val share = JobRun.open(SplashActivityForShare::class.java, Intent(link).setClassName(target.packageName, target.name))
        nextOf(share, HomeActivity::class.java)
    }

    // Onboarding
    @Test
    fun onboardingShowsTheServerPagesAndLeavesAfterTheLast(): Unit = JobRun.withBackend {
        val onboarding = JobRun.open(OnBoardingActivity::class.java)
        // Three pages, the number BackendServer serves for onboarding.
        assertEquals(3, onboarding.pageCount)
        val next = onboarding.binding.c as Button
        // One click per page; the click on the last page leaves the screen.
        repeat(3) { next.performClick() }
        assertTrue(onboarding.isFinishing)
        // Leaving onboarding finishes the activity without starting any other screen.
        assertNull(JobRun.next(onboarding))
    }
}
