package com.telrenia.android.localnews.core.eventbus

/** Asks the main screen to show the notification permission dialog. */
class ShowNoticePermissionDialogEvent(val from: Int)
