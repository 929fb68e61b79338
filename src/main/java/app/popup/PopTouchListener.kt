/*
 * Decides where each touch on an AddWidgetTipPop goes: to the popup's own views, to the host
 * NewsDetailActivity, or to the anchor view. A touch inside the container's hit rectangle goes to
 * the popup unless the host is a MainActivity whose current list is at the top.
 */
package app.popup

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class PopTouchListener(private val owner: AddWidgetTipPop, private val anchor: View) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        var isConsume = false
        try {
            val rect = Rect()
            owner.binding.container.getHitRect(rect)
            // Any host other than MainActivity counts as not at top, so touches inside the
            // container always go to the popup there.
            val isAtTop = if (owner.hostActivity is MainActivity) {
                (owner.hostActivity as MainActivity).isCurrentListAtTop()
            } else false
            // The hit rectangle is in the container's parent coordinates and is compared with the
            // event's local x and y. A null event throws here, and the catch below makes onTouch
            // return false.
            if (rect.contains(event!!.x.toInt(), event.y.toInt()) && !isAtTop) {
                owner.binding.root.dispatchTouchEvent(event)
                // Only touches handled by the popup are consumed; forwarded ones return false.
                isConsume = true
            } else {
                // 如果触摸事件不由Dialog处理
                // 将触摸事件分发给宿主Activity或锚点view
                // 判断当前activity的类型
                if (owner.hostActivity is NewsDetailActivity) {
                    // 如果当前activity是NewsDetailActivity
                    // 获取NewsDetailActivity的实例
                    val newsDetailActivity = owner.binding.root.context as NewsDetailActivity
                    // 调用NewsDetailActivity的dispatchTouchEvent方法
                    newsDetailActivity.dispatchTouchEvent(owner.offsetForStatusBar(event))
                } else {
                    // 如果当前activity不是NewsDetailActivity
                    // 调用锚点view的dispatchTouchEvent方法
                    anchor.dispatchTouchEvent(event)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return isConsume
    }
}
