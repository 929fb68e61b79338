package com.telrenia.android.localnews.core.eventbus

/** Notifications and every other required permission are on. */
class AllPermissionOpenEvent
