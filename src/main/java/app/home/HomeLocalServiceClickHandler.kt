/*
 * Routes clicks from the local home screen to the screens they open. It is a function object that
 * takes the clicked view, the bound item and an AnalyticsEvent, and only the event decides the
 * branch. Several branches log an event through UpEventUtils before starting an activity from the
 * fragment's activity. Events not listed here do nothing.
 */
package app.home

import android.view.View
import app.event.AnalyticsEvent
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.home.coupon.CouponActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.localservice.LocalServicesListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class HomeLocalServiceClickHandler constructor(private val viewModel: LocalHomeFragment) : (View, Any, AnalyticsEvent)  -> Unit {

    override fun invoke(view:View, data: Any, type: AnalyticsEvent) {
        when (type) {
            AnalyticsEvent.CLICK_AMERICAN_ELECTION -> {
                ElectionActivity.start(viewModel.requireActivity(), 2)
            }
            AnalyticsEvent.CLICK_LOCAL_COUPON -> {
                UpEventUtils.logEvent2("Home_Local_Coupon_Click")
                CouponActivity.start(viewModel.requireActivity())
            }

            AnalyticsEvent.CLICK_HEADER_WEATHER -> {
                UpEventUtils.logEvent2("Home_Local_Weather_Click")
                WeatherDetailActivity.start(viewModel.requireActivity())
            }

            AnalyticsEvent.CLICK_LOCAL_SERVICE_MORE -> {
                // The list screen opens only when the fragment already holds services. With an
                // empty list the tap is ignored.
                if (!viewModel.localServices.isEmpty()) {
                    val launcher = LocalServicesListActivity
                    val activity = viewModel.requireActivity()
                    launcher.start(activity,viewModel.localServices)
                }
            }
            AnalyticsEvent.CLICK_LOCAL_SERVICE -> {
                // The item is used only when it is a LocalService, so any other object, including
                // null, makes the tap a no-op. The service name is logged under the key Type.
                if (data is LocalService) {
                    UpEventUtils.logSubBehaviorEvent("Sum_Local_Service_Click",
                        "Type", data.name)

                    // This branch uses context rather than requireActivity, so a detached fragment
                    // simply skips opening the link instead of throwing.
                    viewModel.context?.apply {
                        NewsLinkActivity.startWithUrl(this, "isBrowsermMde", data.jumpUrl, "LocalService")
                    }
                }
            }
            else -> {

            }
        }
    }

}
