/*
 * Turns a signed millisecond time into text: mm:ss below an hour, h:mm:ss from one hour up, with
 * "-" before negative times.
 */
package app.media

import java.util.Formatter
import java.util.Locale

/** Playback times as a player shows them: h:mm:ss from an hour up, else m:ss. */
object TimeFormat {
    @JvmStatic
    fun formatDuration(builder: StringBuilder, formatter: Formatter, timeMs: Long): String {
        val prefix = if (timeMs < 0) "-" else ""
        // Rounds the size of the time to the nearest second, so 1499 ms gives 1 and 1500 ms gives
        // 2; 3600000 ms gives hours 1.
        val totalSeconds = (Math.abs(timeMs) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        builder.setLength(0)
        return if (hours > 0) {
            formatter.format(Locale.getDefault(), "%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
        } else {
            formatter.format(Locale.getDefault(), "%s%02d:%02d", prefix, minutes, seconds).toString()
        }
    }
}
