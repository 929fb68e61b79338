/*
 * Event carrying the ForyouElectionScheduleItem that the close applies to.
 */
package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.NewsModel

class CloseElectionEvent(val item: NewsModel.ForyouElectionScheduleItem)
