/*
 * Text-to-speech settings screen that stores an on/off flag, an accent code and a speech rate in
 * "app_settings". Turning it on starts the platform voice-data check with request code 555. A
 * passing result in onActivityResult creates a TextToSpeech engine, while a failing one opens the
 * install-data activity. When the engine reports SUCCESS in onInit, the accent and speed controls
 * appear, and the saved accent is restored or a default one is picked. The accent dialog reports
 * the user's choice back through selectAccent. onDestroy releases the engine.
 */
package com.lanrizo.theorytest.startscreen.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.settings.AccentChoiceDialogFragment;
import app.settings.AccentListener;

public class VoiceOverSettingsActivity extends AppCompatActivity implements
        TextToSpeech.OnInitListener, AccentListener {

    /**
     * Parallel with ACCENT_CODES: entry i here is the display name for code i there, and both hold
     * nine entries. Their order is also the order selectDefaultAccent tries.
     */
    public final static String[] ACCENT_NAMES = {
            "United Kingdom", "Ireland",
            "U.S.", "Canada", "Austrailia",
            "India", "Singapore",
            "New Zealand", "South Africa"};

    /**
     * Each code becomes the country part of Locale("en", code) and is the value stored under
     * "chosen_accent".
     */
    private static final String[] ACCENT_CODES = {
            "GB", "IE",
            "US", "CA", "AU",
            "IN", "SG",
            "NZ", "ZA"
    };

    /**
     * The seek bar's progress is used directly as an index. For example, progress 3 stores 1.5f,
     * and a stored 0.25f puts the bar back at 0.
     */
    public final static float[] SPEECH_RATES = {0.25f, 0.5f, 1f, 1.5f, 2f};

    private Switch voiceOverSwitch;
    private TextView statusText;
    private LinearLayout accentLayout;
    private TextView accentText;
    private TextView speedLabel;
    private SeekBar speedSeekBar;
    private Toolbar toolbar;
    private TextToSpeech tts;
    private boolean ttsReady = false;

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isHighContrast(this)) {
            setTheme(R.style.HighContrastTheme);
        } else {
            setTheme(AppUtils.getThemeRes(this));
        }
        setContentView(R.layout.activity_voice_over_settings);

        voiceOverSwitch = findViewById(R.id.voice_over_switch);
        statusText = findViewById(R.id.status_text);
        accentLayout = findViewById(R.id.click_accent_row);
        accentText = findViewById(R.id.accent_text);
        speedLabel = findViewById(R.id.speech_rate_label);
        speedSeekBar = findViewById(R.id.speed_seek_bar);

        prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
        // A missing key means voice-over is off.
        boolean voiceOverEnabled = prefs.getBoolean("voice_over_enabled",
                false);

        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The switch is filled before its listener is attached, so restoring the state neither
        // writes the flag nor starts a check.
        voiceOverSwitch.setChecked(voiceOverEnabled);

        // The off state reuses showVoiceDataMissing, which hides the accent and speed controls.
        if (voiceOverEnabled)
            checkVoiceData();
        else
            showVoiceDataMissing();
        voiceOverSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written only on a real change. Every switch to on starts a fresh
                // data check, and a passing check creates a new engine.
                boolean isEnabled = prefs.getBoolean("voice_over_enabled", false);
                if (isEnabled != isChecked)
                    prefs.edit().putBoolean("voice_over_enabled", isChecked).apply();
                if (isChecked)
                    checkVoiceData();
                else
                    showVoiceDataMissing();
            }
        });

        accentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accentCode = prefs.getString(
                        "chosen_accent",
                        ""
                );
                // The saved code is turned back into its display name for the dialog. A code with
                // no name passes null.
                String currentAccent = getAccentName(accentCode);
                FragmentManager fragmentManager = getSupportFragmentManager();
                final String tag = "chooseEnglishAccentDialogFragment";

                AccentChoiceDialogFragment.newInstance(currentAccent)
                        .show(fragmentManager, tag);
            }
        });

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // showSpeechRate calls setProgress with fromUser false, so restoring the bar's
                // position does not rewrite the stored rate.
                if (fromUser) {
                    float speechRate = SPEECH_RATES[progress];
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putFloat("chosen_speech_rate",
                            speechRate)
                            .apply();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * Used both for missing voice data and for the switch being off.
     */
    private void showVoiceDataMissing() {
        statusText.setText(getString(R.string.status_voice_over_voice_data_missing));
        accentLayout.setVisibility(View.GONE);
        hideSpeechRate();
    }

    private void checkVoiceData() {
        Intent intent = new Intent();
        intent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        // The result comes back in onActivityResult under this same request code.
        startActivityForResult(intent, 555);
        statusText.setText(getString(R.string.checking_voice_over_data));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 555) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                statusText.setText(getString(R.string.status_voice_over_on));
                // onInit arrives later through the OnInitListener. The accent methods use tts, so
                // they must only run after this assignment. An engine from an earlier check is
                // released first.
                if (tts != null) tts.shutdown();
                tts = new TextToSpeech(this,  this);

            } else {
                // Only checkVoiceData starts the check, and it runs from onCreate or the switch.
                // So after installing data, nothing rechecks until the switch is turned on again
                // or the activity is created again.
                statusText.setText(getString(R.string.status_voice_over_no_data));
                Intent installIntent = new Intent();
                installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    @Override
    public void onInit(int status) {
        // On failure only the status text changes. The accent and speed controls stay as they
        // were.
        if (status == TextToSpeech.SUCCESS) {
            ttsReady = true;

            statusText.setText(getString(R.string.status_voice_over_checked));

            accentLayout.setVisibility(View.VISIBLE);
            showSpeechRate();
            String accentCode = prefs.getString(
                    "chosen_accent",
                    ""
            );
            // An unset accent starts the default search. The saved marker "no accent" only sets
            // the label and skips setLanguage. Any other code is applied to the engine without
            // checking the result.
            if (TextUtils.isEmpty(accentCode))
                selectDefaultAccent();
            else {
                if (TextUtils.equals(accentCode, "no accent")) {
                    accentText.setText("No accent found");
                } else {
                    tts.setLanguage(new Locale("en", accentCode));
                    String accentName = getAccentName(accentCode);
                    accentText.setText(accentName);
                }
            }
        } else
            statusText.setText(getString(R.string.status_voice_over_unknown_error));
    }

    /**
     * Tries the codes in array order and saves the first one whose setLanguage result is neither
     * missing data nor not supported. For example, if GB reports missing data and IE succeeds,
     * "IE" and "Ireland" are saved. If all nine fail, "no accent" is stored, so later onInit calls
     * skip this search.
     */
    private void selectDefaultAccent() {
        for (int i = 0; i < ACCENT_CODES.length; i++) {
            int result = tts.setLanguage(new Locale("en", ACCENT_CODES[i]));
            if (result != TextToSpeech.LANG_MISSING_DATA && result !=
                    TextToSpeech.LANG_NOT_SUPPORTED) {
                saveAccent(ACCENT_CODES[i], ACCENT_NAMES[i]);
                return;
            }
        }
        prefs.edit()
                .putString("chosen_accent", "no accent")
                .apply();
        accentText.setText("No accent found");
    }

    /**
     * A code outside ACCENT_CODES, such as "no accent", has no name; the dialog then checks nothing.
     */
    private String getAccentName(String accentCode) {
        // indexOf compares with equals, and -1 becomes null.
        List<String> accentCodes = Arrays.asList(ACCENT_CODES);
        int index = accentCodes.indexOf(accentCode);
        return index < 0 ? null : ACCENT_NAMES[index];
    }

    private void showSpeechRate() {
        speedLabel.setVisibility(View.VISIBLE);
        speedSeekBar.setVisibility(View.VISIBLE);

        // A missing rate defaults to 1f, which matches index 2. The match uses exact float
        // equality. A stored value not in SPEECH_RATES matches nothing and leaves the bar where it
        // was.
        final float speechRate = prefs.getFloat("chosen_speech_rate",
                1f);
        for (int i = 0; i < SPEECH_RATES.length; i++) {
            if (SPEECH_RATES[i] == speechRate)
                speedSeekBar.setProgress(i);
        }
    }

    private void hideSpeechRate() {
        speedLabel.setVisibility(View.GONE);
        speedSeekBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        toolbar.setTitle("Voice Over");
    }

    /**
     * Keeps the stored code and the visible label in step. Both the default search and
     * selectAccent go through here.
     */
    public void saveAccent(String accentCode, String accentName) {
        prefs.edit().putString("chosen_accent", accentCode).apply();
        accentText.setText(accentName);
    }

    /**
     * The dialog's chosen name is mapped to its code through the parallel arrays and tried on the
     * engine. If it is rejected, only a toast is shown and the previously saved accent stays.
     */
    @Override
    public void selectAccent(String accentName) {
        List<String> accents = Arrays.asList(ACCENT_NAMES);
        int index = accents.indexOf(accentName);
        String accentCode = ACCENT_CODES[index];
        int result = tts.setLanguage(new Locale("en", accentCode));
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            Toast.makeText(this, "Chosen accent is not supported", Toast.LENGTH_SHORT).show();
        }
        else {
            saveAccent(accentCode, accentName);
        }
    }

    @Override
    public void onDestroy() {
        // Don't forget to shutdown tts!
        if (tts != null) {
            // tts is null when no voice check has passed, so nothing is released in that case.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
