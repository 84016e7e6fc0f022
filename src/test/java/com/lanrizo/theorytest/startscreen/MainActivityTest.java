/*
 * Robolectric tests for the main screen's navigation drawer. The first test builds the activity
 * with the open-drawer flag false, opens the drawer in code and checks that the
 * 'navigation_drawer_learned' setting becomes "true". It then closes the drawer with Back and sets
 * a toolbar title. The second test builds the activity with the flag true and expects the drawer
 * to be open once the main looper idles.
 */
package com.lanrizo.theorytest.startscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanrizo.theorytest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the learned flag straight from the private 'app_settings' preferences. Null means it
     * was never written, which is how a fresh test starts.
     */
    private static String drawerLearned() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getString("navigation_drawer_learned", null);
    }

    @Test
    public void drawerOpensClosesAndIsLearnedOnceOpened() {
        // The boolean passed to createIntent decides whether the drawer opens at start; it is
        // false here, so the first checks see the drawer closed and the flag unset.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(drawerLearned());

        // Idling before and after openDrawer lets posted layout work and the drawer's listener
        // run, so the open state and the learned flag have both settled before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("true", drawerLearned());

        // Back is expected to close the open drawer rather than leave the activity; a second of
        // looper time covers the close.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the closing slide advances as the drawer draws
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Only the title text is checked here, whatever the second argument does.
        activity.setToolbarTitle("Some screen", false);
        assertEquals("Some screen", activity.getToolbar().getTitle().toString());
    }

    @Test
    public void startsWithTheDrawerOpenWhenAsked() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // The open drawer is checked only after posted main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }
}
