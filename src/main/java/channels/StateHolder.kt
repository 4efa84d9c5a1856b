package channels

import app.coroutine.core.CancellableContinuation
import app.coroutine.core.Job
import app.coroutine.core.JobKey
import app.flow.AbstractSharedFlow
import app.flow.NoneSymbol
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

/**
 * A [StateHolder] is a state value holder which emits state updates
 * to its collectors and always has a value. The current value is available
 * via the [value] property.
 *
 * A [StateHolder] never completes normally: the only way to stop it is
 * to cancel the flow collection job.
 */
internal class StateHolder(
    initialValue: Any?
) : AbstractSharedFlow<AuthRemoteSource>(), StaffStrengthHolder<Any?>, ValueCollector {
    /**
     * Even means idle; odd means some thread is delivering the current value to the slots.
     */
    private var sequence // serializes updates, value update is in process when odd
            : Int

    @Volatile
    private var _state: Any?
    var value: Any?
        get() {
            val result = updater[this]
            return if (result === NoneSymbol.value) null else result
        }
        set(value) {
            // A null value is stored as NoneSymbol.value, and the getter turns it back into null.
            updateState(value ?: NoneSymbol.value)
        }

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    override fun createSlot(): AuthRemoteSource {
        return AuthRemoteSource()
    }

    override fun createSlotArray(): Array<AuthRemoteSource?> {
        return arrayOfNulls(2)
    }

    private fun updateState(newState: Any) {
        var curSequence: Int
        var curSlots: Array<AuthRemoteSource?>?
        synchronized(this) {
            // An equal value is dropped with no notification, so collectors never see the same
            // value twice in a row.
            if (updater[this] == newState) {
                return
            }
            updater[this] = newState
            curSequence = sequence
            // Another thread is already delivering. Adding 2 keeps the counter odd and makes that
            // thread run its loop again. For example, 3 becomes 5; the delivering thread holds 3,
            // sees 5 and retries.
            if (curSequence and 1 != 0) {
                // Update is already in process, bail out
                sequence = curSequence + 2
                return
            }
            curSequence++
            sequence = curSequence
            curSlots = slots
        }

        while (true) {
            // A slot's state is null when free, IDLE or PENDING, or is the continuation of a
            // suspended collector.
            curSlots?.forEach {
                if (it != null) {
                    val slotUpdater = AuthRemoteSource.stateUpdater
                    while (true) {
                        // a free slot is skipped
                        val slotState = slotUpdater[it] ?: break
                        val pending = SlotSymbols.PENDING
                        // already pending, nothing to do
                        if (slotState === pending) break
                        val idle = SlotSymbols.IDLE
                        if (slotState === idle) {
                            // mark as pending
                            if (slotUpdater.compareAndSet(it, slotState, pending)) break
                            continue
                        }
                        // a collector is suspended on this slot: wake it up
                        if (slotUpdater.compareAndSet(it, slotState, idle)) {
                            @Suppress("UNCHECKED_CAST")
                            (slotState as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // Then try acquire update
            synchronized(this) {
                val latestSequence: Int = sequence
                // No update arrived while slots were being walked, so the counter goes back to
                // even and delivery ends.
                if (latestSequence == curSequence) {
                    sequence = curSequence + 1
                    return
                } // disarmed
                curSlots = slots // retry update
                curSequence = latestSequence
            }
        }
    }

    override suspend fun collect(collector: StateCollector) {
        val slot = allocateSlot()
        try {
            var oldState: Any? = null // previously emitted T!! | NULL
            val job = coroutineContext[JobKey] as Job?
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState: Any = updater[this]
                // always check for cancellation
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // oldState is null only before the first emission, so the first value is always
                // delivered.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NoneSymbol.value) null else newState)
                    oldState = newState
                }
                // a pending update is consumed right away, otherwise wait for the next one
                val idle = SlotSymbols.IDLE
                // Taking the state and leaving IDLE consumes a PENDING mark, so the collector
                // loops at once instead of suspending.
                val slotState = AuthRemoteSource.stateUpdater.getAndSet(slot, idle)!!
                if (slotState === SlotSymbols.PENDING) continue
                // Note: if this wait is cancelled, then it bails out of this loop and calls freeSlot
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = CancellableContinuation<Unit>(1, uCont.intercepted())
                    cont.initCancellability()
                    while (true) {
                        if (AuthRemoteSource.stateUpdater.compareAndSet(slot, idle, cont)) break
                        // The state changed from IDLE after the check, so an update came in.
                        // Resuming right away avoids missing it.
                        if (AuthRemoteSource.stateUpdater[slot] !== idle) {
                            cont.resume(Unit)
                            break
                        }
                    }
                    cont.getResult()
                }
            }
        } finally {
            // The slot is freed even when emit throws or the wait is cancelled.
            freeSlot(slot)
        }
    }

    companion object {
        private val updater: AtomicReferenceFieldUpdater<StateHolder, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                StateHolder::class.java, Any::class.java, "_state"
            )
    }

    init {
        this.sequence = 0
        this._state = initialValue ?: NoneSymbol.value // T !! | NULL
    }
}
