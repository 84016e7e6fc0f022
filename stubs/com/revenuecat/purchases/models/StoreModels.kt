// Stand-in for RevenueCat's store models (its billing dependency is not served here).
package com.revenuecat.purchases.models

class Price(val formatted: String)

class StoreProduct(val price: Price)

/** A completed store purchase; the stand-in never completes one. */
class StoreTransaction
