package com.telrenia.android.localnews

/** Flags of the running app that the main screen reads when it comes back. */
object AppState {
    /** Set while the app restarts itself; a new intent to the main screen clears it. */
    var restartFlag = false

    /** The home feed refreshes on the main screen's next new intent. */
    var feedRefreshPending = false
}
