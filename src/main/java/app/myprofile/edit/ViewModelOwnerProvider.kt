/*
 * Supplies activity-scoped view model parts on demand: caseIndex 0 gives the activity's store, 1
 * its default creation extras, and any other value its default factory.
 */
package app.myprofile.edit

class ViewModelOwnerProvider<T>(val owner: SchoolSourcingFragment2, val caseIndex: Int): Function0<T> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): T {
    return when (caseIndex) {
      0 -> {
        owner.requireActivity().viewModelStore
      }
      1 -> {
        owner.requireActivity().defaultViewModelCreationExtras
      }
      else -> {
        owner.requireActivity().defaultViewModelProviderFactory
      }
    } as T
  }
}
