package app.binding2

import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.anrreport.ANRHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.errorreport.ErrorReportData
import java.io.File
import java.util.Comparator

/**
 * One [Comparator] class whose ordering is selected by [kind]:
 *
 *   kind 0    — byte arrays: shorter first, then byte by byte
 *   kind 1    — InstrumentData by timestamp, later first, null first; guarded, 0 while
 *               ANRHandler is flagged by the crash shield
 *   kind 2    — InstrumentData by timestamp, later first, null first
 *   kind 3    — ErrorReportData by timestamp, later first, null first
 *   kind 4    — File.lastModified, most recent first
 *   kind 6    — File.name descending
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
                // The comparator ANRHandler sorts its reports with: the crash shield keeps the
                // result 0 while the handler is flagged as crashing, or if the compare throws.
                var result = 0
                if (!CrashShieldHandler.isObjectCrashing(ANRHandler::class.java)) {
                    try {
                        // InstrumentData orders by timestamp, later first, a missing one first.
                        result = (a as InstrumentData).compareTo(b as InstrumentData)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ANRHandler::class.java)
                    }
                }
                result
            }
            // Later timestamp first; a report without one sorts ahead.
            2 -> (a as InstrumentData).compareTo(b as InstrumentData)
            // The same ordering for error reports.
            3 -> (a as ErrorReportData).compareTo(b as ErrorReportData)
            // Passing b before a reverses the order, so a larger lastModified comes first.
            4 -> (b as File).lastModified().compareTo((a as File).lastModified())
            // String.compareTo compares UTF-16 code units, so case matters: "a" sorts before "B"
            // here.
            // Kind 5 and kinds above 6 were a crash-report library's own sorts (v6/y6 classes); nothing in the app builds them.
            else -> (b as File).name.compareTo((a as File).name)
        }
    }
}
