/*
 * The same two-step state machine, built on c_2 with an explicit context: the first invokeSuspend
 * calls block with receiver and this, a second returns the resumed result, and any later call
 * throws.
 */
package app.coroutines

import L3.i_2
import coroutine.context.f_2
import coroutine.context.k_2
import app.coroutine.c_2

/**
 * Constructor order is block then receiver, the reverse of BlockContinuation.
 */
class ContextBlockContinuation(
    completion: f_2<Any?>?,
    context: k_2?,
    @JvmField val block: Function2<Any?, Any?, Any?>,
    @JvmField val receiver: f_2<Any?>?
) : c_2(completion, context) {

    // 0 = not started, 1 = block invoked, 2 = completed
    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val state = label
        if (state != 0) {
            if (state != 1) {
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
