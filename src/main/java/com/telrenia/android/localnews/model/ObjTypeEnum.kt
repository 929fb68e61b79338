package com.telrenia.android.localnews.model

/**
 * What a feed item is: a news article, a user post or an election discussion (News.objType).
 */
enum class ObjTypeEnum(val type: Int) {
    New(0),
    Post(1),
    Discuss(2),
}
