/*
 * Binds one news item into a compact feed row and routes its clicks. bind stores the item and sets
 * the related-news link, time, area and title. It then calls bindDetails for the type badge,
 * excerpt, read colours and comment view, and sets the row's click and touch listeners. Opening a
 * post or a news item marks it read before the callback gets CLICK_NEW, while discussion items do
 * nothing on click.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import databinding.ItemNewsStyleCompactBinding
import java.util.regex.Pattern

open class NewsItemHolder(
    private val context: Context,
    private val rootBinding: ItemNewsStyleCompactBinding,
    val onClickLister: (View, Any, AnalyticsEvent) -> Unit,
    private val onFailLoadImage: (View, Any, AnalyticsEvent) -> Unit,
) : RecyclerView.ViewHolder(rootBinding.root) {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * A second binding over the same root, so binding and rootBinding reach the same view objects;
     * commentView is read through rootBinding.
     */
    private val binding = ItemNewsStyleCompactBinding.bind(rootBinding.root)
    /**
     * The item from the latest bind; null before the first one.
     */
    var news: News? = null

    open fun bind(
        news: News,
        city: String? = "",
        state: String? = ""
    ) {
        this.news = news


        // Set or hidden on every bind because rows are recycled. Tapping logs
        // NewsList_RelatedNews_Click and opens RelateNewsActivity with this item's newsId.
        if (news.hasSimilarityNews()) {
            binding.tvRelate.isVisible = true
            val context = binding.tvRelate.context
            binding.tvRelate.text =
                context.getString(R.string.App_Related_news) + context.getString(R.string.App_More_Symbolic)
            ViewUtils.onClick(binding.tvRelate) {
                UpEventUtils.logEvent2("NewsList_RelatedNews_Click")
                RelateNewsActivity.start(binding.tvRelate.context, news.newsId)
            }
        } else {
            binding.tvRelate.isVisible = false
        }


        binding.tvTime.text = news.getPublish(context)

        // An empty or null city skips getDisplayArea and leaves the area blank. A null state is
        // passed on as "".
        val displayArea = if (TextUtils.isEmpty(city))
            ""
        else
            news.getDisplayArea(city ?: "", state ?: "")
        // The location icon, city name and dot are shown or hidden together, so the dot never
        // appears without an area.
        if (TextUtils.isEmpty(displayArea)) {
            binding.cityName.visibility = View.GONE
            binding.icLocation.visibility = View.GONE
            binding.dot.visibility = View.GONE
        } else {
            binding.cityName.visibility = View.VISIBLE
            binding.icLocation.visibility = View.VISIBLE
            binding.dot.visibility = View.VISIBLE
            binding.cityName.text = displayArea
        }

        binding.newsTitle.text = news.showTitle
        binding.newsTitle.tag = news.id
        bindDetails(news)
        // The lambda captures this bind's news. Inside the open lambdas, it is the clicked row
        // view from this outer lambda, since open takes no parameter.
        binding.root.setOnClickListener {
            when (news.objType) {
                // Posts, like all types other than Discuss, are marked read before the callback
                // gets CLICK_NEW.
                ObjTypeEnum.Post.type -> context.doPostDetail(news) {
                    onClickLister(it, news, AnalyticsEvent.CLICK_NEW)
                }
                // Discussion rows ignore clicks: no read mark and no callback.
                ObjTypeEnum.Discuss.type -> {
                }
                else -> context.doNewDetail(news) {
                    onClickLister(it, news, AnalyticsEvent.CLICK_NEW)
                }
            }
        }
        binding.root.setOnTouchListener(FeedTouchListener(this))
    }

    /**
     * Sets the type badge, excerpt, read colours, like/share and comment views from news. It does
     * not touch area, time or listeners, so it can refresh those parts on its own.
     */
    fun bindDetails(news: News) {
        binding.likeShareView.bindNews(news)
        // Video wins when both flags are set; with neither flag, the badge is hidden.
        if (news.isVideoNews){
            binding.llType.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.icon_video)
            binding.tvType.text = context.getString(R.string.App_Video)
        }else if (news.isVoiceNews){
            binding.llType.visibility = View.VISIBLE
            binding.icon.setImageResource(R.drawable.ic_audio_frequency_list)
            binding.tvType.text = context.getString(R.string.App_Audio)
        }else{
            binding.llType.visibility = View.GONE
        }
        // Only New items can show an excerpt. Post and Discuss hide it, and any other type leaves
        // the excerpt view as the recycled row had it.
        when (news.objType) {
            ObjTypeEnum.New.type -> {
                // Strip line breaks; keep the original text if nothing is left
                val content = news.content?.let {
                    val pattern = Pattern.compile("\r\n|\r|\n|\n\r")
                    val matcher = pattern.matcher(it)
                    // With no line break the result is "", and ifEmpty falls back to the raw text.
                    // For example, "a\nb" becomes "ab", "abc" stays "abc", and "\n" alone becomes
                    // "", so "\n" is kept.
                    val result = if (matcher.find()) {
                        matcher.replaceAll("")
                    } else {
                        ""
                    }
                    result.ifEmpty { it }
                } ?: ""
                // Null content arrives here as "" and hides the excerpt.
                if (content.isEmpty()) {
                    binding.tvContent.text = ""
                    binding.tvContent.visibility = View.GONE
                } else {
                    binding.tvContent.text = content
                    binding.tvContent.visibility = View.VISIBLE
                    // isRead 1 greys the excerpt with t3; any other value, including 0, uses t1.
                    if (news.isRead == 1) {
                        binding.tvContent.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.t3
                            )
                        )
                    } else {
                        binding.tvContent.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.t1
                            )
                        )
                    }
                }
            }
            ObjTypeEnum.Post.type -> {
                binding.tvContent.visibility = View.GONE
            }
            ObjTypeEnum.Discuss.type -> {
                binding.tvContent.visibility = View.GONE
            }
        }
        // The same read rule as the excerpt, applied to the title for every type.
        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
        // The callback gets whatever view the comment view passes in, with CLICK_NEW_LIST_COMMENT.
        rootBinding.commentView.bindNews(news) {
            onClickLister(it, news, AnalyticsEvent.CLICK_NEW_LIST_COMMENT)
        }
    }
}

/** A post opens from the list: it counts as read, then open hands it on. */
private fun Context.doPostDetail(news: News, open: () -> Unit) {
    // Only the model changes here. The row's grey text appears after the next bind or bindDetails.
    news.isRead = 1
    open()
}

/** A news item opens from the list: it counts as read, then open hands it on. */
private fun Context.doNewDetail(news: News, open: () -> Unit) {
    news.isRead = 1
    open()
}
