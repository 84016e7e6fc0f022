package app.state

/** The two states of an allocated slot that holds no waiting collector. */
internal object SlotMarkers {
    private val EMPTY = Any()
    private val PENDING = Any()

    fun empty(): Any = EMPTY

    fun pending(): Any = PENDING
}
