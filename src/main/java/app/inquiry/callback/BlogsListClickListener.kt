package app.inquiry.callback

import android.view.View
import com.raldarel.melsalia.ui.main.activities.blogs.BlogsListActivity

/**
 * kind 0 calls t0(0) on the list's layout manager, shows the separator and hides preferences. kind
 * 1 hides three toolbar views. Other kinds close the screen.
 */
class BlogsListClickListener( private val activity: BlogsListActivity,private val kind:Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0->{
                // !! throws if installationId has no layout manager.
                activity.binding.installationId.layoutManager!!.t0(0)
                activity.bindingToolbar.separator.visibility= View.VISIBLE
                activity.bindingToolbar.preferences.visibility= View.GONE

            }
            1->{
                activity.bindingToolbar.separator.visibility= View.GONE
                activity.bindingToolbar.preferences.visibility= View.GONE
                activity.bindingToolbar.certificates.visibility= View.GONE

            }
            else->{
                activity.finish()

            }
        }
    }
}
