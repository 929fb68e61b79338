/*
 * Routes each click or action from the For You feed to navigation, analytics logging, a
 * location-permission request or an event-bus post. The handler is a function of (view, item,
 * eventType), and the eventType picks one branch; events without a branch do nothing. CLICK_NEW,
 * CLICK_NEW_HOT_COMMENT and CLICK_FORYOU_TOP cast the item with `as News`, so they require a News
 * item, while the other branches use `is` checks and skip items of the wrong type. It reads shared
 * state from the fragment: viewModel.trackPageKey for each LoadParamBean, adapter.currentList,
 * noticeManager, and requireActivity() as the context that starts each screen.
 */
package app.foryou

import adapter.FeedTag
import android.view.View
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import eventbus.EventBusHolder
import com.hjq.permissions.XXPermissions

/**
 * 事件处理类，每种事件以 when 分支处理。
 */
class ForyouEventHandler(private val fragment: ForYouFragment) :
        (View, Any, AnalyticsEvent) -> Unit {
    /**
     * The meaning of item depends on eventType, for example a News for article clicks or a FeedTag
     * for tag clicks.
     */
    override fun invoke(view: View, item: Any, eventType: AnalyticsEvent) {
        when (eventType) {
            AnalyticsEvent.CLICK_NEW -> {
                val news = item as News
                RecommendModuleActionEvent.onEvent("feed",
                        "click",
                        news)
                if (news.newsId == 0L) { // newsId 为 0 时打开热门新闻页
                    HotNewsActivity.start(
                            fragment.requireActivity(), "ForYou"
                    )
                } else {
                    // Sets read on the same News object the feed holds, before the host check, so
                    // it is marked even when no detail screen opens.
                    news.read = 1
                    // Navigation happens only when the host is MainActivity; in any other host
                    // this click only reports the event and marks the item read.
                    if (fragment.activity is MainActivity) {
                        // Built the same way in the hot-comment and top branches: an empty first
                        // argument, the view model's trackPageKey, and 0L.
                        val loadParamBean = LoadParamBean(
                                "", fragment.viewModel.trackPageKey, 0L
                        )
                        // A pushGroup of 4 opens the most-discussed detail; every other value
                        // takes the regular path, which is the only one that logs
                        // Home_RecommendNews_Click.
                        if (news.pushGroup == 4) {
                            NewsDetailNavigator.openMostDiscussed(fragment.requireActivity(), news, loadParamBean)
                        } else {
                            UpEventUtils.logEvent2("Home_RecommendNews_Click")
                            NewsDetailNavigator.openNews(fragment.requireActivity(), news, bean = loadParamBean)
                        }
                    }
                }
            }

            AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> {
                // A non-News item is ignored instead of throwing.
                if (item is News) {
                    CommentListActivity.start(
                            fragment.requireActivity(),
                            item.objType,
                            item.newsId,
                            false
                    )
                }
            }

            // Unlike CLICK_NEW, there is no newsId 0 case here, so every hot-comment click in
            // MainActivity opens the most-discussed detail.
            AnalyticsEvent.CLICK_NEW_HOT_COMMENT -> {
                val news = item as News
                RecommendModuleActionEvent.onEvent("hot_comment",
                        "click",
                        news)
                news.read = 1
                if (fragment.activity is MainActivity) {
                    UpEventUtils.logSubBehaviorEvent("HotCommentNews_Click",
                            "From",
                            "Foryou")
                    val loadParamBean = LoadParamBean(
                            "", fragment.viewModel.trackPageKey, 0L
                    )
                    NewsDetailNavigator.openMostDiscussed(fragment.requireActivity(), news,
                            loadParamBean
                    )
                }
            }

            AnalyticsEvent.CLICK_FORYOU_TOP -> {
                val news = item as News
                val showUpLog = (view.tag as? Boolean) ?: false //标记是否有埋点需要上报
                // A missing tag, or a tag that is not a Boolean, counts as false, so analytics are
                // skipped but the detail screen still opens.
                if (showUpLog) {
                    RecommendModuleActionEvent.onEvent("top",
                            "click",
                            news)
                    UpEventUtils.logSubBehaviorEvent("TopNews_Click",
                            "From",
                            "Foryou")
                }
                val loadParamBean = LoadParamBean(
                        "", fragment.viewModel.trackPageKey, 0L
                )
                // Unlike the other News branches, this one opens the detail whatever the host
                // activity is, and it passes both id and newsId with the TopNews_New label.
                NewsDetailNavigator.startNewsDetail(
                    fragment.requireActivity(),
                        news.id,
                        news.newsId,
                        null,
                        null,
                        "TopNews_New",
                        0,
                        true,
                        -1,
                        loadParamBean,
                    forceType = "foryou"
                )
            }

            AnalyticsEvent.CLICK_LOCATION_YES -> {
                if (item is NewsModel.ForyouLocationItem) {
                    // If the adapter is not set, this return leaves invoke entirely, so no
                    // permission request is made.
                    val data =
                            fragment.adapter?.currentList ?: return
                    val request = XXPermissions.with(fragment.activity)
                    request.permission("android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION")
                    // The listener gets the fragment, the prompt item and the adapter's list as it
                    // was at click time, so it can act on that list once the user answers.
                    request.request(PermissionResultListener(fragment, item, data))
                }
            }

            // Opens the same media screen as RECOMMEND_CHANNEL_CLICK, but takes the fields from a
            // News item instead of a NewsMedia.
            AnalyticsEvent.CLICK_SOURCE -> {
                if (item is News) {
                    MediaDetailActivity.start(
                            fragment.requireActivity(),
                            item.mediaId,
                            item.mediaName,
                            item.mediaIconUrl,
                            item.mediaHomeUrl
                    )
                }
            }

            AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT -> {
                if (item is SubjectResp) {
                    SubjectNewsActivity.start(
                            fragment.requireActivity(),
                            item.subjectId,
                            item.subjectName
                    )
                }
            }

            AnalyticsEvent.RECOMMEND_CHANNEL_CLICK -> {
                if (item is NewsMedia) {
                    MediaDetailActivity.start(
                            fragment.requireActivity(),
                            item.mediaId,
                            item.mediaName,
                            item.iconUrl,
                            item.homeUrl
                    )
                }
            }

            AnalyticsEvent.CLICK_NOTICE_OPEN -> {
                // Does nothing when noticeManager is null.
                fragment.noticeManager?.openNotificationSettings()
            }

            // Each tag kind logs Tag_Module_Click with its own Type value; keyword and area tags
            // open search with the argument 3, and category tags open the preference screen for
            // that categoryId.
            AnalyticsEvent.TAG_MODULE_CLICK -> {
                when (item) {
                    is FeedTag.NormalTag -> {
                        UpEventUtils.logBehaviorParamsEvent("Tag_Module_Click",
                                "Type",
                                "KeyWord",
                                "From",
                                "ForYou")
                        SearchActivity.launcher.start(
                                fragment.requireActivity(), 3, item.tag
                        )
                    }

                    is FeedTag.AreaTag -> {
                        UpEventUtils.logBehaviorParamsEvent("Tag_Module_Click",
                                "Type",
                                "CityTag",
                                "From",
                                "ForYou")
                        SearchActivity.launcher.start(
                                fragment.requireActivity(),
                                3,
                                item.keyWord.getShowName()
                        )
                    }

                    is FeedTag.CategoryTag -> {
                        UpEventUtils.logBehaviorParamsEvent("Tag_Module_Click",
                                "Type",
                                "Classification",
                                "From",
                                "ForYou")
                        PreferenceActivity.startActivity(fragment.requireActivity(),item.categoryId)
}
                }
            }

            // Declining asks for no permission and only removes the location prompt from the
            // current list through the fragment.
            AnalyticsEvent.CLICK_LOCATION_NO -> {
                if (item is NewsModel.ForyouLocationItem) {
                    val data =
                            fragment.adapter?.currentList ?: return
                    fragment.removeItem(item, data)
                }
            }

            // Posts SwitchNavBottomEvent(1) keyed by its class name on channel(false); if the
            // holder has no bus, the event is dropped without notice.
            AnalyticsEvent.REMOVE_LOCATION_SECTION -> {
                val event = SwitchNavBottomEvent(1)
                val eventBus = EventBusHolder.busLazy.value
                if (eventBus != null) {
                    val name = SwitchNavBottomEvent::class.java.name
                    eventBus.channel(false).post(name, event)
                }
            }

            else -> {}
        }
    }
}
