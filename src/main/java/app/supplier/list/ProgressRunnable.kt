package app.supplier.list

import android.os.Handler
import android.widget.ProgressBar

class ProgressRunnable(
    val fragment: EventDialogFragment,
    val delayMillis: Long
) : Runnable {

    var progress: Int = 0

    override fun run() {
        // Runs for progress 0 through 100 inclusive (101 steps), then calls X on the following
        // tick.
        if (progress <= 100) {
            (fragment.binding.queue as ProgressBar).setProgress(progress) // Update the progress of the ProgressBar
            progress++
            fragment.mainHandler?.postDelayed(this, delayMillis) // Schedule the next step
        } else {
            fragment.dismissAllowingStateLoss() // Dismiss the dialog, also after the app's state was saved
        }
    }
}
