// Stand-in for RevenueCat's Amazon store configuration (its billing dependency is not served here).
package com.revenuecat.purchases.amazon

import android.content.Context
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.Store

class AmazonConfiguration private constructor() : PurchasesConfiguration(Store.AMAZON) {

    class Builder(context: Context, apiKey: String) {
        fun build(): PurchasesConfiguration = AmazonConfiguration()
    }
}
