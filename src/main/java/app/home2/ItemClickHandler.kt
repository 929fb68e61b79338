/*
 * Routes feed clicks to their actions, keyed by the AnalyticsEvent the adapter reports along with
 * the clicked view and its data. Most branches start a screen from the fragment's activity, and
 * some log an analytics event first. Several act only when the data has the expected type and
 * silently do nothing otherwise. One branch posts a tab-switch event on the event bus and trims a
 * leading hint header from the adapter's list, and another delegates to the fragment's notice
 * manager.
 */
package app.home2

import app.deeplink.UpEventUtils
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import eventbus.EventBusHolder
import android.view.View

/**
 * A class that handles item click events.
 *
 * @param fragment The local news fragment that contains the items.
 */
internal class ItemClickHandler(private val fragment: LocalNewsFragment) :
    (View, Any, AnalyticsEvent) -> Unit {

    /**
     * Invokes the corresponding action when any of the items is clicked.
     *
     * @param view The view that was clicked.
     * @param data The data object that holds the information of the clicked item.
     * @param analyticsEvent The analytics event that represents the type of item clicked.
     */
    override fun invoke(view: View, data: Any, analyticsEvent: AnalyticsEvent) {
        when (analyticsEvent) {
            AnalyticsEvent.CLICK_NEW -> { // 关注点击
                // Both checks must pass: a News payload is ignored unless the host activity is
                // MainActivity.
                if (data is News && fragment.activity is MainActivity) {
                    UpEventUtils.logSubBehaviorEvent(
                        "Local_FollowNews_Click",
                        "City ID",
                        fragment.cityId
                    )
                    // The load params carry the view model's last city name and zero for the other
                    // two arguments; cityId is set in apply after construction.
                    NewsDetailNavigator.openNews(
                        fragment.requireActivity(),
                        data,
                        bean = LoadParamBean(fragment.viewModel.lastCityName, 0, 0L).apply {
                            cityId = fragment.cityId
                        })
                }
            }
            AnalyticsEvent.CLICK_TAB_MEDIA -> {
                // Opens the location screen with the argument 1, exactly as CLICK_CHANGE_LOCATION
                // does.
                LocationActivity.start(fragment.requireActivity(), 1)
            }

            AnalyticsEvent.CLICK_TAB_LOCATION -> {
                // The tab-switch event is posted whether or not the fragment is still added; the
                // list edit below runs only while it is added.
                EventBusHolder.instance?.getBus(false)
                    ?.postEvent(SwitchNewTabEvent::class.java.name, SwitchNewTabEvent())
                if (fragment.isAdded) {
                    try {
                        // Drop the leading hint header, if present
                        fragment.adapter?.let {
                            // A mutable copy is edited and submitted, which leaves currentList
                            // itself unchanged.
                            val listData = it.currentList
                                .toMutableList()
                            // On an empty list this index throws, and the surrounding catch prints
                            // the error; a list that does not start with HintHeadItem is not
                            // resubmitted.
                            if (listData[0] is NewsModel.HintHeadItem) {
                                listData.removeAt(0)
                                it.submitList(listData)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            AnalyticsEvent.CLICK_NOTICE_OPEN -> {
                // Does nothing when the fragment has no notice manager.
                fragment.noticeManager?.openNotificationSettings()
            }
            AnalyticsEvent.CLICK_HEADER_WEATHER -> {
                UpEventUtils.umengLogEvent("Home_Local_Weather_Click")
                // requireActivity throws if the fragment is detached, and the same holds in every
                // branch that uses it.
                WeatherDetailActivity.start(fragment.requireActivity())
            }
            AnalyticsEvent.CLICK_COUPON -> {
                UpEventUtils.umengLogEvent("Home_Local_Coupon_Click")

                CouponActivity.start(fragment.requireActivity())
            }
            AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT -> {
                // Data of any other type is ignored; the subject's id and name are passed on to
                // the subject screen.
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
                    CommentListActivity.launcher.start(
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
            AnalyticsEvent.CLICK_LOCAL_SERVICE -> {
                if (data is LocalService) {
                    // The click is logged with the service name before navigation starts.
                    UpEventUtils.logSubBehaviorEvent("Sum_Local_Service_Click", "Type", data.name)
                    // context?.run makes this branch a no-op when the fragment has no context,
                    // unlike the requireActivity branches, which throw.
                    fragment.context?.run {
                        NewsLinkActivity.startWithUrl(
                            this,
                            "isBrowsermMde",
                            data.jumpUrl,
                            "LocalService"
                        )
                    }
                }
            }
            AnalyticsEvent.CLICK_CHANGE_LOCATION -> {
                // Same destination and argument as CLICK_TAB_MEDIA.
                LocationActivity.start(fragment.requireActivity(), 1)
            }
            else -> {}
        }
    }
}
