/*
 * Event carrying one News item posted as election content.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

class PostElectionContentEvent(val news: News)
