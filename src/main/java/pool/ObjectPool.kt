/*
 * Fixed-capacity stack of reusable objects. release pushes onto the top, acquire pops from the top
 * and clears the slot, and size counts the filled slots from index 0.
 */
package pool

import pooled.PooledItem

open class ObjectPool {
    var size: Int = 0
    val items: Array<Any?>

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        this.items = arrayOfNulls(maxSize)
    }

    constructor() {
        // With no argument the capacity is 256.
        this.items = arrayOfNulls(256)
    }

    open fun acquire(): Any? {
        return if (this.size > 0) {
            this.size--
            val instance = this.items[this.size]
            // Clearing the slot keeps the pool from holding a reference to an object it has handed
            // out.
            this.items[this.size] = null

            instance
        } else {
            null
        }
    }

    // Stores the item without the duplicate check; ignored when the pool is full.
    fun push(item: PooledItem) {
        val count = this.size
        if (count < this.items.size) {
            this.items[count] = item
            this.size = count + 1
        }
    }

    open fun release(instance: Any): Boolean {
        // A linear scan by identity, so release costs O(size), and releasing one object twice
        // throws instead of storing it twice.
        for (i in 0 until this.size) {
            if (this.items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (this.size < this.items.size) {
            this.items[this.size] = instance
            this.size++
            return true
        }
        // A full pool rejects the object and reports false.
        return false
    }
}
