package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.CoroutineScope

/** Listening was started from the detail page: its toolbar's listen icon shows the reading state. */
class TtsStartTask(private val activity: NewsDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_audio_frequency_list)
        }
    }
}
