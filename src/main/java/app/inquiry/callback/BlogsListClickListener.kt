package app.inquiry.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity

/**
 * kind 0 scrolls to the top of the list's layout manager, shows the separator and hides preferences. kind
 * 1 hides three toolbar views. Other kinds close the screen.
 */
class BlogsListClickListener( private val activity: BlogsListActivity,private val kind:Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0->{
                // !! throws if installationId has no layout manager.
                (activity.binding.installationId as RecyclerView).layoutManager!!.scrollToPosition(0)
                (activity.toolbarBinding.separator as View).visibility= View.VISIBLE
                (activity.toolbarBinding.preferences as View).visibility= View.GONE

            }
            1->{
                (activity.toolbarBinding.separator as View).visibility= View.GONE
                (activity.toolbarBinding.preferences as View).visibility= View.GONE
                (activity.toolbarBinding.certificates as View).visibility= View.GONE

            }
            else->{
                activity.finish()

            }
        }
    }
}
