package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import data.AppDataStore;
import database.EntitlementChecker;
import model.Question;

/**
 * Keeps the signed-in user's flags and reset times in step with the user's document
 * ("users/<uid>": flags, flags_last_reset_time, statistics_last_reset_time).
 */
public class FirestoreLoader {

    /** Told when a load has been applied locally. */
    public interface LoadCallback {
        void onLoaded();
    }

    private final Context context;
    private final FirebaseFirestore db;
    private final SharedPreferences prefs;

    public FirestoreLoader(Context context, FirebaseFirestore db) {
        this.context = context.getApplicationContext();
        this.db = db;
        this.prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the signed-in user's document and applies it, then calls back (callback may be null).
     * Without a signed-in user there is nothing to load and no call back.
     */
    public void loadData(final LoadCallback callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        db.collection("users").document(user.getUid()).get().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().exists()) apply(task.getResult());
            if (callback != null) callback.onLoaded();
        });
    }

    /**
     * A reset made elsewhere after the local one is repeated here. The document's flags replace the
     * local ones unless local changes still wait for upload: then the local ones stay, for syncData.
     */
    private void apply(DocumentSnapshot document) {
        EntitlementChecker checker = EntitlementChecker.getInstance(context);
        SharedPreferences.Editor editor = prefs.edit();

        long statisticsReset = timeOf(document, "statistics_last_reset_time");
        if (statisticsReset > prefs.getLong("statistics_last_reset_time", 0)) {
            checker.setStatisticsReset(true);
            checker.resetAnswers();
            checker.resetTestResults();
            AppDataStore.getInstance(context).clearStatistics();
            editor.putLong("statistics_last_reset_time", statisticsReset);
        }

        Set<Long> remoteFlags = null;
        if (document.get("flags") instanceof List) {
            remoteFlags = new HashSet<>();
            for (Object id : (List<?>) document.get("flags")) remoteFlags.add(((Number) id).longValue());
        }
        long flagsReset = timeOf(document, "flags_last_reset_time");
        boolean resetHere = flagsReset > prefs.getLong("flags_last_reset_time", 0);
        boolean keepLocal = prefs.getBoolean("app_settings_need_upload", false);
        if (resetHere) editor.putLong("flags_last_reset_time", flagsReset);

        if (resetHere || (!keepLocal && remoteFlags != null)) checker.resetFlags(prefs); // unflags every question
        if (!keepLocal && remoteFlags != null) {
            for (long id : remoteFlags) checker.setQuestionFlagged(id, true, false);
        }
        editor.apply();
    }

    private static long timeOf(DocumentSnapshot document, String field) {
        Long time = document.getLong(field);
        return time == null ? 0 : time;
    }

    /** Writes the local flags and reset times to the signed-in user's document. */
    public void syncData() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return;
        List<Long> flags = new ArrayList<>();
        for (Question question : EntitlementChecker.getInstance(context).getQuestions("flagged = 1", null, "_id", null)) {
            flags.add(question.getId());
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("flags", flags);
        fields.put("flags_last_reset_time", prefs.getLong("flags_last_reset_time", 0));
        fields.put("statistics_last_reset_time", prefs.getLong("statistics_last_reset_time", 0));
        db.collection("users").document(user.getUid()).set(fields).addOnCompleteListener(task -> {
            if (task.isSuccessful()) prefs.edit().putBoolean("app_settings_need_upload", false).apply();
        });
    }
}
