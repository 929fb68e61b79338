/*
 * Fills a small-style news row. It shows an optional related-news link, publish time, an optional
 * area label, an image chosen by the item's object type, the title, a type icon, like/share and
 * comment views, plus click and touch listeners. bind sets the fields in order and then calls
 * bindTypeIconAndLikeShare. clearImages is separate and cancels Glide loads on both image views.
 * The class is open so subclasses can replace bind.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import databinding.ItemNewsStyleSmallBinding
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import localnews.ui.PlaceholderDrawable
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

open class NewsStyleSmallViewHolder(
    val context: Context,
    val parentBinding: ItemNewsStyleSmallBinding,
    val onClickListener: (v: View, data: Any, event: AnalyticsEvent) -> Unit,
    val onFailLoadImage: (v: View, data: Any, event: AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(parentBinding.root) {

    var binding: ItemNewsStyleSmallBinding = ItemNewsStyleSmallBinding.bind(parentBinding.root)
    var news: News? = null

    /**
     * lp and lc default to empty strings. The area label is looked up only when lp is non-empty.
     */
    open fun bind(
        news: News,
        lp: String? = "",
        lc: String? = ""
    ) {
        this.news = news
        // The label text is the related-news string followed by the "more" symbol string. A click
        // logs an event and opens RelateNewsActivity for this item's newsId.
        if (news.hasSimilarityNews()) {
            binding.tvRelate.run {
                visibility = View.VISIBLE
                text =
                    context.getString(com.telrenia.android.localnews.br.R.string.App_Related_news) +
                    context.getString(
                        com.telrenia.android.localnews.br.R.string.App_More_Symbolic
                    )
                ViewUtils.setThrottledClick(
                    this
                ) {
                    // 事件统计
                    UpEventUtils.logEvent2("NewsList_RelatedNews_Click")
                    RelateNewsActivity.start(
                        context,
                        news.newsId
                    )
                }
            }
        } else {
            // Hidden explicitly because a recycled holder may still show the link from an earlier
            // item.
            binding.tvRelate.visibility = View.GONE
        }
        binding.tvPublishTime.text = news.getPublish(context)
        // An empty or null lp yields "", which hides the city name, location icon and dot
        // together. A null lc becomes "" before the lookup.
        val area = if (!TextUtils.isEmpty(lp)) {
            news.getDisplayArea(lp?:"", lc?:"")
        } else ""
        if (TextUtils.isEmpty(area)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = area
        }
        binding.viewSmall.visibility = View.VISIBLE
        val newsImageSmall = binding.newsImageSmall
        val newsImageSecond = binding.newsImageSecond
        // Set visible before the type switch so the Post and Discuss branches can hide it again.
        newsImageSmall.visibility = View.VISIBLE
        val title = binding.newsTitleSmall
        when(news.objType) {
            ObjTypeEnum.New.type -> {
                // News items pass both image views to ViewUtils, which decides what each one
                // shows.
                ViewUtils.bindNewsImage(newsImageSmall, newsImageSecond, null,
                    news, onFailLoadImage)
            }
            ObjTypeEnum.Post.type -> {
                // Posts load their first image with a PlaceholderDrawable while loading, and hide
                // the image when there is none.
                with(news.firstImg) {
                    if (!TextUtils.isEmpty(this)) {
                        binding.newsImageSmall.visibility = View.VISIBLE
                        Glide
                            .with(context)
                            .load(this)
                            .placeholder(
                                PlaceholderDrawable(
                                    binding.newsImageSmall.context
                                )
                            )
                            .into(binding.newsImageSmall)
                    } else {
                        binding.newsImageSmall.visibility = View.GONE
                    }
                }
            }
            ObjTypeEnum.Discuss.type -> {
                // Discussion items show no image.
                binding.newsImageSmall.visibility = View.GONE
            }
            else -> {

            }
        }
        title.text = news.showTitle
        title.tag = news.id
        // Type icon, like/share, title colour and the comment callback are set here, before the
        // root listeners.
        bindTypeIconAndLikeShare(news)
        binding.root.setOnClickListener(RelatedNewsClickHandler(news, this, 0))
        binding.root.setOnTouchListener(
            AdapterTouchListener(
                this
            )
        )
    }

    /**
     * Any exception from Glide is printed and swallowed, so callers do not need to handle
     * failures.
     */
    fun clearImages() {
        try {
            val app = NewsApplication.appHelper
            Glide.with(app.instance).clear(binding.newsImageSmall)
            Glide.with(app.instance).clear(binding.newsImageSecond)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindTypeIconAndLikeShare(news: News) {

        // Video is checked first, so an item flagged as both video and voice shows the video icon.
        if (news.isVideoNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(com.telrenia.android.localnews.br.R.drawable.icon_video)
        } else if (news.isVoiceNews) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(com.telrenia.android.localnews.br.R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }

        binding.likeShareView.bindNews(news)

        val newsTitle = binding.newsTitleSmall

        // Only isRead equal to 1 uses t3. Both branches set a colour, so a recycled row never
        // keeps the previous item's colour.
        if (news.isRead == 1) {
            newsTitle.setTextColor(
                ContextCompat.getColor(context, com.telrenia.android.localnews.br.R.color.t3)
            )
        } else {
            newsTitle.setTextColor(
                ContextCompat.getColor(context, com.telrenia.android.localnews.br.R.color.t1)
            )
        }

        // A tap on the comment view reaches the holder's onClickListener with the tapped view,
        // this item and CLICK_NEW_LIST_COMMENT.
        parentBinding.commentView.bindNews(news) {
            onClickListener(it, news, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
