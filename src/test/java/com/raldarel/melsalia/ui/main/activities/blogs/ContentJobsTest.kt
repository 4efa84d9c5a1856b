/*
 * Robolectric tests that drive the blog and story screens from sign-in to detail view. Each
 * backend test calls signIn first, which stores the token and user in AppPreferences and
 * DataHolder. Screens are then opened through JobRun, and each intent a screen starts is captured
 * with JobRun.next and opened in turn. Some tests also compare the UI with backend state, either
 * read through ApiClient or changed by reflection on BackendServer's store. The time-zone helper
 * swaps the JVM default zone around a check and always restores it.
 */
package com.raldarel.melsalia.ui.main.activities.blogs

import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import api.ApiClient
import app.account.ui.CompletedFragment
import app.model.StoryFullViewRes
import app.network.AppPreferences
import app.supplier.list.AccountFragment
import app.ui.adapter.BlogCardViewHolder
import com.google.gson.Gson
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.data.model.user.LoginResponse
import com.raldarel.melsalia.ui.main.activities.company.CompanyPage
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.others.UnitTestActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import data.DataHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Blogs and stories opened from the Account menu against the
 * backend stand-in, and the debug screen from its own launch intent.
 */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {

    /**
     * A getter, so it is evaluated on each access and returns the application Robolectric created
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in with the seeded password and stores token and user as the sign-in screen does. */
    private fun signIn(): String {
        // Email sign-in: "flag" selects the email route and mob_email carries the address, with a
        // fixed device token and type.
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        // The call is blocking and passes an empty first argument. The reply is cast to
        // LoginResponse, so any other reply type fails the test with a ClassCastException.
        val res = runBlocking { ApiClient.apiService.globalVerifyBuyerPassword("", body) } as LoginResponse
        AppPreferences.setAccessToken(app, res.data.token)
        AppPreferences.saveUser(app, Gson().toJson(res.data.userResponse))
        // The user goes both to preferences, as JSON, and to the process-wide DataHolder, so
        // screens that read either source see the same user.
        DataHolder.user = res.data.userResponse
        // The token is read back from preferences rather than returned from the reply, so the !!
        // fails at once if storing it did not work.
        return AppPreferences.getAccessToken(app)!!
    }

    /** The Account tab's row tapped on the home screen, and the screen that row starts. */
    private fun fromAccountMenu(row: (AccountFragment) -> android.view.View): android.content.Intent {
        // The Account tab is expected among the home screen's fragments; first() throws
        // NoSuchElementException if it is absent.
        val home = JobRun.open(HomeActivity::class.java)
        val account = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().first()
        row(account).performClick()
        // JobRun.next gives the intent the home screen started after the click; the !! fails the
        // test if the row started nothing.
        return JobRun.next(home)!!
    }

    @Test
    fun blogsFromTheAccountMenuListTheBlogs() = JobRun.withBackend {
        signIn()
        val intent = fromAccountMenu { it.binding.rowBlogs }
        assertEquals(BlogsListActivity::class.java.name, intent.component!!.className)
        val screen = JobRun.open(BlogsListActivity::class.java, intent)
        // The seeded backend has two blog categories.
        assertEquals(2, screen.categories.size)
        // Items are cast to BlogDetails, so the list is expected to hold only blog entries in this
        // order.
        val titles = screen.blogsAdapter!!.items.map { (it as BlogDetails).blog_title }
        assertEquals(listOf("Planning a school science lab", "How to compare quotations", "Library furniture that lasts"), titles)
        assertTrue(JobRun.texts(screen.binding.installationId as RecyclerView).contains("Planning a school science lab"))
    }

    @Test
    fun noBlogCategoriesShowTheNoBlogsMessage() = JobRun.withBackend {
        signIn()
        // A backend with no blog categories answers the list without data.
        val store = backend.BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        (store.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(store) as com.google.gson.JsonObject).remove("blog_categories")
        val screen = JobRun.open(BlogsListActivity::class.java, fromAccountMenu { it.binding.rowBlogs })
        // The binding property names are used as the screen declares them; the casts pin down each
        // one's widget type.
        assertEquals("No Blogs Found", (screen.binding.namePattern as android.widget.TextView).text.toString())
        assertEquals(android.view.View.VISIBLE, (screen.binding.callback as android.view.View).visibility)
    }

    @Test
    fun aBlogCategoryFiltersTheList() = JobRun.withBackend {
        signIn()
        val screen = JobRun.open(BlogsListActivity::class.java)
        val categories = screen.binding.requestId as RecyclerView
        assertTrue(JobRun.texts(categories).containsAll(listOf("Infrastructure", "Procurement")))
        // The tap is followed by settle so the filtered reload has finished before the adapter is
        // read. Of the three seeded blogs, only one is left.
        tap(categories, "Procurement")
        JobRun.settle()
        val titles = screen.blogsAdapter!!.items.map { (it as BlogDetails).blog_title }
        assertEquals(listOf("How to compare quotations"), titles)
        assertTrue(JobRun.texts(screen.binding.installationId as RecyclerView).contains("How to compare quotations"))
    }

    /** Taps the view in [root] that shows [text]. */
    private fun tap(root: android.view.View, text: String) {
        // Depth-first search in child index order. It returns the first TextView whose whole text
        // equals the given text, so a partial match never counts.
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails with a NullPointerException when no view shows the text.
        find(root)!!.performClick()
    }

    @Test
    fun openingABlogShowsIt() = JobRun.withBackend {
        signIn()
        val list = JobRun.open(BlogsListActivity::class.java)
        // The holder at position 0 exists only once the list is laid out; if it is missing, the
        // null fails the cast.
        val row = (list.binding.installationId as RecyclerView).findViewHolderForAdapterPosition(0) as BlogCardViewHolder
        row.binding.subtitleView.performClick()
        val screen = JobRun.open(BlogDetailsActivity::class.java, JobRun.next(list)!!)
        val shown = JobRun.texts(screen.binding.headerLayout)
        assertTrue(shown.contains("Planning a school science lab"))
        assertTrue(shown.contains("Start with the syllabus, then the room: ventilation, sinks and gas lines decide the layout."))
    }

    @Test
    fun storiesFromTheAccountMenuListTheStories() = JobRun.withBackend {
        signIn()
        val intent = fromAccountMenu { it.binding.rowStories }
        assertEquals(StoriesListActivity::class.java.name, intent.component!!.className)
        val screen = JobRun.open(StoriesListActivity::class.java, intent)
        // mapNotNull drops stories without a title, so the count of 3 covers titled stories only.
        val titles = screen.adapter!!.dataList.mapNotNull { it.storyTitle }
        assertEquals("How we built a reading room", titles.first())
        assertEquals(3, titles.size)
        // A story's company name opens that company's page: its profile and its products.
        (screen.binding.bindingGlobal as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = JobRun.open(StoryDetailsActivity::class.java, JobRun.next(screen)!!)
        details.binding.tvSellerName.performClick()
        // CompanyPage.open returns a pair: the profile texts and the product texts.
        val (profile, products) = CompanyPage.open(JobRun.next(details)!!)
        // The list is passed as the failure message so a failed check prints what was shown.
        assertTrue(profile.toString(), profile.containsAll(listOf("Oakline Interiors", "Meera Rao")))
        assertTrue(products.toString(), products.contains("Five Tier Book Shelf") && !products.contains("Steel Book Rack"))
    }

    @Test
    fun likeAndBookmarkOnAStoryAreKeptByTheBackend() = JobRun.withBackend {
        // The token is kept so the story can later be read straight from the API, outside the
        // screen.
        val token = signIn()
        val list = JobRun.open(StoriesListActivity::class.java)
        val rows = list.binding.bindingGlobal as RecyclerView
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = JobRun.open(StoryDetailsActivity::class.java, JobRun.next(list)!!)
        assertEquals("02 Nov 2026", details.binding.tvDate.text.toString())
        details.binding.ivLike.performClick()
        JobRun.settle()
        // The count is read after settle so the like request and the screen refresh have both
        // finished.
        assertEquals("13", details.binding.tvLikesCount.text.toString())
        details.binding.ivBookmark.performClick()
        JobRun.settle()
        val slug = hashMapOf("url_slug" to "how-we-built-a-reading-room")
        // Reading the story back through the API with the same token shows what the backend
        // stored, not what the screen shows. The flags come back as the strings "1" and "0".
        val story = (runBlocking { ApiClient.apiService.getStoryDetails(token, slug) } as StoryFullViewRes).data.storyFullView
        assertEquals("1", story.isLiked)
        assertEquals("1", story.isBookmarked)
        // No read action is performed, so opening the details screen is what sets the read flag.
        assertEquals("1", story.isReaded)
        // Back on the list, the Bookmark filter lists just the bookmarked story.
        tap(list.binding.binding as RecyclerView, "Bookmark")
        JobRun.settle()
        assertEquals(listOf("How we built a reading room"), list.adapter!!.dataList.mapNotNull { it.storyTitle })
    }

    @Test
    fun debugScreenHostsTheCompletedFragment() {
        // No backend or sign-in is used; the screen starts from its own launch intent.
        val screen: FragmentActivity = JobRun.open(UnitTestActivity::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<CompletedFragment>().first()
        assertTrue(JobRun.texts(fragment.requireView()).contains("Congratulations"))
    }

    @Test
    fun aBlogCardShowsTheDayItWasWrittenOnADeviceFarFromUtc() = firstBlogCardFarFromUtc { _, row ->
        val shown = JobRun.texts(row.itemView)
        // A worked case: 08:00 UTC is 21:00 on the previous day at UTC-11. The card must therefore
        // show the day the post was written, not the device's local day.
        assertTrue(shown.toString(), shown.contains("10.10.26"))
    }

    @Test
    fun anOpenedBlogShowsTheDayItWasWrittenOnADeviceFarFromUtc() = firstBlogCardFarFromUtc { list, row ->
        row.binding.subtitleView.performClick()
        val screen = JobRun.open(BlogDetailsActivity::class.java, JobRun.next(list)!!)
        // The same written day must show on the details screen reached from that first card.
        assertEquals("10.10.26", screen.binding.titleText.text.toString())
    }

    /** Signed in on a device in American Samoa (UTC-11), the blog list's first card: written 2026-10-10 08:00 UTC, 13:30 in India. */
    private fun firstBlogCardFarFromUtc(check: (BlogsListActivity, BlogCardViewHolder) -> Unit) = JobRun.withBackend {
        // The current default zone is saved so the finally block can restore it. Otherwise later
        // tests in the same JVM would run in UTC-11.
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Pacific/Pago_Pago"))
        try {
            signIn()
            val list = JobRun.open(BlogsListActivity::class.java)
            // The check runs inside the try, so the zone is restored even when an assertion
            // throws.
            check(list, (list.binding.installationId as RecyclerView).findViewHolderForAdapterPosition(0) as BlogCardViewHolder)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }
}
