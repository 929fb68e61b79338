package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.push.BasePushActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News

/**
 * Pop-up over the lock screen for a retained news item, with the retain notification's layout;
 * a tap opens the item through PendingIntentFactory's retain intent and closes the window.
 */
class RetainNewsPushActivity : BasePushActivity() {

    private var news: News? = null

    override fun getLayoutRes(): Int = R.layout.layout_retain_news_notification_big

    /** The news comes as JSON under "intent_key_news"; a missing or bad one closes the window. */
    override fun handleIntent(intent: Intent?) {
        news = runCatching { Gson().fromJson(intent?.getStringExtra("intent_key_news"), News::class.java) }.getOrNull()
        if (news == null) finish()
    }

    override fun initContent(block: () -> Unit) {
        val item = news ?: return
        findViewById<TextView>(R.id.tv_title)?.text = item.title
        findViewById<TextView>(R.id.tv_content)?.text = item.content
        findViewById<ImageView>(R.id.iv_news)?.let { Glide.with(this).load(item.imgUrl).into(it) }
        findViewById<View>(android.R.id.content).setOnClickListener {
            app.notify.PendingIntentFactory.newsRetainPendingIntent(this, item)?.send()
            finishActivity()
        }
        block()
    }
}
