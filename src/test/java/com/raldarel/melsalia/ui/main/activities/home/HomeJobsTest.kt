/*
 * Drives the home screen and the screens it leads to under Robolectric, with every test run inside
 * JobRun.withBackend and signed in through a real HTTP call to the BackendServer buyer-password
 * endpoint. The helpers chain so that a test reads as a user's path. home() signs in and opens
 * HomeActivity, and homeFragment and section dig a home section out of its child fragment manager
 * by argument. follow takes the next started Intent and opens the screen it names, and eachRow,
 * tapRow, tap and scrollDown lay a RecyclerView out by hand so its rows exist to read and click.
 * Tests that need other data write a copy of stubs/backend/seed.json, point the backend.seed
 * system property at it and clear that property in finally.
 */
package com.raldarel.melsalia.ui.main.activities.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.AppPreferences
import app.search.SearchHomeFragment
import app.supplier.list.BannerFragment
import app.supplier.list.EventDialogFragment
import app.supplier.list.HomeFragment
import app.supplier.list.ProductsOrSuppliersFragment
import app.supplier.list.RoomModuleFragment
import app.supplier.list.SupplierListFragment
import app.supplier.list.WishlistCommentFragment
import app.suppliers.ProductListFragment
import backend.BackendServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.ui.main.activities.company.CompanyDetailsActivity
import com.raldarel.melsalia.ui.main.activities.company.CompanyPage
import com.raldarel.melsalia.ui.main.activities.listing.FiltersActivity
import com.raldarel.melsalia.ui.main.activities.listing.ProductListingActivity
import com.raldarel.melsalia.ui.main.activities.recomends.ClassesMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.RoomsMainActivity
import com.raldarel.melsalia.ui.main.activities.recomends.StateWiseCompaniesActivity
import com.raldarel.melsalia.ui.main.activities.rfq.PostRfqActivity
import com.raldarel.melsalia.ui.main.activities.search.SearchHomeActivity
import data.DataHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The home screen, its sections, categories, search, listing and filters, signed in as the seeded buyer. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /** Signs the seeded account in at the stand-in and stores token and user where the app's sign-in does. */
    private fun signIn() {
        val body = """{"mob_email":"asha@school.example","password":"school123"}"""
            .toRequestBody("application/json".toMediaType())
        // A blocking OkHttp call on the test thread; body!! fails the test at once if the reply
        // carries no body.
        val reply = OkHttpClient().newCall(
            Request.Builder().url(BackendServer.baseUrl() + "api/global-verify-buyer-password").post(body).build()
        ).execute().body!!.string()
        // Gson's getAsJsonObject returns null when data is absent, so a reply without it makes the
        // next lines throw before any screen opens.
        val data = JsonParser.parseString(reply).asJsonObject.getAsJsonObject("data")
        val context: Context = RuntimeEnvironment.getApplication()
        AppPreferences.setAccessToken(context, data.get("token").asString)
        // The user goes in as the raw JSON text of the whole object, via toString, not as one
        // string field.
        AppPreferences.saveUser(context, data.get("user").toString())
    }

    /** Signed in, the home screen opened as the sign-in's navigateToHome opens it, its permission request drained. */
    private fun home(): HomeActivity {
        signIn()
        // Opened with no Intent of its own, as a plain launch.
        val home = JobRun.open(HomeActivity::class.java)
        JobRun.settle(30)
        // JobRun.next is called until it returns null, so every Intent started during startup is
        // consumed and a later JobRun.next(home) sees only what the test's own taps started.
        while (JobRun.next(home) != null) Unit
        return home
    }

    /**
     * first() throws NoSuchElementException when no HomeFragment is attached yet, failing the test
     * rather than returning null.
     */
    private fun homeFragment(home: HomeActivity) =
        (home as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    /**
     * The match uses ==, so the value's type matters: section(home, "type", 1) finds an Int
     * argument but not the String "1". first throws if no child fragment of type F matches.
     */
    private inline fun <reified F : Fragment> section(home: HomeActivity, key: String, value: Any): F =
        homeFragment(home).childFragmentManager.fragments.filterIsInstance<F>().first { it.arguments?.get(key) == value }

    /**
     * A view that is not a RecyclerView fails the cast; a list with no adapter counts as 0 rows.
     */
    private fun itemCount(view: Any?) = (view as RecyclerView).adapter?.itemCount ?: 0

    private fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        val intent = JobRun.next(from)
        // A null Intent fails this assertEquals before the !! below is reached, so the failure
        // message names the expected class.
        assertEquals(type.name, intent?.component?.className)
        return JobRun.open(type, intent!!)
    }

    @Test
    fun homeShowsBottomMenuAndSwitchesPages() = JobRun.withBackend {
        val home = home()
        val texts = JobRun.texts(home.window.decorView)
        assertTrue(texts.containsAll(listOf("Home", "Messages", "Post RFQ", "Categories", "Account")))
        assertEquals("asha@school.example", DataHolder.user?.mobEmail)
        // The messages tap is checked without settling, while the account tap is settled before
        // its page text is read.
        home.lloutMenuMsgs.performClick()
        // Pager positions: 1 after the messages entry, 2 after the account entry.
        assertEquals(1, home.viewPager2.currentItem)
        home.lloutMenuAcc.performClick()
        JobRun.settle(5)
        assertEquals(2, home.viewPager2.currentItem)
        // Settling first gives the account page time to show the signed-in user's name.
        assertTrue(JobRun.texts(home.window.decorView).contains("Asha Menon"))
    }

    @Test
    fun rfqTabOpensPostRfqScreen() = JobRun.withBackend {
        val home = home()
        home.lloutMenuRfq.performClick()
        // The RFQ entry starts a new screen instead of switching the pager, and leaves
        // PostRfqActivity.requestType set to the posting value.
        assertEquals(PostRfqActivity::class.java.name, JobRun.next(home)?.component?.className)
        assertEquals("post_rfq_request", PostRfqActivity.requestType)
    }

    @Test
    fun homeBannersShown() = JobRun.withBackend {
        val home = home()
        val banners = section<BannerFragment>(home, "type", "home_banner")
        assertTrue(banners.homeBannerList.isNotEmpty())
        // Both the loaded list and the recycler's adapter must be non-empty, so data that arrives
        // without being shown fails.
        assertTrue(itemCount(banners.binding.bannerRecycler) > 0)
        assertTrue(JobRun.texts(home.window.decorView).contains("Back to school"))
    }

    @Test
    fun specialEventPopUpShown() {
        // The seeded event is marked not to show its image; a seed copy that marks it shown. The pop-up closes
        // itself after its duration on Robolectric's clock, which frames move on by a machine-dependent amount,
        // so the copy gives it ten minutes: the check below can't meet the timer's close.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("events")[0].asJsonObject.addProperty("show_app_event_image_icon", 1)
        seed.getAsJsonArray("events")[0].asJsonObject.addProperty("app_event_duration", 600)
        // createTempFile gives each run its own file; deleteOnExit removes it when the JVM exits,
        // not at the end of the test.
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // The property is set before withBackend is entered, and the finally clears it even when
        // an assertion throws, so no later test starts on this copy.
        System.setProperty("backend.seed", file.path)
        try {
            JobRun.withBackend {
                val dialog = homeFragment(home()).childFragmentManager.findFragmentByTag("event_dialog")
                // isAdded checks the dialog is still attached when the check runs, well inside the
                // ten minutes the copy allows.
                assertTrue(dialog is EventDialogFragment && dialog.isAdded)
            }
        } finally {
            System.clearProperty("backend.seed")
        }
    }

    @Test
    fun eventWithoutButtonColourClosesItsPopUp() {
        // A seed copy whose shown event has no button colour: the pop-up can't draw its button and closes again.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        // Only the first seeded event is changed: marked shown, with its button text colour
        // removed.
        val event = seed.getAsJsonArray("events")[0].asJsonObject
        event.addProperty("show_app_event_image_icon", 1)
        event.remove("app_button_text_color")
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("backend.seed", file.path)
        try {
            JobRun.withBackend {
                val fragment = homeFragment(home())
                // Two seconds of main-looper time are idled, not settled, so posted work due in
                // that window runs before the tag is looked up.
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                assertNull(fragment.childFragmentManager.findFragmentByTag("event_dialog"))
            }
        } finally {
            System.clearProperty("backend.seed")
        }
    }

    /** Runs [block] against a seed copy whose event shows its picture for [seconds]. */
    private fun withShownEvent(seconds: Int, block: () -> Unit) {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        seed.getAsJsonArray("events")[0].asJsonObject.addProperty("show_app_event_image_icon", 1)
        seed.getAsJsonArray("events")[0].asJsonObject.addProperty("app_event_duration", seconds)
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("backend.seed", file.path)
        try {
            // block runs inside withBackend while the property still points at the copy; the
            // finally below clears it afterwards.
            JobRun.withBackend(block)
        } finally {
            System.clearProperty("backend.seed")
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun eventPictureKeepsItsMarginOnADenseScreen() = withShownEvent(600) {
        // The seeded event is of type 1: its picture is inset by 32dp, 64 pixels at twice the base density.
        val dialog = homeFragment(home()).childFragmentManager.findFragmentByTag("event_dialog") as EventDialogFragment
        // The view is cast to View before its layoutParams are read as margins, and params of
        // another kind fail the cast.
        val margins = (dialog.binding.certificates as android.view.View).layoutParams as android.view.ViewGroup.MarginLayoutParams
        // Worked: 32dp × 2.0 (xhdpi scale) = 64 px on each of the four sides.
        assertEquals(listOf(64, 64, 64, 64), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
    }

    @Test
    fun eventPopUpRunsOutWhileTheAppIsAway() = withShownEvent(600) {
        signIn()
        // The controller is kept so that pause, stop, start and resume can be driven by hand
        // below.
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        JobRun.settle()
        val fragment = homeFragment(screen.get())
        // The dialog must be present before the user leaves, or the later null check would prove
        // nothing.
        assertNotNull(fragment.childFragmentManager.findFragmentByTag("event_dialog"))
        // The user leaves the app before the pop-up's ten minutes are up, and comes back after them.
        screen.pause().saveInstanceState(android.os.Bundle()).stop()
        // 601 seconds is one past the 600-second duration given to withShownEvent, and all of it
        // passes while the activity is stopped.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(601))
        JobRun.settle(5)
        screen.start().resume()
        JobRun.settle(5)
        // The fragment reference from before the pause is reused, so the check expects that same
        // instance to have lost its dialog.
        assertNull(fragment.childFragmentManager.findFragmentByTag("event_dialog"))
    }

    @Test
    fun homeSurvivesARotation() = JobRun.withBackend {
        signIn()
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        JobRun.settle()
        // recreate runs the destroy and create a rotation causes; screen.get() below then returns
        // the new activity.
        screen.recreate()
        JobRun.settle()
        // Passes only if the recreated home fragment holds a WishlistCommentFragment child, so the
        // sections came back in the new instance.
        assertTrue(homeFragment(screen.get()).childFragmentManager.fragments.any { it is WishlistCommentFragment })
    }

    @Test
    fun eventWithoutImageFlagShowsNoPopUp() = JobRun.withBackend {
        // No backend.seed property is set here, so the stock seed is used.
        assertNull(homeFragment(home()).childFragmentManager.findFragmentByTag("event_dialog"))
    }

    @Test
    fun roomsAndSchoolsListed() = JobRun.withBackend {
        val home = home()
        val rooms = section<RoomModuleFragment>(home, "type", "room")
        val schools = section<RoomModuleFragment>(home, "type", "school")
        // The lists are serialised with Gson and searched as text, so a match may come from any
        // field, not only a name.
        assertTrue(Gson().toJson(rooms.roomItems).contains("Classroom"))
        assertTrue(Gson().toJson(schools.schoolItems).contains("Primary School"))
    }

    @Test
    fun primeAndEliteSuppliersListed() = JobRun.withBackend {
        val home = home()
        // The prime and elite sections are the same fragment class showing different recycler
        // fields, and each must show at least one row.
        assertTrue(itemCount(section<SupplierListFragment>(home, "type", "prime").binding.recyclerPrime) > 0)
        assertTrue(itemCount(section<SupplierListFragment>(home, "type", "elite").binding.recyclerElite) > 0)
    }

    @Test
    fun justForYouProductsListed() = JobRun.withBackend {
        // Type 1 picks the products variant of this section; justForYouSuppliersListed reads type
        // 2.
        val products = section<ProductsOrSuppliersFragment>(home(), "type", 1)
        assertTrue(products.products.isNotEmpty())
    }

    private fun searchScreen(): SearchHomeFragment {
        val home = home()
        // Tapping the home fragment's panel starts SearchHomeActivity, which follow then opens
        // from that Intent.
        homeFragment(home).binding.panel.performClick()
        val search = follow(home, SearchHomeActivity::class.java)
        // The fragment is found by its tag, and a missing tag makes the cast throw.
        return (search as FragmentActivity).supportFragmentManager.findFragmentByTag("search_home") as SearchHomeFragment
    }

    @Test
    fun searchKeywordOpensListing() = JobRun.withBackend {
        val search = searchScreen()
        search.binding.searchInput.setText("desk")
        // IME_ACTION_SEARCH stands for the keyboard's search key, with no real input method
        // involved.
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val intent = JobRun.next(search.requireActivity())
        assertEquals(ProductListingActivity::class.java.name, intent?.component?.className)
        // The typed text travels to the listing as the searchedString extra.
        assertEquals("desk", intent!!.getStringExtra("searchedString"))
    }

    @Test
    fun singleLetterSearchIsRefused() = JobRun.withBackend {
        val search = searchScreen()
        search.binding.searchInput.setText("d")
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A one-letter query starts nothing, and only the toast below is shown.
        assertNull(JobRun.next(search.requireActivity()))
        assertEquals("Search can not be performed for single letter", ShadowToast.getTextOfLatestToast())
    }

    private fun listing(): ProductListFragment {
        signIn()
        // Category 111 and its name are passed as the two extras; the categories test shows a
        // Student Desks row starting the listing with the same category_id.
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductListingActivity::class.java)
            .putExtra("category_id", "111").putExtra("category_name", "Student Desks")
        val listing = JobRun.open(ProductListingActivity::class.java, intent)
        JobRun.settle(20)
        // first throws if the listing has not attached a ProductListFragment after settling.
        return (listing as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().first()
    }

    @Test
    fun categoryListingShowsItsProductsAndSuppliers() = JobRun.withBackend {
        val list = listing()
        val products = Gson().toJson(list.products)
        // The JSON text is the failure message, so a failed check prints what was listed.
        assertTrue(products, products.contains("Dual Seater Student Desk"))
        assertTrue(!products.contains("Steel Lab Table"))
        // The Suppliers tab: a supplier's name opens its company page, whose Products tab lists its products.
        val screen = list.requireActivity() as ProductListingActivity
        (screen.binding.d as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.view.performClick()
        JobRun.settle(20)
        // This is app.suppliers.SupplierListFragment, a different class from the
        // app.supplier.list.SupplierListFragment imported for the home sections.
        val suppliers = screen.supportFragmentManager.fragments.filterIsInstance<app.suppliers.SupplierListFragment>().first()
        tap(suppliers.binding.newPassword as RecyclerView, "Bright Furniture Works")
        // CompanyPage.open checks the Intent names CompanyDetailsActivity, then returns the
        // Profile tab texts and the Products tab texts after that tab is tapped.
        val (profile, shown) = CompanyPage.open(JobRun.next(screen)!!)
        assertTrue(profile.toString(), profile.containsAll(listOf("Bright Furniture Works", "Ravi Kumar")))
        assertTrue(shown.toString(), shown.contains("Ergonomic Teacher Chair") && !shown.contains("Steel Lab Table"))
    }

    @Test
    fun filterButtonOpensCategoryFilters() = JobRun.withBackend {
        val list = listing()
        list.binding.layFilter.performClick()
        val filters = follow(list.requireActivity(), FiltersActivity::class.java)
        JobRun.settle(20)
        // The filters screen receives the listing's category_id unchanged.
        assertEquals("111", filters.intent.getStringExtra("category_id"))
        assertTrue(itemCount(filters.binding.filtersRecycler) > 0)
    }

    @Test
    fun listingOpenedWithoutExtrasShowsNoMadeUpTitle() = JobRun.withBackend {
        signIn()
        // Opened with no Intent extras at all, unlike listing(), which passes category_id and
        // category_name.
        val screen = JobRun.open(ProductListingActivity::class.java)
        assertEquals("", (screen.binding.b as android.widget.TextView).text.toString())
    }

    /** Taps the row of a list showing [label]: its visible check box, else the text itself. */
    private fun tap(list: RecyclerView, label: String) {
        // A fixed 1080 by 4000 px layout binds as many rows as fit. Unlike eachRow, nothing is
        // scrolled, so a row beyond that height is not found.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // all flattens a view and all its descendants depth first, each parent before its
        // children.
        fun all(v: android.view.View): List<android.view.View> =
            listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // The first bound row whose texts include the label is used, and first throws if none
        // does.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { JobRun.texts(it).contains(label) }
        // A visible CompoundButton is preferred so that a filter row toggles its check box; a row
        // without one is clicked on the TextView whose text equals the label exactly.
        val views = all(row)
        (views.firstOrNull { it is android.widget.CompoundButton && it.visibility == android.view.View.VISIBLE }
            ?: views.first { it is android.widget.TextView && it.text.toString() == label }).performClick()
    }

    @Test
    fun filterPickedOnFiltersScreenNarrowsListing() = JobRun.withBackend {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductListingActivity::class.java)
            .putExtra("category_id", "111").putExtra("category_name", "Student Desks")
        // Built with a controller so that the listing can be paused and resumed after the filters
        // screen finishes.
        val screen = Robolectric.buildActivity(ProductListingActivity::class.java, intent).setup()
        try {
            JobRun.settle(20)
            val list = (screen.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().first()
            // Category 111 starts with two products, and one picked filter value must narrow it to
            // one.
            assertEquals(2, list.products.size)
            list.binding.layFilter.performClick()
            val filters = follow(screen.get(), FiltersActivity::class.java)
            JobRun.settle(20)
            // The group is tapped in the first list, then after settling its value Wood in the
            // second list, which the group tap fills.
            tap(filters.binding.filtersRecycler, "Material")
            JobRun.settle(10)
            tap(filters.binding.filterRecyclerView, "Wood")
            filters.binding.applyButton.performClick()
            // Apply finishes the filters screen. The listing is not resumed on its own here, so
            // pause then resume replays the return to it, which is when the test expects the
            // reload.
            assertTrue(filters.isFinishing)
            screen.pause().resume()
            JobRun.settle(20)
            val shown = Gson().toJson(list.products)
            assertEquals(shown, 1, list.products.size)
            assertTrue(shown, shown.contains("Dual Seater Student Desk"))
        } finally {
            // Both the temporary and the applied product filter selections are cleared even when
            // an assertion fails, so later listings start unfiltered.
            DataHolder.clearTempSelectedFilterIds("product")
            DataHolder.clearSelectedFilterIds("product")
        }
    }

    /**
     * Lays a list out on each of its rows in turn (a home strip's cards are as wide as the screen, so
     * one shows at a time) and gives each row to [block] until it returns something.
     */
    private fun <T> eachRow(list: RecyclerView, block: (android.view.View) -> T?): T? {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            // Scrolling to each position in turn and laying out again binds that position's row,
            // since a screen-wide card leaves only one bound at a time.
            list.scrollToPosition(position)
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST))
            // The height is whatever measure chose under the 4000 px AT_MOST limit, so the list is
            // laid out no taller than its content.
            list.layout(0, 0, 1080, list.measuredHeight)
            // A position that still has no view holder after layout is skipped rather than
            // failing.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            // The first non-null result ends the walk; if every row gives null, eachRow returns
            // null.
            block(row)?.let { return it }
        }
        return null
    }

    private fun shownIn(list: RecyclerView): List<String> {
        val shown = ArrayList<String>()
        // The block gives null for each row, so every position is visited and shown collects each
        // bound row's texts in position order.
        eachRow(list) { shown.addAll(JobRun.texts(it)); null }
        return shown
    }

    /** Taps, in the row of a list showing [label] (any row when null), the first shown view that takes taps. */
    private fun tapRow(list: RecyclerView, label: String?) {
        fun all(v: android.view.View): List<android.view.View> =
            listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
        // performClick returns a Boolean, so a click ends eachRow; null comes back only when no
        // row held the label, and the error then lists what was shown. With a null label the first
        // bound row is used, and first throws if that row has no visible view with a click
        // listener.
        eachRow(list) { row ->
            if (label != null && !JobRun.texts(row).contains(label)) null
            else all(row).first { it.visibility == android.view.View.VISIBLE && it.hasOnClickListeners() }.performClick()
        } ?: throw AssertionError("$label not in ${shownIn(list)}")
        // Settled once after the click so that anything the tap starts or loads is in place for
        // the caller's checks.
        JobRun.settle(10)
    }

    @Test
    fun bannerOpensItsCategoryTabAndSupplier() = JobRun.withBackend {
        val home = home()
        val banners = section<BannerFragment>(home, "type", "home_banner")
        tapRow(banners.binding.bannerRecycler as RecyclerView, "Set up your science lab")
        val all = follow(home, AllCategoriesActivity::class.java)
        JobRun.settle(20)
        // This banner opens all categories on pager page 1 rather than on the first page.
        assertEquals(1, (all.binding.pager as androidx.viewpager2.widget.ViewPager2).currentItem)
        // The same home is still the source, so the single banner is found in the same home
        // fragment.
        val single = section<BannerFragment>(home, "type", "single_banner")
        // The single banner shows its picture only.
        tapRow(single.binding.bannerRecycler as RecyclerView, null)
        // The single banner's tap starts an Intent carrying company_id 501, the same id a prime
        // supplier card passes in supplierCardsShowNamesAndOpenTheCompany.
        assertEquals("501", JobRun.next(home)?.getStringExtra("company_id"))
    }

    @Test
    fun roomChipShowsItsSubRoomsWhichOpenTheRoomsScreen() = JobRun.withBackend {
        val home = home()
        val rooms = section<RoomModuleFragment>(home, "type", "room")
        // Before any chip is tapped, the sub-room grid already shows Primary classroom.
        assertTrue(shownIn(rooms.binding.subRoomGrid).contains("Primary classroom"))
        tapRow(rooms.binding.roomChips, "Library")
        assertTrue(shownIn(rooms.binding.subRoomGrid).containsAll(listOf("Reading room", "Stacks")))
        tapRow(rooms.binding.subRoomGrid, "Reading room")
        val screen = follow(home, RoomsMainActivity::class.java)
        assertEquals("Library", screen.intent.getStringExtra("title"))
        // room_pos must be 1 for the Library chip; -1 is the default, so a missing extra fails
        // too.
        assertEquals(1, screen.intent.getIntExtra("room_pos", -1))
        val texts = JobRun.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Reading room", "Stacks")))
    }

    @Test
    fun schoolChipShowsItsCategories() = JobRun.withBackend {
        val schools = section<RoomModuleFragment>(home(), "type", "school")
        // shownIn runs twice here, once for the failure message and once for the check.
        assertTrue(shownIn(schools.binding.subRoomGrid).toString(), shownIn(schools.binding.subRoomGrid).contains("Book Shelves"))
        tapRow(schools.binding.roomChips, "Senior Secondary School")
        val shown = shownIn(schools.binding.subRoomGrid)
        // After the chip tap the grid must show the new school's categories and no longer the old
        // one's.
        assertTrue(shown.toString(), shown.contains("Microscopes") && !shown.contains("Book Shelves"))
        // A category card opens that category's products.
        tapRow(schools.binding.subRoomGrid, "Microscopes")
        val listing = follow(schools.requireActivity(), ProductListingActivity::class.java)
        JobRun.settle(20)
        assertEquals("Microscopes", listing.intent.getStringExtra("category_name"))
        val products = (listing as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().products
        // Comparing mapped names checks both that the single expected product came through and
        // that no other did.
        assertEquals(listOf("Compound Student Microscope"), products.map { it.productName })
    }

    @Test
    fun homeClassOpensItsClassesScreen() = JobRun.withBackend {
        val home = home()
        val classes = homeFragment(home).childFragmentManager.fragments.filterIsInstance<WishlistCommentFragment>().first()
        // The classes list is taken from the fragment's view by a numeric resource id, not through
        // a binding field.
        tapRow(classes.requireView().findViewById(2131363092), "Class 6-10")
        val screen = follow(home, ClassesMainActivity::class.java)
        // class_pos must be 1 for Class 6-10; -1 is the default when the extra is missing.
        assertEquals(1, screen.intent.getIntExtra("class_pos", -1))
        val texts = JobRun.texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.contains("Class 6-10") && texts.contains("Student Desks"))
    }

    @Test
    fun supplierCardsShowNamesAndOpenTheCompany() = JobRun.withBackend {
        val home = home()
        val prime = section<SupplierListFragment>(home, "type", "prime").binding.recyclerPrime
        assertTrue(shownIn(prime).contains("LabSource Scientific"))
        tapRow(prime, "Bright Furniture Works")
        // The Intent is only checked here, not opened.
        val page = JobRun.next(home)!!
        assertEquals(CompanyDetailsActivity::class.java.name, page.component?.className)
        assertEquals("501", page.getStringExtra("company_id"))
        assertTrue(shownIn(section<SupplierListFragment>(home, "type", "elite").binding.recyclerElite).contains("Oakline Interiors"))
    }

    /** The suppliers list of a state's screen (its first category tab). */
    private fun stateSuppliers(screen: StateWiseCompaniesActivity): RecyclerView {
        JobRun.settle(20)
        // The state screen's first fragment holds the category tabs, and the first
        // SupplierListFragment2 among its children is the first tab's list.
        return screen.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<app.supplier.list.SupplierListFragment2>().first().binding.recyclerView
    }

    @Test
    fun stateCardOpensTheStatesSuppliers() = JobRun.withBackend {
        val home = home()
        val states = section<SupplierListFragment>(home, "type", "state").binding.recyclerElite
        assertTrue(shownIn(states).containsAll(listOf("Kerala", "Karnataka")))
        tapRow(states, "Kerala")
        val kerala = follow(home, StateWiseCompaniesActivity::class.java)
        assertEquals("Kerala", kerala.intent.getStringExtra("state_name"))
        val list = stateSuppliers(kerala)
        val shown = shownIn(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Bright Furniture Works", "EduSteel Fabricators")))
        // Whole-text matches only: suppliers from other states must not appear as row texts.
        assertFalse(shown.toString(), shown.any { it == "Oakline Interiors" || it == "LabSource Scientific" })
        // A supplier's name opens its company page, whose Products tab lists its products.
        tap(list, "EduSteel Fabricators")
        val (_, products) = CompanyPage.open(JobRun.next(kerala)!!)
        assertTrue(products.toString(), products.contains("Steel Book Rack") && !products.contains("Dual Seater Student Desk"))
        // The states list still belongs to home, so this second tap starts a second state screen
        // from the same home.
        tapRow(states, "Delhi")
        val inDelhi = shownIn(stateSuppliers(follow(home, StateWiseCompaniesActivity::class.java)))
        assertTrue(inDelhi.toString(), inDelhi.contains("LabSource Scientific") && !inDelhi.contains("EduSteel Fabricators"))
    }

    @Test
    fun stateSuppliersNextPageLoadsAfterAFailedTry() = withTwoPagesOfKeralaSuppliers { list ->
        // The server is down while the user scrolls to the end of the first page, and back (signed in again) after.
        val port = java.net.URI(BackendServer.baseUrl()).port
        BackendServer.stop()
        // This first pass reaches the end of page one while the server is down, so that page
        // request fails.
        scrollDown(list)
        BackendServer.start(port)
        signIn()
        // A second pass to the end must ask for page two again after the failed try.
        scrollDown(list)
        assertTrue(shownIn(list).toString(), shownIn(list).contains("Kerala Desk Maker 11"))
    }

    @Test
    fun stateSuppliersNextPageLoadsWhenBackOnline() = withTwoPagesOfKeralaSuppliers { list ->
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty capabilities on the active network make the app see itself offline during the
        // first scroll.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        scrollDown(list)
        // Called between the two scrolls; the second pass must then load the next page.
        JobRun.online()
        scrollDown(list)
        assertTrue(shownIn(list).toString(), shownIn(list).contains("Kerala Desk Maker 11"))
    }

    /** Opens Kerala's suppliers from home, with eleven more desk makers seeded so that they run to a second page. */
    private fun withTwoPagesOfKeralaSuppliers(block: (RecyclerView) -> Unit) {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        val suppliers = seed.getAsJsonArray("suppliers")
        val products = seed.getAsJsonArray("products")
        // Eleven copies of the first supplier, with ids 591 to 5911 and company ids 791 to 7911,
        // each taking every other field from the original.
        for (i in 1..11) {
            suppliers.add(suppliers[0].deepCopy().asJsonObject.apply {
                addProperty("id", "59$i"); addProperty("company_id", "79$i"); addProperty("name", "Kerala Desk Maker $i")
            })
            // Each added supplier gets one product copied from the first product, with seller_id
            // pointing at that supplier; deepCopy leaves the originals untouched.
            products.add(products[0].deepCopy().asJsonObject.apply { addProperty("id", "29$i"); addProperty("seller_id", "59$i"); remove("combinations") })
        }
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        System.setProperty("backend.seed", file.path)
        try {
            JobRun.withBackend {
                val home = home()
                tapRow(section<SupplierListFragment>(home, "type", "state").binding.recyclerElite, "Kerala")
                // The list handed to block is the first tab's list on the Kerala screen, already
                // settled by stateSuppliers.
                block(stateSuppliers(follow(home, StateWiseCompaniesActivity::class.java)))
            }
        } finally {
            System.clearProperty("backend.seed")
        }
    }

    /** Scrolls a list down a row at a time in a window a few rows tall, letting each page it asks for arrive. */
    private fun scrollDown(list: RecyclerView) {
        // The range is fixed when the loop starts, so rows a page adds during the loop are reached
        // only by a later call, which is why the tests scroll twice.
        for (position in 0 until itemCount(list)) {
            list.scrollToPosition(position)
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY))
            // A 600 px window keeps only a few rows bound, so the end of the list is reached step
            // by step, as a user's scroll reaches it.
            list.layout(0, 0, 1080, 600)
            // Settling after each step lets a requested page arrive before the next position.
            JobRun.settle(2)
        }
    }

    @Test
    fun justForYouSuppliersListed() = JobRun.withBackend {
        val suppliers = section<ProductsOrSuppliersFragment>(home(), "type", 2)
        val shown = shownIn(suppliers.binding.newPassword as RecyclerView)
        assertTrue(shown.toString(), shown.contains("Bright Furniture Works"))
        // No row text may contain Student Desk, so product rows must not appear among the
        // suppliers.
        assertFalse(shown.toString(), shown.any { it.contains("Student Desk") })
    }

    @Test
    fun categoriesTabShowsCategoriesAndASubCategoryRowOpensItsListing() = JobRun.withBackend {
        val home = home()
        home.lloutMenuCat.performClick()
        val all = follow(home, AllCategoriesActivity::class.java)
        JobRun.settle(20)
        val texts = JobRun.texts(all.window.decorView)
        assertTrue(texts.toString(), texts.contains("School Furniture") && texts.contains("Science Labs"))
        // The child categories come from the AllCategoriesFragment whose catId argument is "3";
        // first throws if no page has that id.
        val furniture = (all as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<app.supplier.list.AllCategoriesFragment>().first { it.arguments?.getString("catId") == "3" }
        tapRow(furniture.binding.rvChildCat, "Student Desks")
        // The Intent is only checked here, not opened.
        val listing = JobRun.next(all)!!
        assertEquals(ProductListingActivity::class.java.name, listing.component?.className)
        assertEquals("111", listing.getStringExtra("category_id"))
    }

    @Test
    fun typingShowsSuggestions() = JobRun.withBackend {
        val search = searchScreen()
        search.binding.searchInput.setText("desk")
        // Settling lets the suggestions for the typed text load before the list is read.
        JobRun.settle(10)
        val shown = shownIn(search.binding.suggestionsRecycler)
        assertTrue(shown.toString(), shown.contains("Dual Seater Student Desk"))
    }

    @Test
    fun searchAfterFilteredListingListsEachProductOnce() = JobRun.withBackend {
        try {
            // A filtered listing: filters applied on its filters screen.
            val list = listing()
            list.binding.layFilter.performClick()
            // Apply is pressed without picking anything, so the filters are applied as the screen
            // starts.
            follow(list.requireActivity(), FiltersActivity::class.java).binding.applyButton.performClick()
            // searchScreen calls home(), which signs in again and opens a new home on top of the
            // filtered listing.
            val search = searchScreen()
            search.binding.searchInput.setText("desk")
            search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = follow(search.requireActivity(), ProductListingActivity::class.java)
            JobRun.settle(20)
            val products = (results as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().first().products
            val ids = products.map { it.productId }
            // Comparing the list size with the set size catches a product listed twice, since
            // duplicates make the set smaller.
            assertTrue(ids.toString(), ids.isNotEmpty() && ids.size == ids.toSet().size)
        } finally {
            DataHolder.clearTempSelectedFilterIds("product")
            DataHolder.clearSelectedFilterIds("product")
        }
    }

    @Test
    fun allChipReloadsTheListingOnce() = JobRun.withBackend {
        val list = listing()
        // Kept as a set so that the comparison below ignores order.
        val before = list.products.map { it.productId }.toSet()
        assertTrue(before.toString(), before.isNotEmpty())
        // The "All" chip starts the listing again from its first page.
        list.binding.k.performClick()
        JobRun.settle(20)
        val after = list.products.map { it.productId }
        // Same ids as before, and none twice in the list below, so the chip replaced the first
        // page rather than appending a second copy of it.
        assertEquals(after.toString(), before, after.toSet())
        assertEquals(after.toString(), after.toSet().size, after.size)
    }
}
