package app.expand

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.StandardMenuPopup
import androidx.appcompat.widget.AppCompatSpinner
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
            // While shown, non-modal cascading menus are re-shown to follow their anchor, or
            // dismissed once the anchor is gone. Only the first window's modality is checked.
            1 -> (target as CascadingMenuPopup).run {
                if (isShowing()) {
                    val schedule = mShowingMenus
                    if (schedule.size > 0 && !schedule[0].window.isModal) {
                        val anchor = mShownAnchorView
                        if (anchor != null && anchor.isShown) {
                            for (dropdownEntry in schedule) dropdownEntry.window.show()
                        } else dismiss()
                    }
                }
            }
            2 -> (target as StandardMenuPopup).run {
                if (isShowing()) {
                    val popupContent = mPopup
                    if (!popupContent.isModal) {
                        val anchor = mShownAnchorView
                        if (anchor != null && anchor.isShown) {
                            popupContent.show()
                        } else dismiss()
                    }
                }
            }
            // The popup is shown once after layout, then the listener removes itself.
            3 -> (target as AppCompatSpinner).run {
                if (!internalPopup.isShowing) {
                    mPopup.show(textDirection, textAlignment)
                }
                viewTreeObserver?.removeOnGlobalLayoutListener(this@LayoutListener)
            }
            else -> (target as AppCompatSpinner.DropdownPopup).run {
                val anchor: View = anchorView
                // The dropdown is dismissed when its anchor is detached or fully off-screen.
                // Otherwise the width is recomputed before showing, since the anchor may have
                // resized.
                if (anchor.isAttachedToWindow && anchor.getGlobalVisibleRect(mVisibleRect)) {
                    computeContentWidth()
                    show()
                } else dismiss()
            }
        }
    }
}
