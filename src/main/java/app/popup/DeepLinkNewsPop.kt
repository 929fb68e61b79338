/*
 * Shows one news item from a deep link in a full-width popup pinned to the bottom of the activity
 * window. Callers first pass the item to setNews, which stores it, starts preloading its cover and
 * reports whether it has one. Then showAsDropDown shows the popup only while the stored show flag
 * is unset, and before showing it sets that flag, clears the cached deep-link state and binds the
 * views. The close button and a tap on the content both end in dismiss. On dismiss the status bar
 * colour read at first show is put back, with translucent20 swapped for c1.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import databinding.DetailPanel
import helper.NewsActionHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import utils.bindActionButtons
import app.deeplink.preloadImage
import app.deeplink.setClickListener

class DeepLinkNewsPop(private val activity: FragmentActivity) :
    TipPopupWindow(activity) {

    companion object {
        const val defaultFlag = 0
    }


    /**
     * Set on the first showAsDropDown call, so the dismiss listener that restores the status bar
     * is registered only once per instance.
     */
    private var dropDownStarted = false
    private var binding: DetailPanel? = null
    private var news: News? = null

    init {
        binding = DetailPanel.inflate(LayoutInflater.from(activity))
        binding!!.actionClose.setClickListener {
            UpEventUtils.logEvent2("DeepLink_Dialog_Close")
            closePop()
        }
        contentView = binding!!.root
        this.animationStyle = R.style.popwin_anim_style
        this.setBackgroundDrawable(ColorDrawable(0x0000000000))
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Not focusable and not outside-touchable, so touches outside the popup do not close it.
        this.isFocusable = false
        this.isOutsideTouchable = false
        showFlag = true
    }

    /**
     * Posts dismiss onto a MainScope coroutine, so it runs on the main thread even when called
     * from the app-scope coroutine in bindNews.
     */
    private fun closePop() {
        MainScope().launch {
            dismiss()
        }
    }

    /**
     * Does nothing until setNews has stored an item. A content tap starts the news detail, then
     * waits 400 ms on the app scope before closing the popup.
     */
    fun bindNews() {
        binding?.run {
            news?.let { news ->
                title.text = news.title
                likeView.bindActionButtons(shareView, commentView, news) { _, _, _ -> }
                newsContent.setClickListener {
                    NewsActionHelper.startNewsDetail(
                        activity, news.id,
                        news.newsId,
                        100016,
                        null,
                        "DeepLinkDialog",
                        channel = "foryou"
                    )
                    CoroutineScopes.appScope.launch {
                        delay(400)
                        closePop()
                    }
                }
            }
        }
    }

    /**
     * Null input is ignored, and an item whose id matches the stored one returns before l is
     * called, so setNews(a) followed by setNews(a) calls l once. Otherwise l gets true only when
     * the cover is non-empty, after its preload has started.
     */
    fun setNews(news: News?, l: (cover: Boolean) -> Unit) {
        if (news == null) return
        if (this.news != null && this.news!!.id == news.id) return
        this.news = news
        if (TextUtils.isEmpty(news.cover)) {
            l(false)
        } else {
            preloadImage(news.cover)
            l(true)
        }
        news.toString()
    }

    override fun showAsDropDown(anchor: View?) {
        if (!dropDownStarted) {
            dropDownStarted = true
            activity.lifecycleScope.launch {
                // If the status bar currently has the translucent20 colour, c1 is restored on
                // dismiss instead.
                val defaultStatusBarColor = activity.window.statusBarColor
                var previewColor = defaultStatusBarColor
                if (defaultStatusBarColor == activity.getColor(R.color.translucent20)) {
                    previewColor = activity.getColor(R.color.c1)
                }
                setOnDismissListener {
                    activity.window.statusBarColor = previewColor
                }
            }
        }

        if (this.isShowing) {
            return
        }
        // The anchor only supplies the window: the popup is placed at the bottom of that window
        // through showAtLocation, not below the anchor.
        if (anchor == null) {
            return
        }
        try {
            // The flag is stored before the popup shows, so after one show every later call
            // returns here while that key stays true.
            val show = MmkvStore.getBoolean("deep_link_dialog_show")
            if (show) return
            if (news == null) return
            UpEventUtils.logEvent2("DeepLink_Dialog_Show")
            MmkvStore.putBoolean("deep_link_dialog_show", true)

            // clear the cached deep link state
            MmkvStore.putObject("deep_link_news", null)
            MmkvStore.remove("deeplink_event_key")
            UpEventUtils.lastNewsId = null

            bindNews()
            showAtLocation(
                anchor, Gravity.BOTTOM, 0,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }
}
