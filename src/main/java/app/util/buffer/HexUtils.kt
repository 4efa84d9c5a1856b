/*
 * Parses single hex digits, and binary-searches a ByteStringSnapshot's directory to find the
 * segment that holds a given byte index.
 */
package app.util.buffer

object HexUtils {
    val EMPTY_CHARS = CharArray(0)

    /**
     * Upper and lower case are both accepted, so 'c' and 'C' give 12. Any other character throws.
     */
    fun hexDigitValue(c: Char) = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /** Binary-searches the directory for the segment that holds byte [i]. */
    fun findSegment(snapshotImpl: ByteStringSnapshot, i: Int): Int {
        // The search looks for i + 1, so an entry that equals the byte count through a segment
        // matches the last index in that segment. For example, with directory [3, 7], i = 2 finds
        // 0 and i = 3 returns 1.
        val pos = i + 1
        var lo = 0
        var hi = snapshotImpl.segments!!.size - 1

        val directory = snapshotImpl.directory!!
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            when {
                directory[mid] < pos -> {
                    lo = mid + 1
                }

                directory[mid] > pos -> {
                    hi = mid - 1
                }

                else -> {
                    return mid
                }
            }
        }
        // Not found exactly: the insertion point.
        return lo
    }
}
