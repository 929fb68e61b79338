// Stand-in for Firebase's FirebaseApp (com.google.firebase). Firebase needs a Google project and
// its servers, so the Firebase parts are plain stand-ins; this is the default app they share.
package com.google.firebase;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
