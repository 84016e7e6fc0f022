/*
 * Returns the currently signed-in Firebase user from a companion function, or null without one.
 */
package account

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

/** The signed-in account, if any. */
class AccountManager {
    companion object {
        fun getCurrentUser(): FirebaseUser? = FirebaseAuth.getInstance().currentUser
    }
}
