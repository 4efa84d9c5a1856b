/*
 * Uncaught exception handler that records some crashes and then passes every exception on to the
 * previous handler. It walks the cause chain for a throwable with a stack frame that
 * InstrumentUtility.isFromFbOrMeta accepts. When one is found, the original exception is analysed
 * and saved as a crash report.
 */
package crash

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import display.WindowInsetsHelper

class CrashHandler(@JvmField val defaultHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        val installedException = getFirstCauseInProjectIfExists(e)

        if (installedException != null) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport)
                .save()
        }
        // This runs whether or not a report was saved; with a null default handler nothing further
        // happens.
        defaultHandler?.uncaughtException(t, e)
    }

    // Walks the cause chain and returns the first throwable that has a matching stack frame.
    private fun getFirstCauseInProjectIfExists(throwable: Throwable): Throwable? {
        var throwableToCheck: Throwable? = throwable
        var previous: Throwable? = null

        // The identity check stops the walk when a throwable is its own cause, which would
        // otherwise loop forever.
        while (throwableToCheck != null && throwableToCheck !== previous) {
            for (element in throwableToCheck.stackTrace) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    return throwableToCheck
                }
            }
            previous = throwableToCheck
            throwableToCheck = throwableToCheck.cause
        }
        return null
    }

    companion object {

        @JvmField
        var instance: CrashHandler? = null
        @JvmField
        val cache = WindowInsetsHelper(20)

    }
}
