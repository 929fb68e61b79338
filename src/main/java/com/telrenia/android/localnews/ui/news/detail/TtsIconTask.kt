package com.telrenia.android.localnews.ui.news.detail

import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reading went on: the toolbar's listen icon shows it, on the main thread. */
class TtsIconTask(private val activity: NewsDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_audio_frequency_list)
            }
        }
    }
}
