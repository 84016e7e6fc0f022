/*
 * Robolectric tests for the paywall and the entitlement flow through SubscriptionManager,
 * AppTracker, EntitlementChecker and AppDataStore. setActiveEntitlements writes the static set of
 * active entitlements inside Purchases by reflection. restorePurchases then pushes that state into
 * the tracker's unlock flags, the CGI video locks and the entitlement state. The @After hook
 * empties the set so paid state does not leak into the next test.
 */
package paywall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanrizo.theorytest.R;
import com.revenuecat.purchases.Purchases;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.billing.AppTracker;
import app.billing.SubscriptionManager;
import common.DownloadItem;
import data.AppDataStore;
import database.EntitlementChecker;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /** Test code alone makes the billing stand-in paid: it reaches into its active entitlements. */
    @SuppressWarnings("unchecked")
    private static void setActiveEntitlements(String... ids) throws Exception {
        // The field is static, so get(null) returns the shared set, which is cleared and refilled
        // in place rather than replaced.
        Field field = Purchases.class.getDeclaredField("activeEntitlements");
        field.setAccessible(true);
        Set<String> active = (Set<String>) field.get(null);
        active.clear();
        Collections.addAll(active, ids);
    }

    @After
    public void unpaid() throws Exception {
        // Called with no ids, so the set is left empty.
        setActiveEntitlements();
    }

    private static boolean anyCgiLocked(Application app) {
        for (DownloadItem item : AppDataStore.getInstance(app).getDownloads())
            if (item.getId() <= 20 && item.isLocked()) return true;
        return false;
    }

    @Test
    public void paywallOffersTheCombinedPackageAndBuyingEndsInTheStandInsError() {
        Application app = RuntimeEnvironment.getApplication();
        // Exactly one package is offered, read before the paywall shows.
        assertEquals(1, SubscriptionManager.INSTANCE.getPackages().getValue().size());

        // show() starts the paywall activity from the application, and the started intent is used
        // to build it.
        PaywallDialog.show(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        PaywallDialog paywall = Robolectric.buildActivity(PaywallDialog.class, started).setup().get();
        assertEquals("£9.99", ((TextView) paywall.findViewById(R.id.paywall_price)).getText().toString());

        paywall.findViewById(R.id.paywall_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Buying without a paid entitlement ends in a failure toast and changes nothing: the app
        // is still not fully unlocked and the CGI videos stay locked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The purchase failed: "));
        assertFalse(new AppTracker(app).isFullUnlocked());
        assertTrue(anyCgiLocked(app));
    }

    @Test
    public void paidCustomerInfoUnlocksAndItsWithdrawalLocksAndOpensThePaywall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With three entitlement ids active, restoring makes the tracker report all three unlocks,
        // leaves no CGI video locked and sets full access, while the manager lists four
        // entitlements.
        setActiveEntitlements("car", "cgiVideos", "nonCGIVideos");
        SubscriptionManager.INSTANCE.restorePurchases();
        AppTracker tracker = new AppTracker(app);
        assertTrue(tracker.isFullUnlocked() && tracker.isCgiUnlocked() && tracker.isNonCgiUnlocked());
        assertFalse(anyCgiLocked(app));
        assertEquals(EntitlementChecker.STATE_FULL_ACCESS, EntitlementChecker.getEntitlementState(app));
        assertEquals(4, SubscriptionManager.INSTANCE.getEntitlements().getValue().size());

        setActiveEntitlements();
        // Restoring with an empty set reverses every unlock, locks the CGI videos again, reports
        // the revoked state and starts the paywall from the application.
        SubscriptionManager.INSTANCE.restorePurchases();
        assertFalse(tracker.isFullUnlocked() || tracker.isCgiUnlocked() || tracker.isNonCgiUnlocked());
        assertTrue(anyCgiLocked(app));
        assertEquals(EntitlementChecker.STATE_REVOKED, EntitlementChecker.getEntitlementState(app));
        assertEquals(PaywallDialog.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
