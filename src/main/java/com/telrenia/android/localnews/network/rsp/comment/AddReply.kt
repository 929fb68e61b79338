package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/** The answer to posting a reply: the stored reply. */
data class AddReply(
    @SerializedName("reply_info") val replyInfo: ReplyComment = ReplyComment(),
)
