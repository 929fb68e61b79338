// Stand-in for Firebase Installations' FirebaseInstallations. The served library needs a
// Firebase project and Google's servers; here no installation token is issued.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Tasks.forException(new IOException("The Firebase Installations service cannot be reached."));
    }
}
