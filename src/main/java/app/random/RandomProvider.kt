/*
 * Returns the value from an IndexedSupplier built with 9, cast to Random.
 */
package app.random

import java.util.Random

import supplier.IndexedSupplier

open class RandomProvider : CacheFormat() {

    val randomHolder = IndexedSupplier(9)
    override fun getRandom(): Random {
        return randomHolder.get() as Random
    }

}
