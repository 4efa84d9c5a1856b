/*
 * Supplies random numbers from the calling thread's own generator, so concurrent callers don't
 * contend on shared state.
 */
package random

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * PRNG provider backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomProvider() {
    override fun nextInt(from: Int, until: Int): Int {
        // from is inclusive and until exclusive; a from that is not below until throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
