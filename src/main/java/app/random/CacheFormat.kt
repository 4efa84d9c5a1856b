package app.random

import java.util.Random

/**
 * kotlin.random.Random over a java.util.Random that subclasses supply through getRandom().
 */
abstract class CacheFormat : kotlin.random.Random() {
    abstract fun getRandom(): Random

    open fun random(): Random = getRandom()

    // The top bitCount bits of a random int, as kotlin.random takes them.
    override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()
}
