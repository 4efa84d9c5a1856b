/*
 * Drives the RFQ view models that ViewModelFactory builds against BackendServer, which is started
 * on a free port and signed into for a bearer token before each test, then stopped after it. Every
 * server call, including the attachment delete, goes through collect. collect observes the
 * returned LiveData, runs the Robolectric main looper until a non-loading Resource arrives or 20
 * seconds pass, and requires LOADING first and SUCCESS last. postStepOne and submitDetails build
 * the multipart bodies. details and myRfqs wrap PostBodyCall and PageCacheLoadEmitter in a
 * liveData builder on IoDispatchers.io. Each test chains these calls: post, read back, change,
 * then read back again to check what the server stored.
 */
package app.repo

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import api.ApiClient
import api.ApiHelper
import api.FileRequestBody
import app.auth.ViewModelFactory
import app.coroutines.IoDispatchers
import app.inquiry.model.AttachmentIdModel
import app.inquiry.model.ListQueryModel
import app.inquiry.model.RfqDetailsResponse
import app.inquiry.model.RfqIdModel
import app.inquiry.model.RfqListResponse
import app.inquiry.model.RfqListResponse2
import app.inquiry.model.RfqUpdateModel
import app.inquiry.model.StatusResponse2
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import java.io.File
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
 * The RFQ screens' loaders over the factory's view models, against the
 * backend stand-in: posting an RFQ (step 1 with an attachment, then step 2's details), editing it,
 * and closing one from my RFQs. The request fields are those the screens' handlers send.
 */
@RunWith(RobolectricTestRunner::class)
class RfqLoadersTest {

    /**
     * Set in startBackend before every test with the "Bearer " prefix already attached, so helpers
     * pass it unchanged as the first argument of each view-model call.
     */
    private lateinit var token: String
    /**
     * A getter, so each access builds a new factory and therefore new view models over
     * ApiClient.apiService.
     */
    private val factory get() = ViewModelFactory(ApiHelper(ApiClient.apiService))

    @Before
    fun startBackend() {
        // Port 0 lets the server pick a free port, so the base URL is only known afterwards and
        // the property must be set after start.
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
        // runBlocking finishes sign-in before any test body runs; the token comes from the
        // response's data.token.
        token = runBlocking {
            val body = hashMapOf(
                "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
                "password" to "school123", "device_token" to "test-device", "device_type" to "1"
            )
            "Bearer " + ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token
        }
    }

    @After
    fun stopBackend() {
        // Stopping the server and clearing the property lets the next test's startBackend begin
        // from a new server and a new URL.
        BackendServer.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /**
     * Returns the data of the final SUCCESS value, failing the test on timeout, on an error
     * status, or on null data.
     */
    private fun <T> collect(liveData: LiveData<Resource<T>>): T {
        val seen = ArrayList<Resource<T>>()
        val observer = Observer<Resource<T>> { seen.add(it) }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        // none is true on an empty list, so the loop waits both for a first value and for a
        // non-loading one: [LOADING] keeps looping, while [LOADING, SUCCESS] stops it.
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < deadline) {
            // LiveData hands values to observers on the main looper, which Robolectric runs only
            // when idled; the sleep gives the IO dispatcher time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // observeForever keeps the LiveData active until the observer is removed.
        liveData.removeObserver(observer)
        // If nothing arrived before the deadline, seen.first() throws; if only LOADING arrived,
        // the SUCCESS check on the last value fails instead.
        assertEquals(ResourceStatus.LOADING, seen.first().status)
        assertEquals(ResourceStatus.SUCCESS, seen.last().status)
        return seen.last().data!!
    }

    /** Step 1's submit, with the fields ActionClickListener3 kind 24 sends. */
    private fun postStepOne(post: PostRfqViewModel, attachment: File?): RfqListResponse2 {
        // category and units are sent as the fixed strings the screen posts; business_card_details
        // is sent as an empty part.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("product_name", "Library Book Shelves").addFormDataPart("category", "111")
            .addFormDataPart("quantity", "12").addFormDataPart("units", "1")
            .addFormDataPart("description", "Steel shelves, five levels, for the school library")
            .addFormDataPart("tandc", "1").addFormDataPart("business_card_details", "")
        // With a null attachment the body has no image part at all; otherwise the file goes in a
        // single part named image[0].
        if (attachment != null) {
            body.addFormDataPart("image[0]", attachment.name, FileRequestBody(attachment))
        }
        // The returned response's rfqListModel.rfqId is the id that every later call in a test
        // uses.
        return collect(post.createOrUpdateRfqApi(token, body.build()))
    }

    /** Step 2's and the edit screen's submit: the RFQ's details (ActionClickListener3's update body). */
    private fun submitDetails(post: PostRfqViewModel, rfqId: String, quantity: String): RfqListResponse2 {
        // rfq_id ties this update to the posted RFQ; quantity is the only field the callers vary,
        // so it is what the tests read back.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("rfq_id", rfqId).addFormDataPart("product_name", "Library Book Shelves")
            .addFormDataPart("category", "111").addFormDataPart("sourcing_type", "Business")
            .addFormDataPart("quantity", quantity).addFormDataPart("units", "1")
            .addFormDataPart("order_value", "50,000 - 2,00,000").addFormDataPart("lead_time", "15")
            .addFormDataPart("currency", "INR").addFormDataPart("description", "Steel shelves, five levels")
            .addFormDataPart("required_frequency", "One time").addFormDataPart("keywords", "shelf,library")
            .addFormDataPart("business_type", "Manufacturer").addFormDataPart("packaging", "Boxed")
            .build()
        return collect(post.updateRfqRequestApi(token, body))
    }

    /**
     * PostBodyCall is invoked as a function with the builder's LiveDataScope (this), so what it
     * emits becomes the LiveData that collect observes.
     */
    private fun details(post: PostRfqViewModel, rfqId: String): RfqDetailsResponse =
        collect(liveData<Resource<RfqDetailsResponse>>(IoDispatchers.io) {
            PostBodyCall(post, token, RfqIdModel().apply { this.rfqId = rfqId })(this)
        })

    /**
     * PageCacheLoadEmitter gets a default ListQueryModel, and load() runs with it as receiver
     * inside the builder's scope.
     */
    private fun myRfqs(list: RfqListViewModel): RfqListResponse =
        collect(liveData<Resource<RfqListResponse>>(IoDispatchers.io) {
            with(PageCacheLoadEmitter(list, token, ListQueryModel())) { load() }
        })

    @Test
    fun postedRfqGoesThroughBothStepsAndShowsInMyRfqs() {
        val post = factory.create(PostRfqViewModel::class.java)
        // The four bytes only make the upload non-empty; the file is never read back.
        val photo = File.createTempFile("shelf", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        val posted = postStepOne(post, photo)
        assertEquals(200, posted.status)
        // The !! fails the test when posting returns no model or no id.
        val rfqId = posted.rfqListModel!!.rfqId!!

        // Step 2 opens on the RFQ's details, with the attachment of step 1.
        val opened = details(post, rfqId).rfqDetailsModel!!
        assertEquals("Library Book Shelves", opened.productName)
        // One file is expected, matching the single image[0] part sent in step one.
        assertEquals(1, opened.files!!.size)

        assertEquals(200, submitDetails(post, rfqId, "12").status)
        // A separate RfqListViewModel from a fresh factory, so the listing reflects server state
        // and not the posting view model.
        val rows = myRfqs(factory.create(RfqListViewModel::class.java)).rfqListModelList!!
        assertTrue(rows.any { it.rfqId == rfqId })
    }

    @Test
    fun editedRfqShowsItsNewQuantityAndLosesARemovedAttachment() {
        val post = factory.create(PostRfqViewModel::class.java)
        val photo = File.createTempFile("shelf", ".png").apply { writeBytes(byteArrayOf(5, 6)) }
        // Posting with 12; the update below changes it to 30.
        val rfqId = postStepOne(post, photo).rfqListModel!!.rfqId!!

        // 30 differs from step one's 12, so the final quantity check can only pass if this update
        // was stored.
        assertEquals(200, submitDetails(post, rfqId, "30").status)
        // The edit screen's delete: the attachment's file id as attach_id.
        val attachment = details(post, rfqId).rfqDetailsModel!!.files!![0]
        val remove = AttachmentIdModel()
        remove.attachId = attachment.fileId
        // The result is discarded, but collect still fails the test unless the delete reaches
        // SUCCESS.
        collect(post.deleteAttachment(token, remove))

        val edited = details(post, rfqId).rfqDetailsModel!!
        assertEquals("30", edited.quantity)
        assertEquals(0, edited.files!!.size)
    }

    @Test
    fun rfqFromMyListIsClosedWithItsReason() {
        val list = factory.create(RfqListViewModel::class.java)
        // Takes the first listed row, so this test needs BackendServer's seeded data to hold at
        // least one RFQ for the signed-in buyer.
        val rfqId = myRfqs(list).rfqListModelList!![0].rfqId!!

        // RfqDetailFragment.updateRfqStatus: update_type with the close flag and the picked reason.
        val close = RfqUpdateModel()
        close.setRfqId(rfqId)
        close.setUpdateType("update_type")
        close.setFlag("close")
        close.setReason("Purchased elsewhere")
        // TrackLoadEmitter runs through the list view model; the reply's status is a string,
        // unlike the integer status of RfqListResponse2.
        val answer = collect(liveData<Resource<StatusResponse2>>(IoDispatchers.io) {
            with(TrackLoadEmitter(list, token, close)) { load() }
        })
        assertEquals("200", answer.status)

        // Re-reads through the same view model; first throws if the closed RFQ no longer appears
        // in the list.
        val row = myRfqs(list).rfqListModelList!!.first { it.rfqId == rfqId }
        assertEquals("close", row.showRfqStatus)
    }
}
