/*
 * Event carrying a News item; isFromViewSelf defaults to true when omitted.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class LikeShareEvent(val news: News, val isFromViewSelf: Boolean = true)
