package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the server sends them ("2024-05-01 10:30:00") turned into the day the lists show
 * ("01 May 2024").
 */
object DateUtils {
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"
    private const val DISPLAY_FORMAT = "dd MMM yyyy"

    /** Null when the text is not in the server's format. */
    @JvmStatic
    fun parseDate(value: String): Date? = try {
        SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(value)
    } catch (e: ParseException) {
        null
    }

    /** An empty text for a date that could not be read. */
    @JvmStatic
    fun formatDate(date: Date?): String =
        if (date == null) "" else SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(date)

    /** Text the server sent in another format is shown as it came. */
    @JvmStatic
    fun formatDate(value: String): String {
        val date = parseDate(value) ?: return value
        return formatDate(date)
    }

    /** The server date as epoch milliseconds; a text not in the server's format throws ParseException. */
    @JvmStatic
    fun toMillis(value: String): Long = SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(value)!!.time

    @JvmStatic
    fun formatDate(millis: Long): String = formatDate(Date(millis))
}
