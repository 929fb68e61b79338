/*
 * Feeds a RecyclerView with a mixed list of TopNewsModel items: getItemViewType maps each subtype
 * to a layout resource id, onCreateViewHolder turns that id into a holder class, and
 * onBindViewHolder fills the holder from the item. ListAdapter compares submitted lists with
 * NewsDiffCallback, and the payload overload of onBindViewHolder refreshes only part of a row when
 * a change carries payloads, otherwise falling back to the full bind. The two click callbacks are
 * passed through to the holders. One mutable field, lastAdPositionId, is shared by every ad row:
 * binding sets it and recycling an ad holder clears it, and it decides whether an ad row reloads.
 */
package adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ads.AdHelper
import databinding.CouponFooterBinding
import databinding.HeadlineItemBinding
import databinding.ItemAdStyleSmallBinding
import databinding.ItemTopNewsForSearchBinding
import databinding.NewsStyleBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.TopNewsModel
import com.tencent.mmkv.MMKV
import app.deeplink.CoverLoadListener
import app.deeplink.ViewUtils
import diff.NewsDiffCallback
import app.event.AnalyticsEvent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.adapter.SmallAdLoadListener
import app.adapter.BottomCommonViewHolder
import app.adapter.CouponClickListener
import app.adapter.SmallAdViewHolder
import localnews.ui.PlaceholderDrawable
import ei.HeadlineViewHolder
import ei.HottestNewsClickListener
import ei.NewsItemViewHolder
import ei.RankedNewsViewHolder
import ei.SearchTopNewsClickListener

class TopNewsAdapter(
    val context: Context,
    val clickListener: (view: View?, any: Any, event: AnalyticsEvent) -> Unit,
    val actionListener: (view: View?, any: Any, event: AnalyticsEvent) -> Unit
) :
    ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * The layout id doubles as the view type so onCreateViewHolder can switch on it. An unmatched
     * subtype yields 0, and TopNews yields item_news_stylel_normal, which has no branch there;
     * both end up in its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItem(position) is TopNewsModel.HottestNews -> R.layout.item_hottest_news
            getItem(position) is TopNewsModel.TopNews -> R.layout.item_news_stylel_normal
            getItem(position) is TopNewsModel.SearchTopNews -> R.layout.item_top_news_for_search
            getItem(position) is TopNewsModel.SmallAdItem -> R.layout.item_ad_style_small
            getItem(position) is TopNewsModel.BottomItem -> R.layout.item_bottom_common
            else -> 0
        }
    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself. The ad
     * holder receives no callbacks, and the footer holder receives only clickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_hottest_news -> {
                HeadlineViewHolder(
                    context,
                    HeadlineItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    clickListener,
                    actionListener
                )
            }

            R.layout.item_top_news_for_search -> {
                NewsItemViewHolder(
                    context,
                    ItemTopNewsForSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    clickListener,
                    actionListener
                )
            }

            R.layout.item_ad_style_small -> {
                SmallAdViewHolder(
                    ItemAdStyleSmallBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            R.layout.item_bottom_common -> {
                BottomCommonViewHolder(
                    CouponFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    clickListener
                )
            }

            else -> {
                // Covers item_news_stylel_normal and view type 0, so TopNews rows and any unknown
                // subtype get a RankedNewsViewHolder.
                RankedNewsViewHolder(
                    context,
                    NewsStyleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    clickListener,
                    actionListener,
                )
            }
        }
    }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing the same subtype with the
     * same holder class; a mismatch throws ClassCastException. BottomItem has no branch here, so
     * its holder stays as it was set up at creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        if (model is TopNewsModel.HottestNews) {
            val viewHolder = holder as HeadlineViewHolder
            val news = model.news

            // 设置标题和来源名称
            viewHolder.binding.newsTitle.text = news.title
            viewHolder.binding.sourceName.text = news.mediaName

            // 绑定新闻数据
            viewHolder.bindNews(news)

            // 加载媒体图标
            viewHolder.requestManager
                .load(news.mediaIconUrl)
                .into(viewHolder.binding.sourceIcon)

            // 处理图片显示邏輯
            val browseMode = try {
                // If reading the stored mode throws, the mode falls back to 0, which keeps the
                // image layouts below. Mode 2 switches content types 2 to 5 to the no-image
                // layout.
                MMKV.defaultMMKV().decodeInt("browser_mode_key", 0)
            } catch (e: Exception) {
                e.toString()
                0
            }

            // Type 1 always uses the no-image layout. Types 2, 3 and 5 load a cover, 4 shows a
            // placeholder with a video badge, and 6 shows an audio background. Any other value
            // changes none of these views, so a reused holder keeps what its previous item set.
            when (news.showContentType) {
                1 -> {
                    viewHolder.showNoImageLayout()
                }

                2, 3, 5 -> {
                    if (browseMode == 2) {
                        viewHolder.showNoImageLayout()
                    } else {
                        // The labelled run block lets the early returns skip the rest of the cover
                        // setup without leaving onBindViewHolder, so the click listeners set after
                        // the when are still attached.
                        run loadCover@{
                            val newsImage = viewHolder.binding.newsImage
                            viewHolder.binding.newsImageView.visibility = View.VISIBLE
                            viewHolder.binding.withoutImageTop1.visibility = View.GONE

                            val imgVideo = viewHolder.binding.imgVideo
                            val clickListener = viewHolder.onClickLister
                            val newsIds = ViewUtils.readNewsIds

                            // This returns before any image work. By this point newsImageView is
                            // already visible and withoutImageTop1 is already hidden.
                            if (newsImage == null) return@loadCover

                            // The check is on orgImgUrl, not imgUrl. An item with an empty
                            // original URL hides both the image and the badge, even when imgUrl is
                            // set.
                            if (TextUtils.isEmpty(news.orgImgUrl)) {
                                newsImage.visibility = View.GONE
                                if (imgVideo == null) return@loadCover
                                imgVideo.visibility = View.GONE
                                return@loadCover
                            }

                            newsImage.visibility = View.VISIBLE
                            // Video is checked first, so an item flagged as both video and voice
                            // gets the video icon.
                            when {
                                news.isVideoNews -> {
                                    if (imgVideo != null) {
                                        imgVideo.visibility = View.VISIBLE
                                    }
                                    imgVideo?.setImageResource(R.drawable.icon_video)
                                }

                                news.isVoiceNews -> {
                                    if (imgVideo != null) {
                                        imgVideo.visibility = View.VISIBLE
                                    }
                                    imgVideo?.setImageResource(R.drawable.ic_audio_frequency_list)
                                }

                                else -> {
                                    imgVideo?.visibility = View.GONE
                                }
                            }

                            // 原图地址不为空且未记录过时使用原图，否则使用普通图片地址
                            var useOrgImg = false
                            // Empty orgImgUrl values have already returned above, so the choice
                            // here turns on ViewUtils.readNewsIds. For example, a newsId not in
                            // that set loads orgImgUrl with useOrgImg true, while one already in
                            // the set loads imgUrl with useOrgImg false.
                            val imgUrl = if (news.orgImgUrl.isNotEmpty()
                                && !newsIds.contains(news.newsId)
                            ) {
                                useOrgImg = true
                                news.orgImgUrl
                            } else {
                                news.imgUrl
                            }

                            // The start time is taken just before the request is built and is
                            // handed to CoverLoadListener, together with the URL choice, the item,
                            // the holder's click listener and the target view.
                            val start = System.currentTimeMillis()
                            // This request is built from the image view's own context rather than
                            // from the holder's requestManager.
                            Glide.with(newsImage.context)
                                .load(imgUrl)
                                .placeholder(PlaceholderDrawable(newsImage.context))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .listener(
                                    CoverLoadListener(
                                        useOrgImg,
                                        news,
                                        clickListener,
                                        newsImage,
                                        start
                                    )
                                )
                                .into(newsImage)
                        }
                    }
                }

                // No network image is requested here; the row shows only the placeholder drawable
                // and the video icon.
                4 -> {
                    if (browseMode == 2) {
                        viewHolder.showNoImageLayout()
                    } else {
                        viewHolder.binding.newsImageView.visibility = View.VISIBLE
                        viewHolder.binding.imgVideo.visibility = View.VISIBLE
                        viewHolder.binding.newsImage.setImageDrawable(
                            PlaceholderDrawable(viewHolder.binding.newsImage.context)
                        )
                        viewHolder.binding.imgVideo.setImageResource(R.drawable.icon_video)
                        viewHolder.binding.withoutImageTop1.visibility = View.GONE
                    }
                }

                // This branch ignores browseMode. newsImage is given the background resource and
                // then hidden, and withoutImageTop1 is left as it was.
                6 -> {
                    viewHolder.binding.newsImageView.visibility = View.VISIBLE
                    viewHolder.binding.imgVideo.visibility = View.VISIBLE
                    viewHolder.binding.newsImage.setImageResource(R.drawable.hear_background)
                    viewHolder.binding.imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                    viewHolder.binding.newsImage.visibility = View.GONE
                }

                else -> {
                }
            }

            // 设置根视图点击事件
            viewHolder.binding.root.setOnClickListener(HottestNewsClickListener(news, viewHolder, 0))

            // 设置来源图标点击事件
            viewHolder.binding.sourceIcon.setOnClickListener(CouponClickListener(viewHolder, news, 1))

        } else if (model is TopNewsModel.TopNews) {
            // After this cast expression, holder is smart-cast to RankedNewsViewHolder for the
            // rest of the branch.
            holder as RankedNewsViewHolder
            holder.bindRanked(model.news, model.topNum)

        } else if (model is TopNewsModel.SearchTopNews) {
            holder as NewsItemViewHolder
            val news = model.news
            // The colour follows the adapter position, not a rank stored on the item. Positions 0,
            // 1 and 2 get c7_2, c7_8 and c7_3, and every later position gets c7_4, so rows of
            // other types placed above would shift the colours.
            when (position) {
                0 -> holder.binding.tvNumber.setTextColor(
                    holder.context.resources.getColor(
                        R.color.c7_2,
                        null
                    )
                )

                1 -> holder.binding.tvNumber.setTextColor(
                    holder.context.resources.getColor(
                        R.color.c7_8,
                        null
                    )
                )

                2 -> holder.binding.tvNumber.setTextColor(
                    holder.context.resources.getColor(R.color.c7_3, null)
                )

                else -> holder.binding.tvNumber.setTextColor(
                    holder.context.resources.getColor(R.color.c7_4, null)
                )
            }

            //加载图片
            ViewUtils.bindTopNewsState(
                holder.binding.newsImage,
                holder.binding.imgType,
                news,
                holder.onFailLoadImage
            )

            // The displayed rank is position + 1; for example, position 2 shows "3" in c7_3.
            holder.binding.tvNumber.text = (position + 1).toString()
            holder.binding.tvTitle.text = news.title

            //根视图点击事件
            holder.binding.root.setOnClickListener(SearchTopNewsClickListener(news, holder))
            // The payload bind below calls this on its own, so read-state styling has to be fully
            // applied here.
            holder.updateReadState(news)

        } else if (model is TopNewsModel.SmallAdItem) {
            holder as SmallAdViewHolder

            // The ad block runs only when positionId differs from the last one bound, across all
            // holders. Rebinding the same positionId, even in another holder, leaves that holder's
            // ad untouched, unless an ad holder was recycled in between.
            if (lastAdPositionId != model.positionId) {
                // The id is recorded before loading starts, so a later bind with the same
                // positionId skips this whole block.
                lastAdPositionId = model.positionId
                val positionId = model.positionId

                // Any native ad this holder already owns is destroyed before a new one is
                // requested into the same container.
                holder.destroyable?.destroy()
                holder.binding.line.visibility = View.GONE
                holder.binding.smallLine.visibility = View.VISIBLE
                val params = holder.binding.root.layoutParams
                // The row stays visible but shrinks to 1 pixel tall; nothing in this method
                // restores its height.
                params.height = 1
                holder.binding.root.layoutParams = params
                holder.binding.root.visibility = View.VISIBLE
                if (AdHelper.hasReadyInterstitial()) {
                    holder.loadAd()
                }

                val adLoadListener = SmallAdLoadListener(holder)
                // The ad is not shown when shouldSkipAd is true or when showNativeAdView returns
                // null. In either case destroyable becomes null and the ad is hidden.
                val nativeAd =
                    if (!AdHelper.shouldSkipAd()) AdHelper.showNativeAdView(
                        holder.binding.layoutAd,
                        positionId,
                        R.layout.layout_ad_native_normal,
                        0,
                        adLoadListener
                    ) else null
                holder.destroyable = nativeAd
                if (nativeAd == null) {
                    holder.hideAd()
                }
            }
        }
    }

    /**
     * One value is shared by all SmallAdViewHolder instances rather than kept per row. Binding an
     * ad row sets it, and recycling any ad holder resets it.
     */
    private var lastAdPositionId = ""

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is RankedNewsViewHolder -> {
                try {
                    // Clearing both Glide targets cancels pending loads so they cannot land in a
                    // view that has been reused. Any exception is printed and swallowed, so
                    // recycling continues.
                    holder.requestManager.clear(holder.binding.newsImage)
                    holder.requestManager.clear(holder.binding.sourceIcon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is SmallAdViewHolder -> {
                // Ad holders release their own resources when recycled, so the next bind loads again.
                holder.onRecycle()
                // Because any ad holder's recycle resets the shared id, the next ad bind reloads
                // even when its positionId equals the last one bound.
                lastAdPositionId = ""
            }
        }
    }

    /**
     * Only whether payloads is empty matters; the payload contents are never read. On a partial
     * update, HottestNews reruns only bindNews, leaving its title, icon and cover as they were,
     * while ad and footer rows are not touched at all.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty list means a full rebind, which goes through the two-argument onBindViewHolder,
        // including its ad-reload check.
        if (payloads.isNotEmpty()) {
            // 如果有部分更新，仅更新对应的部分
            val model = getItem(position)
            if (model is TopNewsModel.HottestNews) {
                val hottestNewsHolder = holder as HeadlineViewHolder
                hottestNewsHolder.bindNews(model.news)
            } else if (model is TopNewsModel.TopNews) {
                val topNewsHolder = holder as RankedNewsViewHolder
                topNewsHolder.bindRanked(model.news, model.topNum)
            } else if (model is TopNewsModel.SearchTopNews) {
                // For search rows only the read state is refreshed; the rank colour, number, title
                // and image keep what the last full bind set.
                holder as NewsItemViewHolder
                //更新是否已经读过
                holder.updateReadState(model.news)
            }
        } else {
            // 全量绑定
            onBindViewHolder(holder, position)
        }
    }
}
