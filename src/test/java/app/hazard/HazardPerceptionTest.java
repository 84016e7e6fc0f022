/*
 * Drives the Hazard Perception section of MainActivity under Robolectric. openHazard builds the
 * activity, can unlock the CGI videos, and selects the drawer item; helpers then read the shown
 * fragment, the list tiles, the latest dialog and the next started activity. Purchases are
 * simulated by editing the purchase library's static set of active entitlements through reflection
 * and then calling updatePurchaseState. The tests cover the info screen and changes of purchase
 * state, tile selection and its survival across recreation, archive checks before playing, scoring
 * of taps in a played test, and download progress on tiles.
 */
package app.hazard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrizo.hptlibrary.actualtest.VideosTestActivity;
import com.lanrizo.hptlibrary.menu.PlayIntroductionActivity;
import com.lanrizo.theorytest.R;
import com.lanrizo.theorytest.auxiliary.AppUtils;
import com.lanrizo.theorytest.startscreen.MainActivity;
import com.revenuecat.purchases.Purchases;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import data.AppDataStore;
import database.EntitlementChecker;
import paywall.PaywallDialog;

/** The drawer's Hazard Perception screens, run in MainActivity on a screen tall enough for every tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class HazardPerceptionTest {
    /**
     * Set by openHazard, which every test calls before using the helpers; activity is fetched
     * again after a recreation.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences prefs;

    @After
    public void takeBackEntitlements() throws Exception {
        // The set is static, so without clearing it a purchase made in one test would carry into
        // the next.
        entitlements().clear();
    }

    @SuppressWarnings("unchecked")
    private static Set<String> entitlements() throws Exception {
        // The field is private and static, hence setAccessible and get(null); the returned set is
        // the live one, so add and clear change what the library reports.
        Field field = Purchases.class.getDeclaredField("activeEntitlements");
        field.setAccessible(true);
        return (Set<String>) field.get(null);
    }

    private void openHazard(boolean cgiUnlocked) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        prefs = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // With the videos unlocked, the drawer item opens DownloadFragment instead of
        // HazardInfoFragment, as the tests assert.
        if (cgiUnlocked) AppDataStore.getInstance(activity).unlockCgiVideos();
        navigate();
    }

    private void navigate() {
        // Calls the activity's menu handler directly with the drawer's item instead of opening the
        // drawer.
        activity.onNavigationItemSelected(activity.<com.google.android.material.navigation.NavigationView>
                findViewById(R.id.nav_view).getMenu().findItem(R.id.nav_hazard));
        // Idling commits the fragment transaction before shown() reads the container.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list tile at an adapter position: header 0, video n (1-20) at n, clip video n (21-32) at n + 1. */
    private View tile(int position) {
        // For example, tile(22) is video 21, the first clip, whose id text is asserted as "21";
        // tile(21) is the second header.
        RecyclerView list = activity.findViewById(R.id.video_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is no longer showing counts as none, which is what lets
        // assertNull(dialog()) check that nothing is open.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String message() {
        // android.R.id.message is the message view of the alert dialog.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so successive calls see successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void infoScreenOffersTheVideosUntilTheyAreUnlocked() throws Exception {
        openHazard(false);
        assertTrue(shown() instanceof HazardInfoFragment);
        assertEquals("£9.99", text(R.id.priceTextView));
        assertEquals(activity.getString(R.string.hpt_percent_off), text(R.id.percentOff));

        activity.findViewById(R.id.getItNowButton).performClick();
        // In the test environment the purchase fails with the library's not-allowed message, shown
        // through the purchase_error string.
        assertEquals(activity.getString(R.string.purchase_error, "The device or user is not allowed to make the purchase."),
                ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.showExtensionButton).performClick();
        assertEquals("market://details?id=com.example.hazardperceptiontest", nextStarted().getDataString());

        // full access, bought then withdrawn: the videos stay unlocked, but the info screen says it ended
        entitlements().add("car");
        // The entitlement takes effect only through updatePurchaseState, and idling lets the
        // switch to the list screen commit.
        activity.updatePurchaseState(false);
        idle();
        assertTrue(shown() instanceof DownloadFragment);
        entitlements().clear();
        activity.updatePurchaseState(false);
        // The state is read without idling, so updatePurchaseState records the revoked state at
        // once.
        assertEquals(EntitlementChecker.STATE_REVOKED, EntitlementChecker.getEntitlementState(activity));
        // Selecting the section again is what brings back the info screen, now showing the texts
        // for a revoked purchase.
        navigate();
        assertTrue(shown() instanceof HazardInfoFragment);
        assertEquals(activity.getString(R.string.num_points_under_18s), text(R.id.percentOff));
        assertEquals(activity.getString(R.string.travel_cat_intervention), text(R.id.travelInformation));

        // bought again: the restore that updatePurchaseState runs opens the list
        entitlements().add("car");
        activity.updatePurchaseState(false);
        idle();
        assertTrue(shown() instanceof DownloadFragment);
    }

    @Test
    public void videoListShowsSelectsAndStarts() {
        // Stored before the activity starts; level 3 for video 2 appears below as star3 visible
        // and star4 invisible.
        RuntimeEnvironment.getApplication().getSharedPreferences("video_store", Context.MODE_PRIVATE).edit().putInt("level_2", 3).apply();
        openHazard(true);
        // Calling refresh on a fragment that has no view yet must not throw.
        DownloadFragment.newInstance(new VideoSource()).refresh();  // before its view: nothing to clear
        assertTrue(shown() instanceof DownloadFragment);
        assertEquals("DVSA CGI videos", ((TextView) tile(0).findViewById(R.id.header_title)).getText());
        assertEquals("DVSA non-CGI videos", ((TextView) tile(21).findViewById(R.id.header_title)).getText());
        View video2 = tile(2);
        assertEquals("2", ((TextView) video2.findViewById(R.id.video_id)).getText());
        assertEquals(View.VISIBLE, video2.findViewById(R.id.star3).getVisibility());
        assertEquals(View.INVISIBLE, video2.findViewById(R.id.star4).getVisibility());
        // The lock is gone because openHazard unlocked the CGI videos; clip 21 keeps its lock and
        // an opaque black overlay.
        assertEquals(View.GONE, video2.findViewById(R.id.lock_icon).getVisibility());
        View clip1 = tile(22);
        assertEquals("21", ((TextView) clip1.findViewById(R.id.video_id)).getText());
        assertEquals(View.VISIBLE, clip1.findViewById(R.id.lock_icon).getVisibility());
        assertOverlay(clip1, 0xFF000000);

        // free videos toggle their white overlay; a locked one opens the paywall
        tile(1).performClick();
        assertOverlay(tile(1), 0xFFFFFFFF);
        tile(1).performClick();
        // The second click hides the overlay as INVISIBLE, not GONE, so the tile keeps its layout.
        assertEquals(View.INVISIBLE, tile(1).findViewById(R.id.selection_overlay).getVisibility());
        clip1.performClick();
        // PaywallDialog.show starts an activity, so the paywall appears as the next started
        // intent.
        assertEquals(PaywallDialog.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.start_test_button).performClick();
        assertEquals("Please select at least one video", message());
        dialog().dismiss();

        tile(1).performClick();
        activity.findViewById(R.id.start_test_button).performClick();
        // user_saw_introduction is unset here, so the first start with a selection offers the
        // introduction.
        assertEquals(activity.getString(R.string.hpt_intro_message), message());
        dialog().dismiss();

        // the selection survives recreation
        controller.recreate();
        // recreate builds a new activity instance, so the reference must be fetched again before
        // reading tiles.
        activity = controller.get();
        idle();
        assertOverlay(tile(1), 0xFFFFFFFF);

        // three passes, one of them in this session: the rate dialog shows once
        prefs.edit().putInt("passed_count", 3).putBoolean("passed_test_in_current_session", true).apply();
        controller.pause().resume();
        idle();
        assertEquals(activity.getString(R.string.hpt_rate_message), message());
        dialog().dismiss();
        controller.pause().resume();
        idle();
        // The second resume shows no dialog, so the rate prompt is not repeated.
        assertNull(dialog());
    }

    private static void assertOverlay(View tile, int color) {
        View overlay = tile.findViewById(R.id.selection_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Assumes the overlay's background is a plain ColorDrawable.
        assertEquals(color, ((ColorDrawable) overlay.getBackground()).getColor());
    }

    private DownloadManager downloads() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private DownloadManager.Request request(String idKey) {
        // The download id is stored in prefs under the key; -1 is used when none was stored.
        return shadowOf(downloads()).getRequest(prefs.getLong(idKey, -1));
    }

    private void start(int... positions) {
        // Each click toggles a tile, so start(12) after 12 was selected removes it; with no
        // positions the current selection is reused.
        for (int position : positions) tile(position).performClick();
        activity.findViewById(R.id.start_test_button).performClick();
        idle();
    }

    @Test
    public void archivesAreCheckedBeforePlaying() throws Exception {
        // Running AsyncTasks inline makes each archive check finish inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openHazard(true);
        prefs.edit().putString("user_saw_introduction", "true").apply();
        File all = new File(AppUtils.allVideosPath(activity));

        // missing: the dialog's button downloads the archive from the settings' URL
        start(1);
        assertEquals(activity.getString(R.string.hpt_missing_message), message());
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button queues a DownloadManager request, whose id is saved under this key.
        DownloadManager.Request first = request("all_videos_downloading_id");
        assertEquals("https://downloads.example.com/hazard-perception/all_videos.zip", shadowOf(first).getUri().toString());

        // still downloading
        assertTrue(all.createNewFile());
        // The file exists and the download is still running, which gives the downloading message.
        shadowOf(first).setStatus(DownloadManager.STATUS_RUNNING);
        start();  // video 1 stays selected
        assertEquals(activity.getString(R.string.hpt_downloading_message), message());

        // failed: the download starts again
        shadowOf(first).setStatus(DownloadManager.STATUS_FAILED);
        start();
        assertEquals(activity.getString(R.string.hpt_download_again_message), message());
        DownloadManager.Request again = request("all_videos_downloading_id");
        assertNotSame(first, again);
        // A new request exists, yet the count is one, so the failed request was removed when the
        // download restarted.
        assertEquals(1, shadowOf(downloads()).getRequestCount());

        // ready: the player plays the chosen videos, one after another
        assertTrue(all.createNewFile());
        shadowOf(again).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        start(2);
        // The same flag that PaywallDialog.clearState removes, so clearing it forces this check to
        // run again.
        assertTrue(prefs.getBoolean("all_prepared", false));
        Intent player = nextStarted();
        assertEquals(VideosTestActivity.class.getName(), player.getComponent().getClassName());
        List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Records each source played and makes every clip one second long.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        VideosTestActivity test = Robolectric.buildActivity(VideosTestActivity.class, player).setup().get();
        // Three seconds of looper time is enough to play both one-second clips, after which the
        // player finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Videos 1 and 2 map to cgi1 and cgi2 behind the app's content provider and play in that
        // order.
        assertEquals(List.of(DataSource.toDataSource("content://com.lanrizo.theorytest.provider.apez/cgi1.mp4"),
                DataSource.toDataSource("content://com.lanrizo.theorytest.provider.apez/cgi2.mp4")), played);
        assertTrue(test.isFinishing());

        // the introduction, offered at the first start, needs the full archive only
        prefs.edit().putString("user_saw_introduction", "false").putBoolean("use_extra_cgi_file", true).apply();
        // The selection becomes videos 1, 2 and 12; the positive button of the introduction dialog
        // opens PlayIntroductionActivity.
        start(12);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PlayIntroductionActivity.class.getName(), nextStarted().getComponent().getClassName());

        // with the extra CGI file, videos 11-20 need it too
        start(12, 1);
        assertEquals(VideosTestActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Video 12 falls in 11-20, so adding it back requires the missing extra archive.
        start(12);
        assertEquals(activity.getString(R.string.hpt_extra_missing_message), message());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://downloads.example.com/hazard-perception/cgi_extra_videos.zip",
                shadowOf(request("cgi_extra_videos_downloading_id")).getUri().toString());

        // left while the check runs: its result has no screen to show on
        List<Runnable> checks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        start();
        // The check's background part runs before the activity is destroyed, and its result is
        // delivered after.
        checks.get(0).run();
        controller.pause().stop().destroy();
        // No assertion follows, so this step passes as long as delivering a result to a destroyed
        // screen does not throw.
        idle();
    }

    /** Runs the started test, its clips a minute long, tapping each clip at the given positions (ms). */
    private void playTest(int[]... taps) {
        // Every clip is sixty seconds long, so each loop below ends a clip at the 60,000 ms mark.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        VideosTestActivity test = Robolectric.buildActivity(VideosTestActivity.class, nextStarted()).setup().get();
        idle();
        // Taps are clicks on the first child of the content view, the video view.
        View video = test.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        for (int[] clip : taps) {
            int at = 0;
            for (int ms : clip) {
                // Advances to an absolute position in the clip; for taps at 9,000, 10,500 and
                // 14,500 ms the looper moves 9,000, 1,500 and 4,000 ms, then 45,500 ms to the end.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - at));
                video.performClick();
                at = ms;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60_000 - at));
        }
        assertTrue(test.isFinishing());
        // Pausing and resuming MainActivity lets the list show the new results, such as the stars.
        controller.pause().resume();
        idle();
    }

    private boolean star(int position, int star) {
        return tile(position).findViewById(star).getVisibility() == View.VISIBLE;
    }

    @Test
    public void testScoresTapsInTheWindowsAndCountsPasses() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openHazard(true);
        prefs.edit().putString("user_saw_introduction", "true").apply();
        assertTrue(new File(AppUtils.allVideosPath(activity)).createNewFile());

        // windows: cgi1 10-15 s, cgi2 20-25 s. Before cgi1's, nothing; its first fifth, 5; a later tap
        // changes nothing; no tap on cgi2: 5 of 10 is under the mark
        start(1, 2);
        // With one-second fifths from 10 s, the tap at 10.5 s lands in the first fifth and scores
        // 5; the tap at 9 s falls before the window and scores nothing.
        playTest(new int[] {9_000, 10_500, 14_500}, new int[0]);
        assertEquals(0, prefs.getInt("passed_count", 0));
        // A failed test leaves the session flag unset.
        assertFalse(prefs.getBoolean("passed_test_in_current_session", false));

        // 3 on cgi1 keeps its level 5; 4 on cgi2: 7 of 10 passes
        start(1, 2);
        // 12.5 s falls in the third fifth of the cgi1 window (12-13 s) for 3, and 21.5 s in the
        // second fifth of the cgi2 window (21-22 s) for 4.
        playTest(new int[] {12_500}, new int[] {21_500});
        assertEquals(1, prefs.getInt("passed_count", 0));
        assertTrue(prefs.getBoolean("passed_test_in_current_session", false));
        // Video 1 still shows five stars after scoring 3, so each tile shows the video's best
        // score.
        assertTrue(star(1, R.id.star5));
        assertTrue(star(2, R.id.star4));
        assertFalse(star(2, R.id.star5));
    }

    private int progress(int position) {
        ProgressBar bar = tile(position).findViewById(R.id.download_progress);
        // -1 stands for a bar that is not visible.
        return bar.getVisibility() == View.VISIBLE ? bar.getProgress() : -1;
    }

    @Test
    public void downloadProgressFillsTheArchivesVideos() {
        openHazard(true);
        prefs.edit().putBoolean("use_extra_cgi_file", true).apply();
        activity.onDialogChoice(1);
        // The two dialog choices start both archive downloads, as the two request lookups below
        // show.
        activity.onDialogChoice(2);
        DownloadManager.Request all = request("all_videos_downloading_id");
        DownloadManager.Request extra = request("cgi_extra_videos_downloading_id");
        shadowOf(extra).setStatus(DownloadManager.STATUS_RUNNING);
        shadowOf(extra).setTotalSize(200);
        shadowOf(extra).setBytesSoFar(50);
        shadowOf(all).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // A second of looper time lets the tiles' progress update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 50 of 200 bytes gives 25 percent on videos 11 to 20, the extra archive's range; video
        // 1's archive has finished, and clip 21 shows no bar.
        assertEquals(25, progress(11));
        assertEquals(25, progress(20));
        assertEquals(-1, progress(1));   // done: no bar
        assertEquals(-1, progress(22));

        shadowOf(extra).setStatus(DownloadManager.STATUS_FAILED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the extra download fails, its bar is hidden.
        assertEquals(-1, progress(11));
    }
}
