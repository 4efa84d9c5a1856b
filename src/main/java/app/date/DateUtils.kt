package app.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the server sends them ("2026-11-02 10:00:00") and as the screens show them
 * ("02 Nov 2026").
 */
object DateUtils {
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val DISPLAY_FORMAT = "dd MMM yyyy"

    /** The server date as epoch milliseconds; a text the pattern can't read throws ParseException. */
    @JvmStatic
    fun toMillis(date: String): Long = SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date)!!.time

    @JvmStatic
    fun formatDate(millis: Long): String = SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(Date(millis))

    /** A server date shown as the screens show dates. */
    @JvmStatic
    fun formatDate(date: String): String = formatDate(toMillis(date))
}
