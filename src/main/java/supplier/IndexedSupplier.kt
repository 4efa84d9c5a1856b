package supplier

import java.util.Random

/**
 * A per-thread value whose first value on each thread is picked by kind; kind 9 gives each thread
 * its own java.util.Random.
 */
class IndexedSupplier(@JvmField val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = when (kind) {
        9 -> Random()
        else -> throw IllegalStateException("no initial value for kind $kind")
    }
}
