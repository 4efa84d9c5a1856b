package app.utility

/** A job run later through TaskRunnable kind 16. */
abstract class DeferredJob {
    protected abstract fun run()

    companion object {
        @JvmStatic
        fun execute(job: DeferredJob) {
            job.run()
        }
    }
}
