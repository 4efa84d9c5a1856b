package com.raldarel.melsalia.ui.main.activities.inquiry

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.auth.BuyerBaseActivity
import app.inquiry.model.RfqModel
import app.rfq3.UpdateRfqFragment
import app.enquiry.send2.SendEnquiryFragment
import app.listeners3.PasswordFormBinding
import app.model.EnquiryDetail
import app.network.AppPreferences
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.user.UserAccount
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import data.DataHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 36-44: enquiries, RFQs and quotations, run against the backend stand-in as the seeded buyer. */
@RunWith(RobolectricTestRunner::class)
class EnquiryJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun closeSheets() {
        PasswordFormBinding.bottomSheetDialog = null
        SendEnquiryFragment.currentDialog = null
    }

    // ---- the stand-in's state (package-private in backend) and the app's signed-in state ----

    private fun store(): Any = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)

    @Suppress("UNCHECKED_CAST")
    private fun records(name: String): List<JsonObject> =
        store().javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store()) as List<JsonObject>

    /** The seeded buyer, signed in as the app's sign-in leaves it: token under AccEss_tOkeN, user under user_dATa. */
    private fun signIn(): UserAccount {
        val user = records("users").first { it.get("mob_email").asString == "asha@school.example" }
        val token = store().javaClass.getDeclaredMethod("issueToken", JsonObject::class.java)
            .apply { isAccessible = true }.invoke(store(), user) as String
        AppPreferences.setAccessToken(app, token)
        AppPreferences.saveUser(app, user.toString())
        DataHolder.user = Gson().fromJson(user, UserAccount::class.java)
        return DataHolder.user!!
    }

    private fun texts(a: Activity) = JobRun.texts(a.window.decorView)

    private fun texts(d: Dialog) = JobRun.texts(d.window!!.decorView)

    /** An enquiry as the product screen's "send enquiry" posts it, straight into the stand-in's records. */
    private fun seedEnquiry(): String {
        val e = JsonObject()
        val id = "8801"
        e.addProperty("enquery_id", id); e.addProperty("enquery_code", "ENQ$id"); e.addProperty("user_id", "1001")
        e.addProperty("enquery_type", "product"); e.addProperty("enquery_status", "Open"); e.addProperty("seller_id", "501")
        e.addProperty("company_id", "701"); e.addProperty("category_id", "111"); e.addProperty("product_id", "2001")
        e.addProperty("product_name", "Dual Seater Student Desk"); e.addProperty("quantity", "40"); e.addProperty("units", "1")
        e.addProperty("description", "Desks for two classrooms"); e.addProperty("favourite", "0"); e.addProperty("read_status", "0")
        e.addProperty("created_at", "2026-12-01 10:00:00"); e.addProperty("updated_at", "2026-12-01 10:00:00")
        e.add("files", com.google.gson.JsonArray())
        (records("enquiries") as MutableList<JsonObject>).add(e)
        return id
    }

    /** The product the listing/product screens build the enquiry model from (seed product 2001 of supplier 501). */
    private fun productEnquiry(user: UserAccount, type: String = "product") = EnquiryDetail().apply {
        companyId = "701"
        sellerId = "501"
        companyName = "Bright Furniture Works"
        productId = "2001"
        productName = "Dual Seater Student Desk"
        categoryId = "111"
        enqueryType = type
        buyerId = user.pkMobileUserID
        buyerCompanyId = user.companyId ?: user.pkMobileUserID
    }

    private fun host(): BuyerBaseActivity = JobRun.open(EnquiryListActivity::class.java)

    @Test
    fun job37_contactSupplier() = JobRun.withBackend {
        val user = signIn()
        val activity = host()
        activity.showContactSupplierDialog(productEnquiry(user, "company"), activity)
        JobRun.settle()
        val sheet = PasswordFormBinding.bottomSheetDialog!!
        println("37 sheet: " + texts(sheet))
        sheet.findViewById<EditText>(R.id.productNameInput)!!.setText("Library shelves")
        sheet.findViewById<EditText>(R.id.descriptionInput)!!.setText("Six shelves for the reading room")
        sheet.findViewById<View>(R.id.sendButton)!!.performClick()
        JobRun.settle()
        println("37 after: " + texts(sheet) + " enquiries=" + records("enquiries"))
        val sent = records("enquiries").single()
        assertEquals("company", sent.get("enquery_type").asString)
        assertEquals("Six shelves for the reading room", sent.get("description").asString)
    }

    @Test
    fun contactSupplier_withoutDescription_showsErrorAndSendsNothing() = JobRun.withBackend {
        val user = signIn()
        val activity = host()
        activity.showContactSupplierDialog(productEnquiry(user, "company"), activity)
        JobRun.settle()
        val sheet = PasswordFormBinding.bottomSheetDialog!!
        sheet.findViewById<EditText>(R.id.productNameInput)!!.setText("Library shelves")
        sheet.findViewById<View>(R.id.sendButton)!!.performClick()
        JobRun.settle()
        assertEquals("Description is Required", sheet.findViewById<TextView>(R.id.descriptionError)!!.text.toString())
        assertTrue(records("enquiries").isEmpty())
    }

    @Test
    fun job39_enquiryToRfq() = JobRun.withBackend {
        signIn()
        val id = seedEnquiry()
        val before = records("rfqs").size
        val activity = host()
        activity.callEnqueryPostAsRfq(AppPreferences.getAccessToken(activity)!!, id)
        JobRun.settle()
        println("39 after: " + texts(activity))
        assertEquals(before + 1, records("rfqs").size)
        assertEquals("Dual Seater Student Desk", records("rfqs")[0].get("product_name").asString)
    }

}
