/*
 * Shows the notice list from a plain RecyclerView adapter over a mutable NoticeModel list, which
 * setNotices replaces wholesale. getItemViewType maps each model class to a layout id, and
 * onCreateViewHolder turns that id into a divider, a recommended-news row or a notice card. A
 * notice card shows read state, an avatar with a fallback chosen by position, a type label, a time
 * and an optional news thumbnail. It also gets card, news and more click listeners. The
 * recommended row reports any click to onItemClick with a null notice and RECOMMEND_NEWS_NOTICE.
 * Recycled notice cards have their avatar request cleared.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import app.deeplink.setClickListener
import app.newsdetail.NoticePermissionViewHolder
import app.notice.AvatarLoadListener
import app.notice.MoreClickListener
import app.notice.NewsClickListener
import app.notice.NoticeCardClickListener
import app.notice.NoticeHolder
import app.notice.NoticeItemHolder
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import databinding.ItemNewsNoticeBinding as CommentMainBinding
import databinding.NoticeDividerBinding
import databinding.NoticeItemBinding
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.NoticeModel

class NoticeAdapter(
    private val context: Context,
    private val onItemClick: (eventView: View, origin: Notice?, clickType: NoticeClickType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index this list directly in both onBindViewHolder and getItemViewType; setNotices
     * is the member here that changes it and notifies the view.
     */
    val notices = mutableListOf<NoticeModel>()

    /**
     * Click kinds passed to onItemClick so one callback can tell card, news, more and
     * recommended-row clicks apart.
     */
    enum class NoticeClickType {
        NOTICE, NEWS, MORE, RECOMMEND_NEWS_NOTICE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_notice_divider -> {
                NoticeItemHolder(
                    NoticeDividerBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            R.layout.item_news_notice -> {
                //通知页推荐新闻
                NoticePermissionViewHolder(
                    CommentMainBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    { pos, notice, type ->
                        onItemClick(pos, null, NoticeClickType.RECOMMEND_NEWS_NOTICE)
                    },
                    ""
                )
            }
            else -> {
                // Any view type other than the two above, item_notice included, becomes a notice
                // card.
                val binding = NoticeItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                NoticeHolder(context, binding, onItemClick)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the avatar cancels a pending Glide load so it cannot finish into a reused view;
        // any exception is printed and recycling continues.
        if (holder is NoticeHolder) {
            try {
                Glide.with(NewsApplication.appHelper.getInstance())
                    .clear(holder.binding.ivHeader)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val notice = notices[position]) {
            is NoticeModel.NoticeItem -> {
                val noticeHolder = (holder as NoticeHolder)
                val notif = notice.notice
                // Read notices get a transparent background, and unread ones the c5_7 color.
                if (notif.alreadyRead()) {
                    noticeHolder.binding.noticeLayout.setBackgroundColor(Color.TRANSPARENT)
                } else {
                    noticeHolder.binding.noticeLayout.setBackgroundColor(
                        ContextCompat.getColor(noticeHolder.context, R.color.c5_7)
                    )
                }
                noticeHolder.binding.ivNotify.visibility =
                    if (notif.isOpenNotify) View.GONE else View.VISIBLE
                // The error fallback cycles through five backgrounds by position; for example
                // position 7 gives 7 % 5 = 2, so bg_header_3.
                val headerPlaceHolder = when (position % 5) {
                    0 -> R.drawable.bg_header_1
                    1 -> R.drawable.bg_header_2
                    2 -> R.drawable.bg_header_3
                    3 -> R.drawable.bg_header_4
                    else -> R.drawable.bg_header_5
                }
                // An empty URL shows the logo without starting a Glide request.
                if (notif.fromUserHeaderUrl.isEmpty()) {
                    noticeHolder.binding.ivHeader.setImageResource(R.drawable.ic_logo)
                } else {
                    Glide.with(NewsApplication.appHelper.getInstance())
                        .load(notif.fromUserHeaderUrl)
                        .placeholder(R.drawable.menu_icon_bg)
                        .error(headerPlaceHolder)
                        .listener(AvatarLoadListener(notif, noticeHolder))
                        .into(noticeHolder.binding.ivHeader)
                }
                // Listeners are rebuilt on every bind so each one holds this row's current notice.
                noticeHolder.binding.root.setClickListener(NoticeCardClickListener(noticeHolder, notif))
                noticeHolder.binding.vNewsClick.setClickListener(
                    NewsClickListener(
                        noticeHolder,
                        notif
                    )
                )
                noticeHolder.binding.rlMore.setClickListener(MoreClickListener(noticeHolder, notif))
                // Types 2 to 5 each have their own label, and any other value, 1 or unknown, falls
                // back to App_Comment_Refer; type 3, for example, shows App_Comment_Like.
                val typeRes = when (notif.type) {
                    2 -> R.string.App_Comment_Replied
                    3 -> R.string.App_Comment_Like
                    4 -> R.string.App_Comment_My_Post
                    5 -> R.string.App_Like_My_Post
                    else -> R.string.App_Comment_Refer
                }
                // The sender name, followed by a tab, fills the format argument of the chosen
                // string.
                noticeHolder.binding.tvFromUser.text =
                    noticeHolder.context.getString(typeRes, notif.fromUserName + "\t")
                noticeHolder.binding.tvTime.text = notif.getCreateTime(noticeHolder.context)
                // Without a news image the thumbnail is hidden and the title gets fully rounded
                // corners; with one, only its right corners are rounded beside the image.
                if (notif.newsImg.isNullOrEmpty()) {
                    noticeHolder.binding.ivNews.visibility = View.GONE
                    noticeHolder.binding.tvNews.setBackgroundResource(R.drawable.bg_radius6_c2)
                } else {
                    noticeHolder.binding.ivNews.visibility = View.VISIBLE
                    noticeHolder.binding.tvNews.setBackgroundResource(R.drawable.bg_right_radius6_c2)
                    noticeHolder.repository.load(notif.newsImg)
                        .error(R.drawable.big_news_loading)
                        .into(noticeHolder.binding.ivNews)
                }
                noticeHolder.binding.tvNews.text = notif.newsTitle
            }

            is NoticeModel.RecommendNewsNotice -> {
                val recommend = (holder as NoticePermissionViewHolder)
                recommend.bindNotice()
            }
            else -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else, so these three classes must cover every NoticeModel; dividers
        // then fall into the empty branch of onBindViewHolder and are never bound.
        return when (val notice = notices[position]) {
            is NoticeModel.RecommendNewsNotice -> R.layout.item_news_notice
            is NoticeModel.NoticeDividerItem -> R.layout.item_notice_divider
            is NoticeModel.NoticeItem -> R.layout.item_notice
        }
    }

    override fun getItemCount() = notices.size

    /**
     * The elements are copied into the adapter's own list, and the whole list is redrawn because
     * no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNotices(list: List<NoticeModel>) {
        notices.clear()
        notices.addAll(list)
        notifyDataSetChanged()
    }
}
