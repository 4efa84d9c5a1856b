package B7

import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

/**
 * A one-dimensional barcode writer: draws contents into a bit matrix, the format given as an int.
 */
interface BarcodeWriter {
    fun encode(contents: String, format: Int, hints: EnumMap<EncodeHintType, *>): BitMatrix
}
