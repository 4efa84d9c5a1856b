/*
 * Keeps an animation-running flag on one of two fragment kinds, picked by an integer, and swaps in
 * the next quoted search hint when the animation ends. Start sets the flag. End writes the hint,
 * resets its vertical offset to zero and clears the flag in a finally block. Cancel only clears
 * the flag. Any other kind falls through to the adapter's empty default methods.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.EditText
import android.widget.TextView

import app.supplier.list.HomeFragment
import app.logging.ErrorLogger
import app.search.SearchHomeFragment

/**
 * The value of type decides how target is cast: 8 expects HomeFragment and 9 expects
 * SearchHomeFragment.
 */
class TargetAnimatorListener(
    val target: Any,
    val type: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            // Kinds 0-7, 10 and the default were material/appcompat internals (FAB, side sheet, behaviours); nothing in the app builds them.
            8 -> { // HomeFragment
                (target as HomeFragment).hintAnimating = true
            }
            9 -> { // SearchHomeFragment
                (target as SearchHomeFragment).hasMoreItems = true
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            // Kinds 0-7, 10 and the default were material/appcompat internals (FAB, side sheet, behaviours); nothing in the app builds them.
            8 -> { // HomeFragment
                val homeFragment = target as HomeFragment
                try {
                    // The hint is taken at scrollPosition. An out-of-range index or a failed view
                    // cast is caught and logged, which skips both the text and offset writes.
                    val hintText = homeFragment.searchHints[homeFragment.scrollPosition]
                    (homeFragment.binding.tabs as TextView).text = "\"$hintText\""
                    (homeFragment.binding.tabs as TextView).translationY = 0f
                } catch (e: Exception) {
                    ErrorLogger.log(null, "NewHome_Mvk\$123", "animatorSlideUp.addListener")
                } finally {
                    // Because this runs in finally, a failed hint update still clears the flag.
                    homeFragment.hintAnimating = false
                }
            }
            9 -> { // SearchHomeFragment
                val searchFragment = target as SearchHomeFragment
                try {
                    // The hint is replaced only while the search input is empty, so text the user
                    // has typed is left alone.
                    if ((searchFragment.binding.searchInput as EditText).text.isEmpty()) {
                        val hintText = searchFragment.searchHints[searchFragment.itemCount]
                        searchFragment.binding.hintText.text = "\"$hintText\""
                        searchFragment.binding.hintText.translationY = 0f
                    }
                } catch (e: Exception) {
                    ErrorLogger.log(e, "SearchHomeFragment_Mvk\$123", "animatorSlideUp.addListener")
                } finally {
                    searchFragment.hasMoreItems = false
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }

    /**
     * Cancel leaves the text and offset as they are; the framework then calls onAnimationEnd,
     * which writes them.
     */
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            8 -> { // HomeFragment
                (target as HomeFragment).hintAnimating = false
            }
            9 -> { // SearchHomeFragment
                (target as SearchHomeFragment).hasMoreItems = false
            }
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }
}
