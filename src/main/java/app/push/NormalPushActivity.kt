/*
 * Shows a push card for a single news item, with the layout chosen by a style extra. handleIntent
 * reads the style and news id from the intent, and BasePushActivity then inflates the layout for
 * that style and calls initContent. initContent loads the news and a fallback bitmap off the main
 * thread. Back on the main thread, it fills the card's title, type icon and image, then runs the
 * base class's enter animation.
 */
package app.push

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.deeplink.ViewUtils
import app.event.CloseClickListener
import app.news.repository.NewsRepository
import app.startup.ImageLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.ScreenUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalPushActivity : BasePushActivity() {
    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))
    var news: News? = null
    var newsId = 0L
    /**
     * Set from the intent in handleIntent, which runs before getLayoutRes reads it; unknown values
     * fall to the default layout.
     */
    var styleType = DEFAULT_STYLE

    override fun getLayoutRes(): Int {
        return when (styleType) {
            1 -> R.layout.activity_normal_push_coustom
            2 -> R.layout.activity_normal_push_mostdiscussed
            else -> R.layout.activity_normal_push
        }
    }

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            styleType = it.getIntExtra("intent_key_style_type", 0)
            it.getIntExtra("intent_key_push_id", 0)
            newsId = it.getLongExtra("intent_key_news", 0)
            // A missing or zero news id finishes the activity.
            if (newsId == 0L) {
                finish()
            }
        }
    }

    override fun initContent(block: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            news = newsRepository.getNewsById(newsId)
            // Stays null if decoding fails; the exception is swallowed and the card falls back to
            // a drawable resource.
            var defBitmap: Bitmap? = null
            try {
                defBitmap = BitmapFactory.decodeResource(
                    NewsApplication.appHelper.getContext().resources,
                    R.drawable.big_news_loading
                )
            } catch (e: Exception) {
            }
            withContext(Dispatchers.Main) {
                // When no news is found, no view is filled and cardView is not set here, yet block
                // still runs below.
                news?.let { news ->
                    cardView = findViewById(R.id.lly_body)
                    cardView?.let { view ->
                        val params = view.layoutParams
                        // The card width leaves 18 dp of screen margin, e.g. on a 1080 px wide
                        // screen at density 3, 1080 − 54 = 1026 px.
                        params.width = ScreenUtils.getScreenWidth() - ViewUtils.dp2px(18f).toInt()
                        view.layoutParams = params
                        findViewById<TextView>(R.id.tv_title).text = news.title
                        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this@NormalPushActivity, 1))
                        // Video takes precedence over voice when both flags are set; otherwise the
                        // type icon is hidden.
                        if (news.isVideoNews) {
                            findViewById<View>(R.id.iv_type).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.icon_video)
                        } else if (news.isVoiceNews) {
                            findViewById<View>(R.id.iv_type).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.ic_audio_frequency_list)
                        } else {
                            findViewById<View>(R.id.iv_type).visibility = View.GONE
                        }

                        // Without a cover, the decoded bitmap is shown, or the loading drawable
                        // when decoding failed.
                        if (!news.hasCover()) {
                            if (defBitmap == null) {
                                findViewById<ImageView>(R.id.iv_news).setImageResource(R.drawable.resident_notification_news_loading)
                            } else {
                                findViewById<ImageView>(R.id.iv_news).setImageBitmap(defBitmap)
                            }
                        } else {
                            ImageLoader.with(applicationContext)
                                .load(news.orgImgUrl)
                                .placeholder(R.drawable.resident_notification_news_loading)
                                .error(R.drawable.resident_notification_news_loading)
                                .listener(object : RequestListener<Drawable> {
                                    // On failure the image is loaded a second way through
                                    // ViewUtils.loadNewsImage; returning true tells Glide the
                                    // failure is handled, so it does not apply the error drawable
                                    // itself.
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                        ViewUtils.loadNewsImage(news, findViewById(R.id.iv_news), this@NormalPushActivity.lifecycleScope)
                                        return true
                                    }

                                    // Returning false lets Glide put the loaded drawable into the
                                    // image view.
                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                        return false
                                    }
                                })
                                .into(findViewById(R.id.iv_news))
                        }
                    }
                }

                // This resets any alpha left from a previous show. The block then shows the card
                // and plays the enter animation.
                cardView?.alpha = 1f
                // Runs the enter animation from BasePushActivity on the main thread, after the
                // views are filled.
                block()
            }
        }

    }
}
