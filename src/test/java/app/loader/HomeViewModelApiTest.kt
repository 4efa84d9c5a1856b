package app.loader

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import com.raldarel.melsalia.data.model.user.UserResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash's user check (ViewModelFactory -> HomeViewModel.callGetUserApi -> FetchByKeyLoader ->
 * ApiRepository -> the one Retrofit client) against the backend stand-in on a local port.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelApiTest {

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

    // Made the way SplashActivity makes it: the app's factory over the one client.
    private fun homeViewModel() =
        ViewModelFactory(ApiHelper(ApiClient.apiService)).create(HomeViewModel::class.java)

    /** Observes until a non-LOADING value arrives; returns every value seen. */
    private fun <T> collect(liveData: LiveData<Resource<T>>): List<Resource<T>> {
        val seen = ArrayList<Resource<T>>()
        val observer = Observer<Resource<T>> { seen.add(it) }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return seen
    }

    private fun signIn(): String = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        val reply = ApiClient.apiService.globalVerifyBuyerPassword("", body)
        assertEquals(200, reply.status)
        "Bearer " + reply.data.token
    }

    @Test
    fun signedInUserComesBackParsed() {
        val token = signIn()
        val seen = collect(homeViewModel().callGetUserApi(token))

        assertEquals(ResourceStatus.LOADING, seen.first().status)
        val last = seen.last()
        assertEquals(ResourceStatus.SUCCESS, last.status)
        val user = last.data as UserResponse
        assertEquals(200, user.status)
        assertEquals("asha@school.example", user.data.mobEmail)
    }

    @Test
    fun unknownTokenIsASuccessfulCallWithBodyStatus401() {
        // The session-expired case: HTTP 200, the body says 401; the handlers branch on it.
        val seen = collect(homeViewModel().callGetUserApi("Bearer not-a-session"))

        val last = seen.last()
        assertEquals(ResourceStatus.SUCCESS, last.status)
        assertEquals(401, (last.data as UserResponse).status)
    }

    @Test
    fun httpErrorBecomesAnErrorResourceWithTheCode() {
        // A base URL under which the server knows no path: Retrofit throws HttpException (404),
        // which the loader turns into ERROR with the exception's text and no data.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl() + "missing/")
        val seen = collect(homeViewModel().callGetUserApi("Bearer any"))

        val last = seen.last()
        assertEquals(ResourceStatus.ERROR, last.status)
        assertNull(last.data)
        assertTrue(last.message, last.message!!.contains("404"))
    }
}
