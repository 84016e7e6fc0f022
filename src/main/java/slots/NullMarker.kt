package slots

/** Stands for a stored null, so that null can mean "no value yet". */
object NullMarker {
    @JvmField
    val VALUE = Any()
}
