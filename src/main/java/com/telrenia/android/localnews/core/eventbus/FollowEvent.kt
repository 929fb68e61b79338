package com.telrenia.android.localnews.core.eventbus

/** A media source followed or unfollowed. */
class FollowEvent(val mediaId: Int, val isFollow: Boolean, val position: Int)
