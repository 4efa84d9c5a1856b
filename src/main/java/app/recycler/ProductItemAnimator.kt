package app.recycler

/**
 * The item animator the product lists set is RecyclerView's default one; this name joins it (the
 * callers construct it and read it back from RecyclerView's item-animator field).
 */
typealias ProductItemAnimator = androidx.recyclerview.widget.DefaultItemAnimator
