package app.io

import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.io.OutputStream

object StreamUtils {

    /** Copies everything from input to output, then closes both. */
    @JvmStatic
    fun copy(input: InputStream, output: OutputStream) {
        input.use { source -> output.use { target -> source.copyTo(target) } }
    }

    /** Reads a server time stamp ("yyyy-MM-dd HH:mm:ss"); throws ParseException on any other form. */
    @JvmStatic
    fun parseDate(value: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value)!!

    /** The date as the lists show it, "dd/MM/yyyy". */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)
}
