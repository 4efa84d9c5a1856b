package app.monitor

/** Work that TaskRunnable kind 7 runs under the crash shield: a failure disables it for good. */
fun interface EventProcessor {
    fun process()
}
