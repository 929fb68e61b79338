package detailholder

import android.content.Context
import android.view.View
import app.adapter.NewsItemHolder
import app.adapter.NewsViewHolder2
import app.adapter.NewsViewHolder3
import app.event.AnalyticsEvent
import databinding.ItemNewsDetailStyleBinding
import databinding.ItemNewsDetailStyleCompactBinding
import databinding.ItemNewsDetailStyleSmallBinding
import databinding.ItemNewsStyleCompactBinding
import databinding.NewsItemBinding
import databinding.NewsItemBinding2

/*
 * The recommended news under a detail, in the detail's own item layouts: each layout carries the
 * views of the matching feed item, so the feed's holder binds it.
 */

/** A recommended news item with a large picture. */
class NewsViewHolderCenterContentAndHotComments(
    context: Context?,
    val detailBinding: ItemNewsDetailStyleBinding,
    onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : NewsViewHolder3(context!!, NewsItemBinding.bind(detailBinding.root), onClickLister, onFailLoadImage)

/** A recommended news item of text only. */
class NewsItemHolderTextOnly(
    context: Context?,
    val detailBinding: ItemNewsDetailStyleCompactBinding,
    onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : NewsItemHolder(context!!, ItemNewsStyleCompactBinding.bind(detailBinding.root), onClickLister, onFailLoadImage)

/** A recommended news item with a small picture. */
class NewsViewHolderMediumOnly(
    context: Context?,
    val detailBinding: ItemNewsDetailStyleSmallBinding,
    onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit
) : NewsViewHolder2(context!!, NewsItemBinding2.bind(detailBinding.root), onClickLister, onFailLoadImage)
