// Stand-in for RevenueCat's Amazon store configuration (its billing dependency is not served here).
package com.revenuecat.purchases.amazon

import android.content.Context
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.Store

class AmazonConfiguration private constructor(context: Context, apiKey: String) :
    PurchasesConfiguration(context, apiKey, Store.AMAZON) {

    class Builder(private val context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = AmazonConfiguration(context, apiKey)
    }
}
