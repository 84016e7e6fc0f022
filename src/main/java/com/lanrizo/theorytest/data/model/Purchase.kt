/*
 * Firestore purchase record; defaults give a no-argument constructor, and isExpired is stored
 * under the field name is_expired.
 */
package com.lanrizo.theorytest.data.model

import com.google.firebase.firestore.PropertyName

data class Purchase(
    var id: String = "",
    val name: String = "",
    val uniqueID: String = "",
    val user: String = "",
    @get:PropertyName("is_expired") @set:PropertyName("is_expired") var isExpired: Boolean = true
)
