package com.raldarel.melsalia.ui.main.activities.mywishlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.account.ui.CompletedFragment
import app.network.AppPreferences
import com.raldarel.melsalia.JobRun
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity
import com.raldarel.melsalia.ui.main.activities.others.UnitTestActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity
import data.DataHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 65-67: blogs, stories and the debug screen, opened as the account menu opens them. */
@RunWith(RobolectricTestRunner::class)
class StoriesJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun signIn() = runBlocking {
        val body = hashMapOf(
            "type" to "signin", "flag" to "email", "mob_email" to "asha@school.example",
            "password" to "school123", "device_token" to "test-device", "device_type" to "1"
        )
        AppPreferences.setAccessToken(app, ApiClient.apiService.globalVerifyBuyerPassword("", body).data.token)
    }

    /** Clicks the first view with a click listener inside the list's first row. */
    private fun clickFirstRow(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun find(v: View): View? = if (v.hasOnClickListeners()) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(list.getChildAt(0))!!.performClick()
    }

    private fun recycler(root: View): RecyclerView? = when (root) {
        is RecyclerView -> if (root.adapter != null && root.adapter!!.itemCount > 0 && root.visibility == View.VISIBLE) root else null
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { recycler(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun job65_readBlogs() = JobRun.withBackend {
        signIn()
        val list = JobRun.open(BlogsListActivity::class.java)
        assertTrue(list.blogs.toString(), list.blogs.isNotEmpty())
        clickFirstRow(list.binding.installationId as RecyclerView)
        val intent = JobRun.next(list)
        assertEquals(BlogDetailsActivity::class.java.name, intent?.component?.className)
        assertNotNull(intent!!.getStringExtra("BLOG_SLAG_URL"))

        val details = JobRun.open(BlogDetailsActivity::class.java, intent)
        val texts = JobRun.texts(details.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("school", ignoreCase = true) })
    }

    @Test
    fun job66_viewAndLikeStory() = JobRun.withBackend {
        signIn()
        val list = JobRun.open(StoriesListActivity::class.java)
        assertTrue(list.adapter?.dataList?.isNotEmpty() == true)
        clickFirstRow(recycler(list.window.decorView)!!)
        val intent = JobRun.next(list)
        assertEquals(StoryDetailsActivity::class.java.name, intent?.component?.className)

        val details = JobRun.open(StoryDetailsActivity::class.java, intent!!)
        val texts = JobRun.texts(details.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains(DataHolder.storyData.storyTitle.toString()) })
        details.binding.ivLike.performClick()
        JobRun.settle()
        assertEquals("1", DataHolder.storyData.isLiked)
    }

    @Test
    fun job67_debugScreenHostsCompletedFragment() {
        val activity = JobRun.open(UnitTestActivity::class.java)
        assertTrue(activity.supportFragmentManager.fragments.any { it is CompletedFragment })
    }
}
