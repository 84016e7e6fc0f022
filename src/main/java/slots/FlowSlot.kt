package slots

import kotlin.coroutines.Continuation

/**
 * One collector's place in a [SlotFlow]; [allocate] takes it for a collector, [free] gives it back
 * and returns the continuations to resume once the flow's monitor is released.
 */
abstract class FlowSlot {
    abstract fun allocate(holder: Any): Boolean

    abstract fun free(holder: Any): Array<Continuation<Unit>?>
}
