package newsdetail

import android.view.View
import com.petterp.floatingx.listener.IFxViewLifecycle
import com.telrenia.android.localnews.ui.news.detail.InitListenerCoroutine
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Once the read-aloud window's view is made, wires its buttons (logo folds and opens the menu,
 * speak asks the tts receiver to play, close stops the reading) through InitListenerCoroutine.
 */
class TtsFloatInitListener(private val activity: NewsDetailActivity) : IFxViewLifecycle {

    override fun initView(view: View) {
        MainScope().launch(Dispatchers.Main.immediate) { InitListenerCoroutine(activity).run() }
    }
}
