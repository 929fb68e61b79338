/*
 * Handles attribution results. On a non-empty conversion map it logs the status and source, saves
 * campaign data, stores a user type, and launches a fetch when a deep_link_sub2 value is present.
 * deepLinkFetch decodes that value, loads the news, saves it in the local database and stores its
 * detail as JSON under deep_link_news; ActivityLifecycleTracker reads that key when the app goes
 * to background from the splash or guide screen. The other three callbacks take no action.
 */
package com.telrenia.android.localnews

import app.analytics.AttributionCallback
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.InstallReferrerHelper
import app.deeplink.UpEventUtils
import request.CancellationFilter
import request.FlowConfig
import json.JsonConverter
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConversionDataListener(val application: NewsApplication) : AttributionCallback {

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        map.toString()
        // A null map returns here; an empty map skips all work, the key_gy_from flag included.
        map ?: return
        if (map.isNotEmpty()) {
            try {
                // Missing keys become empty strings, so the comparisons below see an empty status
                // or source rather than null.
                val af_status = map["af_status"]?.toString() ?: ""
                val media_source = map["media_source"]?.toString() ?: ""
                UpEventUtils.logBehaviorParamsEvent("Sum_AF_CallBack", "AfStatus", af_status, "MideaSource", media_source)
                val campaign = map["campaign"]?.toString() ?: ""
                val campaign_id = map["campaign_id"]?.toString() ?: ""
                UpEventUtils.saveAfCampaignData(campaign, campaign_id, media_source)
                // The status is matched case-insensitively, so "ORGANIC" and "organic" both take
                // this branch; any other value, empty included, is treated as non-organic.
                if (af_status.lowercase(Locale.getDefault()) == "Organic".lowercase(Locale.getDefault())) {
                    // The install referrer is fetched only for organic installs made today.
                    if (DateHelper.isToday(DateHelper.getInstallTime())) {
                        val helper = InstallReferrerHelper()
                        helper.fetchInstallReferrer(application)
                    }
                    // In both branches a source containing email or web2app gives user type 2;
                    // otherwise organic gives 1 and non-organic gives 3.
                    if (media_source.lowercase().contains("email") || media_source.lowercase().contains("web2app")) {
                        UpEventUtils.saveUserType(2)
                    } else {
                        UpEventUtils.saveUserType(1)
                    }
                } else {
                    // Example: media source "Facebook Ads" is non-organic, so it sets key_fb_user
                    // and gives user type 3.
                    if (media_source.lowercase().contains("facebook")) {
                        try {
                            MMKV.defaultMMKV().encode("key_fb_user", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    if (media_source.lowercase().contains("email") || media_source.lowercase().contains("web2app")) {
                        UpEventUtils.saveUserType(2)
                    } else {
                        UpEventUtils.saveUserType(3)
                    }
                }
                // The fetch is launched on the app scope, and this callback returns without
                // waiting for it.
                map["deep_link_sub2"]?.let {
                    val deepLinkId = it.toString()
                    CoroutineScopes.appScope.launch {
                        deepLinkFetch(deepLinkId)
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // This flag is written in its own try, so it is set even if the block above threw.
            try {
                MMKV.defaultMMKV().encode("key_gy_from", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun onConversionDataFail(p0: String?) {
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        map.toString()
    }

    override fun onAttributionFailure(p0: String?) {
    }

    private suspend fun deepLinkFetch(deepLinkSub2: String) {
        try {
            // Example: a value that decodes to {"news_id":"42"} gives newsId 42. A missing news_id
            // gives -1 and no request; a non-numeric id or bad Base64 throws and is caught below.
            val sub2Json = String(android.util.Base64.decode(deepLinkSub2, android.util.Base64.DEFAULT))
            val json = JSONObject(sub2Json)
            val newsIdStr = json.optString("news_id")
            val newsId = if (newsIdStr.isNotEmpty()) newsIdStr.toLong() else -1L
            if (newsId != -1L) {
                val requester = ApiServiceHolder.requester
                val flow = requester.requestFlow { getNewsInfoFlow(FullNewsReq(newsId)) }
                requester.execute(
                    flow,
                    FlowConfig(true, object : CancellationFilter {
                        // Only CancellationException is reported to the requester as a
                        // cancellation.
                        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
                    }),
                    { }
                ) { rsp: NewsInfoRsp ->
                    val news = rsp.news ?: return@execute
                    // A response without news has already returned above, leaving deep_link_news
                    // unchanged.
                    news.detailNewsSetContent()
                    val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getInstance()))
                    repository.insertNews(news)
                    // The detail is read back from the database after the insert, and this stored
                    // form is what gets serialised.
                    val detailNews = repository.queryNewsDetail(news.newsId, news.type, news.newsType)
                    try {
                        MMKV.defaultMMKV().run {
                            // If no detail is found, any earlier deep_link_news is removed, so the
                            // tracker's background path finds none.
                            if (detailNews === null) removeValueForKey("deep_link_news")
                            else JsonConverter.getGson().toJson(detailNews).run {
                                try {
                                    MMKV.defaultMMKV().encode("deep_link_news", this)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // lastNewsId is set only after news arrives; ActivityLifecycleTracker clears
                    // it on each background move.
                    UpEventUtils.lastNewsId = news.newsId
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
