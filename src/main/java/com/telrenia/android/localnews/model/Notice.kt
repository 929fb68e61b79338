package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * A reply or like notice (table notice). noticeFlag 1 means pushes for its comment are on;
 * isRead 1 means it was opened.
 */
data class Notice(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("news_id") val newsId: Long = 0,
    @SerializedName("comment_id") val commentId: Long = 0,
    @SerializedName("reply_id") val replyId: Long = 0,
    @SerializedName("news_img") val newsImg: String? = "",
    @SerializedName("news_title") val newsTitle: String = "",
    @SerializedName("from_user_name") val fromUserName: String = "",
    @SerializedName("from_user_head_url") val fromUserHeaderUrl: String = "",
    @SerializedName("from_user_account_type") val fromUserAccountType: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("obj_type") val objType: Int = 0,
    @SerializedName("create_time") val createTime: Long = 0,
    @SerializedName("notice_flag") var noticeFlag: Int = 0,
    @SerializedName("is_read") var isRead: Int = 0,
    @SerializedName("notice_type") var noticeType: Int = 0,
) {
    /** Read both as a property and as a call by the callers. */
    @get:JvmName("openNotify")
    val isOpenNotify: Boolean
        get() = isOpenNotify()

    fun isOpenNotify(): Boolean = noticeFlag == 1

    fun changeOpenNotify() {
        noticeFlag = if (noticeFlag == 1) 0 else 1
    }

    fun alreadyRead(): Boolean = isRead == 1

    fun markRead() {
        isRead = 1
    }

    fun hasUserName(): Boolean = fromUserName.isNotBlank()

    /** The first letter of the sender's name, upper-cased, shown when there is no avatar. */
    fun getNameAsAvatar(): String = fromUserName.trim().take(1).uppercase()

    fun getCreateTime(context: android.content.Context): String = PublishTime.format(context, createTime)
}
