package com.telrenia.android.localnews.network.req

/** Where a recommendation pop-up is asked for. */
enum class PopRecommendType(val type: Int) {
    FORYOU(1),
    FIRST_BOOT_FORYOU(2),
    OTHER_TAB(3),
    NEW_DETAIL(4),
    WEATHER(5),
}
