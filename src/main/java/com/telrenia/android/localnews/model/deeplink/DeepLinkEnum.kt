package com.telrenia.android.localnews.model.deeplink

/** The pages a deep link opens; type is its "page" value. */
enum class DeepLinkEnum(val type: String) {
    Top("top"),
    Topic("topic"),
    Weather("weather"),
    Category("category"),
    Local("local"),
}
