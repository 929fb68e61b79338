package comment

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import databinding.CommentItemBinding
import databinding.CommentSecondaryBinding
import databinding.NoMoreHintBinding
import format.DateFormatter

/**
 * The rows of CommentAdapter. Both comment screens share the adapter: the replies screen takes
 * its own events (ReplyComment, ReplyReply, ReplyReplyMenu), the comment list the ET_COMMENT_ ones.
 */
private fun View.inReplies() = context is RepliesListActivity

/** A top-level comment: a tap replies to it, its reply count opens its replies, its menu deletes or reports. */
class CommentMainHolder(
    val binding: CommentItemBinding,
    private val listener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(comment: Comment) {
        binding.replyCount.text = "${DateFormatter.formatCount(comment.replyCount)} ${binding.root.context.getString(R.string.App_Comment_Reply)}"
        binding.replyCount.setOnClickListener { listener(it, comment, AnalyticsEvent.ET_COMMENT_REPLY_DETAIL) }
        binding.commentMenu.setOnClickListener { listener(it, comment, AnalyticsEvent.ET_COMMENT_REPLY_DEL) }
    }

    fun onClick(view: View, comment: Comment) {
        listener(view, comment, if (view.inReplies()) AnalyticsEvent.ReplyComment else AnalyticsEvent.ET_COMMENT_REPLY)
    }
}

/** The row's tap: a reply to the comment. */
class CommentClickListener(private val holder: CommentMainHolder, private val comment: Comment) : (View) -> Unit {
    override fun invoke(view: View) = holder.onClick(view, comment)
}

/** A failed avatar shows the error tile with the writer's initial on it; a loaded one shows alone. */
class CommentAvatarCallback(private val comment: Comment, private val holder: CommentMainHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.binding.nameAsAvatar.text = if (comment.hasUserName()) comment.nameAsAvatar else ""
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.binding.nameAsAvatar.text = ""
        return false
    }
}

/** A reply: a tap replies to it, its menu deletes (one's own) or reports it. */
class CommentSecondaryHolder(
    val binding: CommentSecondaryBinding,
    private val listener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(objType: Int, reply: ReplyComment, showMenu: Boolean, position: Int) {
        val context = binding.root.context
        binding.nameAsAvatar.text = ""
        Glide.with(context).clear(binding.avatar)
        if (reply.hasAvatar()) {
            binding.avatar.setBackgroundResource(0)
            Glide.with(context).load(reply.avatar).placeholder(R.drawable.menu_icon_bg).into(binding.avatar)
        } else if (reply.isLogin()) {
            binding.avatar.setImageDrawable(null)
            binding.avatar.setBackgroundColor(ContextCompat.getColor(context, R.color.c6))
            if (reply.hasUserName()) binding.nameAsAvatar.text = reply.nameAsAvatar
        } else {
            binding.avatar.setBackgroundResource(0)
            binding.avatar.setImageResource(R.drawable.ic_logo)
        }
        binding.userName.text = reply.userName
        binding.createTime.text = DateFormatter.format(context, reply.createTime)
        // A reply to another reply names the one it answers.
        binding.content.text = if (reply.replyName.isNotEmpty()) "@${reply.replyName} ${reply.content}" else reply.content
        val replies = binding.root.inReplies()
        binding.root.setOnClickListener {
            listener(it, reply, if (replies) AnalyticsEvent.ReplyReply else AnalyticsEvent.ET_COMMENT_REPLY_REPLY)
        }
        binding.commentMenu.visibility = if (showMenu) View.VISIBLE else View.GONE
        binding.commentMenu.setOnClickListener {
            listener(it, reply, if (replies) AnalyticsEvent.ReplyReplyMenu else AnalyticsEvent.ET_COMMENT_REPLY_DEL)
        }
    }
}

/** The closing row of a list that has no more pages. */
class NoMoreHintHolder(
    val binding: NoMoreHintBinding,
    private val listener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(hint: String) {
        binding.root.text = hint
    }
}
