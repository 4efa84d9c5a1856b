package enums

import java.io.Serializable

/**
 * Java serialization writes an EnumEntriesSerialized in place of this list, and that object keeps
 * only the element class.
 */
// kotlin.enums.EnumEntries is sealed to the standard library, so this list is a plain List of the constants.
internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), Serializable {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // A constant can only be found at the index of its own ordinal
        return entries.getOrNull(element.ordinal) === element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * A constant can sit only at its own ordinal, so its last index equals its first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
