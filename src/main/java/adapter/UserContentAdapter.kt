/*
 * Shows a user's own content entries in a RecyclerView. Each row shows the author, a localized
 * comment label, the formatted time, the news title with an optional image, and the content text.
 * The owner fills the public userContents list directly and must notify the adapter itself. The
 * single click callback from the constructor is handed to every view holder and called with
 * ClickTarget.CONTENT for the whole row or ClickTarget.NEWS for the news area.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ContentItemBinding
import app.deeplink.onClick
import com.bumptech.glide.Glide
import format.DateFormatter
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.UserContent

class UserContentAdapter(
    private val clickListener: (view: View, content: UserContent, from: ClickTarget) -> Unit
) : RecyclerView.Adapter<UserContentAdapter.UserContentViewHolder>() {

    /**
     * Every field is set on each bind, including visibility and background, because a recycled
     * holder keeps whatever state the previous row left on it.
     */
    override fun onBindViewHolder(holder: UserContentViewHolder, position: Int) {
        val content = userContents[position]
        val context = holder.binding.root.context
        with(holder) {
            binding.userInfoView.setUserInfo(content.userHeadUrl, content.userName)
            binding.root.onClick {
                onClickLister(it, content, ClickTarget.CONTENT)
            }

            binding.vNewsClick.onClick {
                onClickLister(it, content, ClickTarget.NEWS)
            }
            binding.commentText.text = context.getString(
                R.string.App_Mycontent_Comment, content.userName + '\t'
            )
            binding.timeText.text =
                DateFormatter.formatTime(context, content.createTime * 1000)

            // Without an image the title uses the fully rounded background; with one it uses the
            // right-rounded variant, and Glide shows big_news_loading both while loading and on
            // failure.
            if (content.newsImgUrl.isNullOrEmpty()) {
                binding.ivNews.visibility = View.GONE
                binding.newsTitleText.setBackgroundResource(R.drawable.bg_radius6_c2)
            } else {
                binding.ivNews.visibility = View.VISIBLE
                binding.newsTitleText.setBackgroundResource(R.drawable.bg_right_radius6_c2)
                Glide.with(binding.ivNews)
                    .load(content.newsImgUrl)
                    .placeholder(R.drawable.big_news_loading)
                    .error(R.drawable.big_news_loading)
                    .into(binding.ivNews)
            }
            binding.newsTitleText.text = content.newsTitle
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.text = content.content.orEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserContentViewHolder {
        return UserContentViewHolder(
            ContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )
    }

    override fun getItemCount(): Int = userContents.size

    /**
     * Backing list read by position in onBindViewHolder and getItemCount; the owner edits it in
     * place.
     */
    val userContents = arrayListOf<UserContent>()

    enum class ClickTarget {
        CONTENT, NEWS
    }

    class UserContentViewHolder(
        val binding: ContentItemBinding,
        val onClickLister: (view: View, content: UserContent, from: ClickTarget) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)
}
