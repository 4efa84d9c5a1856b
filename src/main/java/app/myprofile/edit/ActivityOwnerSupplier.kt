/*
 * Supplies the attached activity's view model store, creation extras or provider factory, picked
 * by the fixed which code, on every invoke.
 */
package app.myprofile.edit

/** Activity-owned capture supplier: 0=viewModelStore, 1=creationExtras, else factory. */
class ActivityOwnerSupplier(private val owner: BaseFragment, private val which: Int) : Function0<Any> {
    override fun invoke(): Any = when (which) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
