/*
 * Holds one reply under a comment as the server sends it, with the helpers a reply row reads.
 * likeCount and like are var, so they can be changed in place after parsing, and isLike reads like
 * == 1. nameAsAvatar goes through CommentUser, the same rule Comment uses, so a writer gets the
 * same initial on a comment and on a reply.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A reply under comment commentId; replyId and replyName name the reply it answers (0 and "" for
 * the comment itself).
 */
data class ReplyComment(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("news_id") val newId: Long = 0,
    @SerializedName("comment_id") val commentId: Long = 0,
    @SerializedName("reply_id") val replyId: Long = 0,
    @SerializedName("reply_name") val replyName: String = "",
    @SerializedName("reply_content") val replyContent: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("is_self") val isSelf: Int = 0,
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("like") var like: Int = 0,
    @SerializedName("show_location") val showLocation: Int = 0,
    @SerializedName("user_city_show") val userCityShow: String = "",
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("account_type") val accountType: Int = 0,
) {
    val isLike: Boolean
        get() = like == 1

    /**
     * The name is trimmed and its first letter upper-cased: "  bob " gives "B", and a blank name
     * gives "".
     */
    val nameAsAvatar: String
        get() = CommentUser.nameAsAvatar(userName)

    fun hasAvatar(): Boolean = avatar.isNotBlank()

    fun hasUserName(): Boolean = userName.isNotBlank()

    /**
     * accountType 0 or 1 counts as not signed in; only values above 1 do.
     */
    fun isLogin(): Boolean = accountType > 1
}
