package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * A top-level comment on a news item. like is 1 when the user liked it; accountType above 1 marks a
 * signed-in commenter (Facebook 2, Google 3).
 */
data class Comment(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("news_id") val newId: Long = 0,
    @SerializedName("content") val content: String = "",
    @SerializedName("user_name") val userName: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("like") var like: Int = 0,
    @SerializedName("reply_count") var replyCount: Int = 0,
    @SerializedName("is_self") val isSelf: Int = 0,
    @SerializedName("show_location") val showLocation: Int = 0,
    @SerializedName("user_city_show") val userCityShow: String = "",
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("account_type") val accountType: Int = 0,
) {
    val isLike: Boolean
        get() = like == 1

    /** Read both as a property and as a call. */
    @get:JvmName("nameAsAvatarText")
    val nameAsAvatar: String
        get() = getNameAsAvatar()

    fun getNameAsAvatar(): String = CommentUser.nameAsAvatar(userName)

    fun hasAvatar(): Boolean = avatar.isNotBlank()

    fun hasUserName(): Boolean = userName.isNotBlank()

    fun isLogin(): Boolean = accountType > 1
}

/** What comments and replies share about their writer. */
internal object CommentUser {
    /** The first letter of a name, upper-cased, for a text avatar. */
    fun nameAsAvatar(name: String): String = name.trim().take(1).uppercase()
}
