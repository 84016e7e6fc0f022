/*
 * Drives the settings screen inside a Robolectric-built main activity and checks what each row
 * does: the screen or address it starts, the date and time it saves, the resets it confirms, and
 * the restart prompt for changed privacy values. Each test instance builds a fresh activity, opens
 * the drawer's settings entry and drains the main looper before its test runs, and every test
 * signs out of Firebase afterwards. Clicks go through helpers that drain the main looper, so
 * posted work, dialog callbacks and started intents are in place before asserting. Results are
 * read back from the app_settings preferences, from the local database through EntitlementChecker,
 * and from the signed-in user's Firestore document.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import database.EntitlementChecker;
import zendesk.support.CustomField;
import zendesk.support.request.RequestConfiguration;

/** The settings screen as the main screen hosts it, opened from its drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit makes a new instance for each test method, so this activity is built and set up once
     * per test, and the field initializers and the instance block below run in declaration order
     * before the test body.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Tests read saved dates, reset times and the upload flag from this file.
     */
    private final SharedPreferences prefs = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    /**
     * Tests seed result rows and question flags through this helper and count them afterwards.
     */
    private final EntitlementChecker db = EntitlementChecker.getInstance(activity);

    {
        // Selects the drawer's settings item directly, then idles the main looper so the settings
        // screen is showing before any test looks up its rows.
        activity.onNavigationItemSelected(activity.getNavigationView().getMenu().findItem(R.id.nav_settings));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        // Signing out after each test keeps a user signed in by one test from carrying into the
        // next through the shared FirebaseAuth instance.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Clicks a row, drains the looper, and returns the next intent the activity started, taking it
     * off the shadow's queue so the next call sees only later starts.
     */
    private Intent click(int row) {
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen (by its class's simple name) or the address that a row opens. */
    private String opened(int row) {
        Intent intent = click(row);
        // The greedy pattern strips everything up to the last dot, so a component class
        // .x.AccountStatusActivity yields AccountStatusActivity; an intent with no component
        // yields its data URI string.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "") : intent.getDataString();
    }

    /**
     * The cast only holds for dialogs built as AppCompat AlertDialogs, which is why the date and
     * time pickers are clicked directly in their own test.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachRowOpensWhatItNames() {
        // Signs in first because the help row's request fields include the current user's uid.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("help@example.com", "secret");
        assertEquals("AccountStatusActivity", opened(R.id.account_status_row));
        assertEquals("VoiceOverSettingsActivity", opened(R.id.voice_over_row));
        assertEquals("PrivacyPolicySettingsActivity", opened(R.id.privacy));
        assertEquals("https://www.lanrizo.com/terms", opened(R.id.terms_of_service));
        assertEquals("mailto:feedback@lanrizo.com", opened(R.id.provide_test_feedback));
        assertEquals("https://www.facebook.com/theorytestapp", opened(R.id.follow_us_on_facebook_button));
        assertEquals("https://www.instagram.com/lanrizo", opened(R.id.instagram));
        // The share row starts a chooser, so the actual share intent is taken from its
        // EXTRA_INTENT extra.
        Intent share = click(R.id.share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lanrizo.theorytest"));
        assertEquals("https://play.google.com/store/apps/developer?id=Lanrizo", opened(R.id.app_name));

        assertEquals("Rate on Google Play", ((TextView) activity.findViewById(R.id.google_play_setting_label)).getText().toString());
        assertEquals("market://details?id=com.lanrizo.theorytest", opened(R.id.rate_on_google_play_button));
        // Changing the recorded installer makes the same rate row open the other store's URI, so
        // the row's target follows the installer at click time.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.amazon.venezia");
        assertEquals("amzn://apps/android?p=com.lanrizo.theorytest", opened(R.id.rate_on_google_play_button));

        // The help intent carries a serialized list of request configurations; only the first
        // one's custom fields are checked.
        List<?> configurations = (List<?>) click(R.id.help).getSerializableExtra("configurations");
        // Fields are flattened to id=value; pairs so each expected pair can be found with
        // contains, in any order.
        StringBuilder fields = new StringBuilder();
        for (CustomField field : ((RequestConfiguration) configurations.get(0)).getCustomFields()) {
            fields.append(field.getId()).append('=').append(field.getValue()).append(';');
        }
        assertTrue(fields.toString().contains("360000011493=com.lanrizo.theorytest;"));
        // Another field must hold the signed-in user's uid, which ties this check to the sign-in
        // at the top.
        assertTrue(fields.toString().contains("14682024172572=" + FirebaseAuth.getInstance().getCurrentUser().getUid() + ";"));
    }

    @Test
    public void testDatePickerSavesDateAndTimeAndShowsTheDate() {
        // Confirming the date picker opens a time picker, so both dialogs are confirmed in that
        // order before anything is checked.
        activity.findViewById(R.id.test_date_row).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: 0 is January, shown as Jan and stored as 0.
        date.updateDate(2027, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5 Jan 2027", ((TextView) activity.findViewById(R.id.test_date_value)).getText().toString());
        StringBuilder saved = new StringBuilder();
        // Each part has its own test_date_ key and -1 stands for a missing key, so the expected
        // string 2027 0 5 14 30 also shows all five were written.
        for (String part : new String[] {"year", "month", "day_of_month", "hour_of_day", "minute"}) {
            saved.append(prefs.getInt("test_date_" + part, -1)).append(' ');
        }
        assertEquals("2027 0 5 14 30 ", saved.toString());
    }

    @Test
    public void resetsAskFirstThenClearStoreTheTimeAndCallTheFunctionWhenSignedIn() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("reset@example.com", "secret");
        // One result row and one flagged question give both resets something to clear.
        db.getWritableDatabase().execSQL("INSERT INTO test_results (taken_at, correct, total) VALUES (1, 40, 50)");
        db.setQuestionFlagged(2, true, false);

        activity.findViewById(R.id.reset_button).performClick();
        // The negative button cancels, so the result row is still there afterwards.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, testResults());
        activity.findViewById(R.id.reset_button).performClick();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, testResults());
        // A confirmed reset stores a positive timestamp, marks the settings for upload, and writes
        // the same timestamp to the user's Firestore document.
        long resetTime = prefs.getLong("statistics_last_reset_time", 0);
        assertTrue(resetTime > 0);
        assertTrue(prefs.getBoolean("app_settings_need_upload", false));
        assertEquals(resetTime, (long) document().getLong("statistics_last_reset_time"));

        activity.findViewById(R.id.clear_button).performClick();
        // Clicking clear only shows the confirm dialog; the flag stays until the positive button
        // is pressed.
        assertEquals(1, db.getFlaggedQuestionsCount());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db.getFlaggedQuestionsCount());
        long flagsTime = prefs.getLong("flags_last_reset_time", 0);
        assertTrue(flagsTime > 0);
        assertEquals(flagsTime, (long) document().getLong("flags_last_reset_time"));
    }

    @Test
    public void signedOutResetStaysLocal() {
        // Runs the static reset with nobody signed in; the time and the upload mark are still
        // written to preferences.
        SettingsFragment.resetFlags(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getLong("flags_last_reset_time", 0) > 0);
        assertTrue(prefs.getBoolean("app_settings_need_upload", false));
    }

    @Test
    public void changedPrivacyValuesPromptForARestartOnce() {
        // A new analytics value unlike the current default of true should make the next resume
        // show a restart prompt and copy the new value into the current key.
        prefs.edit().putBoolean("analytics_enabled_new_value", false).commit();
        // Pausing and resuming replays the lifecycle, which is when the screen checks for changed
        // privacy values.
        controller.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(prefs.getBoolean("analytics_enabled_current_value", true));
        press(prompt, DialogInterface.BUTTON_NEGATIVE);

        // With the values already copied across, a second resume finds nothing changed and shows
        // no new prompt.
        controller.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private int testResults() {
        return (int) android.database.DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "test_results");
    }

    private DocumentSnapshot document() {
        // Idles first so the resets' Firestore writes land; getResult is read at once, which needs
        // the get task to have finished by then.
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
    }
}
