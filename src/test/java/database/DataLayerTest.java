/*
 * Robolectric tests for the local data layer. They cover the EntitlementChecker question database
 * (flags, where-clause queries with their answers, the three resets, topic locks by entitlement)
 * and the AppDataStore video list with its lock and unlock calls. Every test works on the same
 * singletons and the 'app_settings' preferences. They expect the bundled data: topic 2 holding
 * questions 3 and 4, four topics with 3 and 4 locked at first, and 20 CGI videos followed by 12
 * others.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import common.DownloadItem;
import data.AppDataStore;
import model.Question;
import model.TopicItem;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EntitlementChecker db = EntitlementChecker.getInstance(context);
    private final SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);

    @Test
    public void flaggedQuestionReadsBackFlagged() {
        // After flagging, the question reads back as flagged, the count is 1 and the upload-needed
        // setting is on.
        db.setQuestionFlagged(2, true, true);

        assertTrue(db.getQuestions("_id = ?", new String[] {"2"}, null, null).get(0).isFlagged());
        assertEquals(1, db.getFlaggedQuestionsCount());
        assertTrue(prefs.getBoolean("app_settings_need_upload", false));
    }

    @Test
    public void whereClauseSelectsQuestionsWithTheirAnswers() {
        // The calls pass where, where args, order by and limit. _id DESC puts question 4 before 3,
        // each question carries three answers with the second one correct, and limit "1" with no
        // where clause returns a single row.
        List<Question> questions = db.getQuestions("topic_id = 2", null, "_id DESC", null);

        assertEquals(2, questions.size());
        assertEquals(4, questions.get(0).getId());
        assertEquals(3, questions.get(1).getId());
        assertEquals(3, questions.get(0).getAnswers().size());
        assertTrue(questions.get(0).getAnswers().get(1).isCorrect());
        assertEquals(1, db.getQuestions(null, null, null, "1").size());
    }

    @Test
    public void eachResetClearsWhatItNames() {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Raw SQL marks every question answered correctly and adds one test result, and question 1
        // is flagged, so each reset can be seen to clear only its own data.
        sql.execSQL("UPDATE questions SET last_answer_correct = 1");
        sql.execSQL("INSERT INTO test_results (taken_at, correct, total) VALUES (1, 40, 50)");
        db.setQuestionFlagged(1, true, true);
        // The stored reset time sits 5 below Long.MAX_VALUE, so the returned time, one past it,
        // does not overflow.
        prefs.edit().putLong("flags_last_reset_time", Long.MAX_VALUE - 5).apply();

        db.resetAnswers();
        // COUNT(column) skips NULLs, so 0 means resetAnswers set last_answer_correct back to NULL
        // on every row.
        assertEquals(0, DatabaseUtils.longForQuery(sql, "SELECT COUNT(last_answer_correct) FROM questions", null));
        assertEquals(1, DatabaseUtils.queryNumEntries(sql, "test_results"));
        assertEquals(1, db.getFlaggedQuestionsCount());

        db.resetTestResults();
        assertEquals(0, DatabaseUtils.queryNumEntries(sql, "test_results"));
        assertEquals(1, db.getFlaggedQuestionsCount());

        // the reset time always follows the stored one
        assertEquals(Long.MAX_VALUE - 4, db.resetFlags(prefs));
        assertEquals(0, db.getFlaggedQuestionsCount());
    }

    @Test
    public void fullAccessUnlocksLockedTopicsAndRevokingLocksThemAgain() {
        // Each topic shows as 'id:locked'. primaryOnly true leaves out topic 4, topics 3 and 4
        // start locked, and quick tests use only tags 1 and 2.
        assertEquals("[1:false, 2:false, 3:true, 4:true]", topics(false));
        assertEquals("[1:false, 2:false, 3:true]", topics(true));
        assertEquals("[1, 2]", db.getQuickTestTagIds().toString());

        // Full access unlocks every topic, opens all four tags to quick tests and reports the
        // full-access state.
        db.setFullAccess(true);
        assertEquals("[1:false, 2:false, 3:false, 4:false]", topics(false));
        assertEquals("[1, 2, 3, 4]", db.getQuickTestTagIds().toString());
        assertEquals(EntitlementChecker.STATE_FULL_ACCESS, EntitlementChecker.getEntitlementState(context));

        // Revoking and restricting lock topics 3 and 4 again and report the revoked state.
        db.setAccessRevoked(true);
        db.setRestricted(true);
        assertEquals("[1:false, 2:false, 3:true, 4:true]", topics(false));
        assertEquals(EntitlementChecker.STATE_REVOKED, EntitlementChecker.getEntitlementState(context));
    }

    private String topics(boolean primaryOnly) {
        List<String> shown = new ArrayList<>();
        for (TopicItem topic : db.getGroups(primaryOnly)) shown.add(topic.getId() + ":" + topic.isLocked());
        return shown.toString();
    }

    @Test
    public void lockAndUnlockCallsChangeTheVideosLockState() {
        AppDataStore videos = AppDataStore.getInstance(context);
        // At first only the first 3 of the 20 CGI videos are unlocked and all 12 others are
        // locked. Index 19 is the last CGI file and index 20 the first of the others.
        String free = "o".repeat(3) + "x".repeat(17), cgi = "o".repeat(20), clips = "o".repeat(12);
        assertEquals(free + " " + "x".repeat(12), states(videos));
        assertEquals("cgi20 clip1", videos.getDownloads().get(19).getFileName() + " " + videos.getDownloads().get(20).getFileName());

        // The CGI and non-CGI groups lock and unlock separately. resetCgiVideos returns to the
        // three free videos rather than locking all 20, and unlockAllVideos opens both groups.
        videos.unlockCgiVideos();
        videos.unlockNonCgiVideos();
        assertEquals(cgi + " " + clips, states(videos));
        videos.lockCgiVideos();
        assertEquals("x".repeat(20) + " " + clips, states(videos));
        videos.resetCgiVideos();
        videos.lockNonCgiVideos();
        assertEquals(free + " " + "x".repeat(12), states(videos));
        videos.unlockAllVideos();
        assertEquals(cgi + " " + clips, states(videos));
    }

    /** "o" for an unlocked video, "x" for a locked one; CGI clips, a space, then the others. */
    private static String states(AppDataStore videos) {
        StringBuilder states = new StringBuilder();
        for (DownloadItem item : videos.getDownloads()) {
            // Id 21 is the first non-CGI video, so the space falls between the 20 CGI entries and
            // the rest.
            if (item.getId() == 21) states.append(' ');
            states.append(item.isLocked() ? 'x' : 'o');
        }
        return states.toString();
    }
}
