package interfaces

/**
 * Screen callbacks that list and dialog helpers call back into. Each screen overrides the ones it
 * serves: the home screen refresh and cancel, the rankings screen its filter and data refresh.
 */
interface Presenter {
    fun onRefreshRequested() {}
    fun onCancel() {}
    fun onFilterSelected(pos: Int) {}
    fun refreshData() {}
}
