/*
 * Drives the buyer's enquiry, RFQ and quotation screens under Robolectric, each test running
 * inside JobRun.withBackend after signIn(), and checks both what the screens show and what the
 * backend's records hold afterwards. Tests either seed records directly (seedEnquiry) or go
 * through the screens, then tap views, call JobRun.settle() so queued work finishes, and read
 * records(...) lists by name. Bottom sheets are reached through static holders on
 * SendEnquiryFragment and PasswordFormBinding, which closeSheets clears after each test. Text
 * checks go through texts(), which first advances the main looper so recycler rows are laid out
 * before being read.
 */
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

/** Enquiries, RFQs and quotations, run against the backend stand-in as the seeded buyer. */
@RunWith(RobolectricTestRunner::class)
class EnquiryJobsTest {

    /**
     * A getter rather than a stored value, so each use asks RuntimeEnvironment for the application
     * of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The dialog holders are static, so without this reset a later test's currentDialog!! or
     * bottomSheetDialog!! could pick up a sheet left over from an earlier test and pass its null
     * check while reading the wrong dialog.
     */
    @After
    fun closeSheets() {
        PasswordFormBinding.bottomSheetDialog = null
        SendEnquiryFragment.currentDialog = null
    }

    /** Lets a frame pass (the looper's clock moves on), so lists lay out their rows before they are read. */
    private fun frame() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /**
     * frame() runs before the walk over the decor view, so rows posted for layout are already
     * present when their text is gathered.
     */
    private fun texts(a: Activity): List<String> { frame(); return JobRun.texts(a.window.decorView) }

    /**
     * The dialog variant needs a window. A dialog that has never been shown may have none, and the
     * !! then throws.
     */
    private fun texts(d: Dialog): List<String> { frame(); return JobRun.texts(d.window!!.decorView) }

    /** An enquiry as the product screen's "send enquiry" posts it, straight into the stand-in's records. */
    private fun seedEnquiry(id: String = "8801", product: String = "Dual Seater Student Desk"): String {
        // The field names keep the backend's "enquery" spelling, because the screens and later
        // assertions read the records by these exact keys.
        val e = JsonObject()
        // For the default id the code becomes "ENQ8801". The user id here is written as a fixed
        // string, so the record is not tied to the signed-in account object.
        e.addProperty("enquery_id", id); e.addProperty("enquery_code", "ENQ$id"); e.addProperty("user_id", "1001")
        e.addProperty("enquery_type", "product"); e.addProperty("enquery_status", "Open"); e.addProperty("seller_id", "501")
        e.addProperty("company_id", "701"); e.addProperty("category_id", "111"); e.addProperty("product_id", "2001")
        e.addProperty("product_name", product); e.addProperty("quantity", "40"); e.addProperty("units", "1")
        e.addProperty("description", "Desks for two classrooms"); e.addProperty("favourite", "0"); e.addProperty("read_status", "0")
        e.addProperty("created_at", "2026-12-01 10:00:00"); e.addProperty("updated_at", "2026-12-01 10:00:00")
        // An empty files array is added so that code reading "files" from a seeded record finds an
        // array rather than a missing key.
        e.add("files", com.google.gson.JsonArray())
        (records("enquiries") as MutableList<JsonObject>).add(e)
        // The id is returned so callers can open the record's details from a notification Intent
        // or convert it to an RFQ.
        return id
    }

    /** The product the listing/product screens build the enquiry model from (seed product 2001 of supplier 501). */
    private fun productEnquiry(user: UserAccount, type: String = "product") = EnquiryDetail().apply {
        // These ids match the seeded product 2001 and its supplier, so the sheet opened from this
        // model refers to records the backend already holds.
        companyId = "701"
        sellerId = "501"
        companyName = "Bright Furniture Works"
        productId = "2001"
        productName = "Dual Seater Student Desk"
        categoryId = "111"
        // Defaults to "product". The contact-supplier tests pass "company" instead.
        enqueryType = type
        buyerId = user.pkMobileUserID
        // When the user has no companyId, the buyer's own id is used instead, so buyerCompanyId is
        // never left null here.
        buyerCompanyId = user.companyId ?: user.pkMobileUserID
    }

    /**
     * The list screen is used only as a BuyerBaseActivity, so tests can call its sheet and request
     * methods directly without going through a product page.
     */
    private fun host(): BuyerBaseActivity = JobRun.open(EnquiryListActivity::class.java)

    /** Taps the sheet's units row and picks the unit from the menu it opens. */
    private fun pickUnit(sheet: Dialog, unit: String) {
        sheet.findViewById<View>(R.id.enquiryUnitsRow)!!.performClick()
        // The popup is never tapped for real. The latest one is read back and its click listener
        // is invoked directly.
        val menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // first() throws if no menu item carries exactly this title, so a mistyped unit fails the
        // test at this line rather than later.
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == unit }
        org.robolectric.Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** My enquiries' rows as laid out on the screen. */
    private fun rows(list: EnquiryListActivity): androidx.recyclerview.widget.RecyclerView {
        frame()
        // The cast assumes a fragment with tag "enquiry_list" is attached. If the screen is
        // showing details instead, findFragmentByTag returns null and the cast throws.
        return (list.supportFragmentManager.findFragmentByTag("enquiry_list") as app.enquiry.EnquiryListFragment).binding.resultsList
    }

    @Test
    fun sendEnquiryAboutProduct() = JobRun.withBackend {
        signIn()
        val pdp = JobRun.open(com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity::class.java,
            Intent(app, com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity::class.java).putExtra("product_id", "2001"))
        val send = pdp.findViewById<TextView>(R.id.quoteButton)
        assertEquals("Send Enquiry", send.text.toString())
        send.performClick()
        JobRun.settle()
        // The tap is expected to have published the sheet on the static holder. The !! fails the
        // test if it did not.
        val sheet = SendEnquiryFragment.currentDialog!!
        println("36 sheet: " + texts(sheet))
        // The buyer has agreed to the terms once, so the sheet asks no more.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.enquiryTermsSection)!!.visibility)
        sheet.findViewById<EditText>(R.id.enquiryDescriptionInput)!!.setText("Forty desks for two classrooms")
        sheet.findViewById<EditText>(R.id.enquiryQuantityInput)!!.setText("40")
        pickUnit(sheet, "Set")
        sheet.findViewById<View>(R.id.enquiryAgreeIcon)!!.performClick()
        // Follow and quote-from-others: each icon ticks its own option.
        val follow = sheet.findViewById<android.widget.ImageView>(R.id.enquiryFollowIcon)!!
        val quote = sheet.findViewById<android.widget.ImageView>(R.id.enquiryQuoteOthersIcon)!!
        follow.performClick()
        // After ticking follow only, follow shows the check drawable and quote does not, which
        // shows the two icons keep separate state.
        assertEquals(R.drawable.enq_check, org.robolectric.Shadows.shadowOf(follow.drawable).createdFromResId)
        assertTrue(org.robolectric.Shadows.shadowOf(quote.drawable).createdFromResId != R.drawable.enq_check)
        quote.performClick()
        assertEquals(R.drawable.enq_check, org.robolectric.Shadows.shadowOf(quote.drawable).createdFromResId)
        sheet.findViewById<View>(R.id.enquirySendButton)!!.performClick()
        JobRun.settle()
        println("36 after: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " enquiries=" + records("enquiries"))
        assertEquals("Enquiry submitted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!sheet.isShowing)
        // single() fails if the send created no enquiry or more than one, since this test starts
        // with no seeded enquiries.
        val sent = records("enquiries").single()
        // Equals "1" because the quote-from-others icon was ticked at the step before Send.
        assertEquals("1", sent.get("quote_from_others").asString)
        assertEquals("2001", sent.get("product_id").asString)
        assertEquals("40", sent.get("quantity").asString)
        assertEquals("2", sent.get("units").asString) // "Set"
        assertEquals("Forty desks for two classrooms", sent.get("description").asString)
        // My enquiries shows it once; its row opens its details.
        val list = JobRun.open(EnquiryListActivity::class.java)
        val rv = rows(list)
        // Exactly one row, because the only enquiry is the one just sent.
        assertEquals(1, rv.childCount)
        assertTrue(!texts(list).contains("No requests found"))
        (rv.findViewHolderForAdapterPosition(0) as enquiry.adapter.EnquiryViewHolder).lloutInquiryList.performClick()
        JobRun.settle()
        val details = texts(list)
        println("36 details: $details")
        // The details are read from the same activity, so the list and details share one screen
        // here.
        assertTrue(details.containsAll(listOf("Dual Seater Student Desk", "40", "Set", "Forty desks for two classrooms")))
    }

    @Test
    fun contactSupplier() = JobRun.withBackend {
        signIn()
        // The product page's supplier name opens the company page with the Intent the app sends.
        val pdp = JobRun.open(com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity::class.java,
            Intent(app, com.raldarel.melsalia.ui.main.activities.products.ProductDetailsNewActivity::class.java).putExtra("product_id", "2001"))
        // The overview fragment is found among the product page's fragments. first() throws if it
        // is not attached yet.
        pdp.supportFragmentManager.fragments.filterIsInstance<app.productdetails.callbacks2.ProductOverviewFragment>().first()
            .binding.firstText.performClick()
        // JobRun.next(pdp) returns the Intent the product page started. The company page is opened
        // with it so its extras are the ones the app itself sent.
        val page = JobRun.open(com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity::class.java, JobRun.next(pdp)!!)
        // The Profile tab's "Send Enquiry" beside the seller (CompanyClickListener kind 2) opens the contact sheet.
        val send = page.findViewById<TextView>(R.id.chf_enquiry)
        assertEquals("Send Enquiry", send.text.toString())
        send.performClick()
        JobRun.settle()
        // The contact sheet is published on a different holder from the product enquiry sheet,
        // which is why closeSheets clears both.
        val sheet = PasswordFormBinding.bottomSheetDialog!!
        println("37 sheet: " + texts(sheet))
        sheet.findViewById<EditText>(R.id.productNameInput)!!.setText("Library shelves")
        sheet.findViewById<EditText>(R.id.descriptionInput)!!.setText("Six shelves for the reading room")
        sheet.findViewById<View>(R.id.sendButton)!!.performClick()
        JobRun.settle()
        println("37 after: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " enquiries=" + records("enquiries"))
        val sent = records("enquiries").single()
        // The type is "company" and the seller is 501, matching the supplier of product 2001 whose
        // name was tapped.
        assertEquals("company", sent.get("enquery_type").asString)
        assertEquals("501", sent.get("seller_id").asString)
        assertEquals("Six shelves for the reading room", sent.get("description").asString)
        // The sheet closes once the message is sent.
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun contactSupplier_withoutDescription_showsErrorAndSendsNothing() = JobRun.withBackend {
        val user = signIn()
        val activity = host()
        // The model is built with type "company", so this opens the same contact sheet as the
        // company page's button, without navigating there.
        activity.showContactSupplierDialog(productEnquiry(user, "company"), activity)
        JobRun.settle()
        val sheet = PasswordFormBinding.bottomSheetDialog!!
        sheet.findViewById<EditText>(R.id.productNameInput)!!.setText("Library shelves")
        sheet.findViewById<View>(R.id.sendButton)!!.performClick()
        JobRun.settle()
        // Only the product name was filled. The error text appears and records stays empty, so
        // validation stops the request before anything is posted.
        assertEquals("Description is Required", sheet.findViewById<TextView>(R.id.descriptionError)!!.text.toString())
        assertTrue(records("enquiries").isEmpty())
    }

    @Test
    fun oneEnquiryToSeveralProducts() = JobRun.withBackend {
        signIn()
        val activity = host()
        // Two products from different suppliers (501 and 504) are picked, so the per-supplier
        // split can be seen in the result.
        val picked = arrayListOf(
            com.raldarel.melsalia.data.model.newdesign.ProductListNewModel().apply {
                productId = "2001"; productName = "Dual Seater Student Desk"; companyId = "501"; companyName = "Bright Furniture Works"
            },
            com.raldarel.melsalia.data.model.newdesign.ProductListNewModel().apply {
                productId = "2002"; productName = "Single Student Desk with Chair"; companyId = "504"; companyName = "EduSteel Fabricators"
            })
        activity.showMultiProdEnquiryFormDialog(picked)
        JobRun.settle()
        // The e-mail verify sheet built alongside, with its Verify button.
        assertTrue(activity.alertDialogVerifyEmail.alertDialog.findViewById<View>(R.id.id_7f0a00d8) != null)
        // Several dialogs may be shown at once, so the form is picked as the one holding the send
        // button rather than the latest dialog.
        val sheet = org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .first { it.findViewById<View>(R.id.enquirySendButton) != null }
        println("38 sheet: " + texts(sheet))
        sheet.findViewById<EditText>(R.id.enquiryDescriptionInput)!!.setText("Desks for two classrooms")
        sheet.findViewById<EditText>(R.id.enquiryQuantityInput)!!.setText("40")
        // The units label is set directly instead of through the popup menu.
        sheet.findViewById<TextView>(R.id.enquiryUnitsText)!!.text = "Piece"
        sheet.findViewById<View>(R.id.enquiryAgreeIcon)!!.performClick()
        sheet.findViewById<View>(R.id.enquirySendButton)!!.performClick()
        JobRun.settle()
        println("38 after: " + texts(sheet) + " enquiries=" + records("enquiries") + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // One enquiry per picked product, each to the product's own supplier.
        assertEquals(setOf("2001", "2002"), records("enquiries").map { it.get("product_id").asString }.toSet())
        assertEquals(setOf("501", "504"), records("enquiries").map { it.get("seller_id").asString }.toSet())
    }

    @Test
    fun enquiryToRfq() = JobRun.withBackend {
        signIn()
        val id = seedEnquiry()
        // The count is taken before the conversion so the check works whatever number of RFQs the
        // backend starts with.
        val before = records("rfqs").size
        val activity = host()
        activity.callEnqueryPostAsRfq(AppPreferences.getAccessToken(activity)!!, id)
        JobRun.settle()
        println("39 after: " + texts(activity))
        assertEquals(before + 1, records("rfqs").size)
        // This reads index 0, so it expects the converted RFQ to come first in the list.
        assertEquals("Dual Seater Student Desk", records("rfqs")[0].get("product_name").asString)
    }

    @Test
    fun myEnquiriesAndDetails() = JobRun.withBackend {
        signIn()
        val id = seedEnquiry()
        seedEnquiry("8802", "Single Student Desk with Chair")
        val list = JobRun.open(EnquiryListActivity::class.java)
        println("40 list: " + texts(list))
        // One row each, and no empty note over them.
        assertEquals(2, rows(list).childCount)
        assertTrue(texts(list).containsAll(listOf("Dual Seater Student Desk", "Single Student Desk with Chair")))
        assertTrue(!texts(list).contains("No requests found"))
        // A search narrows the rows; its clear icon brings them all back, the screen staying open.
        list.findViewById<EditText>(R.id.search_field).setText("Single")
        list.findViewById<View>(R.id.min_price_view).performClick()
        JobRun.settle()
        // The pair maps each name to whether it is on screen. [false, true] means only the chair
        // desk matched "Single".
        assertEquals(listOf(false, true), listOf("Dual Seater Student Desk", "Single Student Desk with Chair").map { texts(list).contains(it) })
        list.findViewById<View>(R.id.max_price_view).performClick()
        JobRun.settle()
        assertTrue(!list.isFinishing)
        assertEquals(2, rows(list).childCount)
        // A long press selects a row; ticks and unticks keep the count, select-all and Trash right.
        fun row(i: Int) = rows(list).findViewHolderForAdapterPosition(i) as enquiry.adapter.EnquiryViewHolder
        val selectAll = list.findViewById<android.widget.CheckBox>(R.id.check_box)
        val trash = list.findViewById<View>(R.id.spinner_view)
        row(0).lloutInquiryList.performLongClick()
        JobRun.settle()
        assertTrue(texts(list).contains("1 Selected"))
        row(1).ivCheckBox.performClick()
        JobRun.settle()
        // With both of the two rows ticked, the count reads 2 and the select-all box turns on.
        assertTrue(texts(list).contains("2 Selected") && selectAll.isChecked)
        row(1).ivCheckBox.performClick()
        JobRun.settle()
        println("40 unticked: " + texts(list))
        // Unticking one of two brings the count back to 1, clears select-all, and keeps Trash
        // showing while any row is still selected.
        assertTrue(texts(list).contains("1 Selected") && !selectAll.isChecked && trash.visibility == View.VISIBLE)
        // Select-all ticks every row; unticked one by one, the last ends selection.
        selectAll.performClick()
        JobRun.settle()
        assertTrue(texts(list).contains("2 Selected"))
        // Both rows are unticked before settling. With none left selected, selection mode ends and
        // Trash hides.
        row(1).ivCheckBox.performClick()
        row(0).ivCheckBox.performClick()
        JobRun.settle()
        assertEquals(View.GONE, trash.visibility)
        // The keyboard's search key narrows the rows too, the screen staying open; emptied, all come back.
        val search = list.findViewById<EditText>(R.id.search_field)
        search.setText("Single")
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        JobRun.settle()
        assertTrue(!list.isFinishing && rows(list).childCount == 1 && texts(list).contains("Single Student Desk with Chair"))
        // Emptying the field with no search key pressed is enough to restore both rows.
        search.setText("")
        JobRun.settle()
        assertEquals(2, rows(list).childCount)
        // Selected again, the title bar's Trash, confirmed, sends it to trash.
        val picked = JobRun.texts(row(0).itemView)
        row(0).lloutInquiryList.performLongClick()
        JobRun.settle()
        assertTrue(texts(list).contains("1 Selected"))
        trash.performClick()
        JobRun.settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_button_yes).performClick()
        JobRun.settle()
        println("40 trashed: " + texts(list) + " enquiries=" + records("enquiries"))
        // Seeded records have no "trash" key, so get returns null and ?. keeps the comparison from
        // throwing. single() requires exactly one record to be marked.
        val trashed = records("enquiries").single { it.get("trash")?.asString == "1" }
        assertTrue(picked.contains(trashed.get("product_name").asString))
        assertTrue(!texts(list).contains(trashed.get("product_name").asString))
        // The other row's details: Send to Trash, confirmed, comes back to the list, reloaded without it.
        row(0).lloutInquiryList.performClick()
        JobRun.settle()
        list.findViewById<View>(R.id.enquiry_details_toolbar_view).performClick()
        JobRun.settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_yes).performClick()
        JobRun.settle()
        println("40 details trashed: " + texts(list))
        // Opened from the list, the screen stays open and the details toolbar is gone, unlike the
        // notification case in the next test, which finishes.
        assertTrue(!list.isFinishing && list.findViewById<View>(R.id.enquiry_details_toolbar_view) == null)
        assertTrue(!texts(list).contains("Single Student Desk with Chair"))
        assertEquals(0, rows(list).childCount)
        // Both enquiries are now marked trash and still present in records, none removed.
        assertTrue(records("enquiries").all { it.get("trash")?.asString == "1" })
        val details = JobRun.open(EnquiryListActivity::class.java,
            Intent(app, EnquiryListActivity::class.java).putExtra("from", "notification").putExtra("enquery_id", id))
        println("40 details: " + texts(details))
        // Opening details from a notification marks that enquiry read at the backend, so
        // read_status moves from the seeded "0" to "1".
        assertEquals("1", records("enquiries").first { it.get("enquery_id").asString == id }.get("read_status").asString)
    }

    @Test
    fun enquirySentToTrashIsKept() = JobRun.withBackend {
        signIn()
        val id = seedEnquiry()
        val details = JobRun.open(EnquiryListActivity::class.java,
            Intent(app, EnquiryListActivity::class.java).putExtra("from", "notification").putExtra("enquery_id", id))
        details.findViewById<View>(R.id.enquiry_details_toolbar_view).performClick() // "Send to Trash"
        JobRun.settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_yes).performClick()
        JobRun.settle()
        println("40t after: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " enquiries=" + records("enquiries"))
        // The enquiry is marked, not removed; details opened from a notification close once it is done.
        assertEquals("1", records("enquiries").single().get("trash").asString)
        // Here the details were opened from a notification, and the activity finishes after
        // trashing instead of returning to a list.
        assertTrue(details.isFinishing)
        // My enquiries no longer lists it.
        assertTrue(!texts(JobRun.open(EnquiryListActivity::class.java)).contains("Dual Seater Student Desk"))
    }

    @Test
    fun enquiryDetailsFromANotificationShowOnceAfterRotation() = JobRun.withBackend {
        signIn()
        val id = seedEnquiry()
        // The activity is built by hand rather than with JobRun.open, so the controller can be
        // kept and used to recreate it.
        val screen = org.robolectric.Robolectric.buildActivity(EnquiryListActivity::class.java,
            Intent(app, EnquiryListActivity::class.java).putExtra("from", "notification").putExtra("enquery_id", id)).setup()
        JobRun.settle()
        screen.recreate()
        JobRun.settle()
        val details = screen.get()
        // After recreate, exactly one details fragment must be attached. A restore that added the
        // fragment again would count 2.
        assertEquals(1, details.supportFragmentManager.fragments.count { it is app.enquiry.EnquiryDetailsFragment })
        assertTrue(texts(details).contains("Dual Seater Student Desk"))
    }

    @Test
    fun postRfq() = JobRun.withBackend {
        signIn()
        val a = JobRun.open(PostRfqActivity::class.java,
            Intent(app, PostRfqActivity::class.java).putExtra("type", "post_rfq_request"))
        println("41 page: " + texts(a))
        a.findViewById<EditText>(R.id.searchEditText).setText("Lab stools")
        a.findViewById<View>(R.id.actionButton).performClick()
        JobRun.settle()
        println("41 form: " + texts(a))
        // The text typed before tapping actionButton is carried over into the form's helperText
        // field.
        assertEquals("Lab stools", a.findViewById<EditText>(R.id.helperText).text.toString())
        a.findViewById<EditText>(R.id.errorText).setText("25")
        a.findViewById<TextView>(R.id.titleText).text = "Piece"
        a.findViewById<EditText>(R.id.searchText).setText("Stools for the chemistry lab")
        // Both checkboxes are ticked before the primary button, so the submission reaches the
        // confirm dialog.
        a.findViewById<android.widget.CheckBox>(R.id.note).isChecked = true
        a.findViewById<android.widget.CheckBox>(R.id.footnote).isChecked = true
        a.findViewById<View>(R.id.primaryButton).performClick()
        JobRun.settle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("41 confirm: " + texts(confirm) + " toast/snack=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        confirm.findViewById<View>(R.id.ok)!!.performClick()
        JobRun.settle()
        println("41 after: " + texts(a) + " rfqs=" + records("rfqs").map { it.get("product_name") })
        // The new RFQ is expected first in the list, the same order the enquiry-to-RFQ test relies
        // on.
        assertEquals("Lab stools", records("rfqs")[0].get("product_name").asString)
    }

    @Test
    fun editRfq() = JobRun.withBackend {
        signIn()
        // The id of the backend's first RFQ is read up front, so the edit targets a record that
        // already exists.
        val rfqId = records("rfqs")[0].get("id").asString
        // As the RFQ list's "edit" action starts it: the RFQ in DataHolder.sessionHelper, the type on the companion.
        DataHolder.sessionHelper = RfqModel().also { it.rfqId = rfqId }
        PostRfqActivity.requestType = "update_rfq_request"
        val a = JobRun.open(PostRfqActivity::class.java, Intent(app, PostRfqActivity::class.java))
        println("42: " + texts(a))
        val form = (a.supportFragmentManager.findFragmentByTag("update_rfq_request") as UpdateRfqFragment).binding
        // "Student Microscopes" is the product name of that existing RFQ, so this confirms the
        // form loaded it.
        assertEquals("Student Microscopes", form.helperText.text.toString())
        (form.errorText as EditText).setText("30")
        form.hint.performClick() // the "Update RFQ" button
        JobRun.settle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("42 dialog: " + confirm?.let { texts(it) } + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        confirm!!.findViewById<View>(R.id.deleteButton)!!.performClick()
        JobRun.settle()
        println("42 after: " + records("rfqs")[0])
        // Equals "30", the value typed into errorText before confirming.
        assertEquals("30", records("rfqs")[0].get("quantity").asString)
    }

    @Test
    fun myRfqsAndQuotes() = JobRun.withBackend {
        signIn()
        val a = JobRun.open(RfqListActivity::class.java)
        println("43: " + texts(a))
        assertTrue(texts(a).any { it.contains("Student Microscopes") })
    }

    @Test
    fun viewQuotation() = JobRun.withBackend {
        signIn()
        // The first quote object is kept from before the screen opens. The later read_status check
        // only sees a change made to this same object.
        val quote = records("quotes")[0]
        val a = JobRun.open(QuotationDetailsActivity::class.java,
            Intent(app, QuotationDetailsActivity::class.java).putExtra("quote_id", quote.get("pk_quote_id").asString))
        println("44: " + texts(a))
        assertTrue(texts(a).any { it.contains(quote.get("quotation_code").asString) })
        // Opening an unread quotation marks it read at the backend.
        assertEquals("1", quote.get("read_status").asString)
    }

    /** Fills the product enquiry sheet (quantity as given), ticks agree and taps Send. */
    private fun fillAndSend(sheet: Dialog, quantity: String) {
        // The description stays fixed, so callers vary only the quantity, including the empty
        // string used to trigger the required-quantity error.
        sheet.findViewById<EditText>(R.id.enquiryDescriptionInput)!!.setText("Forty desks for two classrooms")
        sheet.findViewById<EditText>(R.id.enquiryQuantityInput)!!.setText(quantity)
        pickUnit(sheet, "Piece")
        sheet.findViewById<View>(R.id.enquiryAgreeIcon)!!.performClick()
        sheet.findViewById<View>(R.id.enquirySendButton)!!.performClick()
        JobRun.settle()
    }

    @Test
    fun enquiryWithAttachment_isSentAndKeepsTheFile() = JobRun.withBackend {
        val user = signIn()
        val activity = host()
        activity.showEnquiryFormDialog(productEnquiry(user), activity)
        JobRun.settle()
        // The picker's answer, handed back through the activity's attachment launcher.
        val picked = java.io.File(activity.cacheDir, "desk_drawing.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        @Suppress("UNCHECKED_CAST")
        val launcher = BuyerBaseActivity::class.java.getDeclaredField("profileLauncherBase").apply { isAccessible = true }
            .get(activity) as androidx.activity.result.ActivityResultLauncher<Intent>
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        // receiveResult answers the request started with the same Intent, so launch must come
        // before it.
        launcher.launch(pick)
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        JobRun.settle()
        // The picked file is held on the activity before the sheet is filled, and it is sent
        // together with the enquiry.
        assertEquals(1, activity.attachedInquiryFiles.size)
        val sheet = SendEnquiryFragment.currentDialog!!
        fillAndSend(sheet, "40")
        println("36a after: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " enquiries=" + records("enquiries"))
        assertEquals("Enquiry submitted", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!sheet.isShowing)
        val files = records("enquiries").single().getAsJsonArray("files")
        assertEquals(1, files.size())
        // The ".jpg" file is stored with file_type "image".
        assertEquals("image", files[0].asJsonObject.get("file_type").asString)
    }

    @Test
    fun enquiryWithoutQuantity_showsQuantityRequiredAndSendsNothing() = JobRun.withBackend {
        val user = signIn()
        val activity = host()
        activity.showEnquiryFormDialog(productEnquiry(user), activity)
        JobRun.settle()
        val sheet = SendEnquiryFragment.currentDialog!!
        // An empty quantity goes through the same path as a full send, so only the quantity check
        // differs.
        fillAndSend(sheet, "")
        assertEquals("Quantity Required", sheet.findViewById<TextView>(R.id.enquiryQuantityError)!!.text.toString())
        assertTrue(records("enquiries").isEmpty())
    }

    @Test
    fun acceptQuotation() = JobRun.withBackend {
        signIn()
        val quote = records("quotes")[0]
        // The quote starts unanswered. The same object is read again after the tap to see the
        // change.
        assertEquals("0", quote.get("respond_status").asString)
        val a = JobRun.open(QuotationDetailsActivity::class.java,
            Intent(app, QuotationDetailsActivity::class.java).putExtra("quote_id", quote.get("pk_quote_id").asString))
        assertTrue(texts(a).any { it.contains(quote.get("quotation_code").asString) })
        val details = a.supportFragmentManager.fragments.filterIsInstance<app.enquiry.QuotationDetailsFragment>().single()
        // The same button first answers the quote. Once the quote is accepted, its label changes
        // to lead to chat.
        details.binding.titleText.performClick() // the "Respond" action
        JobRun.settle()
        println("44a after: " + quote + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("1", quote.get("respond_status").asString)
        assertEquals("Accepted", quote.get("quote_status").asString)
        // The accepted quote's button now leads to the supplier chat, which opens.
        assertEquals("Chat with supplier", details.binding.titleText.text.toString())
        // nextStartedActivity is the next Intent the screen started after the accept, and it must
        // target the chat activity.
        assertEquals(com.raldarel.melsalia.ui.main.activities.chat.ChattingActivityNew::class.java.name,
            org.robolectric.Shadows.shadowOf(a).nextStartedActivity.component!!.className)
    }
}
