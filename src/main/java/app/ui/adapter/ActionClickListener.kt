/*
 * Handles a tap on a blog post by either sharing the post or opening its details screen, chosen by
 * an integer action code fixed at construction. Both paths start the activity through the
 * adapter's owner, which must be a BlogDetailsActivity or the cast throws.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import com.raldarel.melsalia.data.model.user.BlogDetails
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity

class ActionClickListener : View.OnClickListener {
    val post: BlogDetails
    val what: Int
    val adapter: MultiTypeAdapter

    /**
     * Defaults the action to 1, so a listener built this way shares the post.
     */
    constructor(post: BlogDetails, adapter: MultiTypeAdapter) {
        this.post = post
        this.adapter = adapter
        this.what = 1
    }

    constructor(adapter: MultiTypeAdapter, post: BlogDetails, what: Int) {
        this.post = post
        this.adapter = adapter
        this.what = what
    }

    override fun onClick(v: View) {
        when (what) {
            0 -> {
                // Opens a fresh BlogDetailsActivity for this post, passing its url_slug as the
                // extra.
                val binding = adapter.owner as BlogDetailsActivity
                val intent = Intent(binding, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", post.url_slug)
                binding.startActivity(intent)
            }

            1 -> {
                val binding = adapter
                val sendIntent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.setType("text/plain")
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Story")
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "" + post.shared_url
                )
                // Wraps the plain-text send intent in a system chooser; a null shared_url is sent
                // as the text "null", since "" + null gives "null".
                val shareIntent = Intent.createChooser(sendIntent, "Share")
                val activity: BlogDetailsActivity? = binding.owner as BlogDetailsActivity?
                activity!!.startActivity(shareIntent)
            }

            else -> {
                // Any code other than 0 or 1 opens the details screen just as case 0 does.
                val binding = adapter.owner as BlogDetailsActivity
                val intent = Intent(binding, BlogDetailsActivity::class.java)
                intent.putExtra("BLOG_SLAG_URL", post.url_slug)
                binding.startActivity(intent)
            }
        }
    }
}
