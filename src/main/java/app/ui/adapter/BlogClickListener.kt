/*
 * Opens the detail screen for one blog post when a list row is tapped. The listener keeps the
 * adapter, the post and a position code. onClick casts the adapter's activity to BlogsListActivity
 * and starts BlogDetailsActivity with the post's url_slug under the key BLOG_SLAG_URL.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity

class BlogClickListener(
    private val mAdapter: MixedListAdapter,
    private val blogDetails: BlogDetails,
    private val position: Int

) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Positions 0, 1 and 2 and any other value all run identical code, so the screen that
        // opens never depends on position.
        when (position) {

            0 -> {
                // The cast throws ClassCastException if the adapter's activity is not a
                // BlogsListActivity, so this listener only works for lists shown on that screen.
                val blogsListActivity = mAdapter.activity as BlogsListActivity
                val intent = Intent(blogsListActivity, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", blogDetails.url_slug)
                blogsListActivity.startActivity(intent)
            }

            1 -> {
                val blogsListActivity = mAdapter.activity as BlogsListActivity
                val intent = Intent(blogsListActivity, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", blogDetails.url_slug)
                blogsListActivity.startActivity(intent)
            }

            2 -> {
                val blogsListActivity = mAdapter.activity as BlogsListActivity
                val intent = Intent(blogsListActivity, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", blogDetails.url_slug)
                blogsListActivity.startActivity(intent)
            }

            else -> {
                val blogsListActivity = mAdapter.activity as BlogsListActivity
                val intent = Intent(blogsListActivity, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", blogDetails.url_slug)
                blogsListActivity.startActivity(intent)
            }

        }
    }
}
