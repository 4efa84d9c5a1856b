package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date helpers of the RFQ list rows: the server's "yyyy-MM-dd HH:mm:ss" time read into a Date, and
 * a Date shown as "dd/MM/yyyy", as the RFQ quote screens show it.
 */
object StreamUtils {
    /** Throws ParseException on text that does not match the server's pattern. */
    @JvmStatic
    fun parseDate(text: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text)!!

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date)
}
