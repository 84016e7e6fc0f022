package app.state

import slots.FlowSlot
import slots.ResumeArrays
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Slot states: null is free, empty is idle, pending is an unseen update, and a Continuation is a
 * suspended collector.
 */
internal class StateSlot : FlowSlot() {
    @Volatile
    private var _state: Any? = null

    override fun allocate(holder: Any): Boolean =
        tryAllocate(holder as StateHolder)

    override fun free(holder: Any): Array<Continuation<Unit>?> =
        freeLocked(holder as StateHolder)

    // returns true if allocated successfully, false if cannot allocate
    fun tryAllocate(holder: StateHolder): Boolean {
        // Only a free slot can be taken.
        if (stateUpdater.get(this) != null) return false // not free
        stateUpdater.set(this, SlotMarkers.empty()) // set to empty and use successfully
        return true // allocated
    }

    suspend fun await() {

        suspendCancellableCoroutine<Unit> { cont ->
            if (!stateUpdater.compareAndSet(this, SlotMarkers.empty(), cont)) {
                // The CAS fails only if an update marked the slot pending first, so resume at once
                // rather than lose that wakeup.
                cont.resume(Unit)
            }
        }
    }

    fun freeLocked(
        holder: StateHolder
    ): Array<Continuation<Unit>?> { // returns continuations to resume after monitor is released
        stateUpdater.set(this, null) // free now
        return ResumeArrays.EMPTY // nothing more to do
    }

    // wakes up a suspended collector or marks the slot as pending
    fun resumeWaiter() {
        while (true) { // CAS loop
            val cur = stateUpdater.get(this) ?: return // return if not allocated
            if (cur === SlotMarkers.pending()) return // return if already pending
            if (cur === SlotMarkers.empty()) {
                if (stateUpdater.compareAndSet(this, cur, SlotMarkers.pending()))
                    return // marked as pending successfully
            } else {
                // must be a suspended continuation
                if (stateUpdater.compareAndSet(this, cur, SlotMarkers.empty())) {
                    // resume the waiter
                    (cur as Continuation<Unit>).resume(Unit)
                    return
                }
            }
            // CAS failed -- continue and re-read state
        }
    }

    // returns true if an update arrived since the slot was last emptied
    fun consumePending(): Boolean {
        // Must only be called on an allocated slot; a free slot holds null and throws here.
        return stateUpdater.getAndSet(this, SlotMarkers.empty())!! === SlotMarkers.pending()
    }

    companion object {
        @JvmStatic
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                StateSlot::class.java,
                Any::class.java,
                "_state"
            )
    }
}
