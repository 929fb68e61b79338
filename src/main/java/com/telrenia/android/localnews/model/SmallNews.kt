package com.telrenia.android.localnews.model

/**
 * The rows of a small news list: a news item (fillParent lets it take the whole width) and a
 * separator with its text.
 */
sealed class SmallNews {
    data class Item(val news: News, val fillParent: Boolean = true) : SmallNews()

    data class Separator(val desc: String) : SmallNews()
}
