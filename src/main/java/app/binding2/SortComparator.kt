package app.binding2

import java.io.File
import java.util.Comparator

/**
 * One [Comparator] class whose ordering is selected by [kind]:
 *
 *   kind 0    — byte arrays: shorter first, then byte by byte
 *   kind 1    — b4.c_2 by g, larger first, null first; guarded, 0 while
 *               c4.c_2 is flagged
 *   kind 2    — b4.c_2 by g, larger first, null first
 *   kind 3    — f4.a_2 by c, larger first, null first
 *   kind 4    — File.lastModified, most recent first
 *   kind 5    — v6.F_2 by a, ascending
 *   kind 6    — File.name descending
 *   other     — first y6.a_2.f characters of File.name ascending
 */
class SortComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            0 -> {
                val b1 = a as ByteArray
                val b2 = b as ByteArray
                if (b1.size == b2.size) {
                    for (i in b1.indices) {
                        if (b1[i] != b2[i]) {
                            // Byte minus Byte gives a signed Int. For example, -128 - 1 = -129, so
                            // 0x80 sorts before 0x01.
                            return b1[i] - b2[i]
                        }
                    }
                    0
                } else {
                    // Length decides first, so [9] sorts before [0, 0].
                    b1.size - b2.size
                }
            }
            1 -> {
                val first = a as b4.c_2
                val second = b as b4.c_2
                // The result stays 0 while c4.c_2 is flagged or if the body throws.
                var result = 0
                if (!e4.a_2.b(c4.c_2::class.java)) {
                    try {
                        val firstTimestamp = first.g
                        if (firstTimestamp != null) {
                            // A non-null first against a null second returns 1, which puts the
                            // null ahead.
                            val secondTimestamp = second.g ?: return 1
                            if (secondTimestamp >= firstTimestamp) {
                                return if (secondTimestamp == firstTimestamp) 0 else 1
                            }
                        }
                        // This is reached when first.g is null (even if second.g is also null) or
                        // when second.g is smaller. Either way, first sorts ahead.
                        result = -1
                    } catch (e: Throwable) {
                        e4.a_2.a(e, c4.c_2::class.java)
                    }
                }
                result
            }
            2 -> {
                val first = a as b4.c_2
                val second = b as b4.c_2
                val firstTimestamp = first.g
                if (firstTimestamp != null) {
                    val secondTimestamp = second.g
                    if (secondTimestamp != null) {
                        if (secondTimestamp < firstTimestamp) return -1
                        if (secondTimestamp == firstTimestamp) return 0
                    }
                    // This covers a null second.g and a larger second.g.
                    1
                } else {
                    -1
                }
            }
            3 -> {
                val first = a as f4.a_2
                val second = b as f4.a_2
                val firstTimestamp = first.c
                if (firstTimestamp != null) {
                    val secondTimestamp = second.c
                    if (secondTimestamp != null) {
                        if (secondTimestamp < firstTimestamp) return -1
                        if (secondTimestamp == firstTimestamp) return 0
                    }
                    1
                } else {
                    -1
                }
            }
            // Passing b before a reverses the order, so a larger lastModified comes first.
            4 -> (b as File).lastModified().compareTo((a as File).lastModified())
            5 -> (a as v6.F_2).a.compareTo((b as v6.F_2).a)
            // String.compareTo compares UTF-16 code units, so case matters: "a" sorts before "B"
            // here.
            6 -> (b as File).name.compareTo((a as File).name)
            else -> {
                // Names that match in their first n characters compare equal. A name shorter than
                // n makes substring throw.
                val n = y6.a_2.f
                (a as File).name.substring(0, n).compareTo((b as File).name.substring(0, n))
            }
        }
    }
}
