/*
 * Keeps OnBoardingActivity's page dots, buttons and stored position in step with the pager (mode
 * 0), or walks the layout manager's attached pages while scrolling (mode 1). The constructor used
 * fixes the mode, and each callback casts target and payload to that mode's types.
 * OnBoardingClickListener reads the label and position set here.
 */
package app.feedback

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.raldarel.melsalia.ui.main.activities.others.OnBoardingActivity
import common.SharedCallback as HomePageTransformer

/**
 * Page callback with two modes:
 *
 *   MODE 0  target = OnBoardingActivity, payload = list of pages
 *           — updates the dots, the Skip/Next buttons and the stored position
 *
 *   MODE 1  target = layout manager, payload = page transformer
 *           — walks the attached pages while scrolling
 */
class OnBoardingPageListener : ViewPager2.OnPageChangeCallback {

    /**
     * Set only by the constructors, to 0 or 1; each callback branches on it.
     */
    val mode : Int

    val target  : Any         // Activity (mode 0) | layout manager (mode 1)
    /**
     * Stays null after the layout-manager constructor until assigned, and onPageScrolled does
     * nothing while it is null.
     */
    var payload : Any? = null // ArrayList (mode 0) | page transformer (mode 1)

    constructor(activity: OnBoardingActivity, pages: ArrayList<*>) : super() {
        mode    = 0
        target  = activity
        payload = pages
    }

    constructor(rv: LinearLayoutManager) : super() {
        mode    = 1
        target  = rv
    }

    // called while the pages scroll
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (mode) {
            0 -> {}
            1 -> {
                if (payload == null) return
                val layoutManager = target as LinearLayoutManager
                var i = 0
                while (i < layoutManager.childCount) {
                    // A null child within childCount is treated as a broken layout state and
                    // throws rather than being skipped.
                    val view = layoutManager.getChildAt(i)
                        ?: throw IllegalStateException(
                            "LayoutManager returned a null child at pos $i/${layoutManager.childCount} while transforming pages"
                        )
                    val pos = layoutManager.getPosition(view)
                    val pageTransformer = payload as ViewPager2.PageTransformer
                    pageTransformer as HomePageTransformer
                    i++
                }
            }
        }
    }

    private fun onPageSettled(position: Int) {}

    private fun onPageIdle(position: Int) {}

    private fun onPageOffset(position: Int, offset: Float, offsetPx: Int) {}

    private fun onPageReset(position: Int) {}

    // called when a page is selected
    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                val pages = payload as ArrayList<*>
                // With 3 pages lastPage is 2; with an empty list it is -1, so no position matches
                // and the Next/Skip state is always shown.
                val lastPage = pages.size - 1
                val activity = target as OnBoardingActivity

                // When dotsAdapter is null the indicator is left unchanged, but the buttons below
                // are still updated.
                activity.dotsAdapter?.apply {
                    selectedPosition = position
                    refresh()
                }

                // The "Sign Up" text set here is what OnBoardingClickListener compares to choose
                // between leaving onboarding and advancing a page.
                if (position == lastPage) {
                    (activity.binding.c as Button).visibility = View.INVISIBLE
                    (activity.binding.b as TextView).visibility = View.VISIBLE
                    (activity.binding.b as TextView).text = "Sign Up"
                } else {
                    (activity.binding.c as Button).visibility = View.VISIBLE
                    (activity.binding.b as TextView).visibility = View.VISIBLE
                    (activity.binding.b as TextView).text = "Next"
                    (activity.binding.c as Button).text = "Skip"
                }
                // Storing the swiped-to position lets the click listener's increment continue from
                // the page the user is actually on.
                activity.position = position
            }
            1 -> {}
        }
    }

    // called when the scroll state changes
    override fun onPageScrollStateChanged(state: Int) {}
}
