package auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/** The app's sign-in client. */
public class AuthClient {
    private static AuthClient instance;

    private AuthClient() { }

    public static synchronized AuthClient getInstance() {
        if (instance == null) instance = new AuthClient();
        return instance;
    }

    /** Signs the current user out; email accounts hold no other session to end. */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
