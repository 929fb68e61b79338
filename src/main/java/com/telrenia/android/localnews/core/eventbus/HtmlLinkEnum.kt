package com.telrenia.android.localnews.core.eventbus

/** How a link in news content opens. */
enum class HtmlLinkEnum {
    Youtube,
    HtmlLink,
    Browser
}
