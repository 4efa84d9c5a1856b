/*
 * Handles clicks on the stories list screen, with the behaviour fixed by the action code given at
 * construction. Action 0 closes the screen. Action 1 moves the list back to its first item, shows
 * the toolbar separator and hides preferences. Any other code hides the separator, preferences and
 * certificates views.
 */
package app.stories.listeners

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.raldarel.melsalia.ui.main.activities.stories.StoriesListActivity

class StoriesListClickListener(val activity: StoriesListActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val listActivity = activity
        when (action) {
            0 -> {
                val flag = StoriesListActivity.skipOffset
                listActivity.finish()
            }
            1 -> {
                val offset = StoriesListActivity.skipOffset
                val screen = listActivity
                // The layout manager is asserted non-null, so a click before the list has a layout
                // manager throws.
                val glBnd = (screen.binding.bindingGlobal as RecyclerView).layoutManager
                // Jumps straight to item 0 without animating, however far the user has scrolled.
                glBnd!!.scrollToPosition(0)
                (screen.bindingToolbar.separator as ImageView).setVisibility(View.VISIBLE)
                (screen.bindingToolbar.preferences as ImageView).setVisibility(View.GONE)
            }
            else -> {
                val offset = StoriesListActivity.skipOffset
                val screen = listActivity
                (screen.bindingToolbar.separator as ImageView).setVisibility(View.GONE)
                (screen.bindingToolbar.preferences as ImageView).setVisibility(View.GONE)
                (screen.bindingToolbar.certificates as AppCompatTextView).setVisibility(View.GONE)
            }
        }
    }
}
