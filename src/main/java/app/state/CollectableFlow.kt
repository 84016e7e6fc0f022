/*
 * Hands values to a ValueCollector; returning Nothing, collect never completes normally, only by
 * throwing.
 */
package app.state

interface CollectableFlow {
    suspend fun collect(collector: ValueCollector): Nothing
}
