/*
 * Exercises LocalSource's quotation calls against a backend server started locally for each test.
 * The quotation id is taken from the signed-in buyer's first RFQ with direct service calls and
 * stored on the view model's quoteId. It is then read back and updated through LocalSource's
 * LiveData calls, and collect waits on each. The second test sets an id the server does not know
 * and expects the refusal in the response body.
 */
package app.enquiry2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import app.auth.ViewModelFactory
import app.inquiry.model.ListQueryModel
import app.inquiry.model.QuoteIdModel
import app.inquiry.model.QuoteStatusModel
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqQuotesResponse
import app.inquiry.model.StatusResponse
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Viewing a quotation and accepting it, through the quotation screen's view model
 * (ViewModelFactory -> LocalSource -> its continuations -> the one Retrofit client) against the
 * backend stand-in: the seeded RFQ of the seeded buyer has quotations from suppliers.
 */
@RunWith(RobolectricTestRunner::class)
class LocalSourceQuotationTest {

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

    // Made as QuotationDetailsActivity makes it: the app's factory over the one client.
    private fun localSource() =
        ViewModelFactory(ApiHelper(ApiClient.apiService)).create(LocalSource::class.java)

    /**
     * Returns the last Resource whole after asserting that the first value was LOADING; first()
     * throws if nothing arrived within 20 s.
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

    private fun signIn(): String = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        "Bearer " + ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token
    }

    /** The first quotation received on the buyer's first posted RFQ. */
    private fun firstQuoteId(token: String): String = runBlocking {
        // Takes index 0 of the default-query RFQ list, and the !! calls fail the test if the list
        // or the quotes are missing.
        val rfqId = ApiClient.apiService.fetchRfqListV2(token, ListQueryModel()).rfqListModelList!![0].rfqId
        val details = ApiClient.apiService.fetchRfqDetails(token, RfqIdModel().apply { this.rfqId = rfqId })
        details.rfqDetailsModel!!.quotes!![0].quotationId!!
    }

    /**
     * Builds the request from source.quoteId, so quoteId must be set before calling. It asserts
     * SUCCESS and returns the body, whose own status is left to the caller.
     */
    private fun details(source: LocalSource, token: String): RfqQuotesResponse {
        val req = QuoteIdModel()
        req.quoteId = source.quoteId
        val last = collect(source.getRfqQuoteDetails(token, req))
        assertEquals(ResourceStatus.SUCCESS, last.status)
        return last.data!!
    }

    @Test
    fun receivedQuotationIsShownThenAccepted() {
        val token = signIn()
        val source = localSource()
        source.quoteId = firstQuoteId(token)

        val before = details(source, token)
        assertEquals("200", before.status)
        assertEquals(source.quoteId, before.rfqQuotesDetailsModel!!.pkQuoteId)
        // "0": not yet responded to.
        assertEquals("0", before.rfqQuotesDetailsModel!!.respondStatus)

        // "Respond" on the quotation screen sends respond_status 1: the buyer accepts the quote.
        val accept = QuoteStatusModel()
        accept.quoteId = source.quoteId
        // respondStatus is sent as the Int 1 but comes back in the details as the String "1".
        accept.respondStatus = 1
        val answer = collect(source.updateRfqQuote(token, accept))
        assertEquals(ResourceStatus.SUCCESS, answer.status)
        assertEquals("200", (answer.data as StatusResponse).status)

        val after = details(source, token)
        assertEquals("1", after.rfqQuotesDetailsModel!!.respondStatus)
        // The details also carry the status as the text "Accepted".
        assertEquals("Accepted", after.rfqQuotesDetailsModel!!.quoteStatus)
    }

    @Test
    fun unknownQuotationIsAnsweredWithTheServersRefusal() {
        // The screen toasts the message of a "400" body; the call itself still succeeds.
        val token = signIn()
        val source = localSource()
        source.quoteId = "no-such-quote"

        // details() still asserts SUCCESS: the refusal shows only in the body's "400" and its
        // message.
        val answer = details(source, token)
        assertEquals("400", answer.status)
        assertNotNull(answer.message)
    }
}
