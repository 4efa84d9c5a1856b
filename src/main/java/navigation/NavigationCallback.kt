package navigation

import androidx.core.widget.NestedScrollView

/** Pull-to-refresh and scroll of a screen's scrolling content (HomeCallbacks serves the home tab). */
interface NavigationCallback {
    fun onRefresh()
    fun onScrollChanged(v: NestedScrollView, scrollY: Int, oldScrollY: Int)
}
