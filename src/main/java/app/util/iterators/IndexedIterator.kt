package app.util.iterators

/**
 * Walks a list by index with get, from 0 to size - 1.
 */
class IndexedIterator<E>(private val list: List<E>) : Iterator<E> {
    private var index = 0

    override fun hasNext(): Boolean = index < list.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }
}
