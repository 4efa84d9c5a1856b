/*
 * Dispatches on type to one of five unrelated jobs, casting payload and extra to whatever that
 * branch needs. The jobs are applying a flag on a crash controller, persisting a non-fatal
 * exception for the open session, appending an RFQ attachment to a fragment's list, finishing a
 * scheduler job, and scheduling a high-priority transport run before releasing a latch. All
 * branches cast with as, so a value of the wrong type throws a ClassCastException.
 */
package telemetry

import android.app.job.JobParameters
import android.util.Log
import android.widget.LinearLayout
import app.rfq3.PostRfqFragment
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.concurrent.CountDownLatch
import app.logging.ErrorLogger
import priority.Priority
import reports.TransportJob
import transport.TransportFactory
import transport.TransportRuntime

class TaskRunnable(
    val type: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val crashController = payload as CrashController
                crashController.applyFlag(extra as String?, false)
            }

            1 -> {
                val eventClickListener = payload as EventClickListener
                val crashlyticsController = eventClickListener.`$controller`
                // The thread is whichever one runs this runnable, and the time is captured before
                // the busy and session checks.
                val thread = Thread.currentThread()

                val timeMillis = System.currentTimeMillis()
                val job = crashlyticsController.session
                // Nothing is written while a session job is busy; in that case this branch does
                // nothing.
                if (job == null || !job.busy.get()) {
                    val sessionId = crashlyticsController.currentSessionId()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val banner = crashlyticsController.banner
                        val logMessage = "Persisting non-fatal event for session " + sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", logMessage, null)
                        }
                        // Time is passed in seconds, so 12345678 ms becomes 12345 by integer
                        // division.
                        val exception = extra as Exception?
                        banner.persistEvent(
                            exception,
                            thread,
                            sessionId,
                            "error",
                            timeMillis / 1000,
                            false
                        )
                    }
                }
            }

            2 -> {
                val postRfqFragment = extra as PostRfqFragment
                val rfqAttachmentModel = payload as EnquiryRfqAttachmentModel?
                if (rfqAttachmentModel != null) {
                    // A null attachment skips the whole branch. A null documents list makes the !!
                    // below throw inside the try, so the error is logged and the row state is left
                    // as it was.
                    val mutableList = postRfqFragment.documents
                    try {
                        // With two attachments already present, this add makes three, so the row
                        // is disabled and set to GONE (8). With one present, the size becomes two
                        // and the row stays enabled and VISIBLE (0).
                        mutableList!!.add(rfqAttachmentModel)
                        val documentsAdapter = postRfqFragment.documentsAdapter
                        if (documentsAdapter != null) {
                            documentsAdapter.notifyDataSetChanged()
                        }
                        // At most three attachments; hide the add row once the limit is reached
                        if (mutableList.size >= 3) {
                            (postRfqFragment.binding.checkRow as LinearLayout)
                                .setEnabled(false)
                            (postRfqFragment.binding.checkRow as LinearLayout)
                                .setVisibility(8)
                        } else {
                            (postRfqFragment.binding.checkRow as LinearLayout)
                                .setEnabled(true)
                            (postRfqFragment.binding.checkRow as LinearLayout)
                                .setVisibility(0)
                        }
                    } catch (e: Exception) {
                        ErrorLogger.logException(e, "PostRfqFrag_Acme$123", "createAttachment")
                    }
                }
            }

            3 -> {
                val jobService = payload as JobInfoSchedulerService
                val jobParams = extra as JobParameters
                val jobFinished = JobInfoSchedulerService.a
                // Passing false tells the system the job is done and should not be rescheduled.
                jobService.jobFinished(jobParams, false)
            }

            else -> {
                // These casts run before the try, so a wrong payload or extra throws before the
                // latch is counted down.
                val jobService = payload as TransportJob
                val latch = extra as CountDownLatch

                try {
                    val transportRuntime = jobService.holder
                    val priority = Priority.HIGHEST
                    // Asks the runtime's scheduler to schedule what the job's factory creates for
                    // Priority.HIGHEST, passing 1 as the second argument.
                    TransportRuntime.get().scheduler.schedule(
                        (transportRuntime.factory as TransportFactory).create(priority),
                        1
                    )
                } catch (e: Exception) {
                    // Scheduling failures are ignored; the latch is released regardless
                }
                latch.countDown()
            }
        }
    }
}
