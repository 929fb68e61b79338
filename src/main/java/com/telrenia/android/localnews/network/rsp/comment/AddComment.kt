package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/** The answer to posting a comment: the stored comment. */
data class AddComment(
    @SerializedName("comment_info") val commentInfo: Comment = Comment(),
)
