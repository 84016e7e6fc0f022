/*
 * Robolectric tests for the revise-search results screen, which createIntent opens with an SQL
 * where clause, an order-by and a start index. open() builds the screen, idles it and keeps it in
 * the activity field that click() and counter() read. The tests cover paging with its counter and
 * progress bar, toggling a question's flag in the EntitlementChecker database, reading a page
 * aloud, voice-over speaking each page, and the session time added to 'overall_time_in_app' on
 * pause. readyEngine() takes the most recently created TextToSpeech engine, so it has to be called
 * after the activity has made its engine.
 */
package com.lanrizo.theorytest.startscreen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.auxiliary.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import database.EntitlementChecker;

@RunWith(RobolectricTestRunner.class)
public class ReviseSearchResultsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    /**
     * Set by open() or directly by a test; click() and counter() act on whichever activity was
     * built last.
     */
    private ReviseSearchResultsActivity activity;

    private ActivityController<ReviseSearchResultsActivity> open(int start) {
        ActivityController<ReviseSearchResultsActivity> controller = Robolectric.buildActivity(ReviseSearchResultsActivity.class,
                ReviseSearchResultsActivity.createIntent(context, "topic_id IN (1, 2)", "_id DESC", start)).setup();
        activity = controller.get();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.counter_text)).getText().toString();
    }

    private static ShadowTextToSpeech readyEngine() {
        // Reports successful init to the newest engine's listener, as the engine does on its own
        // later; until this runs, nothing is spoken.
        ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void pagesFlagsReadsAloudAndCountsTime() throws Exception {
        // Seeds 10 seconds of earlier time so the amount this session adds can be read as the
        // difference.
        prefs.edit().putLong("overall_time_in_app", 10).apply();
        long opened = System.currentTimeMillis();
        // Topics 1 and 2 hold questions 1 to 4, and _id DESC orders them 4, 3, 2, 1. Start index 1
        // is question 3, which the 1-based counter shows as 2 of 4, and the progress bar shows as
        // 50 percent.
        ActivityController<ReviseSearchResultsActivity> controller = open(1);
        CustomViewPager pager = activity.findViewById(R.id.pages_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Question 2 of 4", counter());
        assertEquals(50, ((ProgressBar) activity.findViewById(R.id.test_progress_bar)).getProgress());

        // The first tap flags question 3, the page shown, and tints the button colorPrimaryDark;
        // the second tap clears it and leaves no flagged questions.
        click(R.id.flag_button);
        EntitlementChecker db = EntitlementChecker.getInstance(context);
        assertTrue(db.getQuestions("_id = 3", null, null, null).get(0).isFlagged());
        assertEquals(new PorterDuffColorFilter(AppUtils.getAttrColor(activity, R.attr.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP),
                ((ImageButton) activity.findViewById(R.id.flag_button)).getColorFilter());
        click(R.id.flag_button);
        assertEquals(0, db.getFlaggedQuestionsCount());

        click(R.id.read_aloud_button);
        assertTrue(readyEngine().getLastSpokenText().startsWith("What is the safest distance"));

        // Previous from index 1 reaches the first page. Three Next taps reach the fourth, and a
        // further Next stays on index 3 and shows a toast instead.
        click(R.id.previous_button);
        assertEquals("Question 1 of 4", counter());
        click(R.id.next_button);
        click(R.id.next_button);
        click(R.id.next_button);
        assertEquals("Question 4 of 4", counter());
        click(R.id.next_button);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("No more questions", ShadowToast.getTextOfLatestToast());

        // Sleeping just over a second makes the session last at least one whole second, so pause
        // must add at least 1. The upper bound is the whole seconds since the screen was opened.
        Thread.sleep(1100);
        controller.pause();
        long added = prefs.getLong("overall_time_in_app", 0) - 10;
        assertTrue(added >= 1 && added <= (System.currentTimeMillis() - opened) / 1000);
    }

    @Test
    public void anEmptySearchOpensWithNothingToFlagOrRead() {
        // With voice-over on and an empty search, taps on flag and read-aloud must do nothing: the
        // ready engine speaks nothing and no question is flagged.
        prefs.edit().putBoolean("voice_over_enabled", true).apply();
        activity = Robolectric.buildActivity(ReviseSearchResultsActivity.class,
                ReviseSearchResultsActivity.createIntent(context, "flagged = 1", "_id", 0)).setup().get();
        idle();
        ShadowTextToSpeech engine = readyEngine();
        click(R.id.flag_button);
        click(R.id.read_aloud_button);
        assertTrue(engine.getSpokenTextList().isEmpty());
        assertEquals(0, EntitlementChecker.getInstance(context).getFlaggedQuestionsCount());
    }

    @Test
    public void voiceOverReadsEachPageOnceTheEngineIsReady() {
        prefs.edit().putBoolean("voice_over_enabled", true).apply();
        // Makes en_GB available to the engine before the activity asks for a language.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        open(0);
        // The page already on screen is read once the engine reports ready, and the next page
        // after the tap, giving exactly two utterances in page order.
        ShadowTextToSpeech engine = readyEngine();
        click(R.id.next_button);

        List<String> spoken = engine.getSpokenTextList();
        assertEquals(2, spoken.size());
        assertTrue(spoken.get(0).startsWith("A bus has stopped"));
        // The spoken text joins the question, an answer prompt and numbered answers.
        assertTrue(spoken.get(0).contains("Choose 1 answer.\nAnswer 1.flash your headlights"));
        assertTrue(spoken.get(1).startsWith("What is the safest distance"));
    }
}
