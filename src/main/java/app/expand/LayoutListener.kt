package app.expand

import android.view.View
import android.view.ViewTreeObserver
import com.raldarel.melsalia.widgets.ExpandableTextView

class LayoutListener (private val target: Any, private val mode: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> (target as ExpandableTextView).run {
                // The listener removes itself first so it runs once. lineCount is only valid after
                // layout.
                content!!.viewTreeObserver.removeOnGlobalLayoutListener(this@LayoutListener)
                // The more/less toggle is hidden when the text fits within maxLine.
                if (content!!.lineCount <= maxLine) moreLess!!.visibility = View.GONE
                else {
                    moreLess!!.visibility = View.VISIBLE
                    content!!.maxLines = maxLine
                }
            }
            // Kinds 1 to 4 were appcompat's own layout listeners (CascadingMenuPopup,
            // StandardMenuPopup, AppCompatSpinner and its DropdownPopup) merged into this class by
            // the build. appcompat registers its own copies, and their package-private members
            // cannot be reached from the app, so only the app's kind 0 is kept here.
            else -> Unit
        }
    }
}
