// Stand-in for Firebase Installations' InstallationTokenResult, the type of getToken's task.
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
