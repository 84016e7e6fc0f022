package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which content the subscription has unlocked on this device (CGI videos, non-CGI videos, full
 * access), kept across restarts so that changes of entitlement can be told apart.
 */
public class AppTracker {
    private final SharedPreferences prefs;

    public AppTracker(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean isCgiUnlocked() {
        return prefs.getBoolean("cgi_unlocked", false);
    }

    public void setCgiUnlocked(boolean unlocked) {
        prefs.edit().putBoolean("cgi_unlocked", unlocked).apply();
    }

    public boolean isNonCgiUnlocked() {
        return prefs.getBoolean("non_cgi_unlocked", false);
    }

    public void setNonCgiUnlocked(boolean unlocked) {
        prefs.edit().putBoolean("non_cgi_unlocked", unlocked).apply();
    }

    public boolean isFullUnlocked() {
        return prefs.getBoolean("full_unlocked", false);
    }

    public void setFullUnlocked(boolean unlocked) {
        prefs.edit().putBoolean("full_unlocked", unlocked).apply();
    }
}
