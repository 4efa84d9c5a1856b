package app.util.buffer

/**
 * Bytes kept in several segments: directory holds, for each segment, the running count of bytes
 * up to and including it, so HexUtils.findSegment can binary-search the segment of a byte.
 */
class ByteStringSnapshot(@JvmField val segments: Array<ByteArray>?, @JvmField val directory: IntArray?)
