package app.viewmodel

import app.listeners.GroupSelectionListener

/**
 * What a group chip click of the company products tab reaches (ProductGroupAdapter.dataHolder):
 * `kind` 20 is CompanyProductsFragment, [fragment] the tab and [groups] the groups the chips show.
 */
class ItemListViewModel(
    @JvmField val kind: Int,
    override val fragment: Any?,
    override val groups: Any?
) : GroupSelectionListener
