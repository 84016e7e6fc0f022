// Stand-in for Firebase Authentication's user (the SDK is not served here): an e-mail account made
// by FirebaseAuth's sign-in. No mail leaves the process, so the address stays unverified.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String email;
    // Set by following the link that sendEmailVerification mails; no mail leaves the process here.
    private boolean emailVerified;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        return email == null;
    }

    public String getEmail() {
        return email;
    }

    public String getProviderId() {
        return "password";
    }

    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }
}
