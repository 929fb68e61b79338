package com.telrenia.android.localnews.adapter.holder

/** A failure of the For You header pager, recorded to the crash report and not rethrown. */
class ForYouViewPager2Exception(message: String?) : RuntimeException(message)
