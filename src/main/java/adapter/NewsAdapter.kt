/*
 * Binds a list of UserContent into ContentItemBinding rows, each showing the user, a liked line
 * with the name, a formatted time, the news title with an optional image, and optional content
 * text. Clicks on the root and on vNewsClick go to separate handlers built from the holder and the
 * item. The holder carries onItemClick so those handlers can report a ClickArea.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.UserContent
import databinding.ContentItemBinding
import format.DateFormatter
import com.bumptech.glide.Glide
import app.deeplink.setOnClick

class NewsAdapter(
    private val onItemClick: (View, UserContent, ClickArea) -> Unit
) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    enum class ClickArea { CONTENT, NEWS }

    /**
     * Plain list read by getItemCount and onBindViewHolder; callers who change it must notify the
     * adapter themselves.
     */
    val items = ArrayList<UserContent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ContentItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return NewsViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val userContent = items[position]
        val context = holder.binding.root.context

        holder.binding.userInfoView.setUserInfo(userContent.userHeadUrl, userContent.userName)
        holder.binding.root.setOnClick(ContentClickHandler(holder, userContent))
        holder.binding.vNewsClick.setOnClick(NewsContentClickHandler(holder, userContent))
        holder.binding.commentText.text = context.getString(
            R.string.App_Mycontent_Liked,
            userContent.userName + '\u0009'
        )
        // createTime is multiplied by 1000 before formatting, so it is read as seconds.
        holder.binding.timeText.text = DateFormatter.format(context, userContent.createTime * 1000)

        // Both branches set visibility and the title background, since a recycled holder keeps
        // whatever the last bound item left.
        if (userContent.newsImgUrl.isNullOrEmpty()) {
            holder.binding.ivNews.visibility = View.GONE
            holder.binding.newsTitleText.setBackgroundResource(R.drawable.bg_radius6_c2)
        } else {
            holder.binding.ivNews.visibility = View.VISIBLE
            holder.binding.newsTitleText.setBackgroundResource(R.drawable.bg_right_radius6_c2)
            Glide.with(holder.binding.ivNews)
                .load(userContent.newsImgUrl)
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(holder.binding.ivNews)
        }
        holder.binding.newsTitleText.text = userContent.newsTitle
        if (userContent.content.isNullOrEmpty()) {
            holder.binding.contentText.visibility = View.GONE
            // Text is cleared as well as hidden, so no stale content remains on the reused view.
            holder.binding.contentText.text = ""
        } else {
            holder.binding.contentText.visibility = View.VISIBLE
            holder.binding.contentText.text = userContent.content
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Keeps the row binding together with the click callback so the per-row click handlers can
     * reach both.
     */
    class NewsViewHolder(
        val binding: ContentItemBinding,
        val onClickLister: (View, UserContent, ClickArea) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
