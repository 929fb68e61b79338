/*
 * Renders one page of replies into RepliesListActivity. Reply items are built off the main thread,
 * and a no-more hint is appended once the server's next page equals the current page. The first
 * page also puts the main comment at the top, fills the header's like count, avatar, name, time
 * and content, and replaces the adapter contents, while later pages append. At the end the empty
 * view or the list is shown depending on whether the adapter has items, even when replyList is
 * null.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import android.view.View
import androidx.core.content.ContextCompat
import app.startup.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import format.DateFormatter
import localnews.ui.EmptyView

suspend fun RepliesListActivity.loadRepliesContinuation(replyList: ReplyList?) {
    replyList?.also {
        val list = withContext(Dispatchers.Default) {
            mutableListOf<CommentModel>().apply {
                replyList.list.forEach { secondary ->
                    add(CommentModel.CommentSecondary(secondary))
                }
            }
        }

        // Example: page 3 with nextPageNo 4 leaves pendingFirstLoad true, while nextPageNo 3 sets
        // it false and adds the no-more hint.
        pendingFirstLoad = page != replyList.nextPageNo
        if (!pendingFirstLoad) {
            // 无更多
            list += CommentModel.CommentNoMoreHint(getString(R.string.App_Comment_No_More))
        }
        // Page 1 clears the adapter before adding, so reloading does not duplicate rows, and the
        // main comment sits at index 0.
        if (page == 1) {
            val first = CommentModel.CommentMain(replyList.comment)
            list.add(
                0,
                first
            )
            binding.tvLike.text = first.comment.likeCount.toString()
            if (first.comment.isLike) {
                binding.icLike.setImageResource(R.drawable.ic_fabulous_selector)
            } else {
                binding.icLike.setImageResource(R.drawable.ic_fabulous_normal)
            }

            val commentItemBinding = binding.commentItem
            commentItemBinding.container.setBackgroundResource(R.color.c1_1)
            val userInfo = first.comment
            // With no avatar, a logged-in user gets a colored background showing the
            // name-as-avatar text, and anyone else gets the logo image.
            if (userInfo.hasAvatar()) {
                commentItemBinding.avatar.setBackgroundResource(0)
                ImageLoader.with(NewsApplication.appContext())
                    .load(userInfo.avatar)
                    .placeholder(R.drawable.menu_icon_bg)
                    .into(commentItemBinding.avatar)
            } else {
                if (userInfo.isLogin()) {
                    commentItemBinding.avatar.setBackgroundColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.c6
                        )
                    )
                    if (userInfo.hasUserName()) {
                        commentItemBinding.nameAsAvatar.text = userInfo.nameAsAvatar
                    }
                } else {
                    commentItemBinding.avatar.setBackgroundResource(0)
                    commentItemBinding.avatar.setImageResource(R.drawable.ic_logo)
                }
            }
            commentItemBinding.userName.text = userInfo.userName
            commentItemBinding.createTime.text = DateFormatter.formatTime(
                binding.root.context,
                userInfo.createTime
            )
            commentItemBinding.content.text = userInfo.content
            bindLikeInfo(userInfo)

            // The main comment shown in the header becomes selectedComment.
            selectedComment = userInfo
            adapter.apply {
                comments.clear()
                comments += list
                notifyDataSetChanged()
            }
        } else {
            adapter.apply {
                comments += list
                notifyDataSetChanged()
            }
        }
        // The page is stored so that the next response is compared against it.
        page = replyList.nextPageNo
    }

    // The empty view is created and attached to the root only once, and later calls just toggle it
    // against the list.
    if (adapter.itemCount == 0) {
        if (emptyView == null) {
            emptyView = EmptyView(this)
            emptyView?.setTipTxt(R.string.App_commet_notexist)
            emptyView?.attachTo(binding.root)
        }
        emptyView?.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
    } else {
        emptyView?.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
    }
}
