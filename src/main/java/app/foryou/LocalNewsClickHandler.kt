/*
 * Routes events from the local news feed by AnalyticsEvent type. Depending on the type, it opens
 * news details, location, notification, subject, comment-list, media, preference, search, coupon,
 * weather or local-service screens, and it logs an analytics event for some of them. Branches that
 * need a payload first check its runtime type and do nothing on a mismatch. SHOW_HEADER instead
 * posts a tab-switch event and drops a leading hint header from the adapter list. Types without a
 * branch are ignored.
 */
package app.foryou

import android.view.View
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import adapter.FeedTag
import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import location.CityLocator
import eventbus.EventBusHolder

class LocalNewsClickHandler(
    private val fragment: LocalNewsFragment,
) : Function3<View, Any, AnalyticsEvent, Unit> {

    /**
     * The data is untyped, so each branch decides what it accepts by checking the payload's type.
     */
    override fun invoke(view: View, data: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.CLICK_NEW -> {
                if (data is News) {
                    val activity = fragment.activity
                    // The news opens only when the host activity is MainActivity; otherwise the
                    // click is silently dropped.
                    if (activity is MainActivity) {
                        UpEventUtils.logEvent2("Local_LocationNews_Click")

                        // The bean carries an empty string, the view model's cached page index and
                        // 0L.
                        val loadParamBean = LoadParamBean(
                            "",
                            fragment.viewModel.cachePageIndex,
                            0L,
                        )

                        NewsDetailNavigator.openNews(
                            activity = fragment.requireActivity(),
                            news = data,
                            bean = loadParamBean,
                        )
                    }
                }
            }
            AnalyticsEvent.JUMP_LOCATION_DIALOG -> {
                // Same destination and argument as JUMP_LOCATION_SETTING below.
                LocationActivity.start(fragment.requireActivity(), 1)
            }
            AnalyticsEvent.CLICK_NOTICE_OPEN -> {
                // If the fragment has no notice manager, the safe call makes this a no-op.
                fragment.noticeManager?.openNotificationSettings()
            }
            AnalyticsEvent.JUMP_LOCATION_SETTING -> {
                LocationActivity.start(fragment.requireActivity(), 1)
            }
            AnalyticsEvent.CLICK_NEW_LOCAL_TOP -> {
                if (data is News) {
                    val activity = fragment.activity
                    if (activity is MainActivity) {
                        val infoName = "LocalTop"
                        // The log records the current city's admin code as the State value.
                        UpEventUtils.logSubBehaviorEvent(
                            "LocalTop_Click",
                            "State",
                            CityLocator.getCurrentCity().adminCode,
                        )
                        val loadParamBean = LoadParamBean(
                            "",
                            fragment.viewModel.cachePageIndex,
                            0L,
                        )
                        // Differs from CLICK_NEW only in the log call and in passing "LocalTop" as
                        // the event type.
                        NewsDetailNavigator.openNews(
                            activity = fragment.requireActivity(),
                            news = data,
                            bean = loadParamBean,
                            eventType = infoName,
                        )
                    }
                }
            }
            AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT -> {
                if (data is SubjectResp) {
                    SubjectNewsActivity.start(
                        fragment.requireActivity(),
                        data.subjectId,
                        data.subjectName
                    )
                }
            }
            AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> {
                if (data is News) {
                    CommentListActivity.start(
                        fragment.requireActivity(),
                        data.objType,
                        data.newsId
                    )
                }
            }
            AnalyticsEvent.CLICK_SOURCE -> {
                if (data is News) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        data.mediaId,
                        data.mediaName,
                        data.mediaIconUrl,
                        data.mediaHomeUrl
                    )
                }
            }
            // Posts a SwitchNewTabEvent keyed by its class name, but only if the event bus holder
            // currently has an instance.
            AnalyticsEvent.SHOW_HEADER -> {
                val event = SwitchNewTabEvent()
                val eventBus = EventBusHolder.instance.value
                if (eventBus != null) {
                    val name = SwitchNewTabEvent::class.java.name
                    eventBus.channel(false).post(name, event)
                }
                // The adapter is touched only while the fragment is attached.
                if (fragment.isAdded) {
                    try {
                        val adapter = fragment.adapter
                        if (adapter != null) {
                            // Remove the leading hint header item, if present
                            val list = adapter.currentList.toMutableList()
                            // On an empty list list[0] throws; the catch below absorbs it and just
                            // prints the trace.
                            if (list[0] is NewsModel.HintHeadItem) {
                                list.removeAt(0)
                                adapter.submitList(list)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Each tag kind logs a Tag_Module_Click with its own Type value. A category tag opens
            // preferences with its category id, while normal and area tags open search with mode
            // 3. A normal tag passes its tag text and an area tag passes its keyword's show name.
            AnalyticsEvent.JUMP_PREFERENCE -> {
                if (data is FeedTag.CategoryTag) {
                    // 分类点击
                    UpEventUtils.logBehaviorParamsEvent(
                        "Tag_Module_Click", "Type", "Classification", "From", "Local"
                    )
                    PreferenceActivity.startActivity(fragment.requireActivity(),data.categoryId)
                }
                if (data is FeedTag.NormalTag) {
                    // 关键字点击
                    UpEventUtils.logBehaviorParamsEvent(
                        "Tag_Module_Click", "Type", "KeyWord", "From", "Local"
                    )
                    SearchActivity.launcher.start(
                        fragment.requireActivity(),
                        3,
                        data.tag
                    )
                }
                if (data is FeedTag.AreaTag) {
                    // 关键字地点
                    UpEventUtils.logBehaviorParamsEvent(
                        "Tag_Module_Click", "Type", "CityTag", "From", "Local"
                    )
                    SearchActivity.launcher.start(
                        fragment.requireActivity(),
                        3,
                        data.keyWord.getShowName()
                    )
                }
            }
            AnalyticsEvent.CLICK_LOCAL_COUPON -> {
                UpEventUtils.logEvent2("Home_Local_Coupon_Click")
                CouponActivity.start(fragment.requireActivity())
            }
            AnalyticsEvent.CLICK_HEADER_WEATHER -> {
                UpEventUtils.logEvent2("Home_Local_Weather_Click")
                WeatherDetailActivity.start(fragment.requireActivity())
            }
            AnalyticsEvent.CLICK_LOCAL_SERVICE -> {
                // Logs the service name, then opens the service's jump URL in NewsLinkActivity
                // with the given flag string and a "LocalService" source label.
                if (data is LocalService) {
                    UpEventUtils.logSubBehaviorEvent("Sum_Local_Service_Click",
                        "Type", data.name)

                    NewsLinkActivity.startWithUrl(
                        fragment.requireContext(),
                        "isBrowsermMde",
                        data.jumpUrl,
                        "LocalService"
                    )
                }
            }
            else -> {

            }
        }
    }
}
