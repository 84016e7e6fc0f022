/*
 * Settings screen that shows two switches for the analytics and crash-report preferences in
 * "app_settings" and a row that opens the privacy policy text. onCreate sets the theme, fills each
 * switch from its stored value (true when missing) and only then attaches the listeners, so
 * building the screen writes nothing. Each listener writes its key only when the new state differs
 * from the stored one. The class only stores these flags and does not act on them itself.
 */
package com.lanrizo.theorytest.startscreen.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;

public class PrivacyPolicySettingsActivity extends AppCompatActivity {
    private Toolbar toolbar;

    private SharedPreferences prefs;

    private Switch analyticsSwitch;
    private Switch crashReportsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme has to run before setContentView, or the inflated views would use the manifest
        // theme.
        if (AppUtils.isHighContrast(this)) {
            setTheme(R.style.HighContrastTheme);
        } else {
            setTheme(AppUtils.getThemeRes(this));
        }
        setContentView(R.layout.activity_privacy_policy_settings);

        prefs = getSharedPreferences("app_settings", MODE_PRIVATE);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener((v) -> goBack(v));
        }

        analyticsSwitch = findViewById(R.id.analytics_enabled_switch);
        // A missing key reads as true, so a fresh install shows both switches on.
        boolean analyticsEnabled =
                prefs.getBoolean("analytics_enabled_new_value", true);
        // setChecked runs before the listener is attached, so restoring the stored state does not
        // call saveAnalyticsEnabled.
        analyticsSwitch.setChecked(analyticsEnabled);
        analyticsSwitch.setOnCheckedChangeListener((button, isChecked) -> saveAnalyticsEnabled(button, isChecked));

        crashReportsSwitch = findViewById(R.id.crash_reports_enabled_switch);
        boolean crashReportsEnabled =
                prefs.getBoolean("crash_reports_enabled_new_value", true);
        crashReportsSwitch.setChecked(crashReportsEnabled);
        crashReportsSwitch.setOnCheckedChangeListener((button, isChecked) -> saveCrashReportsEnabled(button, isChecked));

        RelativeLayout privacyPolicyRow = findViewById(R.id.click_open_privacy_policy);
        privacyPolicyRow.setOnClickListener((v) -> openPrivacyPolicyText(v));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set in onResume, after the support action bar has been attached in onCreate.
        toolbar.setTitle("Privacy Center");
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Reads the stored value with the same true default and writes only on a real change. For
     * example, switching off from a missing key compares true with false and stores false.
     */
    private void saveAnalyticsEnabled(CompoundButton view, boolean isChecked) {
        boolean analyticsEnabled =
                prefs.getBoolean("analytics_enabled_new_value", true);
        if (analyticsEnabled != isChecked) {
            prefs.edit()
                    .putBoolean("analytics_enabled_new_value",
                            isChecked)
                    .apply();
        }
    }

    /**
     * Same compare-then-write rule as saveAnalyticsEnabled, for the crash-report key.
     */
    private void saveCrashReportsEnabled(CompoundButton view, boolean isChecked) {
        boolean crashReportsEnabled =
                prefs.getBoolean("crash_reports_enabled_new_value", true);
        if (crashReportsEnabled != isChecked) {
            prefs.edit()
                    .putBoolean("crash_reports_enabled_new_value",
                            isChecked)
                    .apply();
        }
    }

    /**
     * Opens the screen that shows the policy text.
     */
    private void openPrivacyPolicyText(View view) {
        Intent privacyPolicyTextIntent = new Intent(this, PrivacyPolicyTextActivity.class);
        startActivity(privacyPolicyTextIntent);
    }
}
