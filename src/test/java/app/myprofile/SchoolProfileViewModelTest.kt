package app.myprofile

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.network.ResourceStatus
import backend.BackendServer
import com.raldarel.melsalia.data.model.user.CommonResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SchoolProfileModelRes

/**
 * The school profile edits: SchoolProfileViewModel from the app's factory saves a section
 * (edit-school-profile-app) in the two forms its screens use, and the saved values come back in
 * get-school-profile, against the backend stand-in on a local port.
 */
@RunWith(RobolectricTestRunner::class)
class SchoolProfileViewModelTest {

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

    private fun viewModel() =
        ViewModelFactory(ApiHelper(ApiClient.apiService)).create(SchoolProfileViewModel::class.java)

    private fun signIn(): String = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        "Bearer " + ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token
    }

    /** Observes until [done] holds for the last value (or 20 s pass) and returns it. */
    private fun <T> await(liveData: LiveData<T>, done: (T?) -> Boolean): T? {
        var last: T? = null
        val observer = Observer<T> { last = it }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(last) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        return last
    }

    private fun schoolProfile(token: String): SchoolProfileModelRes =
        runBlocking { ApiClient.apiService.getSchoolProfile(token) as SchoolProfileModelRes }

    @Test
    fun schoolDetailsSavedFromTheEditFormComeBackWithoutTheEmptyFields() {
        val token = signIn()
        // As SchoolDetailEditFragment sends it: a field left empty is null.
        val req = hashMapOf<String, String?>("type" to "school_details", "school_name" to "Green Valley", "udise_code" to null)
        val reply = await(viewModel().updateSchoolProfile(token, req)) { it != null } as CommonResponse
        // "1": the success status SchoolDetailEditFragment reads.
        assertEquals("1", reply.status)

        val details = schoolProfile(token).data!!.schoolDetails!!
        assertEquals("Green Valley", details.schoolName)
        assertNull(details.udiseCode)
    }

    @Test
    fun contactDetailsSaveIsAcceptedAndOneWithoutTypeRefused() {
        val token = signIn()
        val vm = viewModel()
        // As ContactDetailsClickListener sends it.
        val params = hashMapOf("type" to "contact_details", "mobile_number" to "9876543210")
        val saved = await(vm.updateSchoolProfile(token, params)) { it != null && it.status != ResourceStatus.LOADING }!!
        assertEquals(ResourceStatus.SUCCESS, saved.status)

        val refused = await(vm.updateSchoolProfile(token, hashMapOf<String, String>("mobile_number" to "1"))) {
            it != null && it.status != ResourceStatus.LOADING
        }!!
        // The server refuses in the body, which the screens' handler reads as not "200".
        assertEquals(ResourceStatus.SUCCESS, refused.status)
        assertEquals("400", (refused.data as CommonResponse).status)
    }
}
