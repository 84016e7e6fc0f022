/*
 * Checks that a StateHolder wakes its collectors only when the value really changes, stores null
 * as a marker object, and clears each collector's slot once that collector is cancelled.
 * Collectors run on the Unconfined dispatcher, so each value set is delivered at once, before the
 * next line runs, and the lists can be checked without waiting.
 */
package app.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slots.NullMarker
import slots.SlotFlow

// under Robolectric: kotlinx-coroutines looks up android.os.Build, which must load in the sandbox
@RunWith(RobolectricTestRunner::class)
class StateHolderTest {

    @Test
    fun wakesCollectorsOnChangesOnlyAndFreesTheirSlots() = runBlocking {
        val holder = StateHolder("a")
        val first = mutableListOf<Any?>()
        val second = mutableListOf<Any?>()
        // A new collector first gets the current value, so one starts with a and two starts with
        // b.
        val one = launch(Dispatchers.Unconfined) { holder.collect { first += it } }
        holder.value = "b"
        val two = launch(Dispatchers.Unconfined) { holder.collect { second += it } }
        // Setting b again is no change, so neither list gets a second b.
        holder.value = "b"
        holder.value = null
        assertNull(holder.value)
        // Null is held as NullMarker.VALUE, read here through the private _state field.
        val field = StateHolder::class.java.getDeclaredField("_state").apply { isAccessible = true }
        assertSame(NullMarker.VALUE, field.get(holder))
        assertEquals(listOf("a", "b", null), first)
        assertEquals(listOf("b", null), second)

        // After one is cancelled, only two receives c.
        one.cancelAndJoin()
        holder.value = "c"
        assertEquals(listOf("a", "b", null), first)
        assertEquals(listOf("b", null, "c"), second)
        two.cancelAndJoin()
        // Once both collectors are gone, every allocated slot in the inherited slots array must
        // hold no state, so no slot still refers to a finished collector.
        val slots = SlotFlow::class.java.getDeclaredField("slots").apply { isAccessible = true }
        val slotState = StateSlot::class.java.getDeclaredField("_state").apply { isAccessible = true }
        (slots.get(holder) as Array<*>).forEach { if (it != null) assertNull(slotState.get(it)) }
    }
}
