/*
 * Runs a two-argument block as a resumable coroutine step: the first invokeSuspend passes receiver
 * and this continuation to the block, and the next resume returns the delivered result.
 */
package app.coroutines

import L3.i_2
import coroutine.context.f_2
import app.coroutine.h_2

class BlockContinuation(
    completion: f_2<Any?>?,
    @JvmField val receiver: f_2<Any?>?,
    @JvmField val block: Function2<Any?, Any?, Any?>
) : h_2(completion) {

    // 0 = not started, 1 = block invoked, 2 = completed
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
                // A third call lands here, so this continuation accepts at most two invocations.
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            i_2.u(result)
            return result
        }
        label = 1
        i_2.u(result)
        return block.invoke(receiver, this)
    }
}
