/*
 * Shows a flat list of comment models in a RecyclerView with three row kinds: main comments,
 * secondary comments and a no-more hint. Each row's layout resource ID doubles as its view type,
 * so getItemViewType, onCreateViewHolder and onBindViewHolder must agree on the same three IDs.
 * Callers fill the public comments list directly and must notify the adapter themselves. Every
 * holder is built with the same listener passed into the constructor.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.CommentModel
import comment.CommentAvatarCallback
import comment.CommentClickListener
import comment.CommentMainHolder
import comment.CommentSecondaryHolder
import comment.NoMoreHintHolder
import databinding.CommentItemBinding
import databinding.CommentSecondaryBinding
import databinding.NoMoreHintBinding
import app.event.AnalyticsEvent
import com.bumptech.glide.Glide
import format.DateFormatter
import app.deeplink.onClick

/**
 * commentStyle is read at bind time and passed only to secondary rows, so changing it affects rows
 * bound after the change.
 */
class CommentAdapter(var commentStyle: Int,
    private val listener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val comments = ArrayList<CommentModel>()

    /**
     * Any item that is neither a main comment nor the no-more hint, such as a secondary comment,
     * maps to the secondary layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = comments[position]
        return when {
            item is CommentModel.CommentMain -> R.layout.item_comment_main
            item is CommentModel.CommentNoMoreHint -> R.layout.item_comment_no_more_hint
            else -> R.layout.item_comment_secondary
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = comments[position]
        when(getItemViewType(position)) {
            R.layout.item_comment_main -> {
                val h = holder as CommentMainHolder
                item.apply {
                    if (item is CommentModel.CommentMain) {
                        val comment = item.comment
                        // Picks one of five header backgrounds by position, used as the error
                        // image when the avatar fails to load; for example, position 7 gives 7 % 5
                        // = 2 and so bg_header_3.
                        val r = when (position % 5) {
                            0 -> {
                                R.drawable.bg_header_1
                            }
                            1 -> {
                                R.drawable.bg_header_2
                            }
                            2 -> {
                                R.drawable.bg_header_3
                            }
                            3 -> {
                                R.drawable.bg_header_4
                            }
                            else -> {
                                R.drawable.bg_header_5
                            }
                        }
                        // Rows are reused, so any pending avatar load and leftover initials are
                        // cleared first; otherwise a recycled row could show the previous
                        // comment's avatar or name.
                        Glide.with(NewsApplication.instance).clear(h.binding.avatar)
                        h.binding.nameAsAvatar.text = ""
                        // Three avatar cases: a loaded avatar image, a logged-in user with no
                        // avatar shown as a colored block with initials, or the app logo for
                        // anyone else.
                        if (comment.hasAvatar()) {
                            h.binding.avatar.run {
                                setBackgroundResource(0) //设置透明背景
                            }
                            Glide.with(NewsApplication.instance)
                                .load(comment.avatar)
                                .placeholder(R.drawable.menu_icon_bg)
                                .error(r)
                                .listener(CommentAvatarCallback(comment, h))
                                .into(h.binding.avatar)
                        } else if (comment.isLogin()) {
                            h.binding.avatar.run {
                                setImageDrawable(null)
                                setBackgroundColor(ContextCompat.getColor(
                                    h.binding.root.context, R.color.c6)
                                )
                                // Without a user name the initials stay blank, because the text
                                // was cleared above.
                                if (comment.hasUserName()) {
                                    h.binding.nameAsAvatar.text = comment.nameAsAvatar
                                }
                            }
                        } else {
                            h.binding.avatar.run {
                                setBackgroundResource(0)
                                setImageResource(R.drawable.ic_logo)
                            }
                        }
                        h.binding.apply {
                            userName.text = comment.userName
                            createTime.text = DateFormatter.format(
                                root.context, comment.createTime)
                            content.text = comment.content
                            h.bind(comment)
                            root.onClick(CommentClickListener(h, comment))
                            // Only the last row shows the bottom spacer; in a 10-item list that is
                            // position 9.
                            if (position == comments.size -1) {
                                spaceBottom.visibility = View.VISIBLE
                            } else {
                                spaceBottom.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            R.layout.item_comment_secondary -> {
                val h = holder as CommentSecondaryHolder
                item.apply {
                    if (item is CommentModel.CommentSecondary) {
                        // Secondary rows get the current commentStyle, true and their position;
                        // their bottom spacer follows the same last-row rule as main rows.
                        h.bind(commentStyle, item.comment, true, position)
                        h.binding.apply {
                            if (position == comments.size -1) {
                                spaceBottom.visibility = View.VISIBLE
                            } else {
                                spaceBottom.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            R.layout.item_comment_no_more_hint -> {
                val h = holder as NoMoreHintHolder
                item.apply {
                    // The type check guards the cast, so a mismatched item leaves the row unbound
                    // instead of throwing.
                    if (item is CommentModel.CommentNoMoreHint) {
                        h.bind(item.desc)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.item_comment_no_more_hint -> {
                NoMoreHintHolder(
                    NoMoreHintBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    ), listener
                )
            }
            R.layout.item_comment_main -> {
                // Main rows inflate item_reply_list_comment_main; the item_comment_main ID only
                // selects this branch.
                CommentMainHolder(
                    CommentItemBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_reply_list_comment_main,
                                parent, false)
                    ), listener
                )
            }
            else-> {
                // Secondary comments and any other unknown view type fall through to this holder.
                CommentSecondaryHolder(
                    CommentSecondaryBinding.inflate(LayoutInflater.from(
                        parent.context), parent, false), listener
                )
            }
        }
    }

    override fun getItemCount() = comments.size

}
