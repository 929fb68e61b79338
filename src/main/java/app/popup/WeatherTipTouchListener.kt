/*
 * Decides for each touch whether the weather widget tip keeps the event or lets it pass through.
 * The popup keeps a touch only if the touch lies in the content layout's hit rect and the activity
 * is a MainActivity whose current list is not at the top. In that case the popup root receives the
 * event and true is returned. Otherwise the event goes to the NewsDetailActivity, shifted for the
 * status bar, or to the anchor view, and false is returned.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class WeatherTipTouchListener(
    private val contentView: AddWeatherWidgetTipPop,
    private val anchorView: View
    ) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        var isTouchInsideView = false
        try {
            val activity: FragmentActivity? = contentView.getActivity()
            val rect = Rect()
            // The hit rect is in the parent's coordinates, and the event's x and y are compared
            // with it as they are.
            contentView.binding.contentLayout.getHitRect(rect)
            val isNotAtTop = if (activity is MainActivity) {
                !activity.isCurrentListAtTop()
            } else {
                false
            }
            isTouchInsideView = if (rect.contains(
                    event.x.toInt(),
                    event.y.toInt()
                ) && isNotAtTop
            ) {
                // The popup root handles the touch, and returning true keeps it from reaching
                // views below.
                contentView.binding.root.dispatchTouchEvent(event)
                // 事件从popup消费
                true
            } else {
                if (contentView.getActivity() is NewsDetailActivity) {
                    (contentView.binding.root.context as NewsDetailActivity).dispatchTouchEvent(
                        contentView.offsetEventForStatusBar(event)
                    )
                }else{
                // 传递给anchorView 让其选择消费或继续穿透
                anchorView.dispatchTouchEvent(event)}
                // 事件穿透到弹框外部
                false
            }
        } catch (ex: Throwable) {
            // Exceptions are only printed; the result is false if the throw came before
            // isTouchInsideView was assigned.
            ex.printStackTrace()
        }
        // override onTouch 方法返回 true 表示该事件被处理完成，不再往下传递；
        // overrideonTouch 方法返回 false 表示该事件没有被完全处理，还需要继续向下传递。
        // 返回了false，当前的view就不再响应该view的down事件，不再调用 onClick 方法
        return isTouchInsideView
    }

}
