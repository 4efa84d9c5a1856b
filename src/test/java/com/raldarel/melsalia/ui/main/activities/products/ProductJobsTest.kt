/*
 * Robolectric tests that open the app's product, company, ranking, recommendation, list, viewer
 * and legal screens, and check what each shows and which screen a tap starts. Most tests run
 * inside JobRun.withBackend. Inside it, signIn reaches the backend's private store by reflection,
 * issues a token for its first user and saves it with AppPreferences. signedIn does these steps in
 * order and then opens the screen with string extras. Some screens also read values from
 * DataHolder, so those tests set them before opening. The find and textView helpers walk a view
 * tree depth-first, and assertions pass all shown texts as the failure message.
 */
package com.raldarel.melsalia.ui.main.activities.products

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.network.AppPreferences
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.data.model.home.HomeCategoryDetail
import com.raldarel.melsalia.data.model.home.School
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyPage
import com.raldarel.melsalia.ui.main.activities.home.AllCategoriesActivity
import com.raldarel.melsalia.ui.main.activities.others.FullImageActivity
import com.raldarel.melsalia.ui.main.activities.others.LegalInformationActivity
import com.raldarel.melsalia.ui.main.activities.others.PdfViewerActivity
import com.raldarel.melsalia.ui.main.activities.others.WebViewActivity
import com.raldarel.melsalia.ui.main.activities.recomends.SchoolsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingCatActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.recomends.TopRankingsProductsActivity
import data.DataHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Product details, company page, rankings, recommendations, state lists, product lists, viewers. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {

    /**
     * A getter rather than a stored value, so each use asks Robolectric for the application of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The backend's state (package-private in the stand-in). */
    private fun store(): Any = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)!!

    /**
     * Reads one named field of the store object, found by reflection because it is not public. It
     * looks the static store up again on each call, and `!!` fails with a NullPointerException if
     * the field holds null.
     */
    private fun storeField(name: String): Any =
        store().javaClass.getDeclaredField(name).apply { isAccessible = true }.get(store())!!

    /** Signs the seeded buyer in: a token of the stand-in stored where the app's sign-in stores it. */
    private fun signIn() {
        // Takes element 0 of the store's users list as the signed-in user; an empty list throws
        // IndexOutOfBoundsException.
        val user = (storeField("users") as List<*>)[0] as JsonObject
        // getDeclaredMethod needs the exact parameter type, JsonObject, and only sees methods
        // declared on the store's own class.
        val issue = store().javaClass.getDeclaredMethod("issueToken", JsonObject::class.java).apply { isAccessible = true }
        // signedIn calls this before it builds the intent, so the token is saved before the screen
        // is opened.
        AppPreferences.setAccessToken(app, issue.invoke(store(), user) as String)
    }

    /**
     * Runs backend, sign-in and open in that order, then hands the opened activity to block. It
     * returns what withBackend returns, which lets tests be single expressions.
     */
    private fun <A : Activity> signedIn(type: Class<A>, vararg extras: Pair<String, String>, block: (A) -> Unit) =
        JobRun.withBackend {
            signIn()
            // Each pair becomes a string extra, so "product_id" to "2001" is read back as
            // getStringExtra("product_id") == "2001".
            val intent = Intent(app, type).apply { extras.forEach { (k, v) -> putExtra(k, v) } }
            block(JobRun.open(type, intent))
        }

    /**
     * Collects texts from the whole decor view, so toolbar titles and fragment views count as well
     * as the activity's own layout.
     */
    private fun shown(a: Activity) = JobRun.texts(a.window.decorView)

    /**
     * Depth-first, pre-order: the root is tested first, and subclasses of type match because
     * isInstance is used. It returns the first match, or null when none is found.
     */
    private fun <V : View> find(view: View, type: Class<V>): V? {
        if (type.isInstance(view)) return type.cast(view)
        // The return inside let leaves find as soon as a child subtree yields a match.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun productDetailsShowProductAndOpenSupplier() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "2001") { pdp ->
        assertEquals("Dual Seater Student Desk", (pdp.binding.productNameText as android.widget.TextView).text.toString())
        // The overview's company name opens the supplier's page.
        pdp.supportFragmentManager.fragments.filterIsInstance<app.productdetails.callbacks2.ProductOverviewFragment>().first()
            .binding.firstText.performClick()
        // `!!` makes the test fail if the tap started no screen.
        val next = JobRun.next(pdp)!!
        assertEquals(CompanyDetailsActivity::class.java.name, next.component!!.className)
        // The supplier page is addressed by the same "company_id" string extra that
        // companyPageShowsSupplierProfile opens with.
        assertEquals("501", next.getStringExtra("company_id"))
    }

    @Test
    fun unknownProductClosesTheScreen() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "999999") { pdp ->
        assertTrue(pdp.isFinishing)
    }

    @Test
    fun productPageWithoutIdOfflineOnlyCloses() {
        // Opened with no backend, no sign-in and no extras: the screen must finish and must not
        // start another one (next is null).
        val pdp = JobRun.open(ProductDetailsNewActivity::class.java)
        assertTrue(pdp.isFinishing)
        assertEquals(null, JobRun.next(pdp))
    }

    @Test
    fun companyPageShowsSupplierProfile() = signedIn(CompanyDetailsActivity::class.java, "company_id" to "501") { page ->
        assertFalse(page.isFinishing)
        val texts = shown(page)
        // Either the company name or the contact name passes. Both are matched as substrings of a
        // shown text.
        assertTrue(texts.toString(), texts.any { it.contains("Bright Furniture") || it.contains("Ravi Kumar") })
    }

    @Test
    fun topRankedProductsOfCategory() {
        // The ranking screens hand the main filters to the product ranking through DataHolder.
        DataHolder.storyList = arrayListOf(Gson().fromJson("{\"key\":\"top_ranked\"}", HomeCategoryDetail::class.java))
        // All extras are strings, and "type" is left empty. The category name must appear as a
        // whole text (contains on the list), while the product name only needs to be part of one.
        signedIn(TopRankingsProductsActivity::class.java, "type" to "", "category_id" to "111", "category_name" to "Student Desks",
            "main_filter_name" to "Top ranked", "main_filter_id" to "top_ranked") { ranking ->
            val texts = shown(ranking)
            assertTrue(texts.toString(), texts.contains("Student Desks"))
            assertTrue(texts.toString(), texts.any { it.contains("Dual Seater Student Desk") })
        }
    }

    @Test
    fun categoriesScreenListsProductAndSupplierRankings() = signedIn(AllCategoriesActivity::class.java) { all ->
        JobRun.settle(20)
        val texts = shown(all)
        assertTrue(texts.toString(), texts.containsAll(listOf("Products in the spotlight", "Top ranked products",
            "Suppliers in the spotlight", "Top ranked suppliers")))
    }

    @Test
    fun rankingOfEachCategoryShowsItsRows() {
        // A ranking row's "see all" (TopRankingClickListener) leaves the ranking types in DataHolder.
        DataHolder.categoryList = arrayListOf(Gson().fromJson("{\"key\":\"top_ranked\",\"type\":\"Top ranked products\"}", HomeCategoryDetail::class.java))
        // main_filter_id matches the "key" of the single type put in DataHolder.categoryList just
        // above.
        signedIn(TopRankingCatActivity::class.java, "main_filter_id" to "top_ranked", "main_filter_name" to "Top ranked products") { cat ->
            JobRun.settle(20)
            val texts = shown(cat)
            assertTrue(texts.toString(), texts.containsAll(listOf("School Furniture", "Science Labs")))
            // The first tab ranks School Furniture's products: the row under its name, a tap on the top one opens it.
            assertEquals(texts.toString(), 2, texts.count { it == "School Furniture" })
            // rvCategories is treated as a plain ViewGroup. Child 0 is the first category row, and
            // inside it find locates the nested RecyclerView of cards.
            val rows = cat.supportFragmentManager.fragments.filterIsInstance<app.ranking.TopRankCatFragment>().first().binding.rvCategories as ViewGroup
            val strip = find(rows.getChildAt(0), androidx.recyclerview.widget.RecyclerView::class.java)!!
            // The first card's image is the view that is tapped.
            find(strip.getChildAt(0), com.google.android.material.imageview.ShapeableImageView::class.java)!!.performClick()
            val next = JobRun.next(cat)!!
            assertEquals(ProductDetailsNewActivity::class.java.name, next.component!!.className)
            // The tapped card must start the product page for product 2003, the first product in
            // that row.
            assertEquals("2003", next.getStringExtra("product_id"))
        }
    }

    @Test
    fun recommendationsBySchoolShowItsCategories() {
        // The home screen leaves the school types in DataHolder before opening the school page.
        DataHolder.selectedCompanyIds = arrayListOf(School().apply { setPkSchoolId(1) })
        signedIn(SchoolsMainActivity::class.java, "title" to "Shop by school type", "tag" to "Primary School") { schools ->
            val texts = shown(schools)
            // One of the two category names must appear as part of a shown text.
            assertTrue(texts.toString(), texts.any { it.contains("Student Desks") || it.contains("Book Shelves") })
        }
    }

    @Test
    fun stateWiseCompaniesListCategoriesOfState() =
        signedIn(StateWiseCompaniesActivity::class.java, "state_name" to "Kerala", "title" to "Suppliers by State") { state ->
            val texts = shown(state)
            // "Kerala" must be a whole text, and more than two texts must be shown in total, so
            // the page holds more than the title and the state name.
            assertTrue(texts.toString(), texts.contains("Kerala"))
            assertTrue(texts.toString(), texts.size > 2)
        }

    @Test
    fun savedProductsList() = JobRun.withBackend {
        signIn()
        @Suppress("UNCHECKED_CAST")
        (storeField("savedProducts") as MutableMap<String, List<String>>)["1001"] = arrayListOf("2001")
        // With searchKeyword equal to savedStatus, the test expects the list titled "My
        // Favourites".
        DataHolder.searchKeyword = DataHolder.savedStatus
        // Opened with no intent extras; the mode comes only from DataHolder.
        val list = JobRun.open(ProductListActivity::class.java)
        val texts = shown(list)
        assertTrue(texts.toString(), texts.contains("My Favourites"))
        assertTrue(texts.toString(), texts.any { it.contains("Dual Seater Student Desk") })
    }

    @Test
    fun groupProductsList() = JobRun.withBackend {
        signIn()
        // Cleared to "" so the group list is not in the favourites mode that savedStatus selects
        // in savedProductsList.
        DataHolder.searchKeyword = ""
        // The group is chosen with the GROUPS_KEY extra, set to "1".
        val list = JobRun.open(ProductListActivity::class.java, Intent(app, ProductListActivity::class.java).putExtra(DataHolder.GROUPS_KEY, "1"))
        val texts = shown(list)
        assertTrue(texts.toString(), texts.any { it.contains("Dual Seater Student Desk") })
    }

    @Test
    fun groupProductsListLeavesNoLoadingDialog() = JobRun.withBackend {
        signIn()
        DataHolder.searchKeyword = ""
        val list = JobRun.open(ProductListActivity::class.java, Intent(app, ProductListActivity::class.java).putExtra(DataHolder.GROUPS_KEY, "1"))
        assertTrue(shown(list).any { it.contains("Dual Seater Student Desk") })
        // Once the first page is shown no loading dialog stays over the list.
        assertFalse(org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing })
    }

    @Test
    fun productImageOpensFullScreenViewer() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "2001") { pdp ->
        val overview = pdp.supportFragmentManager.fragments.filterIsInstance<app.productdetails.callbacks2.ProductOverviewFragment>().first()
        // The product's media pager: a tap on its first image opens the viewer on that image.
        val pager = overview.binding.thirdList as androidx.recyclerview.widget.RecyclerView
        // Measured at exactly 1080×900 and laid out, so the RecyclerView creates its first item
        // view; getChildAt(0) needs that item.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 900)
        find(pager.getChildAt(0), com.google.android.material.imageview.ShapeableImageView::class.java)!!.performClick()
        val next = JobRun.next(pdp)!!
        assertEquals(FullImageActivity::class.java.name, next.component!!.className)
        // The intent from the tap is opened as it is. The viewer must not finish, so the intent
        // carries what the viewer needs.
        assertFalse(JobRun.open(FullImageActivity::class.java, next).isFinishing)
    }

    @Test
    fun productImageDecodedByGlide() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "2001") { pdp ->
        val overview = pdp.supportFragmentManager.fragments.filterIsInstance<app.productdetails.callbacks2.ProductOverviewFragment>().first()
        val pager = overview.binding.thirdList as androidx.recyclerview.widget.RecyclerView
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 900)
        // Fires the pre-draw listeners after layout; Glide can wait for a view's size through such
        // a listener before it starts a load. settle then lets the load finish.
        pager.viewTreeObserver.dispatchOnPreDraw()
        JobRun.settle()
        // The pager's Glide call shows a colour placeholder until the stand-in's picture is decoded into a bitmap.
        val image = find(pager.getChildAt(0), com.google.android.material.imageview.ShapeableImageView::class.java)!!
        // The drawable's toString is the failure message. A placeholder that is not a
        // BitmapDrawable fails the check.
        assertTrue(image.drawable.toString(), image.drawable is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun pdfOpensInViewer() {
        // No backend and no sign-in: only the URL handed to the WebView is checked.
        val viewer = JobRun.open(PdfViewerActivity::class.java,
            Intent(app, PdfViewerActivity::class.java).putExtra("file_url", "http://127.0.0.1/uploads/quote.pdf"))
        val web = find(viewer.window.decorView, WebView::class.java)!!
        // The WebView's last loaded URL must end with "url=" followed by the file URL, unencoded,
        // so the file is passed as the value of a query parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("url=http://127.0.0.1/uploads/quote.pdf"))
    }

    @Test
    fun aboutUsWebPage() {
        // The single "WEBVIEW" value "About Us" must give both the shown title and a page URL
        // ending in "get-about-us".
        val page = JobRun.open(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("WEBVIEW", "About Us"))
        assertTrue(shown(page).contains("About Us"))
        assertTrue(shadowOf(find(page.window.decorView, WebView::class.java)!!).lastLoadedUrl.endsWith("get-about-us"))
    }

    @Test
    fun legalInformationTabs() {
        // Opened on the "terms" tab, but all four tab titles must be shown.
        val legal = JobRun.open(LegalInformationActivity::class.java, Intent(app, LegalInformationActivity::class.java).putExtra("tab", "terms"))
        val texts = shown(legal)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cancellation & Refund", "Shipping & Exchange", "Terms & Conditions", "Privacy policy")))
    }

    /**
     * first() throws NoSuchElementException if no overview fragment is attached.
     */
    private fun overview(pdp: ProductDetailsNewActivity) =
        pdp.supportFragmentManager.fragments.filterIsInstance<app.productdetails.callbacks2.ProductOverviewFragment>().first()

    @Test
    fun shareSendsProductLink() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "2001") { pdp ->
        overview(pdp).binding.sixthImage.performClick()
        val next = JobRun.next(pdp)!!
        // A chooser wraps the real intent in EXTRA_INTENT, as Intent.createChooser does.
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        // The untyped getParcelableExtra is deprecated from API 33 in favour of the overload that
        // takes a class.
        @Suppress("DEPRECATION")
        val send = next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text must end with the product path, "product/2001".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("product/2001"))
    }

    @Test
    fun variationCanBePicked() = signedIn(ProductDetailsNewActivity::class.java, "product_id" to "2001") { pdp ->
        // The variations block's arrow opens the variations sheet; the desk also comes in brown.
        overview(pdp).binding.seventhImage.performClick()
        // settle(5) gives the sheet's fragment time to be added and shown before it is looked up
        // by tag in the overview's child fragment manager.
        JobRun.settle(5)
        val sheet = overview(pdp).childFragmentManager.findFragmentByTag("MyDialogVariationsFragment")
            as app.productdetails.callbacks2.VariationDialogFragment
        // The sheet's decor view is measured at exactly 1080 wide and up to 1920 high, then laid
        // out at its measured height, so its rows exist for textView to search.
        val root = sheet.dialog!!.window!!.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        // The option is found by its exact text, "Brown".
        textView(root, "Brown")!!.performClick()
        JobRun.settle(10)
        // The brown combination is a product of its own: the page opens for it.
        val next = JobRun.next(pdp)!!
        assertEquals(ProductDetailsNewActivity::class.java.name, next.component!!.className)
        // Choosing brown must start the page of product 2011, not reload 2001. Opening that intent
        // must show the product name with "(Brown)".
        assertEquals("2011", next.getStringExtra("product_id"))
        val brown = JobRun.open(ProductDetailsNewActivity::class.java, next)
        assertEquals("Dual Seater Student Desk (Brown)", (brown.binding.productNameText as android.widget.TextView).text.toString())
    }

    /**
     * Depth-first, pre-order. It returns the first TextView whose whole text equals text, or null;
     * a partial match is not enough.
     */
    private fun textView(view: View, text: String): android.widget.TextView? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the categories screen's spotlight card named [type] and opens the ranking it starts. */
    private fun spotlight(all: AllCategoriesActivity, type: String): TopRankingCatActivity {
        // The card is found by its exact title, and `!!` fails if that title is not on screen.
        val card = textView(all.window.decorView, type)!!
        card.performClick()
        val next = JobRun.next(all)!!
        assertEquals(TopRankingCatActivity::class.java.name, next.component!!.className)
        // settle(20) runs before returning, so callers read the ranking after its rows have
        // loaded.
        return JobRun.open(TopRankingCatActivity::class.java, next).also { JobRun.settle(20) }
    }

    @Test
    fun rankedProductCardsShowTheirPrice() = signedIn(AllCategoriesActivity::class.java) { all ->
        JobRun.settle(20)
        // Each category's row of ranked products: a card is the product's picture over its price.
        val texts = shown(spotlight(all, "Top ranked products"))
        // The price is matched as the exact text "₹ 4500", with a space after the symbol.
        assertTrue(texts.toString(), texts.contains("School Furniture") && texts.contains("₹ 4500"))
        // No shown text may contain the load-failure message.
        assertFalse(texts.toString(), texts.any { it.contains("Could not load") })
    }

    @Test
    fun spotlightCardsCategoryOpensItsRanking() = signedIn(AllCategoriesActivity::class.java) { all ->
        JobRun.settle(20)
        // Under the card's name, its category: a tap opens the ranking of that category.
        val card = textView(all.window.decorView, "Top ranked products")!!.parent as View
        textView(card, "School Furniture")!!.performClick()
        val next = JobRun.next(all)!!
        assertEquals(TopRankingCatActivity::class.java.name, next.component!!.className)
        // The category is passed as "cat_id" with the value "3".
        assertEquals("3", next.getStringExtra("cat_id"))
    }

    @Test
    fun suppliersSpotlightShowsSuppliers() = signedIn(AllCategoriesActivity::class.java) { all ->
        JobRun.settle(20)
        val ranking = spotlight(all, "Top ranked suppliers")
        val texts = shown(ranking)
        assertTrue(texts.toString(), texts.any { it.contains("Bright Furniture Works") })
        // No product name may appear, so the supplier ranking lists suppliers only.
        assertFalse(texts.toString(), texts.any { it.contains("Student Desk") })
        // A supplier's name opens its company page, whose Products tab lists its products.
        textView(ranking.window.decorView, "Bright Furniture Works")!!.performClick()
        // Only the second part of what CompanyPage.open returns is used, as the texts of the
        // company's Products tab.
        val (_, products) = CompanyPage.open(JobRun.next(ranking)!!)
        // The supplier's own desk must be listed, and the book rack must not be.
        assertTrue(products.toString(), products.contains("Dual Seater Student Desk") && !products.contains("Steel Book Rack"))
    }

    @Test
    fun topSuppliersWithoutCategoryAreFetched() =
        signedIn(TopRankingsCompaniesActivity::class.java, "main_filter_id" to "top_ranked", "main_filter_name" to "Top ranked suppliers") { ranking ->
            // The screen's supplier list has no category: it asks for the ranking of all of them.
            val list = ranking.supportFragmentManager.fragments.filterIsInstance<app.ranking.TopSupListFragment>().first()
            // supplierList is serialised with Gson and searched for the name, so the check does
            // not depend on the field names of the list's item type.
            assertTrue(Gson().toJson(list.supplierList).contains("Bright Furniture Works"))
        }
}
