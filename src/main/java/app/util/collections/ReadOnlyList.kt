/*
 * Gives read-only lists every List operation built on top of size, get and iteration, which
 * subclasses supply. Searches walk an iterator, equality and hashing follow element order, and
 * iteration, list iterators and sublists are handed to IndexedIterator, ListIteratorImpl and
 * SubList. equals, hashCode, containsAll, subList and toString are final, so every subclass
 * compares and prints the same way.
 */
package app.util.collections

import app.util.iterators.IndexedIterator

internal abstract class ReadOnlyList<E> : List<E> {
    abstract override val size: Int

    override fun contains(element: E): Boolean {
        return this.any { it == element }
    }

    final override fun containsAll(elements: Collection<E>) = elements.all { contains(it) }

    final override fun equals(other: Any?): Boolean {
        if (other === this) { return true }
        if (other !is List<*>) { return false }
        // Sizes are compared first because zip stops at the shorter list. For example, [1, 2]
        // zipped with [1, 2, 3] yields two equal pairs, but the size check still returns false.
        return (size == other.size) && (this.zip(other).all { (thisElement, otherElement) -> thisElement == otherElement })
    }

    final override fun hashCode(): Int {
        // Starts at 1 and folds each element in as a*31 + hash, with null hashing to 0. For
        // example, [1, 2] gives (1*31+1)*31+2 = 994.
        return fold(1) { a, b -> a * 31 + b.hashCode() }
    }

    override fun indexOf(element: E): Int {
        var index = 0
        for (item in this) {
            if (item == element) {
                return index
            }
            index++
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): Iterator<E> {
        return IndexedIterator(this)
    }

    override fun lastIndexOf(element: E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                // After previous(), nextIndex() is the index of the element just returned. For
                // example, a match at index 1 in a three-element list returns 1.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    override fun listIterator(): ListIterator<E> {
        return ListIteratorImpl(this, 0)
    }

    override fun listIterator(index: Int): ListIterator<E> {
        return ListIteratorImpl(this, index)
    }

    final override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return SubList(this, fromIndex, toIndex)
    }

    final override fun toString(): String {
        return joinToString(", ", "[", "]") { it -> it.toString() }
    }
}
