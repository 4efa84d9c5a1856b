/*
 * Supplies the host activity's view-model store, default creation extras or default factory,
 * chosen by the from code: 0, 1, otherwise.
 */
package app.myprofile.edit

class ActivityViewModelProvider(private val fragment: SchoolContactEditFragment, val from: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (from) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
