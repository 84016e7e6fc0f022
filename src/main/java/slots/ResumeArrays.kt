/*
 * A shared zero-length continuation array, so callers need not allocate an empty one.
 */
package slots

import kotlin.coroutines.Continuation

object ResumeArrays {
    @JvmField
    val EMPTY: Array<Continuation<Unit>?> = arrayOfNulls(0)
}
