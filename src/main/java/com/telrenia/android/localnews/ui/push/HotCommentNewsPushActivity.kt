package com.telrenia.android.localnews.ui.push

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.nav.NavClickListener
import app.notify.NotificationHelper
import app.push.BasePushActivity
import app.push.GlideImageListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.FcmPush

/**
 * Pop-up over the lock screen for a news item with its hot comment and up to five commentator
 * avatars; the same content as notification 20025, which it clears when closed.
 */
class HotCommentNewsPushActivity : BasePushActivity() {

    private var push: FcmPush = FcmPush()

    private val headerIds = intArrayOf(R.id.iv_header1, R.id.iv_header2, R.id.iv_header3, R.id.iv_header4, R.id.iv_header5)
    private val headerTextIds = intArrayOf(R.id.tv_header1, R.id.tv_header2, R.id.tv_header3, R.id.tv_header4, R.id.tv_header5)
    private val headerBgs = intArrayOf(R.drawable.bg_header_1, R.drawable.bg_header_2, R.drawable.bg_header_3, R.drawable.bg_header_4, R.drawable.bg_header_5)

    override fun getLayoutRes(): Int = R.layout.layout_hot_comment_notification_200

    /** The push comes as JSON under "intent_key_fcm_push"; a missing or bad one closes the window. */
    override fun handleIntent(intent: Intent?) {
        push = runCatching { Gson().fromJson(intent?.getStringExtra("intent_key_fcm_push"), FcmPush::class.java) }.getOrNull()
            ?: FcmPush().also { finish() }
    }

    override fun initContent(block: () -> Unit) {
        findViewById<TextView>(R.id.tv_title)?.text = push.title
        findViewById<TextView>(R.id.tv_comment_count)?.text = push.commentCount.toString()
        findViewById<TextView>(R.id.tv_hot_comment)?.text = push.hotComment
        findViewById<ImageView>(R.id.iv_news)?.let {
            Glide.with(this).load(push.imgUrl).listener(GlideImageListener(this, -1, "news")).into(it)
        }
        push.getCommentorListFromJson()?.take(5)?.forEachIndexed { i, commentator ->
            val view = findViewById<ImageView>(headerIds[i]) ?: return@forEachIndexed
            Glide.with(this).load(commentator.photo).listener(GlideImageListener(this, i, commentator.name ?: "")).into(view)
        }
        // Any tap on the card closes it through NavClickListener, which clears notification 20025.
        findViewById<android.view.View>(android.R.id.content).setOnClickListener(NavClickListener(this, 1))
        block()
    }

    /** A failed avatar shows its coloured placeholder with the name's initial; a failed cover the logo. */
    fun onImageLoadFailed(position: Int, key: String) {
        if (position !in headerIds.indices) {
            findViewById<ImageView>(R.id.iv_news)?.setImageResource(R.drawable.resident_notification_news_loading)
            return
        }
        findViewById<ImageView>(headerIds[position])?.setImageResource(headerBgs[position])
        findViewById<TextView>(headerTextIds[position])?.text = key.trim().firstOrNull()?.toString() ?: "U"
    }

    override fun finishActivity() {
        NotificationHelper.cancelNotification(20025)
        finish()
    }
}
