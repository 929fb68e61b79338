/*
 * Loads the news item for the share screen and publishes it in uiState, together with which
 * sharing apps are installed. loadShareInfo runs on the IO dispatcher. It tries the local
 * repository first and falls back to a network flow. It posts the result, or null, because it is
 * off the main thread.
 */
package com.telrenia.android.localnews.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import app.news.repository.NewsRepository
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import request.CancellationFilter
import request.FlowConfig
import java.util.concurrent.CancellationException

class ShareViewModel : ViewModel() {

    /**
     * Built once per view model from the database singleton and the application context.
     */
    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /**
     * Observers must accept null, which is posted when the news item cannot be found.
     */
    val uiState = MutableLiveData<ShareUiBean>()

    /** Reads the news item of newsId: its stored copy, else the server's; null, which closes the screen, when neither has it. */
    fun loadShareInfo(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            var news = repository.getNews(newsId)
            // The network is tried only when there is no stored copy. Each collected response
            // overwrites news, so the last emitted item is the one kept.
            if (news == null) ApiServiceHolder.collectFlow(ApiServiceHolder.requestFlow { getNewsInfoFlow(FullNewsReq(newsId)) },
                FlowConfig(false, CancellationFilter { it is CancellationException })) { rsp: NewsInfoRsp -> news = rsp.news }
            // The install checks run at load time, so an app installed later is not reflected
            // until loadShareInfo runs again.
            uiState.postValue(news?.let {
                ShareUiBean(
                    it, installed("jp.naver.line.android"), installed("com.reddit.frontpage"),
                    installed("com.whatsapp"), installed("org.telegram.messenger"), installed("com.nextdoor")
                )
            })
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package. On Android versions with
     * package visibility rules, a package hidden from this app also throws and reads as not
     * installed.
     */
    private fun installed(pkg: String): Boolean = try {
        NewsApplication.getContext().packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Its flags are positional, in the order Line, Reddit, WhatsApp, Telegram, Nextdoor, and the
     * constructor call in loadShareInfo must keep that order.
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
