/*
 * Performs one of three scroll steps on the blog details screen, picked by kind. Kind 0 treats
 * position as an adapter index and scrolls to that row. Kind 1 re-posts itself as kind 2. Any
 * other kind treats position as a pixel y and scrolls there directly.
 */
package app.inquiry.callback

import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.raldarel.melsalia.utils.CustomNestedScrollView

class BlogScrollRunnable(private val activity: BlogDetailsActivity, private val position: Int,private val kind:Int) : Runnable {
    override fun run() {
        when (kind) {
            0->{
                val lm = (activity.binding.listView as RecyclerView).layoutManager
                // findViewByPosition only returns rows currently laid out, so an off-screen row
                // gives null and nothing scrolls.
                val v = lm?.findViewByPosition(position)
                if (v != null) {
                    // For example, a list top of 400 and a row top of 250 scroll to 650.
                    val y = activity.binding.listView.top + v.top
                    (activity.binding.scrollContainer as CustomNestedScrollView).scrollToY(y)
                }

            }
            1->{
                // Posting a kind 2 copy delays the scroll by one more turn of the message queue,
                // after work already queued on scrollContainer.
                val runnable = BlogScrollRunnable(activity, position,2)
                activity.binding.scrollContainer.post(runnable)

            }
            else->{
                (activity.binding.scrollContainer as CustomNestedScrollView).scrollToY(position)
            }
        }

    }
}
