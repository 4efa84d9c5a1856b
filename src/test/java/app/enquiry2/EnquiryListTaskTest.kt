/*
 * Checks the enquiry list and favourite tasks against a backend server started locally for each
 * test. Each task is passed as the block of an androidx liveData builder running on
 * IoDispatchers.IO, and collect observes the builder until it settles. The main test posts an
 * enquiry straight through the service, fetches the list, sets the favourite flag, and fetches
 * again to see the change. The second test shows that an unknown token still yields a SUCCESS
 * resource, with the refusal only in the body.
 */
package app.enquiry2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.coroutines.IoDispatchers
import app.inquiry.model.EnquiryListResponse
import app.inquiry.model.FavouriteUpdateRequest
import app.inquiry.model.ListQueryModel
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My enquiries: an enquiry sent about a product shows in the list the way
 * EnquiryListFragment loads it (FetchEnquiryListTask as the body of a liveData builder over the
 * factory's EnqListViewModel), and marking it favourite (UpdateEnquiryTask) shows in the next page.
 */
@RunWith(RobolectricTestRunner::class)
class EnquiryListTaskTest {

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

    /**
     * Unlike the form test's helper, this returns the last Resource whole, so callers check its
     * status themselves. It first asserts that the first value was LOADING; if nothing arrived
     * within 20 s, first() throws.
     */
    private fun <T> collect(liveData: LiveData<Resource<T>>): Resource<T> {
        val seen = ArrayList<Resource<T>>()
        val observer = Observer<Resource<T>> { seen.add(it) }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        liveData.removeObserver(observer)
        assertEquals(ResourceStatus.LOADING, seen.first().status)
        return seen.last()
    }

    /**
     * Returns the session token with "Bearer " already prefixed, as every later call expects it.
     */
    private fun signIn(): String = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        "Bearer " + ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token
    }

    /** The product page's enquiry, with the fields BuyerBaseActivity.callPostEnquiryRequestApi sends. */
    private fun sendEnquiry(token: String) = runBlocking {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("company_id", "701").addFormDataPart("seller_id", "501")
            .addFormDataPart("buyer_id", "").addFormDataPart("category_id", "111")
            .addFormDataPart("product_id", "2001").addFormDataPart("enquery_type", "product")
            .addFormDataPart("product_name", "Dual Seater Student Desk").addFormDataPart("quantity", "40")
            .addFormDataPart("units", "1").addFormDataPart("screen", "screen1")
            .addFormDataPart("description", "Need 40 desks for two classrooms").addFormDataPart("device_type", "1")
            .addFormDataPart("quote_from_others", "0").build()
        // Posted straight through the service, not through the view model; the reply is ignored,
        // and only the list below shows that the enquiry arrived.
        ApiClient.apiService.productEnquirySubmit(token, body)
    }

    @Test
    fun sentEnquiryIsListedAndCanBeMadeFavourite() {
        val token = signIn()
        sendEnquiry(token)
        // Made as EnquiryListActivity makes it.
        val viewModel = ViewModelFactory(ApiHelper(ApiClient.apiService)).create(EnqListViewModel::class.java)
        // The first page of up to 15 rows must contain the new enquiry, or first{} below throws
        // NoSuchElementException.
        val query = ListQueryModel()
        query.setSkip(0)
        query.setLimit(15)

        // A liveData builder starts its block only once it gains an active observer, so the fetch
        // runs inside collect.
        val page = collect(liveData(IoDispatchers.IO, block = FetchEnquiryListTask(viewModel, token, query, null)))
        assertEquals(ResourceStatus.SUCCESS, page.status)
        val rows = (page.data as EnquiryListResponse).enquiryListModelList!!
        val row = rows.first { it.productName == "Dual Seater Student Desk" }
        // isFavourite() is a String flag, "0" before the update.
        assertEquals("0", row.isFavourite())

        val update = FavouriteUpdateRequest()
        update.setEnqueryId(row.enqueryId)
        // Update type "favourite" with flag "1" marks the enquiry.
        update.setUpdateType("favourite")
        update.setFlag("1")
        val answer = collect(liveData(IoDispatchers.IO, block = UpdateEnquiryTask(viewModel, token, update, null)))
        assertEquals("200", (answer.data as StatusResponse).status)

        // A new builder runs the same query again; the row is found by enqueryId this time, not by
        // name.
        val again = collect(liveData(IoDispatchers.IO, block = FetchEnquiryListTask(viewModel, token, query, null)))
        val updated = (again.data as EnquiryListResponse).enquiryListModelList!!.first { it.enqueryId == row.enqueryId }
        assertEquals("1", updated.isFavourite())
    }

    @Test
    fun withoutASessionTheListAnswersWithBodyStatus401() {
        val viewModel = ViewModelFactory(ApiHelper(ApiClient.apiService)).create(EnqListViewModel::class.java)
        // A default ListQueryModel, with skip and limit never set.
        val page = collect(liveData(IoDispatchers.IO, block = FetchEnquiryListTask(viewModel, "Bearer none", ListQueryModel(), null)))
        assertEquals(ResourceStatus.SUCCESS, page.status)
        // The HTTP call succeeds; the rejected session shows only as "401" in the body.
        assertTrue((page.data as EnquiryListResponse).status == "401")
    }
}
