/*
 * Robolectric tests for the settings screens: account status with its sign-in round trip, the user
 * id screen, the privacy centre with its switches and policy page, and voice-over with accent and
 * speed. Account state comes from FirebaseAuth and Firestore, and the @After hook signs out so
 * that no user carries over into the next test. Local effects are checked through the
 * 'app_settings' preferences and the EntitlementChecker database. Results are handed back by hand
 * with receiveResult, so the order start-for-result, run the other screen, deliver the result,
 * idle must be kept.
 */
package com.lanrizo.theorytest.startscreen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.startscreen.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import auth.SignInActivity;
import database.EntitlementChecker;

/** The account, user id, privacy centre and voice-over screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    private final EntitlementChecker db = EntitlementChecker.getInstance(context);

    @After
    public void signOut() {
        // Runs after every test, so a user signed in by one test never reaches the next through
        // the shared FirebaseAuth instance.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * A fresh account screen each time, so its rows reflect whoever is signed in at that moment.
     */
    private static AccountStatusActivity open() {
        return Robolectric.buildActivity(AccountStatusActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Which rows show, in layout order: sign-in, email, provider, verification text, resend, delete, sign-out. */
    private static String rows(Activity a) {
        // One character per row in the fixed order: '1' when VISIBLE, '0' for GONE or INVISIBLE.
        // For example, '1000000' means only the sign-in row shows.
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.click_sign_in_row, R.id.email_row, R.id.provider_row, R.id.verification_text,
                R.id.click_resend_verification_email_row, R.id.click_delete_account_row, R.id.click_sign_out_row}) {
            shown.append(a.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills in email and password, clicks sign in and idles so the sign-in outcome is handled
     * before the caller checks it.
     */
    private static Activity signInScreen(Intent intent, String email, String password) {
        Activity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.sign_in_email)).setText(email);
        ((EditText) screen.findViewById(R.id.sign_in_password)).setText(password);
        screen.findViewById(R.id.sign_in_button).performClick();
        idle();
        return screen;
    }

    @Test
    public void signingInReturnsToTheMainScreenAndLoadsTheUsersData() {
        AccountStatusActivity account = open();
        assertEquals("1000000", rows(account));

        // The sign-in row starts sign-in for a result with request code 3004, and the intent it
        // sent is reused to build the sign-in screen.
        account.findViewById(R.id.click_sign_in_row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(3004, request.requestCode);
        Activity screen = signInScreen(request.intent, "new@example.com", "secret");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // A flags array holding question 3 is written to this user's Firestore document before the
        // account screen gets the result, so that loading the user's data can bring it down.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(uid)
                .set(Collections.singletonMap("flags", Collections.singletonList(3L)));

        // Delivering RESULT_OK makes the account screen start the main screen with CLEAR_TASK,
        // turn sync on and end the pending sign-in. It also marks question 3 flagged from the
        // remote list.
        shadowOf(account).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
        Intent main = shadowOf(account).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(AppUtils.isSyncEnabled(prefs));
        assertFalse(AppUtils.isSignInPending());
        assertEquals(1, db.getQuestions("flagged = 1 AND _id = 3", null, null, null).size());

        // a wrong password keeps the screen open with the error
        Activity again = signInScreen(request.intent, "new@example.com", "wrong");
        // A failed sign-in keeps the screen running and shows the error instead of finishing.
        assertFalse(again.isFinishing());
        assertTrue(text(again, R.id.sign_in_error).contains("password is invalid"));
    }

    @Test
    public void unverifiedUserSeesTheAccountAndSignsOutAtOnce() {
        // The user signed in here is unverified, so the rows read '0111101': email, provider,
        // verification text, resend and sign-out show, while sign-in and delete are hidden.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("unverified@example.com", "secret");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        AccountStatusActivity account = open();
        assertEquals("0111101", rows(account));
        assertEquals("unverified@example.com", text(account, R.id.email_text));
        // An email sign-in shows its provider as "password".
        assertEquals("password", text(account, R.id.provider_text));
        assertEquals(context.getString(R.string.sync_off_confirm_email), text(account, R.id.verification_text));
        account.findViewById(R.id.click_resend_verification_email_row).performClick();
        idle();
        assertEquals("Verification email resent", ShadowToast.getTextOfLatestToast());

        // A long click on the user id text starts UserIdActivity, which, built from that intent,
        // shows the signed-in uid.
        assertTrue(account.findViewById(R.id.user_id_text).performLongClick());
        Intent userId = shadowOf(account).getNextStartedActivity();
        assertEquals(uid, text(Robolectric.buildActivity(UserIdActivity.class, userId).setup().get(), R.id.user_id_field));

        // An unverified user is signed out at once with no confirm dialog, and UserIdActivity then
        // shows its text for a null current user.
        account.findViewById(R.id.click_sign_out_row).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("currentUser is null", text(Robolectric.buildActivity(UserIdActivity.class).setup().get(), R.id.user_id_field));
    }

    @Test
    public void verifiedUserConfirmsSignOutWhichUploadsThenClearsTheDevice() throws Exception {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("verified@example.com", "secret");
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Reflection sets emailVerified on the signed-in user object, which turns the rows to
        // '0111011' with delete in place of resend.
        java.lang.reflect.Field verified = FirebaseUser.class.getDeclaredField("emailVerified");
        verified.setAccessible(true);
        verified.setBoolean(user, true);
        // Question 4 is flagged locally and two preference keys are stored, so the sign-out can be
        // seen to upload the flags before clearing them and both keys.
        db.setQuestionFlagged(4, true, true);
        prefs.edit().putLong("flags_last_reset_time", 5).putString("sharing_url", "https://example.com").commit();

        AccountStatusActivity account = open();
        assertEquals("0111011", rows(account));
        assertEquals(context.getString(R.string.sync_off_email_confirmed), text(account, R.id.verification_text));
        account.findViewById(R.id.click_sign_out_row).performClick();
        // For a verified user, sign-out first shows a confirm dialog, and the user stays signed in
        // until the positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // After confirming, the user's Firestore document holds the local flag list [4]. The local
        // flag count, the reset time and the sharing link are all gone.
        assertEquals(Collections.singletonList(4L), FirebaseFirestore.getInstance().collection("users")
                .document(user.getUid()).get().getResult().get("flags"));
        assertEquals(0, db.getFlaggedQuestionsCount());
        assertFalse(prefs.contains("flags_last_reset_time"));
        assertFalse(prefs.contains("sharing_url"));
    }


    @Test
    public void privacySwitchesShowAndSaveTheirValuesAndTheRowOpensThePolicy() throws Exception {
        // Crash reports are stored off and analytics has no stored value, so the switches start
        // unchecked and checked. One click each writes the flipped values under the *_new_value
        // keys.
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

        // The policy row starts PrivacyPolicyTextActivity, whose WebView loads privacy.html from
        // the assets. Opening that asset confirms the file is packaged, since open throws when it
        // does not exist.
        privacy.findViewById(R.id.click_open_privacy_policy).performClick();
        Activity text = Robolectric.buildActivity(PrivacyPolicyTextActivity.class,
                shadowOf(privacy).getNextStartedActivity()).setup().get();
        WebView page = text.findViewById(R.id.privacy_policy_web_view);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        context.getAssets().open("privacy.html").close();
    }

    @Test
    public void voiceOverChecksTheDataThenShowsAccentAndSpeed() {
        VoiceOverSettingsActivity voice = Robolectric.buildActivity(VoiceOverSettingsActivity.class).setup().get();
        View accentRow = voice.findViewById(R.id.click_accent_row);
        SeekBar speed = voice.findViewById(R.id.speed_seek_bar);
        // The accent row stays GONE until voice-over is switched on and the engine data check
        // passes.
        assertEquals(View.GONE, accentRow.getVisibility());

        // The switch saves voice_over_enabled and starts the engine data check for a result, which
        // passDataCheckAndInit answers.
        voice.findViewById(R.id.voice_over_switch).performClick();
        assertTrue(prefs.getBoolean("voice_over_enabled", false));
        passDataCheckAndInit(voice);
        // the engine has no English voice yet
        assertEquals(View.VISIBLE, accentRow.getVisibility());
        assertEquals("No accent found", accent(voice));
        assertEquals(View.VISIBLE, speed.getVisibility());
        // The speed seek bar starts at progress 2.
        assertEquals(2, speed.getProgress());

        // With no accent saved, nothing is preselected. US, which the engine does not offer,
        // leaves 'no accent' stored and shows a toast.
        assertEquals("no accent", pickAccent(voice, 0, R.id.radio_button_us));
        assertEquals("Chosen accent is not supported", ShadowToast.getTextOfLatestToast());
        // Once en_CA is available, Canada is saved as 'CA' and shown. Reopening the dialog
        // preselects Canada, and Ireland then saves 'IE'.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "CA"));
        assertEquals("CA", pickAccent(voice, 0, R.id.radio_button_canada));
        assertEquals("Canada", accent(voice));
        assertEquals("IE", pickAccent(voice, R.id.radio_button_canada, R.id.radio_button_ireland));

        // Progress 4 is saved as a speech rate of 2.0, and the zero delta demands that exact
        // float.
        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 4, true);
        assertEquals(2f, prefs.getFloat("chosen_speech_rate", 0), 0);

        // with none saved, the first accent the engine takes is chosen (en_GB: English is there)
        prefs.edit().remove("chosen_accent").commit();
        // The new activity has to pass its own data check and init before it shows an accent.
        VoiceOverSettingsActivity again = Robolectric.buildActivity(VoiceOverSettingsActivity.class).setup().get();
        passDataCheckAndInit(again);
        assertEquals("United Kingdom", accent(again));
        assertEquals("GB", prefs.getString("chosen_accent", ""));
    }

    private static void passDataCheckAndInit(Activity voice) {
        // Expects ACTION_CHECK_TTS_DATA with request code 555, answers it with
        // CHECK_VOICE_DATA_PASS, then reports init success on the newest engine.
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
        // The idle lets the fragment transaction commit, so the fragment tagged
        // chooseEnglishAccentDialogFragment can be found.
        voice.findViewById(R.id.click_accent_row).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) voice.getSupportFragmentManager().findFragmentByTag("chooseEnglishAccentDialogFragment");
        RadioGroup group = dialog.getDialog().findViewById(R.id.accent_choice_radio_group);
        // RadioGroup reports -1 when no button is checked, so a preselected value of 0 maps to -1.
        assertEquals(preselected == 0 ? -1 : preselected, group.getCheckedRadioButtonId());
        group.findViewById(button).performClick();
        idle();
        // Tapping a button must close the dialog, whether its Dialog is gone or only hidden.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
        // The empty string means no accent has been saved.
        return prefs.getString("chosen_accent", "");
    }
}
