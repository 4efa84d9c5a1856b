/*
 * Drives EnquiryFormViewModel against a backend server started locally for each test. Each test
 * builds the view model through ViewModelFactory and sends multipart form bodies through its
 * LiveData calls. It then reads the stored enquiry back with a direct service call, so the checks
 * rest on what the server kept. Setup must run first: it starts the server, points ApiClient at it
 * through a system property and signs in. Teardown undoes both. collect turns each LiveData call
 * into a blocking wait for its first value that is not LOADING.
 */
package app.enquiry2

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import api.ApiClient
import api.ApiHelper
import api.FileRequestBody
import app.auth.ViewModelFactory
import app.inquiry.model.BaseResponse
import app.inquiry.model.CategoryRequest
import app.inquiry.model.EnquiryDetailsResponse
import app.inquiry.model.EnquiryIdModel
import app.inquiry.model.EnquiryIdRequest
import app.inquiry.model.EnquiryIdsResponse
import app.inquiry.model.ProductResponse
import app.inquiry.model.RfqIdModel
import app.network.Resource
import app.network.ResourceStatus
import backend.BackendServer
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An enquiry from a product page, through the enquiry form's view model as BuyerBaseActivity
 * uses it: the form's units come from the dropdowns call, the enquiry goes out with a quantity and
 * a unit, and its attachment is uploaded as a file part (FileRequestBody) to the enquiry sent.
 */
@RunWith(RobolectricTestRunner::class)
class EnquiryFormViewModelTest {

    /**
     * Set once per test by startBackend and sent with every call below, already prefixed with
     * "Bearer ".
     */
    private lateinit var token: String

    @Before
    fun startBackend() {
        // Port 0 lets the server take any free port, which baseUrl then reports, so the property
        // must be set after start.
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
        // runBlocking is needed because the sign-in is a suspend call made straight on the
        // service, outside any view model; an empty string goes where later calls pass the token.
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
        BackendServer.stop()
        // Clearing the property leaves no base URL behind for a later test in the same JVM.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    /**
     * Records every emitted Resource and pumps the paused Robolectric main looper so posted
     * LiveData updates are delivered. It stops once any value is not LOADING or 20 s pass, then
     * asserts the last value is SUCCESS and returns its data. A timeout therefore fails on a
     * LOADING value instead of hanging, and if nothing arrived at all, last() throws.
     */
    private fun <T> collect(liveData: LiveData<Resource<T>>): T {
        val seen = ArrayList<Resource<T>>()
        val observer = Observer<Resource<T>> { seen.add(it) }
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 20_000
        // none{} is true while every value so far is LOADING, and also while nothing has arrived
        // yet.
        while (seen.none { it.status != ResourceStatus.LOADING } && System.currentTimeMillis() < deadline) {
            // idle() runs the tasks queued on the main looper; the short sleep gives the
            // background request time to finish between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Removing the observer keeps the observeForever registration from outliving this call.
        liveData.removeObserver(observer)
        assertEquals(ResourceStatus.SUCCESS, seen.last().status)
        return seen.last().data!!
    }

    @Test
    fun enquiryWithQuantityUnitAndAttachmentReachesTheSupplier() {
        // Created straight from the factory with no activity or ViewModelStore, so it lives only
        // for this test.
        val form = ViewModelFactory(ApiHelper(ApiClient.apiService)).create(EnquiryFormViewModel::class.java)

        // The sheet's units popup lists the dropdowns' units; the buyer picks the first.
        val category = CategoryRequest()
        category.setCategory("111")
        // The cast and the !! on data and unitsList make the test fail at this point if the reply
        // has another type or no units.
        val dropDowns = collect(form.getProductEnquiryDropDowns(token, category)) as BaseResponse
        val piece = dropDowns.data!!.unitsList!!.first()

        // callPostEnquiryRequestApi's fields for a product enquiry from the product page.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("company_id", "701").addFormDataPart("seller_id", "501")
            .addFormDataPart("buyer_id", "").addFormDataPart("category_id", "111")
            .addFormDataPart("product_id", "2001").addFormDataPart("enquery_type", "product")
            .addFormDataPart("product_name", "Dual Seater Student Desk").addFormDataPart("quantity", "40")
            .addFormDataPart("units", piece.id!!).addFormDataPart("screen", "screen1")
            .addFormDataPart("description", "Need 40 desks for two classrooms").addFormDataPart("device_type", "1")
            .addFormDataPart("quote_from_others", "1").build()
        val sent = collect(form.callPostEnquiryRequestApi(token, body)) as EnquiryIdsResponse
        // status is compared as the Int 200 here, while the RFQ and list replies carry it as a
        // String.
        assertEquals(200, sent.status)
        // This id ties the file upload and the details lookup below to the enquiry just created.
        val enquiryId = sent.enquiryIds!!.enquiryId!!

        // callSubmitEnquiryFiles' part: the picked file as file1.
        val photo = File.createTempFile("classroom", ".jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        // The enquery_id field names the enquiry the file belongs to; the file itself goes in a
        // part named file1, under the temp file's name.
        val files = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("enquery_id", enquiryId)
            .addPart(MultipartBody.Part.createFormData("file1", photo.name, FileRequestBody(photo)))
            .build()
        // The reply is not used, but collect still asserts that the upload ended in SUCCESS.
        collect(form.callUploadEnquiryFiles(token, files))

        // Read back with the service directly rather than through the view model.
        val details = runBlocking {
            ApiClient.apiService.fetchEnquiryDetails(token, EnquiryIdModel().apply { setEnqueryId(enquiryId) })
        } as EnquiryDetailsResponse
        val enquiry = details.enquiryDetailsModel!!
        assertEquals(40, enquiry.quantity)
        // The form sent the unit's id (piece.id), but the details report the unit by its value,
        // hence the comparison with piece.value.
        assertEquals(piece.value, enquiry.units)
        assertEquals(1, enquiry.files!!.size)
    }

    /**
     * Posts the same product enquiry as the first test, but with quantity 25, unit "1" and
     * quote_from_others "0". It returns the new enquiry id, and collect has already asserted
     * SUCCESS.
     */
    private fun sendProductEnquiry(form: EnquiryFormViewModel): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("company_id", "701").addFormDataPart("seller_id", "501")
            .addFormDataPart("buyer_id", "").addFormDataPart("category_id", "111")
            .addFormDataPart("product_id", "2001").addFormDataPart("enquery_type", "product")
            .addFormDataPart("product_name", "Dual Seater Student Desk").addFormDataPart("quantity", "25")
            .addFormDataPart("units", "1").addFormDataPart("screen", "screen1")
            .addFormDataPart("description", "Desks for the new wing").addFormDataPart("device_type", "1")
            .addFormDataPart("quote_from_others", "0").build()
        return (collect(form.callPostEnquiryRequestApi(token, body)) as EnquiryIdsResponse).enquiryIds!!.enquiryId!!
    }

    @Test
    fun contactingASupplierIsAnEnquiryToTheCompany() {
        // callContactSupplierRequestApi's fields (enquery_type "company", no product).
        val form = ViewModelFactory(ApiHelper(ApiClient.apiService)).create(EnquiryFormViewModel::class.java)
        // A company enquiry has no product_id, quantity or units fields, and category_id is empty.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("company_id", "701").addFormDataPart("seller_id", "501")
            .addFormDataPart("buyer_id", "").addFormDataPart("category_id", "")
            .addFormDataPart("enquery_type", "company").addFormDataPart("device_type", "1")
            .addFormDataPart("product_name", "").addFormDataPart("description", "Please call me about library furniture")
            .build()
        val sent = collect(form.callContactSupplierRequestApi(token, body)) as EnquiryIdsResponse
        assertEquals(200, sent.status)

        val details = runBlocking {
            ApiClient.apiService.fetchEnquiryDetails(token, EnquiryIdModel().apply { setEnqueryId(sent.enquiryIds!!.enquiryId) })
        } as EnquiryDetailsResponse
        assertEquals("Please call me about library furniture", details.enquiryDetailsModel!!.description)
    }

    @Test
    fun enquiryPostedAsRfqComesBackWithItsRfq() {
        // BuyerBaseActivity.callEnqueryPostAsRfq wraps the enquiry id in an EnquiryIdRequest.
        val form = ViewModelFactory(ApiHelper(ApiClient.apiService)).create(EnquiryFormViewModel::class.java)
        val request = EnquiryIdRequest()
        request.setEnqueryId(sendProductEnquiry(form))

        val answer = collect(form.callEnqueryPostAsRfq(token, request)) as ProductResponse
        // Here the status is the String "200".
        assertEquals("200", answer.status)
        val rfqId = answer.data!!.rfqId!!
        // The RFQ is looked up by the id in the answer; its productName matching the enquiry's
        // product_name shows it was built from that enquiry.
        val rfq = runBlocking { ApiClient.apiService.fetchRfqDetails(token, RfqIdModel().apply { this.rfqId = rfqId }) }
        assertEquals("Dual Seater Student Desk", rfq.rfqDetailsModel!!.productName)
    }
}
