/*
 * Hosts the app's screens in one fragment container under a toolbar and a side drawer. Drawer
 * picks, the first create and a purchase update that opens the video list all go through
 * onNavigationItemSelected, which builds the Practice, hazard or Settings fragment and replaces
 * whatever the container holds. Hosted fragments call back through the implemented interfaces to
 * set the toolbar title, show or hide the options group, lock the drawer during the tutorial, open
 * the paywall or start a video download. Options visibility is kept in a field, so a request made
 * before the menu exists still takes effect.
 */
package com.lanrizo.theorytest.startscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.revenuecat.purchases.Package;

import java.util.Collections;

import app.billing.SubscriptionManager;
import app.hazard.DownloadCallbacks;
import app.hazard.DownloadFragment;
import app.hazard.HazardInfoFragment;
import app.hazard.VideoSource;
import app.settings.SettingsFragment;
import app.videolist.VideoListCallback;
import auth.SignInActivity;
import data.AppDataStore;
import database.EntitlementChecker;
import navigation.NavigationCallbacks;
import paywall.PaywallDialog;
import practice.PracticeFragment;

/**
 * The main screen: a toolbar, a drawer whose items open the app's screens, and the container that
 * hosts them. It implements every interface the hosted fragments cast their context to.
 */
public class MainActivity extends AppCompatActivity implements NavigationCallbacks,
        NavigationView.OnNavigationItemSelectedListener, PaywallDialog.PurchaseListener,
        PaywallDialog.ShareCallbacks, DownloadCallbacks, VideoListCallback, PracticeFragment.NavigationHost {

    /**
     * Read only on a fresh create, where true opens the drawer after the first screen is placed.
     */
    private static final String EXTRA_OPEN_DRAWER = "open_drawer";
    /**
     * Set by openFromOnboarding and read when the Practice item is handled.
     */
    private static final String EXTRA_TUTORIAL_MODE = "tutorial_mode";

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    /**
     * Null until onCreateOptionsMenu runs, so setOptionsMenuVisible has to check it before
     * touching the menu.
     */
    private Menu optionsMenu;
    /**
     * The wanted visibility of the options group. It starts true and is applied on every
     * onPrepareOptionsMenu, so a change made before the menu is created is not lost.
     */
    private boolean optionsMenuVisible = true;

    /**
     * The openDrawer flag has no effect when the activity is recreated from saved state.
     */
    public static Intent createIntent(Context context, boolean openDrawer) {
        return new Intent(context, MainActivity.class).putExtra(EXTRA_OPEN_DRAWER, openDrawer);
    }

    /**
     * Opens the main screen from onboarding, with the practice tutorial on its first screen, and
     * takes onboarding off the back stack.
     */
    public static void openFromOnboarding(Activity activity) {
        activity.startActivity(createIntent(activity, false).putExtra(EXTRA_TUTORIAL_MODE, true));
        activity.finish();
    }

    /** True for a build for the Amazon store, whose installer is the Amazon app store. */
    public static boolean isAmazonBuild(Context context) {
        // Calling equals on the literal turns a null installer name (no installer recorded) into
        // false instead of throwing.
        return "com.amazon.venezia".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /** Opens the sign-in screen, once at a time; its answer comes back to the activity as request 3004. */
    public static void launchSignIn(Activity activity) {
        // The flag is set before the activity starts, so a second call does nothing until the flag
        // is cleared.
        if (AppUtils.isSignInPending()) return;
        AppUtils.setSignInPending(true);
        activity.startActivityForResult(new Intent(activity, SignInActivity.class), 3004);
    }

    /**
     * Calls the callable function with the one-entry map {time: time}. The caller attaches
     * listeners to the returned Task to get the result or the failure.
     */
    public static Task<HttpsCallableResult> firebaseFunctionResetStatistics(FirebaseFunctions functions, long time) {
        return functions.getHttpsCallable("resetStatistics").call(Collections.singletonMap("time", time));
    }

    /**
     * Same call pattern as firebaseFunctionResetStatistics, aimed at the resetFlags function.
     */
    public static Task<HttpsCallableResult> firebaseFunctionResetFlags(FirebaseFunctions functions, long time) {
        return functions.getHttpsCallable("resetFlags").call(Collections.singletonMap("time", time));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Picking an item from the drawer shows that the drawer is learned, as opening it by hand does.
        navigationView.setNavigationItemSelectedListener(item -> {
            markDrawerLearned();
            return onNavigationItemSelected(item);
        });

        // The toolbar must be the support action bar before the toggle is built. The toggle is
        // added as a listener so its icon follows the slide, and syncState then matches the icon
        // to the current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Fires on every full open, whether by swipe or by the menu button.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                markDrawerLearned();
            }
        });
        toggle.syncState();
        // The menu button opens the drawer even while the tutorial locks it against swipes.
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        // After recreation the fragment manager restores the hosted fragment. Building one again
        // here would replace it and count the launch a second time.
        if (savedInstanceState == null) {
            SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
            // With a missing key this stores 0 + 1 = 1; a stored 4 becomes 5.
            prefs.edit().putInt("launches_count", prefs.getInt("launches_count", 0) + 1).apply();
            navigationView.setCheckedItem(R.id.nav_practice);
            // Calls the handler directly rather than the listener set above, so the startup screen
            // does not mark the drawer as learned.
            onNavigationItemSelected(navigationView.getCheckedItem());
            if (getIntent().getBooleanExtra(EXTRA_OPEN_DRAWER, false)) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * The flag is stored as the string "true", so it has to be read with getString; getBoolean on
     * this key would throw ClassCastException.
     */
    private void markDrawerLearned() {
        getSharedPreferences("app_settings", MODE_PRIVATE).edit()
                .putString("navigation_drawer_learned", "true").apply();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // For any other item id the fragment stays null, so the drawer closes and the current
        // screen stays.
        Fragment fragment = null;
        if (item.getItemId() == R.id.nav_practice) {
            // The tutorial runs on the first Practice screen after onboarding only.
            fragment = PracticeFragment.newInstance(getIntent().getBooleanExtra(EXTRA_TUTORIAL_MODE, false));
            // Once the extra is removed, later Practice picks and reads of the same intent after
            // recreation get false.
            getIntent().removeExtra(EXTRA_TUTORIAL_MODE);
        }
        // Whether the list or the offer is shown depends on access at the moment of the pick.
        if (item.getItemId() == R.id.nav_hazard) fragment = hazardFragment();
        if (item.getItemId() == R.id.nav_settings) fragment = new SettingsFragment();
        drawerLayout.closeDrawer(GravityCompat.START);
        if (fragment != null) {
            // The replace is not added to the back stack, so Back leaves the activity instead of
            // returning to the previous screen.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
        return true;
    }

    /** The video list once videos are unlocked, unless full access was withdrawn. */
    private boolean videoListOpen() {
        // Both checks must hold. Premium unlocked together with STATE_REVOKED gives false, so the
        // hazard item shows the offer.
        return AppUtils.isPremiumUnlocked(AppDataStore.getInstance(this))
                && EntitlementChecker.getEntitlementState(this) != EntitlementChecker.STATE_REVOKED;
    }

    /** The video list when it is open, else the offer at the combined package's price. */
    private Fragment hazardFragment() {
        if (videoListOpen()) return DownloadFragment.newInstance(new VideoSource());
        Package combined = PaywallDialog.combinedPackage();
        Bundle args = new Bundle();
        // When no combined package is available, the price argument is null.
        args.putString("combined_price", combined == null ? null : combined.getProduct().getPrice().getFormatted());
        Fragment info = new HazardInfoFragment();
        info.setArguments(args);
        return info;
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The checks run in order: an open drawer closes first, then a running tutorial ends, and
        // only otherwise does Back leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (current instanceof PracticeFragment && ((PracticeFragment) current).isTutorialActive()) {
            // Back ends a running tutorial instead of leaving.
            ((PracticeFragment) current).resetTutorial();
            // This undoes the lock that onTutorialStarted set, because resetting the tutorial
            // alone does not unlock the drawer.
            onTutorialFinished();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This reapplies the stored value each time the menu is prepared.
        menu.setGroupVisible(R.id.options_group, optionsMenuVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    // navigation.NavigationCallbacks

    @Override
    public void setToolbarTitle(String title, boolean showSubtitle) {
        toolbar.setTitle(title);
        // A null subtitle removes the line, leaving just the title.
        toolbar.setSubtitle(showSubtitle ? getString(R.string.app_name) : null);
    }

    @Override
    public void setOptionsMenuVisible(boolean visible) {
        optionsMenuVisible = visible;
        // When the menu does not exist yet, only the field changes and onPrepareOptionsMenu
        // applies it later.
        if (optionsMenu != null) optionsMenu.setGroupVisible(R.id.options_group, visible);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onTutorialStarted() {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes until onTutorialFinished
        // unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onTutorialFinished() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void openOtherApps() {
        // Amazon builds open the store's list of apps for this package. Other builds open the Play
        // developer page named by a string resource.
        String page = isAmazonBuild(this) ? "amzn://apps/android?showAll=1&p=" + getPackageName()
                : "https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_name);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
    }

    @Override
    public void openTestFeedback() {
        // ACTION_SENDTO with a mailto Uri offers only email apps, with the address and subject
        // filled in.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.test_feedback_subject));
        startActivity(mail);
    }

    // practice.PracticeFragment.NavigationHost

    @Override
    public NavigationView getNavigationView() {
        return navigationView;
    }

    @Override
    public void showUnlockPrompt() {
        PaywallDialog.show(this);
    }

    // paywall.PaywallDialog.PurchaseListener

    @Override
    public void startPurchase(Activity activity) {
        PaywallDialog.startPurchase(activity);
    }

    @Override
    public void updatePurchaseState(boolean notify) {
        SubscriptionManager.INSTANCE.restorePurchases();
        // Only the hazard info screen is swapped, and only once the list is open. Other screens
        // stay as they are.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HazardInfoFragment
                && videoListOpen())
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_hazard));
    }

    // app.hazard.DownloadCallbacks: archive 0 holds all videos, 1 the extra CGI ones

    @Override
    public void onPrepareResult(int result) {
        // The result is used directly as the archive index.
        AppUtils.startVideoDownload(this, result);
    }

    @Override
    public void onDialogChoice(int choice) {
        // Choices count from 1, so choice 1 gives archive 0 (all videos) and choice 2 gives
        // archive 1 (the extra CGI ones).
        AppUtils.startVideoDownload(this, choice - 1);
    }

    // app.videolist.VideoListCallback

    @Override
    public void onLockedVideoTapped() {
        // Shows the same paywall as showUnlockPrompt.
        PaywallDialog.show(this);
    }
}
