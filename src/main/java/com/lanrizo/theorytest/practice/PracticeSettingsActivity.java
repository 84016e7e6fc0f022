/*
 * Binds a single switch to a stored preference: it starts from the saved value and each toggle
 * writes the new value straight away, so leaving the screen needs no save step.
 */
package com.lanrizo.theorytest.practice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrizo.theorytest.R;

/**
 * Practice settings: whether the practice list shows only the primary topics
 * ("are_primary_categories_chosen", on by default).
 */
public class PracticeSettingsActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, PracticeSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_settings);
        SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
        CompoundButton primaryOnly = findViewById(R.id.primary_categories_switch);
        // A key that was never written reads as true, so the switch starts on.
        primaryOnly.setChecked(prefs.getBoolean("are_primary_categories_chosen", true));
        // apply writes in the background; the listener keeps using the prefs object read above.
        primaryOnly.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean("are_primary_categories_chosen", checked).apply());
    }
}
