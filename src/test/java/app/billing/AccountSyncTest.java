/*
 * Robolectric tests of account sync. One test signs in and uploads a local flag. It then fakes a
 * fresh device by rewriting the local flags and checks two things: that loading restores exactly
 * the account's set, and that a later load applies a flags reset made through the callable
 * function, together with its time. The other test checks that signing out through AuthClient
 * leaves no current user. The After method signs out, so each test starts with nobody signed in.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import account.AccountManager;
import auth.AuthClient;
import database.EntitlementChecker;

@RunWith(RobolectricTestRunner.class)
public class AccountSyncTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EntitlementChecker db = EntitlementChecker.getInstance(context);
    private final SharedPreferences prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    /**
     * The loader shares this context with db and prefs, so what it loads and records shows up
     * through both.
     */
    private final FirestoreLoader loader = new FirestoreLoader(context, FirebaseFirestore.getInstance());

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void loadAndSyncRoundTripTheUsersFlags() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("sync@example.com", "secret");
        db.setQuestionFlagged(3, true, true);
        loader.syncData();
        // Idling the main looper lets the sync's callbacks finish before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so this fails if the sync never wrote the key.
        assertFalse(prefs.getBoolean("app_settings_need_upload", true));

        // another device: no local flags, then the account's are loaded
        db.setQuestionFlagged(3, false, false);
        // The local set is now just question 5, so the "[3]" expected after loading shows that
        // loading replaces local flags rather than merging with them.
        db.setQuestionFlagged(5, true, false);
        // A one-element array lets the lambda record that the callback ran.
        boolean[] called = {false};
        loader.loadData(() -> called[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertEquals("[3]", flagged());

        // a flags reset made through the function reaches this device on the next load
        FirebaseFunctions.getInstance().getHttpsCallable("resetFlags").call(Collections.singletonMap("time", 1234L));
        // A null callback is accepted here.
        loader.loadData(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", flagged());
        // With 0 as the default, a reset time that was never stored fails the check.
        assertEquals(1234L, prefs.getLong("flags_last_reset_time", 0));
    }

    private String flagged() {
        StringBuilder ids = new StringBuilder();
        // Selects flagged rows ordered by _id and joins their ids, for example "[3, 5]" for
        // questions 3 and 5.
        for (model.Question q : db.getQuestions("flagged = 1", null, "_id", null)) ids.append(ids.length() > 0 ? ", " : "").append(q.getId());
        return "[" + ids + "]";
    }

    @Test
    public void signOutClearsTheCurrentUser() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("out@example.com", "secret");
        assertEquals("out@example.com", AccountManager.Companion.getCurrentUser().getEmail());

        // The task is checked without idling, so signOut must return it already complete.
        Task<Void> task = AuthClient.getInstance().signOut(context);

        assertTrue(task.isSuccessful());
        assertNull(AccountManager.Companion.getCurrentUser());
    }
}
