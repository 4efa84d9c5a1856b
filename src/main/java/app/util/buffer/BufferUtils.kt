/*
 * Helpers that read from a BufferedSource whose segments form a ring reached through head.
 * readLine takes one line whose newline index is already known. selectIndex matches the leading
 * buffered bytes against the trie in an Options value, moving only local cursors and never calling
 * skip. The trie is a flat int array of nodes, and each node says either "scan these exact bytes"
 * or "pick one of these bytes".
 */
package app.util.buffer

import app.regex.CharsetConstants

object BufferUtils {
    /**
     * The digit for value n is at index n, for example index 10 is 'a'.
     */
    val HEX_DIGITS =
        "0123456789abcdef".toByteArray(CharsetConstants.UTF_8)

    /**
     * newline must be the index of a '\n' byte already buffered. For "ab\r\n", newline is 3 and
     * byte 2 is '\r', so "ab" is returned and 2 bytes are skipped. For "ab\n", "ab" is returned
     * and 1 byte is skipped. The newline > 0 check keeps an empty line at index 0 from reading
     * byte -1.
     */
    fun readLine(source: BufferedSource, newline: Long): String {
        return if (newline > 0 && source.getByte(newline - 1) == '\r'.toByte()) {
            val result = source.readString(newline - 1, CharsetConstants.UTF_8)
            source.skip(2)
            result
        } else {
            val result = source.readString(newline, CharsetConstants.UTF_8)
            source.skip(1)
            result
        }
    }

    /**
     * Walks the trie of [options] over the bytes of [source]. Returns the index of the matched
     * option, -1 if nothing matches, or -2 when [selectTruncated] is set and the buffered bytes
     * are only a prefix of an option.
     */
    internal fun selectIndex(
        source: BufferedSource,
        options: Options,
        selectTruncated: Boolean
    ): Int {
        // An empty buffer has no head, so it returns at once.
        var segment = source.head
        val head = segment ?: return if (selectTruncated) -2 else -1

        var s = head
        var data = s.data
        var pos = s.pos
        var limit = s.limit

        var result = -1
        var scanOrSelect = 0
        navigateTrie@ while (true) {
            // Each node starts with two ints. The first is negative for a scan of that many
            // literal bytes and non-negative for a select among that many candidate bytes. The
            // second is the index of the option that the bytes so far spell in full, or -1.
            val possiblePrefix = options.trie[scanOrSelect++]
            val nextScanOrSelect = options.trie[scanOrSelect++]
            // The longest full option seen so far is kept, so a later mismatch can still return
            // it.
            if (nextScanOrSelect != -1) {
                result = nextScanOrSelect
            }

            // A null segment means the buffer ran out exactly at this node, so no more bytes are
            // compared.
            if (segment == null) break

            if (possiblePrefix < 0) {
                // For a node value of -3, the next three trie ints must equal the next three
                // bytes. One pointer int follows them.
                val scanByteCount = possiblePrefix * -1
                val trieLimit = scanOrSelect + scanByteCount
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != options.trie[scanOrSelect++]) return result
                    val scanComplete = scanOrSelect == trieLimit
                    // Past the end of a segment the walk moves to next. Getting back to head means
                    // every buffered byte has been used.
                    if (pos == limit) {
                        s = segment!!.next!!
                        segment = s
                        data = s.data
                        pos = s.pos
                        limit = s.limit
                        if (s === head) {
                            // Exhausted before the scan completed.
                            if (!scanComplete) break@navigateTrie
                            segment = null // We were exhausted.
                        }
                    }
                    if (scanComplete) {
                        val next = options.trie[scanOrSelect]
                        scanOrSelect = next
                        break
                    }
                }
            } else {
                val byte = data[pos++].toInt() and 0xff
                var selectComplete = false
                // A select node lists possiblePrefix candidate bytes, followed by the same number
                // of pointers. The pointer for the candidate at offset k is possiblePrefix ints
                // further on.
                val segmentLimit = scanOrSelect + possiblePrefix
                while (true) {
                    if (scanOrSelect == segmentLimit) return result
                    if (byte == options.trie[scanOrSelect]) {
                        val next = options.trie[scanOrSelect + possiblePrefix]
                        scanOrSelect = next
                        selectComplete = pos == limit
                        break
                    }
                    scanOrSelect++
                }

                if (selectComplete) {
                    s = segment!!.next!!
                    segment = s
                    data = s.data
                    pos = s.pos
                    limit = s.limit
                    if (s === head) {
                        segment = null // We were exhausted.
                    }
                }
            }

            // A pointer of 0 or more is a finished option index. A negative pointer is the negated
            // trie offset of the next node, so -12 continues at offset 12.
            if (scanOrSelect >= 0) return scanOrSelect
            scanOrSelect = -scanOrSelect
        }

        // Reached when the bytes run out in the middle of the trie. With selectTruncated set, this
        // returns -2 even if a shorter option already matched.
        if (selectTruncated) {
            return -2
        }
        return result
    }

}
