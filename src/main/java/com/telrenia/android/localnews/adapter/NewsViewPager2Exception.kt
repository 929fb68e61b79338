package com.telrenia.android.localnews.adapter

/** A failure of the home news pager, recorded to the crash report and not rethrown. */
class NewsViewPager2Exception(message: String?) : RuntimeException(message)
