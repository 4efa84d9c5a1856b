package androidx.lifecycle

import android.os.Handler

class S_2 : LifecycleOwner {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var e: Handler? = null

    @JvmField
    var c = true

    @JvmField
    var d = true

    @JvmField
    val f = LifecycleRegistry(this)

    @JvmField
    val o = G0.DelayedPauseRunnable(this, 18)

    /**
     * Kind 0 wraps this owner.
     */
    @JvmField
    val p = MultiKindCallback(this, 0)

    fun a() {
        // Only the first of the nested resumes counts: it either dispatches ON_RESUME
        // or cancels the callback still pending on the handler.
        if (++b == 1) {
            if (c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                // Once cleared, a later first resume cancels the pending callback instead of
                // sending ON_RESUME again.
                c = false
            } else {
                val handler = e
                handler!!.removeCallbacks(o)
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = f

    companion object {
        /**
         * A single shared instance.
         */
        @JvmField
        val q = S_2()
    }
}
