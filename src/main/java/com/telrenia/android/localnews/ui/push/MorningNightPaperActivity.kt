/*
 * Shows a full-screen morning-paper or top-news card with weather and up to three news rows, then
 * routes a tapped row to the detail screen or the main screen. handleIntent must run before
 * initContent, because initContent reads the state it sets: the news id list, the FCM flag, the
 * JSON payload, the mode and the parsed PushConfig. initContent loads the news on the IO
 * dispatcher, either from the FCM JSON or by id from the local repository. It fetches the weather
 * there too, then switches to Main to fill the weather slots and the news rows. Every click and
 * close path ends in finishActivity, which cancels notification 10007 before finishing.
 */
package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.deeplink.CoroutineScopes
import app.deeplink.MmkvStore
import app.deeplink.NetworkUtils
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.api.UserCenter
import app.newsdetail2.NewsDetailNavigator
import app.news.repository.NewsRepository
import app.news.repository2.WeatherRepository
import app.notify.NotificationHelper
import app.push.BasePushActivity
import app.push.PushNewsListType
import app.startup.ImageLoader
import app.template.TemplateUtils
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushNews
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import json.JsonConverter
import location.CityLocator

/**
 * Its fields are written by handleIntent on the main thread, filled further on the IO coroutine
 * started in initContent, and read back on Main when the views are bound.
 */
class MorningNightPaperActivity : BasePushActivity() {

    companion object {
        /**
         * Serves both as the "no resource" value for weather drawable and string ids and as the
         * lower bound for the news count in newsCardsCoroutine.
         */
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun handleNewsClick(activity: MorningNightPaperActivity, news: News) {
            // NoticeType is "5" for the morning paper and "6" for top news, and the same branch
            // picks the per-mode click event.
            val auxParam = if (activity.isMorningPaper) {
                UpEventUtils.logEvent2("Sum_MorningPaper_ActivityClick")
                "5"
            } else {
                UpEventUtils.logEvent2("Sum_TopNews_ActivityClick")
                "6"
            }
            UpEventUtils.logBehaviorParams(
                "Sum_Push_Click",
                "Function", activity.functionName,
                "NoticeType", auxParam
            )
            UpEventUtils.logSubBehaviorEvent(
                "Sum_FCMPush_Click",
                "PushID", activity.pushId
            )
            // This is the same notification id that finishActivity cancels and that initContent
            // stores under intent_key_ac_push_id.
            NotificationHelper.cancelNotification(10007)
            val isNetworkConnected = NetworkUtils.isNetworkConnected(activity.applicationContext)
            if (activity.pushConfig?.showDetail == 1 && isNetworkConnected) {
                activity.startActivity(
                    NewsDetailNavigator.createUpEventIntent(
                        activity,
                        news.id,
                        news.newsId,
                        activity.functionName
                    )
                )
            } else {
                // Only the MainActivity path dismisses the keyguard; the detail path starts
                // directly.
                activity.dismissKeyguard()
                val intent = MainActivity.createIntent(
                    23,
                    activity.pushId,
                    news.pushNewsType.toString(),
                    news.jumpPape,
                    news.pushGroup,
                    news.objType,
                    news.newsId,
                    news.resId
                )
                activity.startActivity(intent)
            }
            activity.finishActivity()
        }

        /**
         * FCM-built items are classified by their pushNewsType code: 3 shows the video icon, 4
         * shows the audio icon, and any other code hides the view. Repository items use the
         * isVideoNews and isVoiceNews flags instead. In both cases video is checked first.
         */
        private fun updateTypeIcon(
            activity: MorningNightPaperActivity,
            imageView: ImageView,
            news: News
        ) {
            if (activity.fromFcm) {
                when (news.pushNewsType) {
                    3 -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.icon_video)
                    }
                    4 -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_audio_frequency_list)
                    }
                    else -> {
                        imageView.visibility = View.GONE
                    }
                }
            } else {
                when {
                    news.isVideoNews -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.icon_video)
                    }
                    news.isVoiceNews -> {
                        imageView.visibility = View.VISIBLE
                        imageView.setImageResource(R.drawable.ic_audio_frequency_list)
                    }
                    else -> {
                        imageView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * isMorningPaper defaults to true, so the day layout is chosen unless handleIntent has already
     * set the mode to night.
     */
    override fun getLayoutRes(): Int {
        return if (isMorningPaper) {
            R.layout.layout_day_news_notification
        } else {
            R.layout.layout_night_news_notification
        }
    }

    /**
     * Built when the activity is constructed, from the app-wide database instance; it is queried
     * only on the non-FCM path, inside the IO coroutine.
     */
    private val newsRepository =
        NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getInstance()))

    /**
     * Ids restored from MMKV. A null or empty list closes the activity even in FCM mode, where the
     * rows come from newsJson and the ids only act as a gate.
     */
    private var pushNewsList: ArrayList<Long>? = null

    private var fromFcm: Boolean = false

    /**
     * Raw JSON list of PushNews; an empty string means there are no FCM items to build.
     */
    private var newsJson: String = ""

    /**
     * Cleared in handleIntent, appended on the IO coroutine, then read on Main once loading is
     * done.
     */
    private val newsItems: ArrayList<News> = ArrayList()

    private var isMorningPaper: Boolean = true

    /**
     * Sent as the Function parameter of the click event and to the detail screen; it is set to
     * "Topnews" in night mode.
     */
    private var functionName: String = "MorningPaper"

    private var pushId: String = ""

    /**
     * Null when the stored config is missing or does not parse. Every check against it then fails:
     * the back key is ignored, tapping outside does not close, and clicks go to MainActivity.
     */
    private var pushConfig: PushConfig? = null

    /**
     * super is never called, so back closes the activity only when maskReturnKey is 0; with any
     * other value or no config the press is swallowed.
     */
    override fun onBackPressed() {
        if (pushConfig?.maskReturnKey == 0) {
            finishActivity()
        }
    }

    override fun finishActivity() {
        NotificationHelper.cancelNotification(10007)
        finish()
    }

    /**
     * Does nothing for a null intent. Otherwise it rebuilds state mostly from MMKV, and takes only
     * the mode and push id from the intent extras.
     */
    override fun handleIntent(intent: Intent?) {
        if (intent != null) {
            newsJson = MmkvStore.getString("morning_night_news_json")
            fromFcm = MmkvStore.getBoolean("morning_night_news_from_fcm")
            val arrLong = ArrayList<Long>()
            // Declared outside the loop so the failure report can include the last raw value that
            // was read.
            var l = ""
            // The array is stored as a count under morning_night_news_array_index plus one JSON
            // string per element. For example, a count of 2 reads morning_night_news0 and
            // morning_night_news1; empty elements are skipped.
            runCatching {
                val count = MmkvStore.getInt("morning_night_news_array_index")
                for (i in 0 until count) {
                    l = MmkvStore.getString("morning_night_news" + i)
                    if (!TextUtils.isEmpty(l)) {
                        arrLong.add(JsonConverter.getGson().fromJson(l, LongTypeToken().type))
                    }
                }
            }.onFailure {
                // Errors from the report or cleanup itself are caught and dropped, so handleIntent
                // still completes.
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key morning_night_news, tempValue $l, class ${Long::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(it)
                    val mMKV = MMKV.defaultMMKV()
                    val count = MmkvStore.getInt("morning_night_news_array_index")
                    for (index in 0 until count) {
                        val key = "morning_night_news" + index
                        mMKV.removeValueForKey(key)
                    }
                    val key = "morning_night_news_array_index"
                    mMKV.removeValueForKey(key)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            pushNewsList = arrLong
            // If the extra is absent, the current value is kept (true on first use).
            isMorningPaper = intent.getBooleanExtra("isMorningPaper", isMorningPaper)
            newsItems.clear()
            pushId = intent.getStringExtra("intent_key_push_id") ?: ""
            functionName =
                if (isMorningPaper) "MorningPaper" else "Topnews"
            pushNewsList.toString()
            // finishActivity does not return from this method, so the rest of the setup below
            // still runs after an empty list.
            if (pushNewsList.isNullOrEmpty()) {
                finishActivity()
            }
            if (isMorningPaper) {
                UpEventUtils.logEvent2("Sum_MorningPaper_ActivityShow")
            } else {
                UpEventUtils.logEvent2("Sum_TopNews_ActivityShow")
            }
            // The template load is launched and not awaited, so it can still be running while the
            // card is shown.
            lifecycleScope.launch(Dispatchers.IO) {
                TemplateUtils.loadHtmlTemplate()
            }
            // A read failure or a missing key gives "". Gson returns null for empty input, so
            // pushConfig ends up null in that case.
            val config = try {
                MMKV.defaultMMKV().decodeString("key_daily_paper_config") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            pushConfig = try {
                JsonConverter.getGson().fromJson(config, PushConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    /**
     * Sets allowPushTask before any check, so it stays true even when the activity closes at once
     * for an empty id list.
     */
    override fun initContent(stateBlock: () -> Unit) {
        ActivityLifecycleTracker.allowPushTask = true
        val notificationRoot = findViewById<FrameLayout>(R.id.notification_root)
        // screenWidth and screenHeight come from the base activity; the root covers the whole
        // screen.
        notificationRoot.layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)

        if (pushNewsList.isNullOrEmpty()) {
            finishActivity()
        } else {
            try {
                // Records the same id, 10007, that finishActivity cancels; a failed write is
                // ignored.
                MMKV.defaultMMKV().encode("intent_key_ac_push_id", 10007)
            } catch (e: Exception) {
                e.toString()
            }
            // Tapping the full-screen root closes the card only when closePopWindow is 1.
            if (pushConfig?.closePopWindow == 1) {
                notificationRoot.setOnClickListener { finishActivity() }
            }
            cardView = findViewById(R.id.lly_body)
            cardView?.run {
                // This catches only the synchronous setup and the launch call. An exception thrown
                // later inside the launched coroutine is not handled by this onFailure.
                runCatching {
                    val layoutParams = layoutParams
                    // The card is the screen width minus 18dp; for example, 1080px at density 3
                    // gives 1080 - 54 = 1026px.
                    layoutParams.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(18f).toInt()
                    this.layoutParams = layoutParams
                    var title = if (isMorningPaper) {
                        getString(R.string.App_Morning_Paper)
                    } else {
                        getString(R.string.App_Top_News)
                    }
                    this@MorningNightPaperActivity.findViewById<TextView>(R.id.title)?.text = title
                    lifecycleScope.launch(Dispatchers.IO + CoroutineScopes) {
                        // Connectivity is checked once, before loading, and the same value decides
                        // the image and layout choice for every row.
                        val isNetworkConnected = NetworkUtils.isNetworkConnected(applicationContext)
                        if (fromFcm) {
                            // Empty JSON or a parse error yields null, so no items are added and
                            // the empty check below closes the activity.
                            val fromJson = runCatching {
                                if (!TextUtils.isEmpty(newsJson)) {
                                    JsonConverter.getGson().fromJson<List<PushNews>>(
                                        newsJson, PushNewsListType().type
                                    )
                                } else {
                                    null
                                }
                            }.getOrNull()
                            fromJson?.forEach {
                                val news = News().apply {
                                    // thumbnailUrl copies imgUrl because the rows load images from
                                    // thumbnailUrl.
                                    newsId = it.newsId.toLong()
                                    pushNewsType = it.newsType
                                    pushGroup = it.group
                                    resId = it.resId
                                    this.title = it.title
                                    imgUrl = it.imgUrl
                                    thumbnailUrl = it.imgUrl
                                }
                                newsItems.add(news)
                            }
                        } else {
                            // Ids missing from the database are skipped; the rest keep their
                            // stored order, which decides row order.
                            pushNewsList?.forEach {
                                newsRepository.getNewsById(it)?.run {
                                    newsItems.add(this)
                                }
                            }
                        }
                        if (newsItems.isEmpty()) {
                            finishActivity()
                        } else {
                            // Night mode fills four day slots from the daily list, and morning
                            // mode fills the current-weather block. Each update switches to Main
                            // because it touches views.
                            if (!isMorningPaper) {
                                WeatherRepository.getDailyWeatherList()
                                    ?.forEachIndexed { index, weatherInfo ->
                                        withContext(Dispatchers.Main + CoroutineScopes) {
                                            weekdayWeatherCoroutine(index, weatherInfo, this@MorningNightPaperActivity)
                                        }
                                    }
                            } else {
                                WeatherRepository.getCurrentWeather()?.let {
                                    withContext(Dispatchers.Main + CoroutineScopes) {
                                        weatherTextCoroutine(this@MorningNightPaperActivity, it)
                                    }
                                }
                            }
                            // The news rows are bound after the weather, in a separate switch to
                            // Main.
                            withContext(Dispatchers.Main + CoroutineScopes) {
                                newsCardsCoroutine(this@MorningNightPaperActivity, isNetworkConnected)
                            }
                        }
                    }
                }.onFailure {
                    it.printStackTrace()
                    finishActivity()
                }
            }
            stateBlock.invoke()
        }
    }

    /**
     * A resId of 0 leaves the layout's own weather image; the text fields are always overwritten,
     * with null when main is null.
     */
    private fun weatherTextCoroutine(activity: MorningNightPaperActivity, weatherInfo: WeatherInfo) {
        activity.findViewById<TextView>(R.id.tv_temperature)?.text = weatherInfo.main?.rangTempDesOneUnit
        activity.findViewById<TextView>(R.id.tv_weather_temp)?.text = weatherInfo.main?.tempDes
        activity.findViewById<TextView>(R.id.tv_unit)?.text = WeatherConst.unit
        val drawable = weatherInfo.resId
        if (drawable != 0) {
            activity.findViewById<ImageView>(R.id.iv_weather)?.setImageResource(drawable)
        }
    }

    /**
     * Index n fills the slots whose ids end in n+1; for example, index 2 writes tv_weekday_3,
     * iv_weather_3 and tv_temperature_3. Zero resource ids keep the layout defaults.
     */
    private fun weekdayWeatherCoroutine(index: Int, weatherInfo: WeatherInfo, activity: MorningNightPaperActivity) {
        when (index) {
            0 -> {
                if (weatherInfo.showWeekDayResId != DEFAULT_ZERO) {
                    activity.findViewById<TextView>(R.id.tv_weekday_1)?.text =
                        activity.getString(weatherInfo.showWeekDayResId)
                }
                if (weatherInfo.resId != DEFAULT_ZERO) {
                    activity.findViewById<ImageView>(R.id.iv_weather_1)?.setImageResource(weatherInfo.resId)
                }
                activity.findViewById<TextView>(R.id.tv_temperature_1)?.text =
                    weatherInfo.main?.rangTempDesOneUnit
            }
            1 -> {
                if (weatherInfo.showWeekDayResId != DEFAULT_ZERO) {
                    activity.findViewById<TextView>(R.id.tv_weekday_2)?.text =
                        activity.getString(weatherInfo.showWeekDayResId)
                }
                if (weatherInfo.resId != DEFAULT_ZERO) {
                    activity.findViewById<ImageView>(R.id.iv_weather_2)?.setImageResource(weatherInfo.resId)
                }
                activity.findViewById<TextView>(R.id.tv_temperature_2)?.text =
                    weatherInfo.main?.rangTempDesOneUnit
            }
            2 -> {
                if (weatherInfo.showWeekDayResId != DEFAULT_ZERO) {
                    activity.findViewById<TextView>(R.id.tv_weekday_3)?.text =
                        activity.getString(weatherInfo.showWeekDayResId)
                }
                if (weatherInfo.resId != DEFAULT_ZERO) {
                    activity.findViewById<ImageView>(R.id.iv_weather_3)?.setImageResource(weatherInfo.resId)
                }
                activity.findViewById<TextView>(R.id.tv_temperature_3)?.text =
                    weatherInfo.main?.rangTempDesOneUnit
            }
            3 -> {
                if (weatherInfo.showWeekDayResId != DEFAULT_ZERO) {
                    activity.findViewById<TextView>(R.id.tv_weekday_4)?.text =
                        activity.getString(weatherInfo.showWeekDayResId)
                }
                if (weatherInfo.resId != DEFAULT_ZERO) {
                    activity.findViewById<ImageView>(R.id.iv_weather_4)?.setImageResource(weatherInfo.resId)
                }
                activity.findViewById<TextView>(R.id.tv_temperature_4)?.text =
                    weatherInfo.main?.rangTempDesOneUnit
            }
        }
    }

    /**
     * Binds up to three rows from newsItems, and any further items are ignored. Rows two and three
     * are hidden together with their divider lines when there are too few items.
     */
    private fun newsCardsCoroutine(activity: MorningNightPaperActivity, isNetworkConnected: Boolean) {
        // finishActivity does not stop this method; the size check below then ends in a plain
        // finish() without cancelling the notification.
        if (activity.newsItems.isEmpty()) {
            activity.finishActivity()
        }
        val newsItems = activity.newsItems
        val size = newsItems.size
        if (size > DEFAULT_ZERO) {
            val firstItem = newsItems[0]
            // Online rows show the cover, or ic_hot_push when there is none, plus the type icon.
            // Offline rows hide the icon block, show the left image and allow the title two lines.
            if (isNetworkConnected) {
                if (firstItem.hasCover()) {
                    ImageLoader
                        .with(activity)
                        .load(firstItem.thumbnailUrl)
                        .placeholder(R.drawable.small_news_loading)
                        .error(R.drawable.ic_hot_push)
                        .into(activity.findViewById(R.id.iv_icon_1))
                } else {
                    activity.findViewById<ImageView>(R.id.iv_icon_1)?.setImageResource(R.drawable.ic_hot_push)
                }
                updateTypeIcon(activity, activity.findViewById(R.id.iv_type1), firstItem)
            } else {
                activity.findViewById<RelativeLayout>(R.id.ic_rl)?.visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_left_1)?.visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_title1)?.maxLines = 2
            }
            // The city name is set only here, so it appears only when at least one item exists.
            activity.findViewById<TextView>(R.id.tv_city)?.text = CityLocator.getDisplayCityName()
            activity.findViewById<TextView>(R.id.tv_title1)?.text = firstItem.title
            activity.findViewById<LinearLayout>(R.id.ll_top1)?.setOnClickListener { handleNewsClick(activity, firstItem) }
            // Row two is made visible and bound only for two or more items; otherwise it is hidden
            // along with line1.
            if (size > 1) {
                val secondItem = newsItems[1]
                activity.findViewById<LinearLayout>(R.id.ll_top2)?.run {
                    visibility = View.VISIBLE
                    setOnClickListener { handleNewsClick(activity, secondItem) }
                }
                if (isNetworkConnected) {
                    if (secondItem.hasCover()) {
                        ImageLoader.with(activity)
                            .load(secondItem.thumbnailUrl)
                            .placeholder(R.drawable.small_news_loading)
                            .error(R.drawable.ic_hot_push)
                            .into(activity.findViewById(R.id.iv_icon_2))
                    } else {
                        activity.findViewById<ImageView>(R.id.iv_icon_2)?.setImageResource(R.drawable.ic_hot_push)
                    }
                    updateTypeIcon(activity, activity.findViewById(R.id.iv_type_2), secondItem)
                } else {
                    activity.findViewById<RelativeLayout>(R.id.ic_rl2)?.visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.iv_left_2)?.visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_title2)?.maxLines = 2
                }
                activity.findViewById<TextView>(R.id.tv_title2)?.text = secondItem.title
            } else {
                activity.findViewById<View>(R.id.line1)?.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_top2)?.visibility = View.GONE
            }
            // Unlike row two, row three's visibility is not set on this path, so it stays as the
            // layout declares it; with fewer than three items it is hidden along with line2.
            if (size > 2) {
                val thirdItem = newsItems[2]
                activity.findViewById<LinearLayout>(R.id.ll_top3)?.setOnClickListener {
                    handleNewsClick(activity, thirdItem)
                }
                if (isNetworkConnected) {
                    if (thirdItem.hasCover()) {
                        ImageLoader.with(activity)
                            .load(thirdItem.thumbnailUrl)
                            .placeholder(R.drawable.small_news_loading)
                            .error(R.drawable.ic_hot_push)
                            .into(activity.findViewById(R.id.iv_icon_3))
                    } else {
                        activity.findViewById<ImageView>(R.id.iv_icon_3)?.setImageResource(R.drawable.ic_hot_push)
                    }
                    updateTypeIcon(activity, activity.findViewById(R.id.iv_type_3), thirdItem)
                } else {
                    activity.findViewById<RelativeLayout>(R.id.ic_rl3)?.visibility = View.GONE
                    activity.findViewById<ImageView>(R.id.iv_left_3)?.visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.tv_title3)?.maxLines = 2
                }
                activity.findViewById<TextView>(R.id.tv_title3)?.text = thirdItem.title
            } else {
                activity.findViewById<View>(R.id.line2)?.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_top3)?.visibility = View.GONE
            }
        } else {
            activity.finish()
        }
    }

}
