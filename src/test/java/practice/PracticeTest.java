package practice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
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

    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PracticeFragment fragment() {
        return (PracticeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View row(int position) {
        return PracticeFragment.getRecyclerView(fragment()).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private void tapStart() {
        fragment().getView().findViewById(R.id.start_practice_button).performClick();
        idle();
    }

    @Test
    public void listSelectionStartAndQuickTest() {
        EntitlementChecker.getInstance(RuntimeEnvironment.getApplication()).setQuestionFlagged(5, true, false);
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        PracticeAdapter adapter = PracticeFragment.getAdapter(fragment());

        assertEquals("1", ((TextView) row(0).findViewById(R.id.practice_item_count)).getText().toString());
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(adapter.getItemViewType(1), adapter.getItemViewType(2), adapter.getItemViewType(3)));
        assertEquals("Safety margins", ((TextView) row(3).findViewById(R.id.practice_item_title)).getText().toString());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.practice_item_lock).getVisibility());

        row(3).performClick();
        assertEquals(PaywallDialog.class.getName(), next().getComponent().getClassName());
        row(1).performClick();
        assertEquals(Collections.singletonList(1L), adapter.getSelectedTags());

        tapStart();
        Intent options = next();
        assertEquals(TestOptionsActivity.class.getName(), options.getComponent().getClassName());
        assertArrayEquals(new long[] {1}, options.getLongArrayExtra("tag_ids"));

        controller.recreate();
        idle();
        assertEquals(Collections.singletonList(1L), PracticeFragment.getAdapter(fragment()).getSelectedTags());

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
        assertEquals(4, ((ViewPager) questionsScreen.findViewById(R.id.questions_pager)).getAdapter().getCount());

        fragment().onActivityResult(12, 108, null);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PracticeSettingsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void flaggedHeaderOpensRevisionAndDuePromptGoesOnceAnswered() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putInt("launches_count", 5)
                .putBoolean("test_was_opened", true).apply();
        start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        row(0).performClick();
        assertNull(next());
        PracticeAdapter adapter = PracticeFragment.getAdapter(fragment());
        assertEquals(3, adapter.getItemViewType(4));
        PracticeFragment.getRecyclerView(fragment()).scrollToPosition(4);
        idle();

        row(4).findViewById(R.id.practice_prompt_dismiss).performClick();
        assertEquals(4, adapter.getItemCount());
        EntitlementChecker.getInstance(RuntimeEnvironment.getApplication()).setQuestionFlagged(1, true, false);
        fragment().populateList();
        idle();
        assertEquals(4, PracticeFragment.getAdapter(fragment()).getItemCount());
        row(0).performClick();
        Intent revise = next();
        assertEquals(ReviseSearchResultsActivity.class.getName(), revise.getComponent().getClassName());
        assertEquals("flagged = 1", revise.getStringExtra("questions_where_clause"));
    }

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

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void tutorialFromOnboardingShowsOverToolbarAndSkipEndsIt() {
        Activity onboarding = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.openFromOnboarding(onboarding);
        MainActivity activity = start(shadowOf(onboarding).getNextStartedActivity());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);

        assertTrue(tip(overlay()).startsWith("Welcome!"));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        tap(overlay(), 1, 1);
        assertTrue(tip(overlay()).startsWith("In Practice mode"));
        // passing this step points at the first topic row
        tap(overlay(), 1, 1);
        assertEquals("Tap this topic to select it", tip(overlay()));

        overlay().findViewById(R.id.showcase_tip_button).performClick();
        assertNull(overlay());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        controller.recreate();
        idle();
        assertNull(overlay());
        assertTrue(!fragment().isTutorialActive());
    }

    @Test
    public void testOptionsFromTutorialLeadToPartTwoWhichOpensTheLockedDrawer() {
        Robolectric.buildActivity(TestOptionsActivity.class,
                TestOptionsActivity.newIntent(RuntimeEnvironment.getApplication(), new long[] {1}, true)).setup();
        MainActivity activity = start(MainActivity.createIntent(RuntimeEnvironment.getApplication(), false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(tip(overlay()).startsWith("Questions you flag"));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        tap(overlay(), 1, 1);
        tap(overlay(), 1, 1);
        tap(overlay(), 1, 1);
        assertEquals("Tap this button to open a menu", tip(overlay()));
        int[] nav = new int[2];
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            View child = activity.getToolbar().getChildAt(i);
            if (child instanceof ImageButton) child.getLocationOnScreen(nav);
        }
        tap(overlay(), nav[0] + 1, nav[1] + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        drawer.computeScroll(); // the drawer slides as it is drawn
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        assertTrue(tip(overlay()).startsWith("Personal Trainer"));
    }
}
