package app.search

/**
 * Supplies the hosting activity's view model store (kind 0), default creation
 * extras (kind 1) or default view model factory (any other kind).
 */
class ActivityViewModelSource(private val fragment: SearchHomeFragment, private val kind: Int) : () -> Any {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
