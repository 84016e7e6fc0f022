/*
 * Subclasses supply the slots and typed arrays. allocateSlot and freeSlot both lock on the flow
 * itself. The array starts at two entries and doubles when every entry is taken, and freeSlot
 * resumes the continuations returned by the slot only after leaving the lock.
 */
package slots

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Keeps one slot per collector in a growing array; slots are reused once freed.
 */
abstract class SlotFlow<S : FlowSlot> {
    protected var slots: Array<S?>? = null
        private set
    private var nCollectors = 0
    private var nextIndex = 0

    protected abstract fun createSlot(): S

    protected abstract fun newArray(size: Int): Array<S?>

    protected fun allocateSlot(): S {
        return synchronized(this) {
            val current = slots ?: newArray(2).also { slots = it }
            // For example, a third collector arriving while two entries are taken copies the array
            // into four entries, keeping the old slots at their indexes.
            val array = if (nCollectors >= current.size) current.copyOf(2 * current.size).also { slots = it } else current
            var index = nextIndex
            var slot: S
            while (true) {
                slot = array[index] ?: createSlot().also { array[index] = it }
                index++
                if (index >= array.size) index = 0
                if (slot.allocate(this)) break
            }
            nextIndex = index
            nCollectors++
            slot
        }
    }

    protected fun freeSlot(slot: S) {
        val resumes = synchronized(this) {
            nCollectors--
            if (nCollectors == 0) nextIndex = 0
            slot.free(this)
        }
        for (cont in resumes) cont?.resume(Unit)
    }
}
