// Stand-in for a Cloud Functions callable (the SDK is not served here): the two functions the app
// calls, acting on the signed-in user's document in the Firestore stand-in.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** data: a map with the reset "time" (milliseconds). */
    public Task<HttpsCallableResult> call(Object data) {
        // Unlike the Firebase SDK, which sends the call to the deployed function over HTTPS, this
        // stub carries out the two named resets itself and fails with plain Exceptions rather than
        // FirebaseFunctionsException.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) return Tasks.forException(new Exception("UNAUTHENTICATED"));
        Object time = ((Map<?, ?>) data).get("time");
        if (!(time instanceof Number)) return Tasks.forException(new IllegalArgumentException("INVALID_ARGUMENT: time"));

        DocumentReference document = FirebaseFirestore.getInstance().collection("users").document(user.getUid());
        Map<String, Object> stored = document.get().getResult().getData();
        Map<String, Object> fields = stored == null ? new HashMap<>() : stored;
        switch (name) {
            case "resetStatistics":
                fields.put("statistics_last_reset_time", ((Number) time).longValue());
                break;
            case "resetFlags":
                fields.put("flags", new ArrayList<Long>());
                fields.put("flags_last_reset_time", ((Number) time).longValue());
                break;
            default:
                return Tasks.forException(new Exception("NOT_FOUND: " + name));
        }
        document.set(fields);
        return Tasks.forResult(new HttpsCallableResult(null));
    }
}
