/*
 * Robolectric tests of the main screen's practice list, the questions pager and the guided
 * tutorial overlay, checking views, launched intents, dialogs and stored results. Tests that use
 * the main screen call start() first: it keeps the ActivityController in a field, and fragment(),
 * row(), next(), tapStart() and overlay() all read the current activity through it. After
 * recreate() the controller returns the new activity, so these helpers follow it. Question screens
 * are built separately through questions(), and page() and answer() reach a pager page by the
 * fragment that is currently shown. After each click or lifecycle step the main looper is idled so
 * that posted work runs before the asserts.
 */
package practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.fancyshowcase.ShowcaseView;
import com.lanrizo.theorytest.practice.PracticeAdapter;
import com.lanrizo.theorytest.practice.PracticeSettingsActivity;
import com.lanrizo.theorytest.practice.TestOptionsActivity;
import com.lanrizo.theorytest.questions.QuestionsActivity;
import com.lanrizo.theorytest.startscreen.MainActivity;
import com.lanrizo.theorytest.startscreen.search.ReviseSearchResultsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import database.EntitlementChecker;
import model.TopicItem;
import paywall.PaywallDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Set only by start(). Every main-screen helper dereferences it, so calling one before start()
     * throws a NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the fragment's view
        // exists before idle() runs the work it posted.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now. Delayed tasks stay queued, which is why the
        // tutorial tests advance the clock with idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PracticeFragment fragment() {
        return (PracticeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen. The prompt test scrolls to position 4 before reading that row.
        return PracticeFragment.getRecyclerView(fragment()).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        // Each call removes the intent it returns from Robolectric's record, so it gives null once
        // no unread launch is left; the prompt test relies on that null.
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void tapStart() {
        // Looks the fragment up again on each call, so the button is found on the current fragment
        // even after a recreate.
        fragment().getView().findViewById(R.id.start_practice_button).performClick();
        idle();
    }

    @Test
    public void listSelectionStartAndQuickTest() {
        // A question is flagged before the screen is built, so the header row at position 0 shows
        // a count of 1.
        EntitlementChecker.getInstance(RuntimeEnvironment.getApplication()).setQuestionFlagged(5, true, false);
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        PracticeAdapter adapter = PracticeFragment.getAdapter(fragment());

        assertEquals("1", ((TextView) row(0).findViewById(R.id.practice_item_count)).getText().toString());
        assertEquals(4, adapter.getItemCount());
        // The layout is a header at 0, two rows of view type 1 at positions 1 and 2, and a type 2
        // row at 3. The row at 3 is the locked topic checked next.
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertEquals("Safety margins", ((TextView) row(3).findViewById(R.id.practice_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.practice_item_lock).getVisibility());

        // Tapping the locked row opens PaywallDialog and does not select it. Only the tap on row 1
        // adds a tag, id 1.
        row(3).performClick();
        assertEquals(PaywallDialog.class.getName(), next().getComponent().getClassName());
        row(1).performClick();
        assertEquals(Collections.singletonList(1L), adapter.getSelectedTags());

        // With one topic selected, Start opens TestOptionsActivity and passes the selected tag
        // ids, not QuestionsActivity.
        tapStart();
        Intent options = next();
        assertEquals(TestOptionsActivity.class.getName(), options.getComponent().getClassName());
        assertArrayEquals(new long[] {1}, options.getLongArrayExtra("tag_ids"));

        // The selection survives recreation: the new fragment's adapter still reports tag 1.
        controller.recreate();
        idle();
        assertEquals(Collections.singletonList(1L), PracticeFragment.getAdapter(fragment()).getSelectedTags());

        // A second tap on row 1 comes before Start. This time Start shows an AlertDialog whose
        // positive button opens QuestionsActivity directly, with tag ids 1, 2 and -1, start index
        // 0 and 20 questions.
        row(1).performClick();
        tapStart();
        AlertDialog quickTest = (AlertDialog) ShadowDialog.getLatestDialog();
        quickTest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent questions = next();
        assertEquals(QuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertArrayEquals(new long[] {1, 2, -1}, questions.getLongArrayExtra("tag_ids"));
        assertEquals(0, questions.getIntExtra("start_index", -1));
        assertEquals(20, questions.getIntExtra("num_of_questions", -1));
        QuestionsActivity questionsScreen = Robolectric.buildActivity(QuestionsActivity.class, questions).setup().get();
        // The pager built from that intent has 4 pages, even though the intent asked for 20
        // questions.
        assertEquals(4, ((ViewPager) questionsScreen.findViewById(R.id.questions_pager)).getAdapter().getCount());

        // Gives the fragment request code 12 and result code 108 directly, as if a launched screen
        // had returned. The fragment replies with a dialog whose positive button opens
        // PracticeSettingsActivity.
        fragment().onActivityResult(12, 108, null);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PracticeSettingsActivity.class.getName(), next().getComponent().getClassName());
    }

    private static QuestionsActivity questions(long[] tagIds, int count, boolean testMode) {
        return Robolectric.buildActivity(QuestionsActivity.class, QuestionsActivity.newIntent(
                RuntimeEnvironment.getApplication(), tagIds, 0, count, testMode)).setup().get();
    }

    /**
     * Switches the pager and idles so the page fragment is created. ViewPager's fragment adapters
     * set menu visibility true only on the primary item, so that fragment is the shown page; gives
     * null if none matches.
     */
    private static View page(QuestionsActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.questions_pager)).setCurrentItem(position);
        idle();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isMenuVisible()) return page.getView(); // the pager's current page
        }
        return null;
    }

    private static View answer(QuestionsActivity activity, int position, int answer) {
        // The answer is the child at that index in the answers container. An index past the end
        // gives null, and the click then throws.
        View view = ((ViewGroup) page(activity, position).findViewById(R.id.question_answers)).getChildAt(answer);
        view.performClick();
        return view;
    }

    private static int color(View view) {
        // Throws ClassCastException unless the background is a plain ColorDrawable, so this reads
        // only answers coloured with a solid colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void answersMoveTheTopicsPercentage() {
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        assertEquals("0%", ((TextView) row(1).findViewById(R.id.practice_item_count)).getText().toString());
        // The main screen is paused and stopped while the questions screen runs, then restarted
        // and resumed. The later check therefore sees what the list shows after it returns to the
        // foreground, which is 50% after these two answers.
        controller.pause().stop();
        QuestionsActivity practice = questions(new long[] {1}, 20, false);
        answer(practice, 0, 0);
        View right = answer(practice, 1, 0);
        // In practice mode a right pick is coloured answer_correct. The first answer's colour is
        // not checked.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.answer_correct), color(right));
        controller.restart().resume();
        idle();
        assertEquals("50%", ((TextView) row(1).findViewById(R.id.practice_item_count)).getText().toString());
    }

    @Test
    public void testModeShowsAndStoresTheScoreOnceEveryQuestionIsAnsweredAcrossRecreation() {
        // Test mode, tags 1 and 2, three questions.
        ActivityController<QuestionsActivity> screen = Robolectric.buildActivity(QuestionsActivity.class,
                QuestionsActivity.newIntent(RuntimeEnvironment.getApplication(), new long[] {1, 2}, 0, 3, true)).setup();
        View right = answer(screen.get(), 0, 2);
        // In test mode the picked answer takes answer_chosen; practice mode would colour a right
        // pick answer_correct.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.answer_chosen), color(right));
        answer(screen.get(), 1, 1);
        screen.recreate();
        // No score dialog appears after two of three answers. The score of 2 of 3 that follows the
        // third answer shows that the first two answers were kept through recreation.
        assertNull(ShadowDialog.getLatestDialog());
        answer(screen.get(), 2, 0);
        assertEquals("You scored 2 of 3.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // The score dialog comes back already showing after a second recreation.
        screen.recreate();
        QuestionsActivity test = screen.get();
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("You scored 2 of 3.", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
        try (Cursor c = EntitlementChecker.getInstance(test).getReadableDatabase()
                .rawQuery("SELECT correct, total FROM test_results", null)) {
            // Exactly one test_results row, with correct 2 and total 3, even though the activity
            // was recreated after scoring. The score is stored once, not on every recreation.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(Arrays.asList(2, 3), Arrays.asList(c.getInt(0), c.getInt(1)));
        }
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog's positive button finishes the questions screen.
        assertTrue(test.isFinishing());
    }

    @Test
    public void flagFromAPracticePageCountsInTheHeaderWhichOpensRevision() {
        // The flag set on a practice page is stored: a main screen built afterwards counts it in
        // the header. Tapping the header opens revision with the where clause for flagged
        // questions.
        page(questions(new long[] {1}, 20, false), 0).findViewById(R.id.question_flag).performClick();
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        assertEquals("1", ((TextView) row(0).findViewById(R.id.practice_item_count)).getText().toString());
        row(0).performClick();
        Intent revise = next();
        assertEquals(ReviseSearchResultsActivity.class.getName(), revise.getComponent().getClassName());
        assertEquals("flagged = 1", revise.getStringExtra("questions_where_clause"));
    }

    @Test
    public void promptShowsAfterFiveStartsAndAnOpenedTestAndGoesOnceAnswered() {
        // After one test-mode questions screen and five MainActivity launches (four here, the
        // fifth in start()), the adapter has a fifth row, at position 4, of view type 3.
        questions(new long[] {1}, 20, true);
        for (int i = 0; i < 4; i++) {
            Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup();
        }
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        row(0).performClick();
        // Tapping the header starts no activity in this test.
        assertNull(next());
        PracticeAdapter adapter = PracticeFragment.getAdapter(fragment());
        assertEquals(3, adapter.getItemViewType(4));
        // The list must scroll first so that position 4 is laid out and row() can find its view
        // holder.
        PracticeFragment.getRecyclerView(fragment()).scrollToPosition(4);
        idle();

        // Dismiss removes the row at once, leaving 4 rows. populateList rebuilding the list does
        // not bring it back, so the dismissal is remembered and the row is not just hidden.
        row(4).findViewById(R.id.practice_prompt_dismiss).performClick();
        assertEquals(4, adapter.getItemCount());
        fragment().populateList();
        idle();
        assertEquals(4, PracticeFragment.getAdapter(fragment()).getItemCount());
    }

    /**
     * Searches only the decor view's direct children, so it gives null once the tutorial has
     * removed its overlay.
     */
    private ShowcaseView overlay() {
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShowcaseView) return (ShowcaseView) decor.getChildAt(i);
        }
        return null;
    }

    private static String tip(ShowcaseView overlay) {
        return ((TextView) overlay.findViewById(R.id.showcase_tip_title)).getText().toString();
    }

    /**
     * x and y are relative to the view. The tests pass getLocationOnScreen positions, which match
     * only while the overlay sits at the window's origin. The down and up share one timestamp, so
     * the tap has no duration.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void tutorialFromOnboardingShowsOverToolbarAndSkipEndsIt() {
        Activity onboarding = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent that openFromOnboarding starts is taken from the onboarding activity's record
        // and used to build the main screen, which opens with the tutorial running.
        MainActivity.openFromOnboarding(onboarding);
        MainActivity activity = start(shadowOf(onboarding).getNextStartedActivity());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        assertTrue(tip(overlay()).startsWith("Welcome!"));
        // The start drawer is locked closed while the tutorial runs and unlocked once it ends.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        // A tap near the top-left corner moves the overlay to the next tip.
        tap(overlay(), 1, 1);
        assertTrue(tip(overlay()).startsWith("In Practice mode"));
        // passing this step points at the first topic row
        tap(overlay(), 1, 1);
        assertEquals("Tap this topic to select it", tip(overlay()));

        // The tip's button removes the overlay at once and unlocks the drawer.
        overlay().findViewById(R.id.showcase_tip_button).performClick();
        assertNull(overlay());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // The tutorial does not come back after recreation, so its end is kept beyond the activity
        // instance.
        controller.recreate();
        idle();
        assertNull(overlay());
        assertTrue(!fragment().isTutorialActive());
    }

    @Test
    public void leavingJustAfterTheTutorialsTopicTapShowsNoNextStep() {
        Activity onboarding = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openFromOnboarding(onboarding);
        start(shadowOf(onboarding).getNextStartedActivity());
        tap(overlay(), 1, 1);
        tap(overlay(), 1, 1);
        int[] topic = new int[2];
        row(1).getLocationOnScreen(topic);
        // The third tap lands one pixel inside topic row 1, the step that asks for a topic tap.
        // The screen is then destroyed and two seconds of posted work run. The test passes only if
        // nothing throws, so work scheduled by that tap must cope with the screen being gone.
        tap(overlay(), topic[0] + 1, topic[1] + 1);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void testOptionsFromTutorialLeadToPartTwoWhichOpensTheLockedDrawer() {
        // Opening TestOptionsActivity with its last argument true makes the next MainActivity show
        // a later tutorial part, whose first tip reads "Questions you flag".
        Robolectric.buildActivity(TestOptionsActivity.class,
                TestOptionsActivity.newIntent(RuntimeEnvironment.getApplication(), new long[] {1}, true)).setup();
        MainActivity activity = start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        // That tip appears only after delayed work, so 300 ms of looper time are run instead of a
        // plain idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(tip(overlay()).startsWith("Questions you flag"));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        tap(overlay(), 1, 1);
        tap(overlay(), 1, 1);
        tap(overlay(), 1, 1);
        assertEquals("Tap this button to open a menu", tip(overlay()));
        int[] nav = new int[2];
        // The toolbar's navigation button is the ImageButton among its children; if there were
        // several, the last one's position would be used.
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            View child = activity.getToolbar().getChildAt(i);
            if (child instanceof ImageButton) child.getLocationOnScreen(nav);
        }
        // The tap at the button's position gets through the overlay and opens the drawer, even
        // though it is locked closed.
        tap(overlay(), nav[0] + 1, nav[1] + 1);
        // 700 ms of looper time let the posted opening work run before the drawer is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        drawer.computeScroll(); // the drawer slides as it is drawn
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        assertTrue(tip(overlay()).startsWith("Personal Trainer"));
    }

    @Test
    public void backDuringTheTutorialEndsItAndTheMainScreenStays() {
        Activity onboarding = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openFromOnboarding(onboarding);
        MainActivity activity = start(shadowOf(onboarding).getNextStartedActivity());
        assertTrue(fragment().isTutorialActive());

        // Back during the tutorial ends the tutorial without leaving: the overlay is removed, the
        // activity is not finishing and the drawer is unlocked.
        activity.onBackPressed();
        idle();
        assertNull(overlay());
        assertTrue(!fragment().isTutorialActive() && !activity.isFinishing());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED,
                ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
    }
}
