/*
 * Downloads a page of news for offline reading and reports its progress. offlineNewsDownload reads
 * a page size from MMKV, collects a flow of pages, and passes each page that has at least one news
 * item not yet saved offline to downloadToLocal. downloadToLocal walks that list: for each item it
 * saves an offline record, fetches the full news, stores it, queues its images for the disk cache,
 * and posts OfflineEvent updates and a notification through showDownloadNotification. The
 * companion flags are the shared state: isDownloading marks a running download, restartRequested
 * makes the running loop stop and delete what it saved, and pushAnalyticsPending makes the next
 * notification log its analytics once. When a download stops before the end of the list without a
 * restart, the progress and the list are written to MmkvStore under the last_download_* keys;
 * otherwise the unfinished flag is cleared.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.api.ApiServiceHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.network.req.DownloadReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import app.startup.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.news.repository.NewsRepository
import request.CancellationFilter
import request.FlowConfig
import app.deeplink.CoroutineScopes
import app.deeplink.ErrorLogger
import app.deeplink.MmkvStore
import app.deeplink.NetworkUtils
import app.deeplink.NewsParagraphSplitter
import app.deeplink.NightModeHelper
import app.deeplink.UpEventUtils
import java.util.concurrent.CancellationException

class OfflineNewsService {
    companion object {
        /**
         * Shared by every method here and built once, when the companion object is initialised, on
         * the NewsDb instance of the application.
         */
        val repository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
        /**
         * 为true时，下载过程中会检查网络类型，不符合时中断下载
         */
        var allowDownload = true

        /**
         * 为true时在下一次展示下载通知时上报推送展示事件，上报后复位
         */
        var pushAnalyticsPending = false

        /**
         * 是否正在执行离线新闻下载
         */
        var isDownloading = false

        /**
         * 下载进行中再次请求下载时置为true，当前下载会中断并删除本次已保存的离线新闻
         */
        var restartRequested = false

        /**
         * 开始离线下载；如果下载正在进行，则只标记重新下载
         */
        suspend fun onServiceStarted() {
            // Because this is cleared before any download starts, the network-type check in
            // downloadToLocal is skipped for every download started through this method.
            allowDownload = false
            if (!isDownloading) {
                offlineNewsDownload()
            } else {
                // No new download starts here; the running loop sees the flag before its next
                // item, breaks, and removes the offline records it saved in this run.
                restartRequested = true
            }
        }

        /**
         * 执行离线新闻下载的主要方法，序号小于listStartIndex的新闻会被跳过
         */
        suspend fun downloadToLocal(
            newsList: List<News>,
            listStartIndex: Int
        ) {
            // Any Throwable in this block only resets isDownloading and prints the stack trace, so
            // no END event is posted for a download that fails this way.
            try {
                val listSize = newsList.size
                EventBusHolder.get().sticky(false).post(
                    OfflineEvent::class.java.getName(),
                    OfflineEvent(
                        OfflineEvent.DOWNLOAD_STATE_START,
                        listStartIndex,
                        listSize
                    )
                )
                // 与newsList一一对应的离线新闻记录
                val tempOfflineNewsList = arrayListOf<OfflineNews>()
                // One record is built per news item in the same order, so
                // tempOfflineNewsList[index] in the loop always belongs to the news at that index.
                newsList.forEach {
                    tempOfflineNewsList.add(OfflineNews(it.newsId))
                }
                delay(100)

                val context = NewsApplication.INSTANCE
                val imageLoader = ImageLoader.with(context.applicationContext)
                // 最后一条下载成功的新闻序号（从1开始）
                var downloadProgress = listStartIndex
                // 最后一条下载成功的新闻是否为列表的最后一条
                var isFinished = false
                // 保存本次放入到离线新闻表中的数据，如果请求了重新下载，则全部删除
                val tempOfflineList = arrayListOf<OfflineNews>()
                for ((index, news) in newsList.withIndex()) {
                    // A 1-based position used in events and the notification, so the third item
                    // (index 2) is reported as 3.
                    val dataIndex = index + 1
                    // This check runs before the skip check, so it can stop the loop even on items
                    // that would have been skipped; the END event then carries the position of the
                    // item that was not downloaded.
                    if (allowDownload && NetworkUtils.getNetworkType(context.baseContext) != 2) {
                        // 网络类型不符合要求，中断下载
                        isDownloading = false
                        EventBusHolder.get().sticky(false).post(
                            OfflineEvent::class.java.getName(),
                            OfflineEvent(
                                OfflineEvent.DOWNLOAD_STATE_END,
                                dataIndex,
                                listSize
                            )
                        )
                        // Both break paths fall through to the code after the loop, which posts a
                        // second END event with downloadProgress.
                        break
                    }
                    // With listStartIndex 3, the items at indices 0 to 2 are skipped and the loop
                    // continues at index 3, whose dataIndex is 4.
                    if (index < listStartIndex) {
                        // 对于index小于上次下载中断的进度的，直接忽略
                        continue
                    }
                    // The flag is only read between items, so an item that is already being
                    // fetched is finished before the loop stops.
                    if (restartRequested) {
                        // 请求了重新下载，中断本次下载
                        isDownloading = false
                        EventBusHolder.get().sticky(false).post(
                            OfflineEvent::class.java.getName(),
                            OfflineEvent(
                                OfflineEvent.DOWNLOAD_STATE_END,
                                dataIndex,
                                listSize
                            )
                        )
                        break
                    }
                    val offlineNews = tempOfflineNewsList[index]
                    // The offline record is written on the repository's IO dispatcher before the
                    // network request; if the item then fails, the record is deleted again after
                    // the request.
                    withContext(repository.ioDispatcher) {
                        // 先保存本条离线新闻
                        repository.saveOfflineNews(offlineNews)
                    }
                    tempOfflineList.add(offlineNews)
                    // The call succeeds only when ret.error is null and the response body has
                    // data; any other result leaves downloadProgress unchanged.
                    val ret = ApiServiceHolder.request { getNewsInfo(FullNewsReq(news.newsId)) }
                    val newsInfoRsp = ret.response?.body()?.data()
                    val error = ret.error
                    if (error == null && newsInfoRsp != null) {
                        val detailNews = newsInfoRsp.news
                        detailNews?.content
                        // A response without a news object is handled like a failed request,
                        // because downloadProgress is not advanced.
                        if (detailNews != null) {
                            // The media id is stored in newsType as text, and type is set to
                            // "offline" on the copy saved here.
                            detailNews.newsType = news.mediaId.toString()
                            detailNews.type = "offline"
                            detailNews.detailNewsSetContent()
                            detailNews.content
                            repository.saveNews(detailNews)

                            val imageUrlList = NewsParagraphSplitter.extractImageUrls(detailNews)

                            // Glide's preload() starts the load and returns without waiting for
                            // it, so the item counts as downloaded whether or not its images
                            // finish loading.
                            imageLoader.downloadOnly()
                                .load(Uri.parse(detailNews.orgImgUrl))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .preload()

                            imageUrlList.size
                            imageUrlList.forEach {
                                imageLoader.downloadOnly()
                                    .load(Uri.parse(it))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload()
                            }
                            // Progress moves only on success: if items 1 and 2 succeed and item 3
                            // fails, progress stays 2.
                            downloadProgress = dataIndex
                            EventBusHolder.get().sticky(false).post(
                                OfflineEvent::class.java.getName(),
                                OfflineEvent(
                                    OfflineEvent.DOWNLOAD_STATE_DOWN,
                                    downloadProgress,
                                    listSize
                                )
                            )
                            showDownloadNotification(downloadProgress, listSize)
                            // True only when the last item in the list succeeds; with 20 items
                            // where item 5 fails and item 20 succeeds, isFinished is still true.
                            isFinished = downloadProgress == listSize
                        }
                    } else {
                        error.toString()
                    }
                    // If progress did not reach this item's position, this item failed, so its
                    // record is removed from the table and from the list kept for a restart.
                    if (downloadProgress != dataIndex) {
                        // 本条未下载成功，删除已保存的离线记录
                        repository.deleteOfflineNews(offlineNews.newsId)
                        tempOfflineList.remove(offlineNews)
                    }
                }

                // tempOfflineList holds only items that succeeded in this run, so a restart
                // deletes exactly the records added by this run.
                if (restartRequested) {
                    tempOfflineList.forEach {
                        repository.deleteOfflineNews(it.newsId)
                    }
                }
                // Posted whenever the loop ends, including after a break.
                EventBusHolder.get().sticky(false).post(
                    OfflineEvent::class.java.getName(),
                    OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, downloadProgress, listSize)
                )
                isDownloading = false
                // For example, a download that stops after 5 of 20 items stores progress 5
                // together with the whole list of 20.
                if (!isFinished && !restartRequested) {
                    MmkvStore.putBoolean("last_download_task_un_finish", true)
                    MmkvStore.putInt("last_download_process", downloadProgress)
                    MmkvStore.putArray("last_download_data", newsList)
                } else {
                    // The flag is cleared straight through the default MMKV instance, and any
                    // exception from it is ignored.
                    try {
                        MMKV.defaultMMKV().encode("last_download_task_un_finish", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            } catch (e: Throwable) {
                // Resets the flag so a later onServiceStarted can start a new download instead of
                // only marking a restart.
                isDownloading = false
                e.printStackTrace()
            }
        }

        /**
         * 使用流（Flow）获取离线新闻的入口方法
         */
        suspend fun offlineNewsDownload() {
            // Cleared first so that a restart flag left by the previous download does not stop
            // this one at once.
            restartRequested = false
            try {
                // The page size asked from the server: the stored count_download_key value, or 60
                // when the key is not set or MMKV throws.
                val offlineSize = try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.decodeInt("count_download_key", 60)
                } catch (e: Exception) {
                    e.toString()
                    60
                }

                val flow = ApiServiceHolder.requestFlow { downloadNews(DownloadReq(offlineSize)) }
                // java.util.concurrent.CancellationException is marked as cancellation through the
                // filter; the error handler resets isDownloading and posts FAIL with zero counts.
                ApiServiceHolder.collectFlow(
                    flow,
                    FlowConfig(true, object : CancellationFilter {
                        override fun isCancellation(e: Throwable): Boolean = e is CancellationException
                    }),
                    { e ->
                        // 复位状态，并通知下载失败
                        isDownloading = false
                        e.toString()
                        EventBusHolder.get().sticky(false).post(
                            OfflineEvent::class.java.name,
                            OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0)
                        )
                    }
                ) { page ->
                    if (restartRequested) {
                        // A restart requested before a page arrives ends this page with END (0,
                        // 0), and nothing from the page is downloaded.
                        isDownloading = false
                        EventBusHolder.get().sticky(false).post(
                            OfflineEvent::class.java.name,
                            OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, 0, 0)
                        )
                        return@collectFlow
                    }

                    // Set only when a page arrives, so between the start call and the first page
                    // onServiceStarted still sees no download running and starts another.
                    isDownloading = true
                    pushAnalyticsPending = true

                    val newsList = page.list

                    val size = newsList?.size ?: 0
                    if (newsList.isNullOrEmpty()) return@collectFlow

                    // 只要有一条新闻还没有离线保存过，就下载整页
                    val needDownload = newsList.any { repository.getOfflineNews(it.newsId) == null }

                    // If every item on the page already has an offline record, NO_DATA is posted;
                    // if even one lacks a record, the whole page is passed on, including items
                    // already saved.
                    if (!needDownload) {
                        isDownloading = false
                        EventBusHolder.get().sticky(false).post(
                            OfflineEvent::class.java.name,
                            OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0)
                        )
                        return@collectFlow
                    }

                    // Downloads from the start of this page, so every item is fetched again.
                    downloadToLocal(newsList, 0)
                }
            } catch (e: Throwable) {
                e.toString()
                // Errors thrown outside the collect handlers are logged under this method's name
                // and not passed on.
                ErrorLogger.logError("offlineNewsDownload", e)
            }
        }

        /**
         * Builds and posts the progress notification only when the app may show notifications; the
         * same id 30001 is used every time, so each call replaces the previous notification.
         */
        fun showDownloadNotification(dataIndex: Int, listSize: Int) {
            val context = NewsApplication.INSTANCE.applicationContext
            // 通知未开启时不显示
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.areNotificationsEnabled()) {
                val builderLow =
                    RemoteViews(context.packageName, R.layout.layout_download_notification_64)
                // Complete state: at 20 of 20 the progress area is hidden and the title shows the
                // total; at 7 of 20 the bar, "7" and "/20" are shown.
                if (dataIndex == listSize) {
                    builderLow.setViewVisibility(R.id.view_progress, View.GONE)
                    builderLow.setTextViewText(
                        R.id.tv_title, context.getString(
                            R.string.App_OffLineNews_PushContent,
                            listSize.toString()
                        )
                    )
                } else {
                    builderLow.setViewVisibility(R.id.view_progress, View.VISIBLE)
                    builderLow.setTextViewText(
                        R.id.tv_title, context.getString(
                            R.string.App_OffLineNews_NoDataDownloadLatest
                        )
                    )
                    builderLow.setProgressBar(R.id.progress_bar, listSize, dataIndex, false)
                    builderLow.setTextViewText(R.id.tv_position, dataIndex.toString())
                    builderLow.setTextViewText(R.id.tv_total, "/$listSize")
                }

                // Only on Android 12 (S) and later is a second layout built; it is used for the
                // heads-up, normal and expanded views, and in its in-progress branch the title is
                // left unset.
                val builderNormal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.layout_download_notification_48)
                        .apply {
                            if (dataIndex == listSize) {
                                setViewVisibility(R.id.view_progress, View.GONE)
                                setTextViewText(
                                    R.id.tv_title, context.getString(
                                        R.string.App_OffLineNews_PushContent,
                                        listSize.toString()
                                    )
                                )
                            } else {
                                setProgressBar(R.id.progress_bar, listSize, dataIndex, false)
                                setTextViewText(R.id.tv_position, dataIndex.toString())
                                setTextViewText(R.id.tv_total, "/$listSize")
                            }
                        }
                } else {
                    null
                }
                // The night-mode text colour is applied only to the layout used below Android 12.
                if (NightModeHelper.isNightMode()) {
                    builderLow.setTextColor(
                        R.id.tv_title, NightModeHelper.getThemeColor(context).textColor
                    )
                    builderLow.setTextColor(
                        R.id.tv_total, NightModeHelper.getThemeColor(context).textColor
                    )
                }

                // Posted on the "notification_mute" channel as silent and auto-cancelling; the
                // builder's own progress is set as well as the progress bar in the custom views.
                val builder = NotificationCompat.Builder(context, "notification_mute")
                    .setSmallIcon(R.drawable.ic_notice) //设置通知小图标
                    .setColor(context.getColor(R.color.c5))
                    .setSilent(true)
                    .setAutoCancel(true)
                    .setProgress(listSize, dataIndex, false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && builderNormal != null) {
                    builder.setCustomHeadsUpContentView(builderNormal)
                        .setCustomContentView(builderNormal)
                        .setCustomBigContentView(builderNormal)
                } else {
                    builder.setCustomContentView(builderLow)
                        .setCustomBigContentView(builderLow)
                }
                val clickIntent = MainActivity.buildIntent(30001, 9)
                // Android 12 and later require every PendingIntent to state whether it is mutable,
                // so FLAG_IMMUTABLE is added only there; if creation throws, the notification gets
                // no tap action.
                val pendingFlags =
                    PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                val pending = try {
                    PendingIntent.getActivity(context, 30007, clickIntent, pendingFlags)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                builder.setContentIntent(pending)

                val notification = builder.build()
                // notify runs later on the main scope, so this method returns, and may log
                // analytics, before the notification is shown.
                CoroutineScopes.mainScope.launch {
                    NotificationManagerCompat.from(context).notify(30001, notification)
                }
                // offlineNewsDownload sets this flag when a page arrives, so analytics are logged
                // for the first notification shown after that and then turned off.
                if (pushAnalyticsPending) {
                    UpEventUtils.logSubBehavior("Sum_Push_Show", "Function", "OffLineNews")
                    UpEventUtils.logSubBehaviorEvent("Sum_LocalPush_Show", "Function", "OffLineNews")
                    pushAnalyticsPending = false
                }
            }
        }
    }
}
