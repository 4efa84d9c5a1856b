package G0

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.S_2

/**
 * Kind 18: the delayed pause of the process lifecycle owner [owner]. With no activity resumed the
 * owner is paused; with none started either, it is then stopped.
 */
class DelayedPauseRunnable(@JvmField val owner: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val process = owner as S_2
        if (process.b == 0) {
            process.c = true
            process.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
        if (process.a == 0 && process.c) {
            process.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.d = true
        }
    }
}
