package com.lanrizo.theorytest.auxiliary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrizo.theorytest.R;

import app.billing.SubscriptionManager;
import navigation.NavigationCallbacks;

/**
 * Static helpers that the screens share.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The colour that the current theme gives the attribute. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Dialog buttons take the theme's accent colour. */
    public static int getDialogButtonColor(Context context) {
        return getAttrColor(context, R.attr.colorAccent);
    }

    /** Leaves the screen's name in the crash log, so a report shows where the user was. */
    public static void logScreen(Activity activity, String screenName) {
        FirebaseCrashlytics.getInstance().log("Screen: " + screenName);
    }

    // settings, account, privacy, voice-over and onboarding

    /** Set while the sign-in screen that MainActivity.launchSignIn opened has not answered. */
    private static boolean signInPending;

    public static boolean isSignInPending() {
        return signInPending;
    }

    public static void setSignInPending(boolean pending) {
        signInPending = pending;
    }

    /** The sign-in screen has answered, whatever its result. */
    public static void resetPendingFlags() {
        signInPending = false;
    }

    /** A sign-in succeeded: its account now syncs, and its purchases are looked up. */
    public static void markSignedIn(Activity activity) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        settings(activity).edit().putBoolean("sync_enabled", true).apply();
        SubscriptionManager.INSTANCE.logIn(user);
    }

    /** Forgets what was kept for the account that signed out. */
    public static void clearUserCache(Context context) {
        settings(context).edit().remove("sync_enabled").apply();
    }

    public static boolean isSyncEnabled(SharedPreferences prefs) {
        return prefs.getBoolean("sync_enabled", false);
    }

    /** Signed in with an account (an anonymous user has none). */
    public static boolean isSignedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null && !user.isAnonymous();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** A line in the crash log, unless the user turned crash reports off. */
    public static void log(Context context, String message) {
        if (settings(context).getBoolean("crash_reports_enabled_current_value", true)) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    /** An analytics event, unless the user turned analytics off. */
    public static void logEvent(Context context, String description) {
        if (settings(context).getBoolean("analytics_enabled_current_value", true)) {
            Bundle params = new Bundle();
            params.putString("description", description);
            FirebaseAnalytics.getInstance(context).logEvent("app_event", params);
        }
    }

    public static boolean isHighContrast(Context context) {
        return settings(context).getBoolean("high_contrast_enabled", false);
    }

    public static int getThemeRes(Context context) {
        return R.style.AppTheme;
    }

    /** The colour resource for tinted icons. */
    public static int getThemeColor(SharedPreferences prefs) {
        return prefs.getBoolean("high_contrast_enabled", false) ? R.color.high_contrast_accent : R.color.primary;
    }

    public static int getIconColorRes(SharedPreferences prefs) {
        return getThemeColor(prefs);
    }

    /** The developer's other apps are offered only in the developer's own builds. */
    public static boolean isOtherAppsEnabled(String packageName) {
        return packageName.startsWith("com.lanrizo.");
    }

    public static AlertDialog.Builder createRestartDialog(Activity activity, DialogInterface.OnClickListener restart,
                                                          DialogInterface.OnClickListener later) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.restart_title)
                .setMessage(R.string.restart_message)
                .setPositiveButton(R.string.restart_now, restart)
                .setNegativeButton(R.string.restart_later, later);
    }

    public static void openGooglePlayRating(Activity activity) {
        try {
            open(activity, "market://details?id=" + activity.getPackageName());
        } catch (ActivityNotFoundException e) {
            open(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
    }

    public static void openAmazonRating(Activity activity) {
        open(activity, "amzn://apps/android?p=" + activity.getPackageName());
    }

    public static void openTermsOfService(Activity activity) {
        open(activity, activity.getString(R.string.terms_of_service_url));
    }

    public static void openInstagram(Activity activity) {
        open(activity, activity.getString(R.string.instagram_url));
    }

    /** Shares the link kept for sharing, else the store page. */
    public static void shareApp(Activity activity, NavigationCallbacks host, SharedPreferences prefs) {
        String link = prefs.getString("sharing_url", "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, link));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_title)));
    }

    /** The addresses the app reaches, for a support request. */
    public static void appendEndpoints(Activity activity, StringBuilder endpoints) {
        endpoints.append("store: https://play.google.com/store/apps/details?id=").append(activity.getPackageName())
                .append("; terms: ").append(activity.getString(R.string.terms_of_service_url))
                .append("; functions: resetStatistics, resetFlags");
    }

    private static void open(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    // practice and the question pager


    // hazard perception

}
