/*
 * Combines a Google subscription flag with Firestore purchase records; the purchase list has no
 * default.
 */
package com.lanrizo.theorytest.data.model

data class Subscription(
    val isSubscriptionGoogle: Boolean = false,
    val subscriptionsFirestore: List<Purchase>
)
