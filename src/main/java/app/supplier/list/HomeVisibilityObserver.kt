/*
 * Shows or hides one of the fragment's FrameLayout views each time the observed Int changes. A
 * type of 0 makes the matched view VISIBLE, and any other type makes it GONE.
 */
package app.supplier.list

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer

class HomeVisibilityObserver(private val fragment: HomeFragment,private val type: Int) : Observer<Int?> {
    override fun onChanged(integer: Int?) {
        when (type) {
            // Only the five listed codes act, and any other value, or null, changes nothing. The
            // cast throws if the binding field is not a FrameLayout.
            0 -> when (integer) {
                22 -> (fragment.binding.checkBox as FrameLayout).setVisibility(View.VISIBLE)
                12 -> (fragment.binding.input as FrameLayout).setVisibility(View.VISIBLE)
                13 -> (fragment.binding.container as FrameLayout).setVisibility(View.VISIBLE)
                21 -> (fragment.binding.emptyView as FrameLayout).setVisibility(View.VISIBLE)
                20 -> (fragment.binding.errorView as FrameLayout).setVisibility(View.VISIBLE)
            }
            else -> when (integer) {
                // This uses the same code-to-view mapping as above, so a code added there must be
                // added here too.
                22 -> (fragment.binding.checkBox as FrameLayout).setVisibility(View.GONE)
                12 -> (fragment.binding.input as FrameLayout).setVisibility(View.GONE)
                13 -> (fragment.binding.container as FrameLayout).setVisibility(View.GONE)
                21 -> (fragment.binding.emptyView as FrameLayout).setVisibility(View.GONE)
                20 -> (fragment.binding.errorView as FrameLayout).setVisibility(View.GONE)
            }
        }
    }


}
