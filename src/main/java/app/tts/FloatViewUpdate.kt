package app.tts

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import app.floatview.FloatViewManager
import app.floatview.control.AppFloatView
import app.floatview.control.BaseFloatView
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import kotlinx.coroutines.CoroutineScope

/**
 * 更新悬浮窗状态
 */
fun updateFloatView(showFloat: Boolean, animate: Boolean) {
    // With no tracked activity there is nothing to attach to, so nothing changes.
    val activity = ActivityLifecycleTracker.activityStack.lastOrNull() ?: return
    val view = FloatViewManager.current() ?: return
    if (showFloat) {
        (view as BaseFloatView).style.lineCount = R.layout.view_float_tts
        if (view.parentGroup() != null ) {
            // 移除子View
            val attach = view.isAttached
            // 保存位置
            val x: Float = view.floatView?.x ?: 0f
            // Position is read before detach so it can be reapplied afterwards; a missing
            // floatView gives 0f.
            val y: Float = view.floatView?.y ?: 0f
            view.detach()
            view.floatView?.let {
                // 恢复位置
                val layoutParams = it.layoutParams
                (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START or Gravity.TOP
                it.x = x
                it.y = y
                it.helper.padding?.b("fxView-updateManagerView-> RestoreLocation  x->$x,y->$y")
            }
            // Re-added only if it was attached before detaching.
            if (attach) {
                view.parentGroup()?.addView(view.floatView)
            }
        }
        (view as AppFloatView).attach(activity)
    }
    NewsApplication.refreshState()
    activity.toString()
    if ((view as BaseFloatView).holder != null) {
        // 仅引用接收器的伴生对象
        TtsReceiver.Companion
        TtsReceiver.Companion
    }
    (view as AppFloatView).attach(activity)
    view.holder?.run {
        (findCachedViewById(R.id.iv_logo) as ImageView?)?.setOnClickListener(IconClickListener(this, view))
        (findCachedViewById(R.id.action_close) as ImageView?)?.setOnClickListener(CloseClickListener(this, view))
        (findCachedViewById(R.id.action_speek) as ImageView?)?.setOnClickListener(SpeakClickListener)
    }
}

/** updateFloatView as a block to launch: FloatViewDelayUpdate runs FloatViewUpdate(true, false) on the main scope. */
class FloatViewUpdate(private val showFloat: Boolean, private val animate: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateFloatView(showFloat, animate)
}
