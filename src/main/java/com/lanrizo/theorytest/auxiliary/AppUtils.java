package com.lanrizo.theorytest.auxiliary;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.MainActivity;

import java.io.File;

import app.billing.SubscriptionManager;
import common.DownloadItem;
import data.AppDataStore;
import database.EntitlementChecker;
import navigation.NavigationCallbacks;

import model.TopicItem;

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
        return isHighContrast(context) ? R.style.HighContrastTheme : R.style.AppTheme;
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
        openStoreListing(activity, activity.getPackageName(), "google");
    }

    public static void openAmazonRating(Activity activity) {
        openStoreListing(activity, activity.getPackageName(), "amazon");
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

    /** The full-version prompt is worth showing only while the database still locks some topic. */
    public static boolean canShowRequest(EntitlementChecker database) {
        for (TopicItem topic : database.getGroups(false)) {
            if (topic.isLocked()) return true;
        }
        return false;
    }

    /** The screens keep the base theme unless high contrast is on. */
    public static boolean useFixedTheme(Context context) {
        return !isHighContrast(context);
    }

    public static int getThemeId(Context context) {
        return getThemeRes(context);
    }

    // hazard perception

    /** The archive with every video (with the extra CGI file: cgi1-10 and the clips). */
    public static String allVideosPath(Context context) {
        return new File(context.getExternalFilesDir(null), "all_videos.zip").getPath();
    }

    /** The extra CGI file: videos cgi11-20. */
    public static String cgiExtraPath(Context context) {
        return new File(context.getExternalFilesDir(null), "cgi_extra_videos.zip").getPath();
    }

    public static void logWarning(Context context, String message) {
        FirebaseCrashlytics.getInstance().log("Warning: " + message);
    }

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    private static AlertDialog createVideosDialog(Context context, int title, int message, int button,
                                                  DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(button, listener).create();
    }

    /** A failed download was started again. */
    public static AlertDialog createDownloadingDialog(Context context) {
        return createVideosDialog(context, R.string.hpt_download_again_title, R.string.hpt_download_again_message,
                android.R.string.ok, null);
    }

    /** The video archive is still downloading. */
    public static AlertDialog createErrorDialog(Context context) {
        return createVideosDialog(context, R.string.hpt_downloading_title, R.string.hpt_downloading_message,
                android.R.string.ok, null);
    }

    /** The video archive is missing; its one button downloads it. */
    public static AlertDialog createRetryDialog(Context context, DialogInterface.OnClickListener listener) {
        return createVideosDialog(context, R.string.hpt_missing_title, R.string.hpt_missing_message,
                R.string.hpt_download, listener);
    }

    /** The extra CGI file is still downloading. */
    public static AlertDialog createNoVideosDialog(Context context) {
        return createVideosDialog(context, R.string.hpt_downloading_title, R.string.hpt_extra_downloading_message,
                android.R.string.ok, null);
    }

    /** The extra CGI file is missing; its one button downloads it. */
    public static AlertDialog createChoiceDialog(Context context, DialogInterface.OnClickListener listener) {
        return createVideosDialog(context, R.string.hpt_missing_title, R.string.hpt_extra_missing_message,
                R.string.hpt_download, listener);
    }

    /** True for this app's own package, not a repackaged copy. */
    public static boolean isTrustedPackage(String packageName) {
        return "com.lanrizo.theorytest".equals(packageName);
    }

    /** The info screen's extra texts are for users whose full access was taken away. */
    public static boolean shouldShowExtra(int entitlementState) {
        return entitlementState == EntitlementChecker.STATE_REVOKED;
    }

    /** The store this build came from: "amazon" or "google". */
    public static String getVariation(Activity activity) {
        return MainActivity.isAmazonBuild(activity) ? "amazon" : "google";
    }

    /** Opens the app's listing in the store of the variation, or on the store's web site without it. */
    public static void openStoreListing(Activity activity, String packageName, String variation) {
        boolean amazon = "amazon".equals(variation);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse((amazon ? "amzn://apps/android?p=" : "market://details?id=") + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((amazon
                    ? "https://www.amazon.com/gp/mas/dl/android?p=" : "https://play.google.com/store/apps/details?id=") + packageName)));
        }
    }

    /** True once all CGI or all non-CGI videos are unlocked, so the video list replaces the offer. */
    public static boolean isPremiumUnlocked(AppDataStore store) {
        boolean cgi = true, clips = true;
        for (DownloadItem item : store.getDownloads()) {
            if (!item.isLocked()) continue;
            if (item.getFileName().startsWith("cgi")) cgi = false;
            else clips = false;
        }
        return cgi || clips;
    }

    /** The players load the videos by content URI, which APEZProvider serves from the archives. */
    public static boolean shouldUseContentProvider() {
        return true;
    }

    /** Where the archives are downloaded from: the base URL in the settings, then the archive's name. */
    private static final String DEFAULT_VIDEOS_URL = "https://downloads.example.com/hazard-perception/";

    private static final String[] DOWNLOAD_ID_KEYS = {"all_videos_downloading_id", "cgi_extra_videos_downloading_id"};

    /**
     * Downloads archive 0 (all videos) or 1 (the extra CGI file) afresh, keeps the download's id and
     * reports its progress as local broadcasts until it ends.
     */
    public static void startVideoDownload(Context context, int archive) {
        Context app = context.getApplicationContext();
        SharedPreferences prefs = settings(app);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long previous = prefs.getLong(DOWNLOAD_ID_KEYS[archive], -1);
        if (previous >= 0) manager.remove(previous);
        File file = new File(archive == 0 ? allVideosPath(app) : cgiExtraPath(app));
        file.delete();
        long id = manager.enqueue(new DownloadManager.Request(
                Uri.parse(prefs.getString("videos_download_url", DEFAULT_VIDEOS_URL) + file.getName()))
                .setTitle(app.getString(R.string.nav_hazard))
                .setDestinationUri(Uri.fromFile(file)));
        prefs.edit().putLong(DOWNLOAD_ID_KEYS[archive], id).commit();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
                    if (cursor == null || !cursor.moveToFirst()) return;
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("update_download_status_action")
                            .putExtra("download_id", id)
                            .putExtra("download_status", status)
                            .putExtra("bytes_downloaded_so_far", (int) cursor.getLong(
                                    cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)))
                            .putExtra("total_size_bytes", (int) cursor.getLong(
                                    cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))));
                    if (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED)
                        handler.postDelayed(this, 1000);
                }
            }
        });
    }

}
