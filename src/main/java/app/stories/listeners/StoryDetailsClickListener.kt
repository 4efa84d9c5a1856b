/*
 * Handles the story details screen's controls, with the action given at construction. Action 0
 * closes the screen, action 1 scrolls to the top, action 2 toggles the bookmark and any other code
 * toggles the like. Bookmark and like states come from the shared DataHolder.storyData rather than
 * the screen's binding. Each toggle sends the opposite state as "1" or "0" along with the story id
 * as a string.
 */
package app.stories.listeners

import android.content.Intent
import android.view.View
import android.widget.ScrollView
import app.network.NetworkUtils
import com.raldarel.melsalia.ui.main.activities.home.HomeActivity
import com.raldarel.melsalia.ui.main.activities.stories.StoryDetailsActivity

class StoryDetailsClickListener(val activity: StoryDetailsActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val detailsActivity = activity
        when (action) {
            0 -> {
                val flag = StoryDetailsActivity.MODE_DEFAULT
                val screen = detailsActivity
                // The home screen is started before finishing only when shareValue is exactly
                // "true", with case significant.
                if (screen.shareValue == "true") {
                    screen.startActivity(Intent(detailsActivity, HomeActivity::class.java))
                }
                screen.finish()
            }
            2 -> {
                val flag2 = StoryDetailsActivity.MODE_DEFAULT
                val screen = detailsActivity
                // The comparison is case-sensitive. Only the exact value "0" sends "1" to bookmark
                // the story, and any other value, including an empty string, sends "0" to remove
                // it.
                if (data.DataHolder.storyData.isBookmarked.equals("0", false)) {
                    val data = screen.contentBinding?.data
                    val storyFullView = data?.storyFullView

                    // If the screen has no loaded story, the click does nothing. This path makes
                    // no connectivity check, unlike the like path.
                    if (storyFullView != null) {
                        val toString2 = storyFullView.pkStoryID.toString()
                        screen.makeBookMarkUnBookMarkApi("1", toString2)
                    }
                } else {
                    val storyFullView = screen.contentBinding?.data?.storyFullView

                    if (storyFullView != null) {
                        val number = storyFullView.pkStoryID
                        val toString = number.toString()
                        // Example: when the story is already bookmarked and pkStoryID is 42, this
                        // sends ("0", "42").
                        screen.makeBookMarkUnBookMarkApi("0", toString)
                    }
                }
            }
            1 -> {
                val key2 = StoryDetailsActivity.MODE_DEFAULT
                (detailsActivity!!.binding.scrollView as ScrollView).scrollTo(0, 0)
            }
            else -> {
                val key = StoryDetailsActivity.MODE_DEFAULT
                val screen = detailsActivity
                if (NetworkUtils.isConnected(screen)) {
                    val isLiked = data.DataHolder.storyData.isLiked
                    // An unknown like state, represented as null, leaves the click without effect.
                    if (isLiked != null) {
                        val data2 = screen.contentBinding?.data
                        val dataX = data2?.storyFullView

                        if (dataX != null) {
                            val pkStoryID = dataX.pkStoryID
                            val stringBuilder = "$pkStoryID"
                            // Example: when isLiked is "0" and pkStoryID is 42, this sends ("1",
                            // "42"). Any value other than "0" sends "0".
                            if (isLiked == "0") {
                                screen.makeLikeUnLikeApi("1", stringBuilder)
                            } else {
                                screen.makeLikeUnLikeApi("0", stringBuilder)
                            }
                        }
                    }
                } else {
                    // When offline, no request is made and only the no-network dialog is shown.
                    screen.showNoNetworkDialog(false)
                }
            }
        }
    }
}
