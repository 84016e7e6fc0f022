package app.state

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import slots.NullMarker
import slots.SlotFlow
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Holds one value for many collectors; a stored null is replaced by NullMarker.VALUE, so the
 * getter maps it back to null.
 */
internal class StateHolder(initial: Any?) : SlotFlow<StateSlot>(), MutableValueFlow, CollectableFlow {

    @Volatile
    private var _state: Any? = initial

    override var value: Any?
        get() =
            stateUpdater.get(this).let { if (it === NullMarker.VALUE) null else it }
        set(value) {
            updateState(null, value ?: NullMarker.VALUE)
        }

    override suspend fun emit(value: Any?) {
        this.value = value
    }

    /**
     * Returns false only when expectedState is given and differs; writing an equal value succeeds
     * without waking anyone.
     */
    private fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateSlot?>?
        synchronized(this) {
            val oldState = stateUpdater.get(this)
            if (expectedState != null && oldState != expectedState)
                return false
            if (oldState == newState) return true
            stateUpdater.set(this, newState)

            curSequence = this.version
            // An odd version means some caller is notifying slots. A racing update adds 2, keeping
            // it odd, so that notifier loops again.
            if ((curSequence and 1) == 0) { // even sequence is ours to increment
                    curSlots = this.slots // read slots
                    curSequence += 1 // now odd
                    this.version = curSequence
            } else { // another update is currently notifying the slots
                this.version = curSequence + 2 // let it know it has to notify again
                return true // and we are done
            }
        }
        // Slots are resumed outside the lock so collector code never runs while holding the
        // monitor.
        while (true) {
            // Notify the slots outside the lock and repeat while other updates arrived meanwhile
            curSlots?.forEach { it?.resumeWaiter() }
            synchronized(this) {
                val curSeq = this.version
                if (curSeq == curSequence) { // nothing changed -> mark the sequence as even again
                    this.version = curSeq + 1
                    return true
                }
                curSlots = this.slots // otherwise read new notify block slots
                curSequence = curSeq
            }
        }
    }

    /**
     * Never returns normally; the slot is freed on cancellation or failure.
     */
    override suspend fun collect(collector: ValueCollector): Nothing {
        val slot = allocateSlot()
        try {
            val collectorJob = currentCoroutineContext()[Job]
            // Stored values are never null while set through value, so the first pass always
            // emits.
            var oldState: Any? = null // previously emitted state
            while (true) {
                // Here the coroutine could have waited for a while to be dispatched,
                // so we use the most recent state here to ensure the best possible conflation of stale values
                val newState = stateUpdater.get(this)
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NullMarker.VALUE) null else newState)
                    oldState = newState
                }
                // A pending mark means an update landed after the read above; loop again instead
                // of suspending so it is not missed.
                if (!slot.consumePending()) { // only wait for new value if there is no concurrent update
                    // suspend
                    slot.await()
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun createSlot(): StateSlot =
        StateSlot()

    override fun newArray(size: Int): Array<StateSlot?> =
        arrayOfNulls(size)

    private var version = 0

    companion object {
        @JvmStatic
        private val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                StateHolder::class.java,
                Any::class.java,
                "_state"
            )
    }
}
