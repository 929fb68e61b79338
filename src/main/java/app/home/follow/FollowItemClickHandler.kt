/*
 * Routes taps from the follow feed by AnalyticsEvent type: most types open another screen, one
 * asks the view model to change a media's follow state, one opens notification settings, and one
 * posts a tab-switch event and drops the hint header row. The fragment supplies the activity, view
 * model, page index, adapter and notice manager that the branches need. A click check runs before
 * any branch, and unlisted types do nothing.
 */
package app.home.follow

import android.view.View
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import app.event.AnalyticsEvent
import eventbus.EventBusHolder
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.newsdetail2.NewsDetailNavigator

class FollowItemClickHandler(
    private val fragment: FollowNewsFragment,
) {

    operator fun invoke(
        view: View,
        data: Any,
        type: AnalyticsEvent,
    ) {
        // Returns before any branch when ViewUtils.isFastClick() is true, so no handling runs for
        // that tap.
        if (ViewUtils.isFastClick()) return
        when (type) {
            // Both media-detail event types start MediaDetailActivity with the same four fields;
            // non-NewsMedia data is ignored.
            AnalyticsEvent.GOTO_MEDIA_DETAIL_FROM_FOLLOWING -> {//去媒体详情
                if (data is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        data.mediaName,
                        data.iconUrl,
                        data.homeUrl
                    )
                }
            }
            AnalyticsEvent.CLICK_NEW -> {//去新闻详情
                // This branch requires data to be a News, as the cast is not checked; read is set
                // to 1 before navigation.
                val news = (data as News).apply {
                    read = 1
                }
                // Outside MainActivity nothing opens, though the read flag is already set.
                if (fragment.activity is MainActivity) {
                    UpEventUtils.upEvent("Home_Follow_News_Click")
                    // Carries the fragment's pageIndex to the detail screen.
                    val loadParamBean = LoadParamBean("", fragment.pageIndex, 0L)
                    NewsDetailNavigator.openNews(
                        fragment.requireActivity(),
                        news,
                        bean = loadParamBean,
                    )
                }
            }
            AnalyticsEvent.GOTO_MEDIA_DETAIL -> {//点击头像
                if (data is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        data.mediaName,
                        data.iconUrl,
                        data.homeUrl
                    )
                }
            }
            AnalyticsEvent.FOLLOW_A_MEDIA -> {//点击关注
                if (data is NewsMedia) {
                    // The media's current follow flag goes to the view model, which carries out
                    // the change.
                    fragment.viewModel.changeFollowState(
                        data.mediaId,
                        data.follow,
                        1
                    )
                }
            }
            AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> {//点击舆论
                if (data is News)
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        data.objType,
                        data.newsId
                    )
            }
            AnalyticsEvent.BUTTON_SETTINGS -> {//通知权限
                // With no notice manager the tap does nothing.
                fragment.noticeManager?.openNotificationSettings()
            }
            AnalyticsEvent.BUTTON_FIRST_FOLLOW_ANYMORE -> {//继续关注
                val event = SwitchNewTabEvent()
                // Posted non-sticky under the event class name; a null bus skips the post.
                EventBusHolder.bus?.withSticky(false)
                    ?.post(SwitchNewTabEvent::class.java.name, event)
                // The list is only edited while the fragment is attached.
                if (fragment.isAdded) {
                    try {
                        // A copy is needed because submitList takes a new list, and only the first
                        // row is checked for the hint header; an empty list throws on index 0 and
                        // the catch prints it.
                        val elist = fragment.adapter.currentList.toMutableList()
                        if (elist[0] is NewsModel.HintHeadItem) {
                            elist.removeAt(0)
                            fragment.adapter.submitList(elist)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            AnalyticsEvent.OPEN_DISCOVERY,
            AnalyticsEvent.BUTTON_FIRST_FOLLOW_MORE -> {//去发现页面
                // Uses the nullable activity rather than requireActivity, so a detached fragment
                // passes null through.
                DiscoveryMediaActivity.start(fragment.activity)
            }
            AnalyticsEvent.FOLLOW_FROM_NODATA -> {
                DiscoveryMediaActivity.start(fragment.activity)
            }
            AnalyticsEvent.FOLLOW_SHOW_MORE -> {
                FollowedMediaActivity.start(
                    fragment.requireActivity(),
                    "Following"
                )
            }
            else -> {
                //no impl
            }
        }
    }
}
