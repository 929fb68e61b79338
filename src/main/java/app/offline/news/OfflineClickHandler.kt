/*
 * Handles list clicks on the offline news screen, dropping rapid repeat clicks and then branching
 * on the event type. A bottom-item click closes the screen and posts events that switch bottom
 * navigation to index 0 and ask for more news. A comment click opens the comment list for the
 * item's object type and news id. Any other click on a News item may delete its offline copy, then
 * marks it read and opens its detail page.
 */
package app.offline.news

import android.view.View
import app.deeplink.CoroutineScopes
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.launch

internal class OfflineClickHandler(private val activity: OfflineNewsActivity) : (View, Any, AnalyticsEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: AnalyticsEvent) {
        if (ViewUtils.isFastClick()) {
            return
        }
        if (type === AnalyticsEvent.CLICK_BOTTOM) {
            activity.finish()
            val switchEvent = SwitchNavBottomEvent(0)
            EventBusHolder.get()?.channel(false)?.post(SwitchNavBottomEvent::class.java.name, switchEvent)
            val moreEvent = MoreNewsEvent()
            EventBusHolder.get()?.channel(false)?.post(MoreNewsEvent::class.java.name, moreEvent)
        } else if (type === AnalyticsEvent.CLICK_NEW_LIST_COMMENT) {
            if (any is News) {
                CommentListActivity.start(activity, (any as News).objType, (any as News).newsId)
            }
        } else {
            if (any is News) {
                // A missing key means delete after reading; an exception while reading storage
                // turns deletion off.
                val autoDeleteAfterRead = try {
                    MMKV.defaultMMKV().decodeBool(
                        "auto_del_after_read_key",
                        true
                    )
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (autoDeleteAfterRead) {
                    val viewModel = activity.viewModel
                    val newsId = (any as News).newsId
                    // The delete is launched on CoroutineScopes.appScope and is not awaited, so
                    // the detail page opens before it finishes.
                    CoroutineScopes.appScope.launch {
                        DeleteNewsCoroutine(viewModel, newsId)
                    }
                    (any as News).newsId
                    (any as News).id
                }
                (any as News).read = 1
                NewsDetailNavigator.openNews(activity, any, eventType = "foryou")
            }
        }
    }
}
