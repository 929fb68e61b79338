/*
 * Shows a news media source's detail page as a RecyclerView list made of a header or offline card
 * for the source, its news rows and a bottom row. Each model's type, plus an int browser mode read
 * from MMKV for news rows, picks a layout resource id that also serves as the view type.
 * onCreateViewHolder maps that id back to a holder, building the header and offline bindings by
 * hand and throwing if a child view is missing. Both onBindViewHolder overloads then fill the
 * holder by model type, and the payload overload only refreshes the header's follow state or
 * rebinds news rows.
 */
package adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.adapter.BottomCommonViewHolder
import app.adapter.NewsItemHolder
import app.adapter.NewsOrMediaHeaderClickListener
import app.adapter.NewsStyleSmallViewHolder
import app.adapter.NewsStyleDefaultViewHolder
import app.event.AnalyticsEvent

import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.tencent.mmkv.MMKV

import databinding.CouponFooterBinding
import databinding.ItemNewsStyleCompactBinding as ImageHelper
import databinding.ItemMediaDetailHeaderBinding
import databinding.ItemMediaDetailOfflineBinding
import databinding.NewsItemBinding
import databinding.ItemNewsStyleSmallBinding

import media.FollowClickListener
import media.HomeUrlClickListener
import media.MediaHeaderViewHolder
import media.MediaOfflineViewHolder

import androidx.recyclerview.widget.ListAdapter

/**
 * Every holder gets onItemClick, but only the three news-row holders also get onItemLongClick.
 */
class MediaDetailAdapter(
    val context: Context,
    val onItemClick: Function3<View, Any, AnalyticsEvent, kotlin.Unit>,
    val onItemLongClick: Function3<View, Any, AnalyticsEvent, kotlin.Unit>
) : ListAdapter<MediaDetailModel, RecyclerView.ViewHolder>(
    MediaDetailDiffCallback()
) {
    /**
     * Returns a layout resource id as the view type, so onCreateViewHolder can switch on the same
     * R.layout constants.
     */
    override fun getItemViewType(position: Int): Int {
        val browserMode = try {
            // Read on every call rather than cached, so a changed mode applies to rows as they are
            // next bound or created; a missing key yields 0.
            MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
        } catch (e: Exception) {
            e.toString()
            // Any exception while reading MMKV falls back to mode 0, the cover-dependent layout
            // choice.
            0
        }

        return when (val item = getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> {
                R.layout.item_media_detail_header
            }

            is MediaDetailModel.MediaNewsItem -> {
                // Example: mode 2 gives every news row the compact layout and mode 1 gives every
                // row the small one. Mode 0, or any other value such as 3, gives the default
                // layout to news with a cover and the compact layout to news without one.
                when (browserMode) {
                    2 -> R.layout.item_news_style_compact
                    1 -> R.layout.item_news_style_small
                    else -> {
                        if (item.news.hasCover()) {
                            R.layout.item_news_style_default
                        } else {
                            R.layout.item_news_style_compact
                        }
                    }

                }
            }

            is MediaDetailModel.BottomItem -> {
                R.layout.item_bottom_common
            }

            is MediaDetailModel.MediaOfflineItem -> {
                R.layout.item_media_detail_offline
            }

            else -> {
                // Type 0 matches none of the layout ids in onCreateViewHolder, so it falls to that
                // method's else branch and gets a NewsStyleDefaultViewHolder.
                0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val model = getItem(position)) {
            is MediaDetailModel.MediaHeaderItem -> {
                // The cast holds because the header layout id is only ever turned into a
                // MediaHeaderViewHolder in onCreateViewHolder.
                val headerHolder = holder as MediaHeaderViewHolder
                val newsMedia = model.newsMedia
                // The icon is loaded with circleCrop into the header's ShapeableImageView.
                headerHolder.imageLoader.load(newsMedia.iconUrl).circleCrop().into(headerHolder.binding.ivMediaIcon)
                headerHolder.binding.tvMediaName.text = newsMedia.mediaName
                headerHolder.binding.tvHomeUrl.text = newsMedia.homeUrl
                headerHolder.binding.tvAboutUs.text = newsMedia.about
                headerHolder.binding.tvContact.text = newsMedia.contact
                // The about and contact sections are only shown when they have content
                val hasAbout = !TextUtils.isEmpty(newsMedia.about)
                val hasContact = !TextUtils.isEmpty(newsMedia.contact)
                // Example: about is "X" and contact is empty, so the body shows, the about title
                // and text show, and the divider and the contact views are gone. If both are
                // empty, the whole body is gone.
                headerHolder.binding.llyBody.visibility =
                    if (!hasAbout && !hasContact) View.GONE else View.VISIBLE
                headerHolder.binding.tvAboutUsTitle.visibility = if (hasAbout) View.VISIBLE else View.GONE
                headerHolder.binding.tvAboutUs.visibility = if (hasAbout) View.VISIBLE else View.GONE
                // The divider shows only when both sections are visible, so it always sits between
                // them.
                headerHolder.binding.viewBodyLine.visibility =
                    if (hasAbout && hasContact) View.VISIBLE else View.GONE
                headerHolder.binding.tvContactTitle.visibility = if (hasContact) View.VISIBLE else View.GONE
                headerHolder.binding.tvContact.visibility = if (hasContact) View.VISIBLE else View.GONE
                // The payload overload calls this same method, so a follow change can refresh the
                // header without setting the texts and listeners again.
                headerHolder.updateFollowState(newsMedia)
                // A new listener is set on every bind, replacing the one from the item this holder
                // showed before.
                headerHolder.binding.llyFollow.setOnClickListener(FollowClickListener(headerHolder, newsMedia))
                headerHolder.binding.tvHomeUrl.setOnClickListener(NewsOrMediaHeaderClickListener(headerHolder, newsMedia, 1))
            }
            is MediaDetailModel.MediaNewsItem -> {
                // The holder class follows the layout picked in getItemViewType: default is
                // NewsStyleDefaultViewHolder, small is NewsStyleSmallViewHolder, compact is NewsItemHolder.
                when (holder) {
                    is NewsStyleDefaultViewHolder -> {
                        holder.bind(model.news)
                    }
                    is NewsStyleSmallViewHolder -> {
                        holder.bind(model.news)
                    }
                    is NewsItemHolder -> {
                        holder.bind(model.news)
                    }
                }
            }
            is MediaDetailModel.BottomItem -> {
            }
            is MediaDetailModel.MediaOfflineItem -> {
                // The offline card shows only the icon, name and home url straight from the model,
                // and has no follow control.
                val offlineHolder = holder as MediaOfflineViewHolder
                val mediaName = model.mediaName
                val iconUrl = model.iconUrl
                val homeUrl = model.homeUrl
                offlineHolder.imageLoader.load(iconUrl).circleCrop().into(offlineHolder.binding.ivMediaIcon)
                offlineHolder.binding.tvMediaName.text = mediaName
                offlineHolder.binding.tvHomeUrl.text = homeUrl
                // The listener keeps the name and url values captured at bind time.
                offlineHolder.binding.tvHomeUrl.setOnClickListener(
                    HomeUrlClickListener(offlineHolder, mediaName, homeUrl)
                )
            }
            else -> {}
        }
    }

    /**
     * Each branch matches a layout id returned by getItemViewType. item_news_style_default has no
     * case of its own and is handled by the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_media_detail_header -> {
                // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
                val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_media_detail_header, parent, false)
                // Look up each child view of the header; the first missing one is reported
                var id = R.id.iv_follow
                val ivFollow = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivFollow != null) {
                    id = R.id.iv_media_icon
                    val ivMediaIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                    if (ivMediaIcon != null) {
                        id = R.id.lly_body
                        val llyBody = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (llyBody != null) {
                            id = R.id.lly_follow
                            val llyFollow = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llyFollow != null) {
                                id = R.id.tv_about_us
                                val tvAboutUs = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvAboutUs != null) {
                                    id = R.id.tv_about_us_title
                                    val tvAboutUsTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvAboutUsTitle != null) {
                                        id = R.id.tv_contact
                                        val tvContact = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvContact != null) {
                                            id = R.id.tv_contact_title
                                            val tvContactTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (tvContactTitle != null) {
                                                id = R.id.tv_follow
                                                val tvFollow = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (tvFollow != null) {
                                                    id = R.id.tv_home_url
                                                    val tvHomeUrl = ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (tvHomeUrl != null) {
                                                        id = R.id.tv_media_name
                                                        val tvMediaName =
                                                            ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (tvMediaName != null) {
                                                            id = R.id.view_body_line
                                                            val viewBodyLine =
                                                                ViewBindings.findChildViewById<View>(view, id)
                                                            if (viewBodyLine != null) {
                                                                // The root view must be a LinearLayout, or this cast
                                                                // throws ClassCastException.
                                                                val binding = ItemMediaDetailHeaderBinding(
                                                                    view as LinearLayout,
                                                                    ivFollow,
                                                                    ivMediaIcon,
                                                                    llyBody,
                                                                    llyFollow,
                                                                    tvAboutUs,
                                                                    tvAboutUsTitle,
                                                                    tvContact,
                                                                    tvContactTitle,
                                                                    tvFollow,
                                                                    tvHomeUrl,
                                                                    tvMediaName,
                                                                    viewBodyLine
                                                                )
                                                                // Returning here skips the throw below, which is
                                                                // reached only when some lookup returned null.
                                                                return MediaHeaderViewHolder(context, binding, onItemClick)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // id holds the last id looked up, which is the missing one. For example, if
                // lly_body is absent, the chain stops there and the message carries lly_body's
                // full resource name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            R.layout.item_bottom_common -> {
                // The view type here is item_bottom_common, but the view comes from
                // CouponFooterBinding.inflate and not from that layout id.
                val binding = CouponFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BottomCommonViewHolder(binding, onItemClick)
            }
            R.layout.item_news_style_compact -> {
                // The compact layout is inflated with the adapter's context rather than
                // parent.context, then wrapped by ImageHelper.bind.
                val bindingNull = ImageHelper.bind(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_news_style_compact, parent, false
                    )
                )
                NewsItemHolder(context, bindingNull, onItemClick, onItemLongClick)
            }
            R.layout.item_news_style_small -> {
                // Built the same way as the compact row but with the small layout and its binding.
                val bindingNull = ItemNewsStyleSmallBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_news_style_small, parent, false)
                )
                NewsStyleSmallViewHolder(context, bindingNull, onItemClick, onItemLongClick)
            }
            R.layout.item_media_detail_offline -> {
                val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_media_detail_offline, parent, false)
                // Uses the same nested-lookup pattern as the header, with three required child
                // views.
                var id = R.id.iv_media_icon
                val ivMediaIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                if (ivMediaIcon != null) {
                    id = R.id.tv_home_url
                    val tvHomeUrl = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvHomeUrl != null) {
                        id = R.id.tv_media_name
                        val tvMediaName = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvMediaName != null) {
                            val binding = ItemMediaDetailOfflineBinding(
                                view as LinearLayout,
                                ivMediaIcon,
                                tvHomeUrl,
                                tvMediaName
                            )
                            return MediaOfflineViewHolder(context, binding, onItemClick)
                        }
                    }
                }
                // As with the header, id names the first of the three views that was not found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            else -> {
                // Catches the default news layout, type 0 and any other unmatched id, so an
                // unknown type still yields a news holder instead of an error.
                val bindingNull = NewsItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_news_style_default, parent, false)
                )
                NewsStyleDefaultViewHolder(context, bindingNull, onItemClick, onItemLongClick)
            }
        }
    }

    /**
     * Calls super first, then releases images only for the default and small holders.
     * NewsItemHolder and the other holders are left as they are.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsStyleDefaultViewHolder) {
            holder.clearImages()
        } else if (holder is NewsStyleSmallViewHolder) {
            holder.clearImages()
        }
    }

    /**
     * With a non-empty payload, a header gets only its follow state refreshed, news rows are fully
     * rebound through the same holder-class checks, and the offline and bottom rows get nothing.
     * The payload contents are never read, only whether any exist.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (val model = getItem(position)) {
                is MediaDetailModel.MediaHeaderItem -> (holder as MediaHeaderViewHolder).updateFollowState(model.newsMedia)
                is MediaDetailModel.MediaNewsItem -> {
                    when (holder) {
                        is NewsStyleDefaultViewHolder -> {
                            holder.bind(model.news)
                        }
                        is NewsStyleSmallViewHolder -> {
                            holder.bind(model.news)
                        }
                        is NewsItemHolder -> {
                            holder.bind(model.news)
                        }
                    }
                }
                else -> {}
            }
        } else {
            // With no payloads, the full two-argument bind runs.
            onBindViewHolder(holder, position)
        }
    }
}
