/*
 * Robolectric tests for the four-page onboarding flow. The buttons on each page and the Back and
 * Next arrows move the ViewPager2, and page() checks the page index against the Back button's
 * visibility and the tint of the four dots. Leaving onboarding finishes the activity and starts
 * MainActivity. openDrawer() reads that intent's 'open_drawer' extra to tell which exit was taken.
 * The second test also shows that after an item is picked from the main screen's drawer, a new
 * onboarding run leaves at once with the extra false.
 */
package com.lanrizo.theorytest.startscreen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.startscreen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Clicks a view, then runs one second of main-looper time so that page animations and posted
     * callbacks finish before the next check.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The page shown, checked against the Back button and the one lit dot. */
    private int page(Activity activity) {
        int page = ((ViewPager2) activity.findViewById(R.id.onboarding_view_pager)).getCurrentItem();
        // Back is INVISIBLE on page 0, so it keeps its space, and VISIBLE on every other page.
        assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.onboarding_previous_button).getVisibility());
        int[] dots = {R.id.active_dot1, R.id.active_dot2, R.id.active_dot3, R.id.active_dot4};
        for (int i = 0; i < dots.length; i++) {
            // Exactly one dot is tinted blue_text and the rest light_gray, each as an SRC_ATOP
            // filter. For page 2, dot 3 is blue and dots 1, 2 and 4 are gray.
            int color = ContextCompat.getColor(context, i == page ? R.color.blue_text : R.color.light_gray);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), ((ImageView) activity.findViewById(dots[i])).getColorFilter());
        }
        return page;
    }

    @Test
    public void pagesLeadOnAndBackAndTheChoicePageHidesOnboarding() {
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        assertEquals(0, page(onboarding));
        tap(onboarding, R.id.understand_button);
        assertEquals(1, page(onboarding));
        // Accept on page 1 is expected to open a date picker, which is dismissed by hand so it
        // does not sit over the later taps.
        tap(onboarding, R.id.accept_button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(onboarding, R.id.preferences_next_button);
        tap(onboarding, R.id.choice_next_button);
        assertEquals(3, page(onboarding));
        tap(onboarding, R.id.onboarding_previous_button);
        assertEquals(2, page(onboarding));

        // Hide on page 2 leaves onboarding for the main screen with the drawer extra false.
        tap(onboarding, R.id.hide_button);
        assertEquals(Boolean.FALSE, openDrawer(onboarding));
    }

    @Test
    public void theNextArrowLeadsOnAndLastPageButtonsOpenTheMainScreen() {
        // Jumps straight to the last page in a separate activity, where the No button also leaves
        // with the extra false.
        assertEquals(Boolean.FALSE, leave(3, R.id.no_button));
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        tap(onboarding, R.id.onboarding_next_button);
        assertEquals(1, page(onboarding));
        // Three more Next taps from page 1 would go past the end, but the pager is expected to
        // stop at the last index, 3.
        for (int i = 0; i < 3; i++) tap(onboarding, R.id.onboarding_next_button);
        assertEquals(3, page(onboarding));
        tap(onboarding, R.id.yes_button);
        // peek leaves the intent queued, so openDrawer can still take it with
        // getNextStartedActivity and check it.
        Intent toMain = shadowOf(onboarding).peekNextStartedActivity();
        assertEquals(Boolean.TRUE, openDrawer(onboarding));

        // an item picked from the drawer shown open marks it learned: onboarding is not shown again
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // A freshly built onboarding must finish without any tap and start the main screen with
        // the extra false.
        assertEquals(Boolean.FALSE, openDrawer(Robolectric.buildActivity(OnboardingActivity.class).setup().get()));
    }

    private Boolean leave(int page, int button) {
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ((ViewPager2) onboarding.findViewById(R.id.onboarding_view_pager)).setCurrentItem(page, false);
        // The idle applies the non-animated setCurrentItem before the button on that page is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        tap(onboarding, button);
        return openDrawer(onboarding);
    }

    /** Onboarding finished and opened the main screen: whether the main screen opens its drawer. */
    private static Boolean openDrawer(Activity onboarding) {
        // getNextStartedActivity removes the intent from the queue, so each onboarding activity
        // can be checked this way only once.
        assertTrue(onboarding.isFinishing());
        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A missing extra reads as false, so the result is TRUE only when the exit put open_drawer
        // true.
        return main.getBooleanExtra("open_drawer", false);
    }
}
