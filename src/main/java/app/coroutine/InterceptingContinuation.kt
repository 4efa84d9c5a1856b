/*
 * A continuation base that keeps its coroutine context and caches the result of interception.
 * intercepted() looks up the context's ContinuationInterceptor once and stores the wrapped
 * continuation, or itself when there is none. releaseIntercepted() then replaces that cache with
 * CompletedContinuation, so a later intercepted() call returns that marker.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class InterceptingContinuation(completion: Continuation<Any?>?, context: CoroutineContext?) :
    AbstractContinuation(completion) {

    private val _context: CoroutineContext?
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
    /**
     * This throws if the continuation was built with a null context, for example by the
     * one-argument constructor with a null completion.
     */
    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    init {
        _context = context
    }

    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.let { F8.h_2(it as A8.B_2, this) }
                ?: this).also { intercepted = it }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!
            val continuation = intercepted as F8.h_2<*>
            // Spin while the continuation's state still holds the marker value
            do {
                val updater = F8.h_2.p
            } while (updater.get(continuation) === F8.a_2.d)
            (F8.h_2.p.get(continuation) as? A8.m<*>)?.viewLifecycleOwner
        }
        this.intercepted = CompletedContinuation
    }
}
