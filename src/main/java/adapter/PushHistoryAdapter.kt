/*
 * Lists push-notification history with three row kinds: a latest-record label, a notice-permission
 * header and news rows. getItemViewType maps each NoticeItem kind to 0, typeHeader or typeDefault,
 * and onCreateViewHolder builds the matching holder. onBindViewHolder fills rows by checking the
 * holder's class rather than the type number, setting the read-state background, cover or text
 * preview and click handler on news rows. onViewRecycled then clears the Glide loads on those news
 * images.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import databinding.ItemNewsNoticeBinding
import databinding.LatestRecordBinding
import databinding.SmallNewsBinding
import app.event.AnalyticsEvent
import app.adapter.NewsOrMediaHeaderClickListener
import app.adapter.NewsViewHolder
import com.bumptech.glide.Glide
import app.newsdetail.NoticePermissionViewHolder
import app.deeplink.ViewUtils
import java.util.regex.Pattern

class PushHistoryAdapter(
    private val clickListener: (View, Any, AnalyticsEvent) -> Unit,
    private val longClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and replaceable; callers must notify the adapter after changing it.
     */
    var items = ArrayList<NoticeItem>()
    /**
     * The latest-record type uses the literal 0, so 0, typeDefault and typeHeader must stay
     * distinct for onCreateViewHolder to pick the right holder.
     */
    private val typeDefault = 1
    private val typeHeader = 2

    /**
     * PushNews and any other NoticeItem kind fall to typeDefault.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is NoticeItem.LatestRecord -> 0
        is NoticeItem.RecommendNewsNotice -> typeHeader
        else -> typeDefault
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingHolder) {
            holder.binding.run {
                tip.text = root.context.getString(R.string.App_History_Notice_Record)
            }
        }
        // A news holder is bound only when its item is PushNews; a default-type row holding
        // another NoticeItem kind is left unbound.
        if (holder is NewsViewHolder && items[position] is NoticeItem.PushNews) {
            val news = (items[position] as NoticeItem.PushNews).news
            holder.binding.run {
                val imageView = newsImageSmall
                // isRead == 1 gives a transparent background; any other value gets the unread tint
                // c5_7.
                if (news.isRead == 1) {
                    viewSmall.setBackgroundColor(0)
                } else {
                    viewSmall.setBackgroundColor(
                        ContextCompat.getColor(holder.context, R.color.c5_7)
                    )
                }
                val hasCover = news.hasCover()
                // Cover and text preview are exclusive: a cover hides the text block, and no cover
                // shows text in its place.
                if (hasCover) {
                    imageView.visibility = View.VISIBLE
                    llSmallContent.visibility = View.GONE
                    ViewUtils.loadNewsCover(
                        imageView,
                        newsImageSmallTop,
                        null,
                        news,
                        holder.onFailLoadImage
                    )
                } else {
                    imageView.visibility = View.GONE
                    llSmallContent.visibility = View.VISIBLE
                    // Strip line breaks; keep the original text if nothing would remain
                    var content = news.content
                    if (content != null) {
                        var s = ""
                        // Removes every carriage return and line feed; for example "a\nb" becomes
                        // "ab", while content of only "\n" leaves s empty, so the original "\n" is
                        // kept.
                        val m = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                        if (m.find()) {
                            s = m.replaceAll("")
                        }
                        if (s.isNotEmpty()) {
                            content = s
                        }
                    } else {
                        // Null content is shown as an empty preview.
                        content = ""
                    }
                    holder.binding.tvSmallContent.text = content
                }
                tvSmallMedia.text = news.mediaName
                newsTitleSmall.run {
                    text = news.title
                    // The title view carries the news id as its tag.
                    tag = news.id
                }
                holder.bind(news)
                root.setOnClickListener(NewsOrMediaHeaderClickListener(news, holder, 0))
            }
        }
        if (holder is NoticePermissionViewHolder) {
            holder.bindNotice()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == 0) {
            BindingHolder(
                LatestRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (type == typeHeader) {
            NoticePermissionViewHolder(
                ItemNewsNoticeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), clickListener, ""
            )
        } else {
            NewsViewHolder(
                parent.context, SmallNewsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), clickListener, longClickListener
            )
        }
    }

    /**
     * Both news images have their Glide loads cleared so a reused row does not receive a late
     * image; any exception is printed and swallowed so recycling goes on.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NewsViewHolder) {
            try {
                Glide.with(NewsApplication.instance).clear(holder.binding.newsImageSmall)
                Glide.with(NewsApplication.instance).clear(holder.binding.newsImageSmallTop)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getItemCount() = items.size
}
