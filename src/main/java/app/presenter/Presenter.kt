package app.presenter

/**
 * Callbacks of the product and supplier listing screen: pull-to-refresh, the tab shown, and a
 * sheet or popup closing after its action ran. Each implementer overrides what it serves.
 */
interface Presenter {
    fun onRefresh() {}
    fun onTabPositionChanged(position: Int) {}
    fun notifyDismiss(which: Int) {}
}
