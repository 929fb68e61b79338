/*
 * Shows a full-screen tip that offers the news widget. Its add, more and close buttons each end by
 * dismissing it. showAsDropDown installs a PopTouchListener and starts filling the preview in the
 * activity's lifecycleScope. It then stores the shown flag, dims the screen and shows the popup at
 * the bottom of anchor, so the preview can arrive after the popup is already visible.
 */
package app.popup

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.deeplink.UpEventUtils
import app.deeplink.clicks
import app.deeplink.setDimAmount
import app.widget.NewsWidgetHelper
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.widget.BigNewsWidget
import com.tencent.mmkv.MMKV
import databinding.PopupNewsTipBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The tip that offers the news widget, with a preview of it (WidgetTipSetData fills it). Once
 * shown it is not offered again ("has_show_add_desk_news_widget_tip_dialog").
 */
class AddWidgetTipPop(private val activity: FragmentActivity) : BasePopup(activity) {

    /**
     * A single value shared by every instance and read when add is tapped, so it must be set
     * before that tap.
     */
    companion object {
        /** Where the tip was offered, for the analytics of its buttons. */
        var fromSource = ""
    }

    val binding: PopupNewsTipBinding = PopupNewsTipBinding.inflate(LayoutInflater.from(activity))

    val hostActivity: FragmentActivity get() = activity

    /**
     * A Lazy, so callers go through newsDao.value; the repository is built on first use.
     */
    val newsDao = lazy { NewsRepository(NewsDb.getInstance(NewsApplication.instance)) }

    init {
        with(binding) {
            actionClose.clicks { dismissLater() }
            tvAdd.clicks {
                UpEventUtils.logSubBehaviorEvent("WidgetPop_Add_Click", "From", fromSource)
                NewsWidgetHelper.addWidget(activity, BigNewsWidget::class.java, 2)
                dismissLater()
            }
            tvMore.clicks {
                NewsWidgetHelper.showMoreWidgets(activity, 3)
                dismissLater()
            }
        }
        contentView = binding.root
        setBackgroundDrawable(ColorDrawable(0))
        animationStyle = R.style.popwin_anim_style
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focus lets the popup receive the back key, and outside touches do not close it.
        isFocusable = true
        isOutsideTouchable = false
        // Through BasePopup this turns clipping off, so the window can cover the status bar.
        fullScreen = true
    }

    /**
     * A new MainScope per call posts dismiss to run after the click handler returns; that scope is
     * not tied to the activity.
     */
    private fun dismissLater() {
        MainScope().launch { dismiss() }
    }

    /** The event moved down by the status bar height, for a screen laid out under the bar. */
    fun offsetForStatusBar(event: MotionEvent): MotionEvent {
        var y = event.y
        val res = NewsApplication.instance.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // For example, y = 100 with a 63 px bar gives 163; a missing dimen (id 0) leaves y as it
        // is.
        if (id > 0) y += res.getDimensionPixelSize(id)
        return MotionEvent.obtain(
            event.downTime, event.eventTime, event.action, event.x, y, event.pressure, event.size,
            event.metaState, event.xPrecision, event.yPrecision, event.deviceId, event.edgeFlags
        )
    }

    override fun showAsDropDown(anchor: View?) {
        // Showing again while visible, or with no anchor, does nothing.
        if (isShowing || anchor == null) return
        try {
            setTouchInterceptor(PopTouchListener(this, anchor))
            activity.lifecycleScope.launch { WidgetTipSetData() }
            try {
                // Written before showAtLocation, so the flag is kept even if showing then fails.
                MMKV.defaultMMKV().encode("has_show_add_desk_news_widget_tip_dialog", true)
            } catch (e: Exception) {
                e.toString()
            }
            setDimAmount(activity, ContextCompat.getColor(activity, R.color.translucent20))
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
