/*
 * Wraps the RevenueCat purchases SDK in a singleton that sets it up, loads offerings, runs
 * purchases, restores purchases and logs users in, then turns the customer's active entitlements
 * into content access. configure must run first, because it sets appContext and configures
 * Purchases before it starts loadOfferings. Purchases, restores and logins all pass customer info
 * to onCustomerInfo. That method rebuilds activeEntitlements, applies lock and unlock changes
 * through syncEntitlementFeatures, then publishes the list through entitlements. Offering packages
 * reach observers through packages, and a failed load is retried through the main-looper handler.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.amazon.AmazonConfiguration
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.restorePurchasesWith
import paywall.PaywallDialog
import data.AppDataStore
import database.EntitlementChecker

object SubscriptionManager {

    enum class Entitlement {
        FREE,
        FUll,
        CGI,
        NON_CGI;

        companion object {
            /**
             * Matching is exact and case-sensitive: any of the five ids such as "car" or "moto"
             * gives FUll, and an unknown id such as "Car" gives null so the caller can drop it.
             */
            fun fromEntitlementId(entitlement: String): Entitlement? {
                return when (entitlement) {
                    "adi", "car", "lgv", "pcv", "moto" -> {
                        FUll
                    }
                    "nonCGIVideos" -> {
                        NON_CGI
                    }
                    "cgiVideos" -> {
                        CGI
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }

    interface PurchaseResultListener {

        fun onSuccess()

        fun onCancel()

        fun onError(message: String?)
    }

    private val mutablePackages = MutableLiveData<List<Package>>()
    private val mutableEntitlements = MutableLiveData<List<Entitlement>>()
    /**
     * Working set rebuilt on every onCustomerInfo call; entitlements only ever receives a copy of
     * it.
     */
    private val activeEntitlements = mutableSetOf<Entitlement>()

    val entitlements: LiveData<List<Entitlement>> = mutableEntitlements
    val packages: LiveData<List<Package>> = mutablePackages

    var store: Store? = null
        private set
    private var analytics: FirebaseAnalytics? = null

    /**
     * Doubled before each retry is scheduled, so the first failed load retries after 2000 ms, the
     * second after 4000 ms and the third after 8000 ms.
     */
    private var retryDelay: Long = 1_000L

    private fun parseStore(s: String): Store {
        // Matching ignores case, so "Amazon" gives AMAZON; every other string gives PLAY_STORE.
        return when(s.lowercase()) {
            "amazon" -> Store.AMAZON
            else -> Store.PLAY_STORE
        }
    }

    private fun onCustomerInfo(info: CustomerInfo) {

        System.err.println("XXX Customer info received -> $info")

        // Clearing first means an entitlement missing from the new info is dropped, which lets
        // syncEntitlementFeatures revoke it.
        activeEntitlements.clear()
        activeEntitlements.add(Entitlement.FREE)

        // For example, active keys "car", "cgiVideos" and one unknown id leave the set holding
        // FREE, FUll and CGI; the unknown id is ignored and duplicates collapse in the set.
        info.entitlements.active.forEach {

            Entitlement.fromEntitlementId(it.key)?.let {
                activeEntitlements.add(it)
            }
        }

        // Features are synced before observers are told, so anything reacting to entitlements
        // already sees the stored lock state.
        syncEntitlementFeatures()
        // LiveData.setValue must be called on the main thread.
        mutableEntitlements.setValue(activeEntitlements.toList())
    }

    private lateinit var appContext: Application

    // Applies or revokes content access whenever an entitlement's state differs from the stored one
    private fun syncEntitlementFeatures() {
        // Each block acts only when the active set and the stored AppTracker flag disagree, so
        // calling this again with the same entitlements changes nothing.
        val appTracker = AppTracker(appContext)
        val appDataStore = AppDataStore.getInstance(appContext)
        val check = EntitlementChecker.getInstance(appContext)

        // Unlock when CGI is newly active; the stored flag is then set so the next sync does not
        // unlock again.
        if (activeEntitlements.contains(Entitlement.CGI)  && !appTracker.isCgiUnlocked()) {
            System.err.println("xxx 1")
            appDataStore.unlockCgiVideos()
            appTracker.setCgiUnlocked(true)

        } else if (appTracker.isCgiUnlocked() && !activeEntitlements.contains(Entitlement.CGI)) {
            System.err.println("xxx 2")
            appDataStore.lockCgiVideos()
            appDataStore.resetCgiVideos()
            appTracker.setCgiUnlocked(false)

        }

        if (activeEntitlements.contains(Entitlement.NON_CGI) && !appTracker.isNonCgiUnlocked()) {
            System.err.println("xxx 3")
            appDataStore.unlockNonCgiVideos()
            appTracker.setNonCgiUnlocked(true)
        } else if (appTracker.isNonCgiUnlocked() && !activeEntitlements.contains(Entitlement.NON_CGI)) {
            System.err.println("xxx 4")
            appDataStore.lockNonCgiVideos()
            appTracker.setNonCgiUnlocked(false)
        }

        if (activeEntitlements.contains(Entitlement.FUll) && !appTracker.isFullUnlocked()) {
            System.err.println("xxx 5")
            appDataStore.unlockAllVideos()
            check.setFullAccess(true)
            appTracker.setFullUnlocked(true)

        } else if (appTracker.isFullUnlocked() && !activeEntitlements.contains(Entitlement.FUll)) {
            System.err.println("xxx 6")
            check.setAccessRevoked(true)
            check.setRestricted(true)
            check.setRestricted(true)
            PaywallDialog.show(appContext)

            appTracker.setFullUnlocked(false)
        }

    }

    /**
     * Only offerings whose key contains "_combined" are kept; their available packages are merged
     * into one list for packages.
     */
    fun loadOfferings() {

        Purchases.sharedInstance.getOfferingsWith(
            onError = {
                System.err.println("XXX Offers error -> ${it.message}")

                retryDelay *= 2

                handler.sendMessageDelayed(Message(),retryDelay)

                analytics?.logEvent("offerings_error", Bundle().apply {
                    putString("reason", it.message)
                    putString("store", store?.name?.lowercase() ?: "unknown")
                })
            },
            onSuccess = {
                val combined = it.all.filter {
                    it.key.contains("_combined")
                }.values.toList()

                mutablePackages.setValue(combined.map { it.availablePackages }.flatten())
            }
        )
    }

    fun configure(context: Application) {

        // The fixed string "google" resolves to PLAY_STORE, so the else branch below configures
        // Purchases.
        val store = parseStore("google")

        analytics = FirebaseAnalytics.getInstance(context)

        appContext = context
        this.store = store

        // Observers get an empty list straight away, before any offerings have loaded.
        mutablePackages.setValue(emptyList())

        if (store == Store.AMAZON) {
            System.err.println("XXX: Store Amazaon")

            val configuration = AmazonConfiguration.Builder(
                context,
                "REVENUECAT_API_KEY"
            ).build()

            Purchases.logLevel = LogLevel.DEBUG

            Purchases.configure(configuration)

        } else {

            System.err.println("XXX: Store Google")

            val configuration = PurchasesConfiguration.Builder(
                context,
                "REVENUECAT_API_KEY"
            ).build()

            Purchases.logLevel = LogLevel.DEBUG

            Purchases.configure(configuration)
        }

        // Runs only after Purchases.configure, because loadOfferings uses
        // Purchases.sharedInstance.
        loadOfferings()
    }

    fun purchase(activity: Activity, subPackage: Package, subCallback: PurchaseResultListener) {

        val params = PurchaseParams.Builder(activity, subPackage).build()

        Purchases.sharedInstance.purchase(
            params,
            object : PurchaseCallback {

                override fun onError(error: PurchasesError, userCancelled: Boolean) {

                    // A cancel is told apart by the error code, not by the userCancelled flag;
                    // only real errors are logged to analytics.
                    if (error.code != PurchasesErrorCode.PurchaseCancelledError) {
                        analytics?.logEvent("purchase_error", Bundle().apply {
                            putString("reason", error.message)
                        })
                        subCallback.onError(error.message)
                    } else {
                        subCallback.onCancel()
                    }
                }

                override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                    // The listener is called before onCustomerInfo, so at that moment entitlements
                    // still holds the old list.
                    subCallback.onSuccess()
                    onCustomerInfo(customerInfo)
                }
            }
        )

    }

    /**
     * Restored customer info follows the same path as a purchase, rebuilding entitlements and
     * syncing content access.
     */
    fun restorePurchases() {
        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = {

                onCustomerInfo(it)
            }
        )
    }

    /**
     * Any message on the main looper triggers one loadOfferings call; returning true marks the
     * message as handled.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) {
        loadOfferings()
        true
    }

    fun logIn(user: FirebaseUser) {

        System.err.println("XXX: Revenue ask eat user id")

        // The Firebase uid becomes the RevenueCat user id; on success that user's entitlements
        // replace the current set, and a failure leaves the current set unchanged.
        Purchases.sharedInstance.logInWith(
            user.uid,
            onError = {
                System.err.println("XXX: Revenue error during eating user id")
            },
            onSuccess = { customer, _ ->
                System.err.println("XXX: Revenue eat user id")
                onCustomerInfo(customer)
            }
        )
    }

}
