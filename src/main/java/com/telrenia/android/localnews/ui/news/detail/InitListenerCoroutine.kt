/*
 * Looks up the floating window registered as "tts" and shows it over the activity. If the window's
 * view is a FloatMenuView, it first makes the view visible. It then sets click listeners on the
 * logo, close and speak icons.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.widget.ImageView
import app.adapter.NewsDetailCloseClickListener
import app.adapter.NewsMenuClickListener
import app.newsdetail2.PlayBroadcastClick
import com.telrenia.android.localnews.br.R
import app.tts.TtsFloatWindow
import com.petterp.floatingx.FloatingX
import floatmenu.FloatMenuView

class InitListenerCoroutine(private val activity: NewsDetailActivity) {
    suspend fun run() {
        // With no "tts" control, nothing is shown and the method returns.
        val guide = FloatingX.controlOrNull("tts") ?: return
        // With no view, no listeners are set, but the window is still shown.
        (guide.getView() as? FloatMenuView)?.let { guideView ->
            guideView.setVisible(true)
            // Each icon is found by id, so a layout that lacks one simply leaves that icon without
            // a listener.
            if (guideView.findViewById<ImageView>(R.id.iv_logo) != null) {
                guideView.findViewById<ImageView>(R.id.iv_logo)?.setOnClickListener(
                    NewsMenuClickListener(guideView, TtsFloatWindow, 1)
                )
            }
            guideView.findViewById<ImageView>(R.id.action_close)?.setOnClickListener(
                NewsDetailCloseClickListener(activity, TtsFloatWindow, 1)
            )
            // The speak icon uses the single shared PlayBroadcastClick instance.
            guideView.findViewById<ImageView>(R.id.action_speek)?.setOnClickListener(
                PlayBroadcastClick.instance
            )
        }
        guide.show(activity)
    }
}
