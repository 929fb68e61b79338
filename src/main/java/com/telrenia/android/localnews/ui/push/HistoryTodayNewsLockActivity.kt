/*
 * Shows a "today in history" news card as a push activity. handleIntent reads from MmkvStore
 * whether the item came from FCM, its JSON or local database id, the push id and the daily-paper
 * PushConfig. It finishes early when the chosen source is plainly empty. initContent sizes the
 * window, resolves the News on an IO coroutine and switches to the main thread to fill the card
 * and attach the open listener. For FCM the News comes from parsed JSON, otherwise from a
 * NewsRepository lookup by localId. pushConfig controls both tap-outside closing and back-key
 * closing.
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
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.startup.ImageLoader
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.push.BasePushActivity
import app.push.HistoryTodayNewsLockCloseListener
import app.push.HistoryTodayNewsLockOpenListener
import app.news.repository.NewsRepository
import app.template.TemplateUtils
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.NetworkUtils
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class HistoryTodayNewsLockActivity : BasePushActivity() {
    /**
     * Built on the app-wide NewsDb instance and used only for the non-FCM lookup by localId.
     */
    private val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext()))

    /**
     * Set either by parseNews or from the repository, and stays null when neither finds an item.
     */
    private var news: News? = null
    var pushConfig: PushConfig? = null
    /**
     * Chooses the news source: true means newsJson holds the item, false means localId names a
     * database row.
     */
    private var fromFcm: Boolean = false
    /**
     * 0 means no local row was stored, which finishes the activity in the non-FCM path.
     */
    private var localId: Long = 0
    var pageSource = "HistoryTodayNews"
    /**
     * Copied from MMKV in handleIntent and read by parseNews. An empty value makes parseNews
     * return null.
     */
    private var newsJson: String = ""
    /**
     * handleIntent replaces this default with the intent extra, or with an empty string when that
     * extra is absent.
     */
    var pushId = "0"

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_history_today_news_ac_notification
    }

    /**
     * Everything except pushId comes from MmkvStore, not from the intent's extras.
     */
    override fun handleIntent(intent: Intent?) {
        intent?.run {
            newsJson = MmkvStore.getString("history_today_news_json")
            fromFcm =
                MmkvStore.getBooleanOrDefault("history_today_news_from_fcm", false)
            pushId = getStringExtra("intent_key_push_id") ?: ""
            localId = MmkvStore.getLongOrDefault(
                "key_push_history_today_news_local_id",
                0
            )
            // FCM news is parsed here, so a bad payload finishes the activity before the card is
            // built. For local news only a zero id is checked now, and the row is read later on
            // IO.
            if (fromFcm) {
                news = parseNews()
                if (news == null) {
                    finish()
                }
            } else if (localId == 0L) {
                finish()
            }
            UpEventUtils.logEvent2("Sum_HistoryTodayNews_ActivityShow")
            // The HTML template is loaded in the background without waiting, and nothing below
            // uses its result.
            lifecycleScope.launch(Dispatchers.IO) {
                TemplateUtils.loadHtmlTemplate()
            }
            // A parse failure leaves pushConfig null. With a null config, neither a tap outside
            // the card nor the back key closes the window.
            pushConfig = try {
                JsonConverter.getGson().fromJson(
                    MmkvStore.getString("key_daily_paper_config"),
                    PushConfig::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    override fun initContent(callback: () -> Unit) {
        ActivityLifecycleTracker.allowPushTask = true
        findViewById<FrameLayout>(R.id.notification_root).apply {
            layoutParams = FrameLayout.LayoutParams(screenWidth, screenHeight)
            try {
                // A failed write is swallowed so the window still builds.
                MMKV.defaultMMKV()
                    .encode("intent_key_ac_push_id", 10008)
            } catch (ignore: Exception) {
                ignore.toString()
            }
            val pushConfig = pushConfig
            // Tapping outside the card closes the window only when the config allows it
            if (pushConfig != null && pushConfig.closePopWindow == 1) {
                setOnClickListener(HistoryTodayNewsLockCloseListener(this@HistoryTodayNewsLockActivity))
            }
        }
        val body = findViewById<CustomCardView>(R.id.lly_body)
        // Assigns the inherited cardView before the card is filled.
        cardView = body
        body?.let { card ->
            try {
                val startParams = card.layoutParams
                // Same 18dp inset as the card width elsewhere. For example, 720px at density 2
                // gives 720 - 36 = 684px.
                startParams.width = ScreenUtils.getScreenWidth() - ViewUtils.dpToPx(18.0f).toInt()
                card.layoutParams = startParams
                findViewById<TextView>(R.id.tv_push_title)?.setText(R.string.App_TodayInHistory)

                // The network check and the news lookup run on IO, and every view change is moved
                // to Main through withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    val networkAvailable = NetworkUtils.isNetworkAvailable(applicationContext)
                    // FCM news is normally already set by handleIntent and is only reparsed if
                    // missing. Non-FCM news is queried from the repository each time initContent
                    // runs.
                    if (fromFcm) {
                        if (news == null) {
                            news = parseNews()
                        }
                    } else {
                        if (localId == 0L) {
                            finish()
                        }
                        news = newsRepository.getNewsById(localId)
                    }
                    if (news == null) {
                        finish()
                    }
                    news?.let {
                        withContext(Dispatchers.Main) {
                            findViewById<TextView>(R.id.tv_time)?.text =
                                DateHelper.formatMonthDay(applicationContext, it.dayTime)
                            // Offline, the cover image and type badge are skipped. The icon
                            // container is hidden and the left image is shown instead.
                            if (networkAvailable) {
                                // The cover loads only when the item has one, using the loading
                                // drawable as both the placeholder and the error image.
                                if (it.hasCover()) {
                                    ImageLoader.with(this@HistoryTodayNewsLockActivity)
                                        .load(it.thumbnailUrl)
                                        .placeholder(R.drawable.small_news_loading)
                                        .error(R.drawable.small_news_loading)
                                        .into(findViewById<ImageView>(R.id.iv_icon))
                                }
                                val ivType = findViewById<ImageView>(R.id.iv_type)
                                // FCM items use pushNewsType, where 3 shows the video badge and 4
                                // the audio badge. Local items use isVideoNews before isVoiceNews,
                                // so an item with both flags shows the video badge.
                                if (fromFcm) {
                                    when (it.pushNewsType) {
                                        3 -> {
                                            ivType.visibility = View.VISIBLE
                                            ivType.setImageResource(R.drawable.icon_video)
                                        }

                                        4 -> {
                                            ivType.visibility = View.VISIBLE
                                            ivType.setImageResource(R.drawable.ic_audio_frequency_list)
                                        }

                                        else -> {
                                            ivType.visibility = View.GONE
                                        }
                                    }
                                } else {
                                    when {
                                        it.isVideoNews -> {
                                            ivType.visibility = View.VISIBLE
                                            ivType.setImageResource(R.drawable.icon_video)
                                        }

                                        it.isVoiceNews -> {
                                            ivType.visibility = View.VISIBLE
                                            ivType.setImageResource(R.drawable.ic_audio_frequency_list)
                                        }

                                        else -> {
                                            ivType.visibility = View.GONE
                                        }
                                    }
                                }
                            } else {
                                findViewById<RelativeLayout>(R.id.ic_rl)?.visibility = View.GONE
                                findViewById<ImageView>(R.id.iv_left)?.visibility = View.VISIBLE
                            }
                            findViewById<TextView>(R.id.tv_news_title)?.text = it.showTitle
                            findViewById<TextView>(R.id.tv_news_content)?.text = it.content
                            // The open listener is attached only once news is resolved, so taps on
                            // the body before then do nothing.
                            findViewById<LinearLayout>(R.id.notice_root)?.setOnClickListener(
                                HistoryTodayNewsLockOpenListener(this@HistoryTodayNewsLockActivity, it)
                            )
                        }
                    }
                }
            } catch (ignore: Throwable) {
                ignore.toString()
                ignore.printStackTrace()
            }
        }
        callback.invoke()
    }

    /**
     * An empty newsJson returns null from parseNews directly inside the lambda. A Gson failure is
     * caught by runCatching and also yields null.
     */
    fun parseNews(): News? {
        return kotlin.runCatching {
            if (TextUtils.isEmpty(newsJson)) {
                return null
            }
            JsonConverter.getGson().fromJson<News>(
                newsJson,
                object : TypeToken<News>() {}.type
            )
        }.getOrNull()
    }

    /**
     * Back closes the window only when a config was loaded and its maskReturnKey is 0. Otherwise
     * the press is consumed and the alert stays.
     */
    override fun onBackPressed() {
        if (pushConfig != null && pushConfig?.maskReturnKey == 0) {
            finish()
        }
    }
}
