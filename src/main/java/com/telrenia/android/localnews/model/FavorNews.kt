package com.telrenia.android.localnews.model

/** A clicked row of a news list that opens its media outlet. */
sealed class FavorNews {
    data class Item(val news: News) : FavorNews()
}
