/*
 * Compares Comparable values in ascending order when order is 0, and descending otherwise.
 * reversed returns the opposite shared instance.
 */
package util.ordering

class OrderComparator(val order: Int) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (order) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (order) {
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        @JvmField
        val ASCENDING = OrderComparator(0)
        @JvmField
        val DESCENDING = OrderComparator(1)
    }
}
