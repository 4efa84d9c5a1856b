/*
 * Drives the buyer's RFQ screens under Robolectric against the BackendServer that
 * JobRun.withBackend runs, then checks both what the screens show and what the backend's records
 * hold. Each test calls signIn first, so the token, the saved user and DataHolder.user are set
 * before any screen opens. JobRun.open starts a screen and JobRun.next returns the intent that
 * screen started, so a test walks from activity to activity as the taps launch them. frame, texts
 * and all advance the main looper and search view trees. openFirstRfqDetails and
 * requestPageToStep1 replay the common taps that reach an RFQ's details or step 1 of posting.
 */
package com.raldarel.melsalia.ui.main.activities.inquiry

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.R
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** RFQs as a buyer taps through them: posting one, my RFQs, their quotes and a quotation. */
@RunWith(RobolectricTestRunner::class)
class RfqJobsTest {

    /**
     * A getter rather than a stored property, so RuntimeEnvironment is read at each use and not
     * when the test instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Moves the main looper's clock 50 ms forward and runs whatever falls due, so posted layout
     * passes and delayed tasks finish before views are read.
     */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /**
     * Runs frame first so the collected texts include bindings that were posted but had not yet
     * run.
     */
    private fun texts(a: Activity): List<String> { frame(); return JobRun.texts(a.window.decorView) }

    /**
     * Collects every view under root with the given id, depth first and in tree order. Recycled
     * rows repeat an id, so findViewById would return only the first of them. The cast is
     * unchecked: asking for the wrong view type fails with ClassCastException where the element is
     * used, not here.
     */
    private fun <T : View> all(root: View, id: Int): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            @Suppress("UNCHECKED_CAST")
            if (v.id == id) out.add(v as T)
            // Only ViewGroups have children to visit, so any other view ends its branch.
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /** My RFQs as the Account menu opens it, then the first RFQ's "View" button: its details screen. */
    private fun openFirstRfqDetails(start: Intent = Intent(app, RfqListActivity::class.java)): Pair<RfqListActivity, app.rfq3.RfqDetailFragment> {
        // By default this opens My RFQs directly. A caller can instead pass the intent an earlier
        // screen started, as rfqEditedFromItsDetails does with the success screen's intent.
        val list = JobRun.open(RfqListActivity::class.java, start)
        frame()
        // first() throws if the list has no View buttons, so the signed-in buyer must already own
        // at least one RFQ.
        all<View>(list.window.decorView, R.id.button_rfq_view).first().performClick()
        // The View button starts a second RfqListActivity. JobRun.next returns its intent, and !!
        // fails the test if nothing was started.
        val details = JobRun.open(RfqListActivity::class.java, JobRun.next(list)!!)
        frame()
        // single() fails if no RfqDetailFragment is attached, or if more than one is.
        return details to details.supportFragmentManager.fragments.filterIsInstance<app.rfq3.RfqDetailFragment>().single()
    }

    /** Home's RFQ tab opens the request page; a product name there and its button lead to step 1. */
    private fun requestPageToStep1(): PostRfqActivity {
        // The "type" extra with value post_rfq_request makes PostRfqActivity show the request page
        // first.
        val a = JobRun.open(PostRfqActivity::class.java, Intent(app, PostRfqActivity::class.java).putExtra("type", "post_rfq_request"))
        a.findViewById<EditText>(R.id.searchEditText).setText("Lab stools")
        a.findViewById<View>(R.id.actionButton).performClick()
        // Lets the button's work finish so step 1's fragment is attached before the caller looks
        // it up.
        JobRun.settle()
        return a
    }

    @Test
    fun postedRfqKeepsItsAttachment() = JobRun.withBackend {
        // The RFQ and its upload are sent with the signed-in buyer's token.
        signIn()
        val a = requestPageToStep1()
        // Step 1's form; single() also proves that exactly one copy of it is attached.
        val form = a.supportFragmentManager.fragments.filterIsInstance<app.rfq3.PostRfqFragment>().single()
        // The attach icon, then "Device" in the source chooser; the picker hands a file back.
        form.binding.icon.performClick()
        // Taps the "Device" button in the dialog the attach icon opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_device)!!.performClick()
        val pick = JobRun.next(a)!!
        // Checks that the started intent targets the picker activity by class name.
        assertEquals("com.github.drjacky.imagepicker.ImagePickerActivity", pick.component!!.className)
        // Writes 64 bytes, 0 to 63, to a cache file. The content does not matter; the test only
        // needs a real file behind the returned Uri.
        val picked = java.io.File(a.cacheDir, "stool.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Delivers RESULT_OK with a file Uri, as the picker would on return, to the request the
        // form started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picked)))
        JobRun.settle(3)
        // One picked file is expected to give exactly one row in the documents list.
        assertEquals(1, form.binding.documentsList.adapter!!.itemCount)
        // errorText is the quantity field; rfqEditedFromItsDetails shows that whatever is typed
        // there is stored as quantity.
        form.binding.errorText.setText("25")
        form.binding.titleText.performClick() // the unit menu
        val units = ShadowPopupMenu.getLatestPopupMenu()
        val piece = (0 until units.menu.size()).map { units.menu.getItem(it) }.first { it.title == "Piece" }
        // The popup is not shown as real views, so the test calls its click listener directly with
        // the "Piece" item.
        shadowOf(units).onMenuItemClickListener.onMenuItemClick(piece)
        form.binding.searchText.setText("Stools for the chemistry lab")
        form.binding.note.performClick()
        form.binding.footnote.performClick()
        form.binding.primaryButton.performClick()
        // Confirms the dialog that the submit button opened; the RFQ is saved only after this.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok)!!.performClick()
        JobRun.settle()
        // Finds the new RFQ by the product name typed on the request page.
        val rfq = records("rfqs").first { it.get("product_name").asString == "Lab stools" }
        // The stored RFQ must carry the single picked file.
        assertEquals(1, rfq.getAsJsonArray("files").size())
        // Step 2 replaces step 1, its fields in labelled input layouts.
        val step2 = a.supportFragmentManager.fragments.filterIsInstance<app.rfq3.PostRfqStep2Fragment>().single()
        // Step 2 must replace step 1, not sit on top of it.
        assertTrue(a.supportFragmentManager.fragments.none { it is app.rfq3.PostRfqFragment })
        assertEquals("Product name", step2.binding.productNameLayout.hint.toString())
        assertEquals("Unit", step2.binding.unitsLayout.hint.toString())
    }

    @Test
    fun requestPageShowsOnceAfterRotation() = JobRun.withBackend {
        signIn()
        // buildActivity with setup() returns a controller, which the test needs for recreate();
        // JobRun.open is not used here.
        val screen = org.robolectric.Robolectric.buildActivity(PostRfqActivity::class.java,
            Intent(app, PostRfqActivity::class.java).putExtra("type", "post_rfq_request")).setup()
        JobRun.settle()
        // recreate() destroys the activity and rebuilds it from its saved state. A screen that
        // adds its fragment again in onCreate would then hold two, and the count of 1 catches
        // that.
        screen.recreate()
        JobRun.settle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is app.rfq3.RequestPageFragment })
        // Back on the request page still closes the screen.
        screen.get().onBackPressedDispatcher.onBackPressed()
        // On the request page, back must finish the activity rather than only pop a fragment.
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun rfqDetailsOpenedByTheViewActionStayAfterRotation() = JobRun.withBackend {
        signIn()
        // As a bidding row's "view" action starts it: the screen on the companion, the id as an extra.
        RfqListActivity.displayFragment = "RFQ Details Old"
        val screen = org.robolectric.Robolectric.buildActivity(RfqListActivity::class.java,
            Intent(app, RfqListActivity::class.java).putExtra("rfq_id", records("rfqs")[0].get("id").asString)).setup()
        JobRun.settle()
        screen.recreate()
        JobRun.settle()
        val shown = screen.get().supportFragmentManager.fragments
        // After recreation the details fragment must show and the list fragment must not have come
        // back.
        assertTrue(shown.any { it is app.rfq3.RfqDetailsFragment } && shown.none { it is app.rfq3.RfqListFragment2 })
    }

    @Test
    fun quoteOfAnRfqOpensFromMyRfqsAndIsAccepted() = JobRun.withBackend {
        signIn()
        val (details, frag) = openFirstRfqDetails()
        // The seeded quote QT9003 is expected under the buyer's first RFQ.
        assertTrue(texts(details).contains("QT9003"))
        // Tapping the first quote row starts QuotationDetailsActivity, which the next line opens.
        frag.binding.quotesList.getChildAt(0).performClick()
        val quote = JobRun.open(QuotationDetailsActivity::class.java, JobRun.next(details)!!)
        assertTrue(texts(quote).contains("QT9003"))
        val shown = quote.supportFragmentManager.fragments.filterIsInstance<app.enquiry.QuotationDetailsFragment>().single()
        // Before the quote is accepted the button reads "Respond"; afterwards it reads "Chat with
        // supplier".
        assertEquals("Respond", shown.binding.titleText.text.toString())
        shown.binding.titleText.performClick() // accept
        JobRun.settle()
        assertEquals("Chat with supplier", shown.binding.titleText.text.toString())
        // Reads the backend's record to confirm that the accept reached the server, not only the
        // screen.
        val stored = records("quotes").first { it.get("quotation_code").asString == "QT9003" }
        assertEquals("Accepted", stored.get("quote_status").asString)
    }

    /** A quotation's PDF document shows the PDF icon in its documents row. */
    @Test
    fun pdfDocumentOfAQuoteShowsThePdfIcon() = JobRun.withBackend {
        signIn()
        // records returns the backend's own list object, so adding attachments here changes what
        // the details request will return.
        records("quotes").first { it.get("quotation_code").asString == "QT9003" }
            .add("attachments", com.google.gson.JsonParser.parseString("""[{"file": "media/quote-terms.pdf", "flag": "2"}]"""))
        val (details, frag) = openFirstRfqDetails()
        frag.binding.quotesList.getChildAt(0).performClick()
        val quote = JobRun.open(QuotationDetailsActivity::class.java, JobRun.next(details)!!)
        frame()
        val shown = quote.supportFragmentManager.fragments.filterIsInstance<app.enquiry.QuotationDetailsFragment>().single()
        // Looks in the first row of the documents list for its icon view.
        val icon = shown.binding.firstList.getChildAt(0).findViewById<android.widget.ImageView>(R.id.image_view_upload_image)
        // createdFromResId tells which drawable resource the icon was inflated from. A flag of "2"
        // on a .pdf file is expected to select img_pdf.
        assertEquals(R.drawable.img_pdf, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun rfqEditedFromItsDetails() = JobRun.withBackend {
        signIn()
        val (details, frag) = openFirstRfqDetails()
        frag.binding.editButton.performClick()
        val edit = JobRun.open(PostRfqActivity::class.java, JobRun.next(details)!!)
        // The edit form is found by its tag; the cast fails if another fragment holds that tag.
        val form = (edit.supportFragmentManager.findFragmentByTag("update_rfq_request") as app.rfq3.UpdateRfqFragment).binding
        // The form opens filled from the first RFQ: product name in helperText and unit name in
        // titleText.
        assertEquals("Student Microscopes", form.helperText.text.toString())
        assertEquals("Piece", form.titleText.text.toString())
        (form.errorText as EditText).setText("30")
        (form.searchText as EditText).setText("Binocular microscopes for a class of 40.")
        form.titleText.performClick() // the unit menu
        val units = ShadowPopupMenu.getLatestPopupMenu()
        // Picks "Set" by calling the popup's click listener directly.
        shadowOf(units).onMenuItemClickListener.onMenuItemClick((0 until units.menu.size()).map { units.menu.getItem(it) }.first { it.title == "Set" })
        form.hint.performClick() // "Update RFQ"
        JobRun.settle()
        // deleteButton is the "yes" button of the confirmation sheet, not a delete action.
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.deleteButton)!!.performClick() // the confirm sheet's yes
        JobRun.settle()
        val stored = records("rfqs").first { it.get("product_name").asString == "Student Microscopes" }
        // Quantity, unit and description are compared in that order. Picking "Set" is expected to
        // store units as "2".
        assertEquals(listOf("30", "2", "Binocular microscopes for a class of 40."), listOf("quantity", "units", "description").map { stored.get(it).asString })
        // The success screen's "View RFQ" opens My RFQs, where the RFQ's details show the change, the unit by name.
        edit.findViewById<View>(R.id.btn_view_rfq).performClick()
        JobRun.settle()
        // "View RFQ" must close the edit screen as well as start My RFQs.
        assertTrue(edit.isFinishing)
        // Reaches the details through the intent the success screen started, so the RFQ is read
        // back from the backend.
        val shown = texts(openFirstRfqDetails(JobRun.next(edit)!!).first)
        // The quantity and unit name are expected to show joined, as "30 Set".
        assertTrue(shown.containsAll(listOf("30 Set", "Binocular microscopes for a class of 40.")))
    }

    @Test
    fun favouriteIconMarksTheRfq() = JobRun.withBackend {
        // Adds a draft (posted "0") for the signed-in buyer. !! fails the test if the user has no
        // id.
        addDraftRfq(signIn().pkMobileUserID!!, "Lab stools")
        val list = JobRun.open(RfqListActivity::class.java)
        frame()
        // The drafts tab carries the count of drafts.
        val drafts = (list.findViewById<View>(R.id.tabs) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.customView!!
        val badge = drafts.findViewById<android.widget.TextView>(R.id.row_badge)
        // Visibility and text are checked together. The one draft added above must show as a
        // visible "1".
        assertEquals(View.VISIBLE to "1", badge.visibility to badge.text.toString())
        // The rows sit below the tabs, not under them.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val tabs = list.findViewById<View>(R.id.tabs)
        // The first row's top must be at or below the tabs' bottom edge, which is their top plus
        // their height.
        assertTrue(top(all<View>(list.window.decorView, R.id.rfq_list_item).first()) >= top(tabs) + tabs.height)
        all<View>(list.window.decorView, R.id.image_view_rfq_favourite).first().performClick()
        JobRun.settle()
        // The first row is expected to be the seeded "Student Microscopes" RFQ, and tapping its
        // heart must set favourite to "1" in the store.
        assertEquals("1", records("rfqs").first { it.get("product_name").asString == "Student Microscopes" }.get("favourite").asString)
        // The toolbar's back arrow closes the screen.
        val toolbar = list.findViewById<android.view.ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<android.widget.ImageButton>().single().performClick()
        assertTrue(list.isFinishing)
    }

    /** My RFQs loads its pages as the list is scrolled: every RFQ of the buyer shows once, none lost at a page's edge. */
    @Test
    fun myRfqs_everyRfqShowsAcrossPages() = JobRun.withBackend {
        val user = signIn().pkMobileUserID!!
        // Takes the same lock as addDraftRfq, so no backend request changes the store while the
        // twelve RFQs are added.
        synchronized(store()) {
            val addRfq = Class.forName("backend.BuyerRoutes")
                .getDeclaredMethod("addRfq", String::class.java, Map::class.java, List::class.java, String::class.java).apply { isAccessible = true }
            (1..12).forEach { addRfq.invoke(null, user, mapOf("product_name" to "Stool $it", "quantity" to "10", "units" to "1"), ArrayList<Any>(), "1") }
        }
        val list = JobRun.open(RfqListActivity::class.java)
        val frag = list.supportFragmentManager.fragments.filterIsInstance<app.rfq3.RfqListFragment2>().single()
        // Three rounds, each scrolling to the current last row so the next page is requested.
        // frame lets the scroll lay out, and settle lets the page load.
        repeat(3) {
            // In this fragment the binding's rowBadge is the RecyclerView.
            frag.binding.rowBadge.scrollToPosition(frag.rfqListAdapter!!.itemCount - 1)
            frame()
            JobRun.settle()
        }
        // Rows without an rfqCode are not RFQs and are skipped. The names are compared as sets.
        val shown = frag.rfqListAdapter!!.items.filter { !it.rfqCode.isNullOrEmpty() }.map { it.productName }.toSet()
        // The expected names are every posted RFQ of this buyer in the store; drafts are excluded.
        val held = records("rfqs").filter { it.get("user_id").asString == user && it.get("posted").asString == "1" }.map { it.get("product_name").asString }
        assertEquals(held.toSet(), shown)
    }

    /** The unit menus of a new RFQ's step 1 and of the edit form, opened a second time, list each unit once. */
    @Test
    fun unitMenusOpenedAgainListEachUnitOnce() = JobRun.withBackend {
        signIn()
        // Reads the titles of whichever popup menu was shown last.
        fun titles(): List<String> {
            val menu = ShadowPopupMenu.getLatestPopupMenu().menu
            return (0 until menu.size()).map { menu.getItem(it).title.toString() }
        }
        val a = requestPageToStep1()
        val step1 = a.supportFragmentManager.fragments.filterIsInstance<app.rfq3.PostRfqFragment>().single()
        step1.binding.titleText.performClick()
        val first = titles()
        assertTrue(first.contains("Piece"))
        step1.binding.titleText.performClick()
        // Opening the menu a second time must give the same list. Units appended to an existing
        // list would make it longer.
        assertEquals(first, titles())
        // The same test then goes on to the edit form, reached through My RFQs and the first RFQ's
        // details.
        val (details, frag) = openFirstRfqDetails()
        frag.binding.editButton.performClick()
        val edit = JobRun.open(PostRfqActivity::class.java, JobRun.next(details)!!)
        val form = (edit.supportFragmentManager.findFragmentByTag("update_rfq_request") as app.rfq3.UpdateRfqFragment).binding
        form.titleText.performClick()
        val units = titles()
        assertTrue(units.contains("Set"))
        form.titleText.performClick()
        assertEquals(units, titles())
        // The second menu's last unit is picked as the first menu's would be.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Picks the last unit of the reopened menu by calling its listener directly.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(menu.menu.size() - 1))
        // The field must show the picked unit's title.
        assertEquals(units.last(), form.titleText.text.toString())
    }
}
