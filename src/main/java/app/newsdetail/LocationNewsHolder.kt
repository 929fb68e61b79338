/*
 * Binds a news item in the detail page's small style with its own location row. super.bind fills
 * the views shared with the parent style first, and bind then sets the detail-only parts.
 */
package app.newsdetail

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import app.adapter.NewsStyleSmallViewHolder
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.model.News
import databinding.ItemNewsStyleSmallBinding
import databinding.ItemNewsDetailStyleSmallBinding as NewsLocationBinding

/**
 * Binds the location layout through the parent holder as well, by wrapping the same root as
 * ItemNewsStyleSmallBinding.
 */
class LocationNewsHolder(
    val locationContext: Context,
    private val locationBinding: NewsLocationBinding,
    private val onLocationClickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val onFailLoadListener: (View, Any, AnalyticsEvent) -> Unit
) : NewsStyleSmallViewHolder(
    locationContext,
    ItemNewsStyleSmallBinding.bind(locationBinding.root),
    onLocationClickListener,
    onFailLoadListener
) {
    override fun bind(
        news: News,
        areaName: String?,
        adminName: String?
    ) {
        // Runs first, so for any view both touch, the values set below are the ones that stay.
        super.bind(news, areaName, adminName)
        locationBinding.newsMediaView.inDetail = true
        // the holder shows its own location row instead of the one in the bottom view
        locationBinding.newsBottomView.binding?.layoutLocation?.setVisibility(View.GONE)
        locationBinding.layoutLocation.setVisibility(View.VISIBLE)
        locationBinding.publishTime.text = news.getPublish(locationContext)
        // Null area or admin names are passed as empty strings; an empty result hides the city
        // name, location icon and separating dot together.
        val displayArea = news.getDisplayArea(areaName ?: "", adminName ?: "")
        if (TextUtils.isEmpty(displayArea)) {
            locationBinding.cityName.setVisibility(View.GONE)
            locationBinding.icLocation.setVisibility(View.GONE)
            locationBinding.dot.setVisibility(View.GONE)
        } else {
            locationBinding.cityName.setVisibility(View.VISIBLE)
            locationBinding.icLocation.setVisibility(View.VISIBLE)
            locationBinding.dot.setVisibility(View.VISIBLE)
            locationBinding.cityName.text = displayArea
        }
        // A click anywhere on the row is reported with the whole news object and
        // DETAIL_CLICK_NEWS.
        ViewUtils.setOnClick(locationBinding.root) {
            onLocationClickListener(it, news, AnalyticsEvent.DETAIL_CLICK_NEWS)
        }
        locationBinding.newsContent.setOriginalText(SpannableString(news.content))
        // The content text is set even for discussion posts, but its view is hidden for them.
        if (news.isNewsPostDiscuss) {
            locationBinding.newsContent.setVisibility(View.GONE)
        } else {
            locationBinding.newsContent.setVisibility(View.VISIBLE)
        }
        // The history-today view is shown and filled only for news whose type is exactly
        // "historyToday".
        if (news.type == "historyToday") {
            locationBinding.historyTodayView.setVisibility(View.VISIBLE)
            locationBinding.historyTodayView.setNewsInfo(news)
        } else {
            locationBinding.historyTodayView.setVisibility(View.GONE)
        }
    }
}
