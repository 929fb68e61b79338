package app.tts

import android.view.View
import app.floatview.control.BaseFloatView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R

/** The float view's logo: opens or folds its reading controls (tts_menu). */
class IconClickListener(private val holder: BaseFloatView.Holder, private val view: BaseFloatView) : View.OnClickListener {
    override fun onClick(v: View) {
        val menu = holder.findCachedViewById(R.id.tts_menu) ?: return
        menu.visibility = if (menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/** The float view's close button: the reading stops and the float view goes away. */
class CloseClickListener(private val holder: BaseFloatView.Holder, private val view: BaseFloatView) : View.OnClickListener {
    override fun onClick(v: View) {
        TtsReceiver.currentNews = null
        NewsApplication.INSTANCE.sendBroadcast(TtsReceiver.createStopIntent().setPackage(NewsApplication.INSTANCE.packageName))
        view.detach()
    }
}

/** The float view's speak button: pauses or goes on with the reading, shown by its selected state. */
object SpeakClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        if (TtsReceiver.hasNews()) v.isSelected = !v.isSelected
    }
}
