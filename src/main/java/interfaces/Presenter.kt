package interfaces

/** The top rankings screen as its filter list sees it: a filter chosen, or a reload asked for. */
interface Presenter {
    fun onFilterSelected(pos: Int)
    fun refreshData()
}
