package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import app.adapter.NewsDetailCloseClickListener
import app.adapter.NewsMenuClickListener
import app.newsdetail2.PlayBroadcastClick
import com.telrenia.android.localnews.br.R
import guide.GuideManager
import guideui.GuideImpl
import guideui.GuideShower

class InitListenerCoroutine(private val activity: NewsDetailActivity) {
    suspend fun run() {
        val guide = GuideManager.current() ?: return
        // These casts throw unless the current guide is both a GuideImpl and a GuideShower.
        val guideImpl = guide as GuideImpl
        // With no binding, no listeners are set, but the guide is still shown.
        guideImpl.binding?.let { guideView ->
            guideView.setVisible(true)
            if (guideView.findViewById<ImageView>(R.id.iv_logo) != null) {
                guideView.findViewById<ImageView>(R.id.iv_logo)?.setOnClickListener(
                    NewsMenuClickListener(guideView, guide, 1)
                )
            }
            guideView.findViewById<ImageView>(R.id.action_close)?.setOnClickListener(
                NewsDetailCloseClickListener(activity, guide, 1)
            )
            guideView.findViewById<ImageView>(R.id.action_speek)?.setOnClickListener(
                PlayBroadcastClick
            )
        }
        (guide as GuideShower).show(activity)
    }
}
