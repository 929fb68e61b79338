package com.telrenia.android.localnews.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import app.news.repository.NewsRepository

class ShareViewModel : ViewModel() {

    /**
     * Built from the application context, so the repository does not hold onto this screen.
     */
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    val uiState = MutableLiveData<ShareUiBean>()

    /**
     * One snapshot of the news item and its installed share targets. Handlers read news from
     * uiState.value.
     */
    data class ShareUiBean(
        val news: News,
        val hasInstallLine: Boolean,
        val hasInstallReddit: Boolean,
        val hasInstallWhatsapp: Boolean,
        val hasInstallTelegram: Boolean,
        val hasInstallNextDoor: Boolean,
    )
}
