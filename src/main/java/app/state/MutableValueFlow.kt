package app.state

/** A value that can be read and set; setting it tells every collector. */
interface MutableValueFlow {
    var value: Any?

    suspend fun emit(value: Any?)
}
