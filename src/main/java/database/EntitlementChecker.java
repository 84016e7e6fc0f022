package database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.Answer;
import model.Question;
import model.TopicItem;

/**
 * The app's SQLite database: topics, questions with their answers, flags, answer results and test
 * results, and the access state. The schema and the sample data come from assets on first open.
 * Locked topics (free = 0) stay locked while the state is restricted.
 */
public class EntitlementChecker extends SQLiteOpenHelper {

    public static final int STATE_FREE = 0;
    public static final int STATE_FULL_ACCESS = 1;
    public static final int STATE_REVOKED = 2;

    private static EntitlementChecker instance;

    private final Context context;
    private boolean fullAccess;
    private boolean accessRevoked;
    private boolean restricted;
    private boolean statisticsReset;

    private EntitlementChecker(Context context) {
        super(context, "theory_test.db", null, 1);
        this.context = context;
        refresh();
    }

    /** One instance per application (a new Application, as in each test, gets its own). */
    public static synchronized EntitlementChecker getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new EntitlementChecker(app);
        return instance;
    }

    /** STATE_REVOKED once full access was taken away, STATE_FULL_ACCESS while it is held, else STATE_FREE. */
    public static int getEntitlementState(Context context) {
        EntitlementChecker checker = getInstance(context);
        if (checker.accessRevoked) return STATE_REVOKED;
        return checker.fullAccess ? STATE_FULL_ACCESS : STATE_FREE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        runScript(db, "schema.sql");
        runScript(db, "questions.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void runScript(SQLiteDatabase db, String asset) {
        String script;
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            script = out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + asset, e);
        }
        // execSQL runs one statement at a time, so the script is split at each semicolon that
        // ends a line.
        for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*(\\n|$)")) {
            if (!statement.trim().isEmpty()) db.execSQL(statement);
        }
    }

    /**
     * Questions matching the caller's where clause (with its arguments), in the caller's order, each
     * with its answers in their stored order.
     */
    public List<Question> getQuestions(String where, String[] whereArgs, String orderBy, String limit) {
        SQLiteDatabase db = getReadableDatabase();
        List<Question> questions = new ArrayList<>();
        try (Cursor c = db.query("questions", new String[] {"_id", "text", "flagged"}, where, whereArgs,
                null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                List<Answer> answers = new ArrayList<>();
                try (Cursor a = db.query("answers", new String[] {"text", "correct"}, "question_id = ?",
                        new String[] {c.getString(0)}, null, null, "_id")) {
                    while (a.moveToNext()) answers.add(new Answer(a.getString(0), a.getInt(1) == 1));
                }
                questions.add(new Question(c.getLong(0), c.getString(1), c.getInt(2) == 1, answers));
            }
        }
        return questions;
    }

    /** markForUpload: a change the user made, which the next sync sends to the account. */
    public void setQuestionFlagged(long questionId, boolean flagged, boolean markForUpload) {
        ContentValues values = new ContentValues();
        values.put("flagged", flagged ? 1 : 0);
        getWritableDatabase().update("questions", values, "_id = ?", new String[] {String.valueOf(questionId)});
        if (markForUpload) {
            context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("app_settings_need_upload", true).apply();
        }
    }

    /** Keeps whether the latest answer to the question was right. */
    public void setAnswerCorrect(long questionId, boolean correct) {
        ContentValues values = new ContentValues();
        values.put("last_answer_correct", correct ? 1 : 0);
        getWritableDatabase().update("questions", values, "_id = ?", new String[] {String.valueOf(questionId)});
    }

    public void addTestResult(int correct, int total) {
        ContentValues values = new ContentValues();
        values.put("taken_at", System.currentTimeMillis());
        values.put("correct", correct);
        values.put("total", total);
        getWritableDatabase().insert("test_results", null, values);
    }

    public int getFlaggedQuestionsCount() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM questions WHERE flagged = 1", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * The primary topics when primary categories were chosen, otherwise every topic, each with the
     * percentage of its questions last answered correctly.
     */
    public List<TopicItem> getGroups(boolean primaryCategoriesChosen) {
        List<TopicItem> topics = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT t._id, t.title, t.free, (SELECT 100 * SUM(q.last_answer_correct = 1) / MAX(COUNT(*), 1)"
                        + " FROM questions q WHERE q.topic_id = t._id) FROM topics t WHERE t.is_primary >= ? ORDER BY t._id",
                new String[] {primaryCategoriesChosen ? "1" : "0"})) {
            while (c.moveToNext()) {
                topics.add(new TopicItem(c.getLong(0), c.getString(1), restricted && c.getInt(2) == 0, c.getInt(3)));
            }
        }
        return topics;
    }

    /** Ids (Long) of the enabled topics a quick test may draw from: locked topics are left out. */
    public List<Long> getQuickTestTagIds() {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT _id FROM topics WHERE enabled = 1 AND free >= ? ORDER BY _id",
                new String[] {restricted ? "1" : "0"})) {
            while (c.moveToNext()) ids.add(c.getLong(0));
        }
        return ids;
    }

    public void setStatisticsReset(boolean reset) {
        statisticsReset = reset;
        save();
    }

    /** Forgets every answer given, so topic progress starts again. */
    public void resetAnswers() {
        ContentValues values = new ContentValues();
        values.putNull("last_answer_correct");
        getWritableDatabase().update("questions", values, null, null);
    }

    public void resetTestResults() {
        getWritableDatabase().delete("test_results", null, null);
    }

    /**
     * Unflags every question and returns the reset time: now, but always after the last stored
     * reset, so the newest reset wins wherever the times are compared.
     */
    public long resetFlags(SharedPreferences prefs) {
        ContentValues values = new ContentValues();
        values.put("flagged", 0);
        getWritableDatabase().update("questions", values, null, null);
        return Math.max(System.currentTimeMillis(), prefs.getLong("flags_last_reset_time", 0) + 1);
    }

    /** Removes the user's progress kept here (flags, answers, test results), as on leaving the account. */
    public void clearCache() {
        ContentValues values = new ContentValues();
        values.put("flagged", 0);
        getWritableDatabase().update("questions", values, null, null);
        resetAnswers();
        resetTestResults();
        statisticsReset = false;
    }

    /** Includes every topic in quick tests (enabled) or none. */
    public void setEnabled(boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled ? 1 : 0);
        getWritableDatabase().update("topics", values, null, null);
    }

    /** Reads the access state and markers from the database. */
    public void refresh() {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT name, value FROM app_state", null)) {
            while (c.moveToNext()) {
                boolean on = c.getInt(1) == 1;
                switch (c.getString(0)) {
                    case "full_access": fullAccess = on; break;
                    case "access_revoked": accessRevoked = on; break;
                    case "restricted": restricted = on; break;
                    case "statistics_reset": statisticsReset = on; break;
                }
            }
        }
    }

    /** Writes the access state and markers to the database. */
    public void save() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String sql = "INSERT OR REPLACE INTO app_state (name, value) VALUES (?, ?)";
            db.execSQL(sql, new Object[] {"full_access", fullAccess ? 1 : 0});
            db.execSQL(sql, new Object[] {"access_revoked", accessRevoked ? 1 : 0});
            db.execSQL(sql, new Object[] {"restricted", restricted ? 1 : 0});
            db.execSQL(sql, new Object[] {"statistics_reset", statisticsReset ? 1 : 0});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Full access lifts the restriction and any earlier revocation. */
    public void setFullAccess(boolean full) {
        fullAccess = full;
        if (full) {
            accessRevoked = false;
            restricted = false;
        }
        save();
    }

    public void setAccessRevoked(boolean revoked) {
        accessRevoked = revoked;
        if (revoked) fullAccess = false;
        save();
    }

    /** While restricted, the topics that are not free are locked. */
    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
        save();
    }
}
