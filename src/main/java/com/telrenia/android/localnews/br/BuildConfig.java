package com.telrenia.android.localnews.br;

/** The build's constants (what the Android build writes for this app). */
public final class BuildConfig {
    /** The country this build of the app serves. */
    public static final String APP_COUNTRY = "BR";

    private BuildConfig() {
    }
}
