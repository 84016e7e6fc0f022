// Stand-in for RevenueCat's Purchases SDK (its billing dependency is not served here). It answers
// unpaid: configure works, offerings come back from the catalogue below, a purchase ends in an
// error, and restore and log-in give customer info with no active entitlement. Nothing in it makes
// an entitlement active: only test code may, by reaching into activeEntitlements.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct

enum class LogLevel { DEBUG, INFO }

enum class Store { PLAY_STORE, AMAZON }

open class PurchasesConfiguration(val store: Store) {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration(Store.PLAY_STORE)
    }
}

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}

enum class PurchasesErrorCode(val description: String) {
    PurchaseCancelledError("Purchase was cancelled."),
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase.")
}

class PurchasesError(val code: PurchasesErrorCode) {
    val message: String get() = code.description
}

class EntitlementInfo

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class CustomerInfo(val originalAppUserId: String, val entitlements: EntitlementInfos) {
    override fun toString() = "CustomerInfo($originalAppUserId, active=${entitlements.active.keys})"
}

class Package(val product: StoreProduct)

class Offering(val availablePackages: List<Package>)

class Offerings(val all: Map<String, Offering>)

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    private var appUserId = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
    private val knownAppUserIds = mutableSetOf(appUserId)

    internal val offerings = Offerings(mapOf("full_combined" to Offering(listOf(
        Package(StoreProduct(Price("£9.99")))))))

    internal fun customerInfo() =
        CustomerInfo(appUserId, EntitlementInfos(activeEntitlements.associateWith { EntitlementInfo() }))

    /** Returns true when this app user id is new to the stand-in. */
    internal fun switchUser(newAppUserId: String): Boolean {
        appUserId = newAppUserId
        return knownAppUserIds.add(newAppUserId)
    }

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        // No billing service stands behind this stand-in, so nothing can be bought.
        callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false)
    }

    companion object {
        private var instance: Purchases? = null
        private val activeEntitlements = mutableSetOf<String>()

        var logLevel: LogLevel = LogLevel.INFO

        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

private val ON_ERROR_STUB: (PurchasesError) -> Unit = {}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = ON_ERROR_STUB, onSuccess: (Offerings) -> Unit) {
    onSuccess(offerings)
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = ON_ERROR_STUB, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customerInfo())
}

fun Purchases.logInWith(
    appUserID: String,
    onError: (PurchasesError) -> Unit = ON_ERROR_STUB,
    onSuccess: (CustomerInfo, Boolean) -> Unit
) {
    val created = switchUser(appUserID)
    onSuccess(customerInfo(), created)
}
