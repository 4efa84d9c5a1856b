/*
 * Iterates a list both ways from a starting position. index sits between elements: next reads at
 * index and then advances, and previous steps back and then reads.
 */
package app.util.collections

/**
 * Read-only list iterator by index; index is the position of the element next() returns.
 */
internal class ListIteratorImpl<E>(private val list: List<E>, private var index: Int) : ListIterator<E> {
    /**
     * index may equal size, which starts past the last element, where only previous works.
     */
    init {
        if (index < 0 || index > list.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${list.size}")
        }
    }

    override fun hasNext(): Boolean = index < list.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
