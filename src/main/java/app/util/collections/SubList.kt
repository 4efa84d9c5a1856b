package app.util.collections

/**
 * A view of list from fromIndex (inclusive) to toIndex (exclusive); it reads through to list.
 */
internal class SubList<E>(private val list: List<E>, private val fromIndex: Int, toIndex: Int) : ReadOnlyList<E>() {
    override val size: Int = toIndex - fromIndex

    init {
        if (fromIndex < 0 || toIndex > list.size || fromIndex > toIndex) {
            throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: ${list.size}")
        }
    }

    override fun get(index: Int): E {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
        return list[fromIndex + index]
    }
}
