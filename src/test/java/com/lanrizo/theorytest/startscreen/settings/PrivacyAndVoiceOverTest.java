package com.lanrizo.theorytest.startscreen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanrizo.theorytest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAndVoiceOverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void privacySwitchesShowAndSaveTheirValuesAndTheRowOpensThePolicy() throws Exception {
        prefs.edit().putBoolean("crash_reports_enabled_new_value", false).commit();
        Activity privacy = Robolectric.buildActivity(PrivacyPolicySettingsActivity.class).setup().get();
        Switch analytics = privacy.findViewById(R.id.analytics_enabled_switch);
        Switch crashReports = privacy.findViewById(R.id.crash_reports_enabled_switch);
        assertTrue(analytics.isChecked());
        assertFalse(crashReports.isChecked());
        analytics.performClick();
        crashReports.performClick();
        assertFalse(prefs.getBoolean("analytics_enabled_new_value", true));
        assertTrue(prefs.getBoolean("crash_reports_enabled_new_value", false));

        privacy.findViewById(R.id.click_open_privacy_policy).performClick();
        Activity text = Robolectric.buildActivity(PrivacyPolicyTextActivity.class,
                shadowOf(privacy).getNextStartedActivity()).setup().get();
        WebView page = text.findViewById(R.id.privacy_policy_web_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream asset = context.getAssets().open("privacy.html")) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("<h1>Privacy Policy</h1>"));
        }
    }

    @Test
    public void voiceOverChecksTheDataThenShowsAccentAndSpeed() {
        VoiceOverSettingsActivity voice = Robolectric.buildActivity(VoiceOverSettingsActivity.class).setup().get();
        View accentRow = voice.findViewById(R.id.click_accent_row);
        SeekBar speed = voice.findViewById(R.id.speed_seek_bar);
        assertEquals(View.GONE, accentRow.getVisibility());

        voice.findViewById(R.id.voice_over_switch).performClick();
        assertTrue(prefs.getBoolean("voice_over_enabled", false));
        passDataCheckAndInit(voice);
        // the engine has no English voice yet
        assertEquals(View.VISIBLE, accentRow.getVisibility());
        assertEquals("No accent found", accent(voice));
        assertEquals(View.VISIBLE, speed.getVisibility());
        assertEquals(2, speed.getProgress());

        assertEquals("no accent", pickAccent(voice, 0, R.id.radio_button_us));
        assertEquals("Chosen accent is not supported", ShadowToast.getTextOfLatestToast());
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "CA"));
        assertEquals("CA", pickAccent(voice, 0, R.id.radio_button_canada));
        assertEquals("Canada", accent(voice));
        assertEquals("IE", pickAccent(voice, R.id.radio_button_canada, R.id.radio_button_ireland));

        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 4, true);
        assertEquals(2f, prefs.getFloat("chosen_speech_rate", 0), 0);

        // with none saved, the first accent the engine takes is chosen (en_GB: English is there)
        prefs.edit().remove("chosen_accent").commit();
        VoiceOverSettingsActivity again = Robolectric.buildActivity(VoiceOverSettingsActivity.class).setup().get();
        passDataCheckAndInit(again);
        assertEquals("United Kingdom", accent(again));
        assertEquals("GB", prefs.getString("chosen_accent", ""));
    }

    private static void passDataCheckAndInit(Activity voice) {
        ShadowActivity.IntentForResult check = shadowOf(voice).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals(555, check.requestCode);
        shadowOf(voice).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    private static String accent(Activity voice) {
        return ((TextView) voice.findViewById(R.id.accent_text)).getText().toString();
    }

    /** Opens the accent dialog, checks which button it preselects (0: none), taps one and returns the saved code. */
    private String pickAccent(VoiceOverSettingsActivity voice, int preselected, int button) {
        voice.findViewById(R.id.click_accent_row).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) voice.getSupportFragmentManager().findFragmentByTag("chooseEnglishAccentDialogFragment");
        RadioGroup group = dialog.getDialog().findViewById(R.id.accent_choice_radio_group);
        assertEquals(preselected == 0 ? -1 : preselected, group.getCheckedRadioButtonId());
        group.findViewById(button).performClick();
        idle();
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        return prefs.getString("chosen_accent", "");
    }
}
