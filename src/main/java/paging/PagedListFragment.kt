package paging

import androidx.fragment.app.Fragment

/**
 * A paged list screen whose bottom callback (ListenerAdapter.onBottomReached, default tag) only
 * records that the end of the list was reached; the flag stays set once raised.
 */
class PagedListFragment : Fragment() {
    @JvmField
    var isBottomReached = false
}
