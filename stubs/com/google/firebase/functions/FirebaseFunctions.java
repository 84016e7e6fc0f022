// Stand-in for Cloud Functions (the SDK is not served here). Its callables run in the process
// against the Firestore stand-in's document of the signed-in user ("users/<uid>"):
// "resetStatistics" and "resetFlags", each given a map holding the reset "time" in milliseconds.
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    private FirebaseFunctions() { }

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
