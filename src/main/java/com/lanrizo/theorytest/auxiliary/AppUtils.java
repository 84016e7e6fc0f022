package com.lanrizo.theorytest.auxiliary;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrizo.theorytest.R;

import database.EntitlementChecker;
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


    // practice and the question pager

    /** The full-version prompt is worth showing only while the database still locks some topic. */
    public static boolean canShowRequest(EntitlementChecker database) {
        for (TopicItem topic : database.getGroups(false)) {
            if (topic.isLocked()) return true;
        }
        return false;
    }

    /** True until a colour theme is chosen ("app_theme"): the screens keep the base theme. */
    public static boolean useFixedTheme(Context context) {
        return !context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).contains("app_theme");
    }

    /** The chosen colour theme: "high_contrast" or the standard one. */
    public static int getThemeId(Context context) {
        String theme = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("app_theme", "");
        return "high_contrast".equals(theme) ? R.style.HighContrastTheme : R.style.AppTheme;
    }


    // hazard perception

}
