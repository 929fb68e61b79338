package newsdetail

import android.view.View
import app.adapter.NewsDetailCloseClickListener
import app.adapter.NewsMenuClickListener
import app.newsdetail2.PlayBroadcastClick
import app.tts.TtsFloatWindow
import com.petterp.floatingx.listener.IFxViewLifecycle
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import floatmenu.FloatMenuView

/**
 * Wires the read-aloud window's buttons once its view is made: the logo folds and opens the menu,
 * speak asks the tts receiver to play, close stops the reading and removes the window.
 */
class TtsFloatInitListener(private val activity: NewsDetailActivity) : IFxViewLifecycle {

    override fun initView(view: View) {
        val menuView = view as? FloatMenuView ?: return
        val window = TtsFloatWindow
        menuView.findCachedView(R.id.iv_logo)?.setOnClickListener(NewsMenuClickListener(menuView, window, 1))
        menuView.findCachedView(R.id.action_speek)?.setOnClickListener(PlayBroadcastClick.instance)
        menuView.findCachedView(R.id.action_close)?.setOnClickListener(NewsDetailCloseClickListener(activity, window, 1))
    }
}
