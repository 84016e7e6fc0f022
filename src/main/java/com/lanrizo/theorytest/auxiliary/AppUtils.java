package com.lanrizo.theorytest.auxiliary;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrizo.theorytest.R;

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


    // hazard perception

}
