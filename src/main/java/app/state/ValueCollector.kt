/*
 * One suspending method takes each value that a CollectableFlow's collect passes to it.
 */
package app.state

fun interface ValueCollector {
    suspend fun emit(value: Any?)
}
