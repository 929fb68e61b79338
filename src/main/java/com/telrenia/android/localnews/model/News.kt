package com.telrenia.android.localnews.model

import adapter.FeedTag
import android.content.Context
import android.graphics.Point
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.Commentator

/**
 * A news item, a user post (objType Post) or an election discussion (objType Discuss), as the
 * server sends it and as the news table stores it. The constructor follows the table's columns in
 * order; id and requestId are set after construction. The nested objects (hotComment, coverList,
 * customInfo, commentatorList, areaList, userContent, electionContent) come from the server and
 * are stored as JSON text in the *Json columns: the xxxToJson() functions fill those columns and
 * the xxxFromJson values read them back. Flags are Int, 1 for yes.
 */
data class News(
    @SerializedName("news_id") var newsId: Long = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("org_img_url") var orgImgUrl: String = "",
    @SerializedName("img_url") var imgUrl: String = "",
    @SerializedName("content") var content: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("author") var author: String = "",
    @SerializedName("type") var type: String = NewsModel.TYPE_LOCAL,
    @SerializedName("news_type") var newsType: String = NewsModel.TYPE_DEFAULT,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("publish_time") var publishTime: Long = 0,
    @SerializedName("video_id") var videoId: String = "",
    @SerializedName("media_id") var mediaId: Int = 0,
    @SerializedName("media_name") var mediaName: String = "",
    @SerializedName("media_icon_url") var mediaIconUrl: String = "",
    @SerializedName("followed") var followed: Int = 0,
    @SerializedName("comment_count") var commentCount: Int = 0,
    @SerializedName("is_read") var isRead: Int = 0,
    @SerializedName("is_shown") var isShown: Int = 0,
    @SerializedName("media_home_url") var mediaHomeUrl: String = "",
    @SerializedName("content_total_length") var contentLength: Int = 0,
    @SerializedName("full_content") var fullContent: String? = "",
    @SerializedName("voice_id") var voiceId: String = "",
    @SerializedName("push_shown") var pushShown: Int = 0,
    @SerializedName("thumbnail_url") var thumbnailUrl: String = "",
    @SerializedName("topic_id") var topicId: String = "",
    @SerializedName("duplicate_show") var duplicateShow: Int = 0,
    @SerializedName("hot_word_flag") var hotWordFlag: Int = 0,
    @SerializedName("share_count") var shareCount: Int = 0,
    @SerializedName("is_liked") var isLiked: Int = 0,
    @SerializedName("read_count") var readCount: Int = 0,
    @SerializedName("create_time") var createTime: Long = 0,
    @SerializedName("update_time") var updateTime: Long = 0,
    @SerializedName("tags") var tags: String = "",
    @SerializedName("category_id") var categoryId: Int = 0,
    @SerializedName("area_keywords") var areaKeywords: String = "",
    @SerializedName("image_size") var imageSize: String = "",
    var hotCommentJson: String = "",
    @SerializedName("is_web_view") var isWebView: Int = 0,
    @SerializedName("article_tags") var articleTag: String = "",
    var coverListJson: String = "",
    var customInfoJson: String = "",
    @SerializedName("hot_tags") var hotTags: String = "",
    @SerializedName("category_tags") var categoryTags: String = "",
    @SerializedName("push_group") var pushGroup: Int = 0,
    var commentatorListJson: String = "",
    @SerializedName("last_read_time") var lastReadTime: Long = 0,
    @SerializedName("content_type") var showContentType: Int = 0,
    @SerializedName("res_id") var resId: Int = 0,
    @SerializedName("show_fragment") var showFragment: Int = 0,
    var areaListJson: String = "",
    @SerializedName("summary") var summary: String = "",
    @SerializedName("obj_type") var objType: Int = ObjTypeEnum.New.type,
    var userContentJson: String = "",
    var electionContentJson: String = "",
    @SerializedName("ai_rewrite_flag") var aiNewsFlag: Int = 0,
    @SerializedName("news_source_title") var newsSourceTitle: String = "",
    @SerializedName("day_time") var dayTime: Long = 0,
    @SerializedName("description") var description: String = "",
    @SerializedName("similarity_flag") var similarityFlag: Int = 0,
) : Parcelable {
    var id: Long = 0

    @SerializedName("request_id")
    var requestId: String = ""

    @SerializedName("hot_comment")
    var hotComment: Comment? = null

    @SerializedName("cover_list")
    var coverList: ArrayList<String> = arrayListOf()

    @SerializedName("custom_info")
    var customInfo: CustomInfo? = null

    @SerializedName("commentator_list")
    var commentatorList: List<Commentator>? = null

    @SerializedName("area_list")
    var areaList: List<AreaKeyWord>? = null

    @SerializedName("user_content")
    var userContent: PostContent? = null

    @SerializedName("election_content")
    var electionContent: ElectionPostContent? = null

    /** 1 when the server wants a full read of this item reported; never stored. */
    @SerializedName("need_reporting")
    var needReporting: Int = 0

    /** The push type (FcmPush.newsType) this item was delivered with; never stored. */
    @Transient
    var pushNewsType: Int = 0

    /** How a push delivered this item (FcmPush's noticeType, jumpPape and pushId); never stored. */
    @Transient
    var noticeType: String = ""

    @Transient
    var jumpPape: String = ""

    @Transient
    var pushId: String = ""

    /** The image URLs cut out of the full content while splitting it into paragraphs. */
    @Transient
    var imageContents: ArrayList<String>? = null

    /** What a push shows of a custom item: its own picture. */
    data class CustomInfo(
        @SerializedName("img_url") val imgUrl: String = "",
    )

    var showLikeCount: Int
        get() = likeCount
        set(value) {
            likeCount = value
        }

    var showCommentCount: Int
        get() = commentCount
        set(value) {
            commentCount = value
        }

    val showTitle: String
        get() = title.ifBlank { userContentFromJson?.content ?: realElectionContent?.content ?: "" }

    val showMediaName: String
        get() = mediaName.ifBlank { userContentFromJson?.author ?: "" }

    /** The city a post or discussion was written in. */
    val cityId: String
        get() = userContentFromJson?.cityId ?: realElectionContent?.cityId ?: ""

    val showMediaUrl: String
        get() = mediaIconUrl

    /** The first picture to show: the cover, else the first of the cover list, else the thumbnail. */
    val firstImg: String
        get() = imgUrl.ifBlank { coverList.firstOrNull() ?: coverListFromJson?.firstOrNull() ?: thumbnailUrl }

    val cover: String
        get() = firstImg

    val isVideoNews: Boolean
        get() = videoId.isNotBlank()

    val isVoiceNews: Boolean
        get() = voiceId.isNotBlank()

    val isTextNews: Boolean
        get() = !isVideoNews && !isVoiceNews && !hasCover()

    val isMediaNews: Boolean
        get() = type == NewsModel.TYPE_MEDIA

    val isWebStyle: Boolean
        get() = isWebView == 1

    val isContentHtml: Boolean
        get() = showContentType == 1

    /** show_fragment 1 means only an excerpt may be shown. */
    val isShowFullContent: Boolean
        get() = showFragment != 1

    val isAiNews: Boolean
        get() = aiNewsFlag == 1

    val isNewsPost: Boolean
        get() = objType == ObjTypeEnum.Post.type

    val isNewsDiscuss: Boolean
        get() = objType == ObjTypeEnum.Discuss.type

    val isNewsPostDiscuss: Boolean
        get() = isNewsPost || isNewsDiscuss

    val isCustomNewsForPush: Boolean
        get() = !customInfoFromJson?.imgUrl.isNullOrBlank()

    /** The full content holds pictures, marked by image tags. */
    val isContentShouldSplitImages: Boolean
        get() = fullContent?.contains(IMAGE_TAG) == true

    val isNewsImageContent: Boolean
        get() = isContentShouldSplitImages || !imageContents.isNullOrEmpty()

    val newsImageContentType: String
        get() = if (isNewsImageContent) "1" else "0"

    val isSupportTts: Boolean
        get() = objType == ObjTypeEnum.New.type && !isVideoNews && (content.isNotBlank() || fillFullContent())

    val reportKeyword: String
        get() = getNewsTags().joinToString(",")

    /** image_size is "width*height" (or "widthxheight") of the cover. */
    val coverImageSize: Point?
        get() {
            val parts = imageSize.split('*', 'x', 'X', ',')
            if (parts.size < 2) return null
            val w = parts[0].trim().toIntOrNull() ?: return null
            val h = parts[1].trim().toIntOrNull() ?: return null
            return if (w > 0 && h > 0) Point(w, h) else null
        }

    val hotCommentFromJson: Comment?
        get() = hotComment ?: fromJson(hotCommentJson, Comment::class.java)

    val coverListFromJson: ArrayList<String>?
        get() = coverList.takeIf { it.isNotEmpty() }
            ?: fromJson(coverListJson, object : TypeToken<ArrayList<String>>() {}.type)

    val customInfoFromJson: CustomInfo?
        get() = customInfo ?: fromJson(customInfoJson, CustomInfo::class.java)

    val commentatorListFromJson: List<Commentator>?
        get() = commentatorList ?: fromJson(commentatorListJson, object : TypeToken<List<Commentator>>() {}.type)

    @get:JvmName("areaListFromJsonValue")
    val areaListFromJson: List<AreaKeyWord>?
        get() = areaList ?: fromJson(areaListJson, object : TypeToken<List<AreaKeyWord>>() {}.type)

    val userContentFromJson: PostContent?
        get() = userContent ?: fromJson(userContentJson, PostContent::class.java)

    val realPostContent: PostContent?
        get() = userContentFromJson

    val realElectionContent: ElectionPostContent?
        get() = electionContent ?: fromJson(electionContentJson, ElectionPostContent::class.java)

    @JvmName("areaListOrNull")
    fun getAreaListFromJson(): List<AreaKeyWord>? = areaListFromJson

    fun hotCommentToJson(): String = toJson(hotComment) ?: hotCommentJson

    fun customInfoToJson(): String = toJson(customInfo) ?: customInfoJson

    fun coverListToJson(): String = if (coverList.isEmpty()) coverListJson else gson.toJson(coverList)

    fun commentatorListToJson(): String = toJson(commentatorList) ?: commentatorListJson

    fun areaListToJson(): String = toJson(areaList) ?: areaListJson

    fun userContentToJson(): String = toJson(userContent) ?: userContentJson

    fun electionContentToJson(): String = toJson(electionContent) ?: electionContentJson

    fun getCoverByIndex(index: Int): String = coverList.getOrNull(index) ?: coverListFromJson?.getOrNull(index) ?: ""

    /** Estimated bytes of this row: the UTF-8 size of its text columns. */
    fun deduceStorageSize(): Int = listOf(title, content, fullContent.orEmpty(), linkUrl, summary, tags, coverListToJson(),
        hotCommentToJson(), userContentToJson()).sumOf { it.toByteArray().size }

    fun hasCover(): Boolean = firstImg.isNotBlank()

    /** In no-picture mode only a known cover size counts as a cover worth showing. */
    fun noPicModeHasCover(): Boolean = hasCover() && coverImageSize != null

    fun hasSimilarityNews(): Boolean = similarityFlag == 1

    fun hasAiSummary(): Boolean = summary.isNotBlank()

    fun liked(): Boolean = isLiked == 1

    fun linkUrlEmpty(): Boolean = linkUrl.isBlank()

    /** A post can be shared once approved; other items when they have a link. */
    fun canShare(): Boolean = if (isNewsPost) cannotShareStatus == PostContent.STATUS_PASSED else !linkUrlEmpty() || isNewsDiscuss

    /** The review state of a post: 0 under review, 1 approved, 2 rejected. */
    val cannotShareStatus: Int
        get() = realPostContent?.status ?: PostContent.STATUS_PASSED

    /** The share count as shown: 1234 gives "1.2K". */
    val formatShare: String
        get() = when {
            shareCount >= 1_000_000 -> String.format(java.util.Locale.US, "%.1fM", shareCount / 1_000_000.0)
            shareCount >= 1_000 -> String.format(java.util.Locale.US, "%.1fK", shareCount / 1_000.0)
            else -> shareCount.toString()
        }

    /** isRead under the name the lists write; 1 once opened. */
    var read: Int
        @JvmName("readFlag") get() = isRead
        @JvmName("readFlag") set(value) {
            isRead = value
        }

    fun commentCountAdd(delta: Int) {
        commentCount = (commentCount + delta).coerceAtLeast(0)
    }

    /**
     * The start of the text that holds [limit] characters other than spaces and line breaks, for a
     * reader who may not see all of it.
     */
    fun getSubstringWithoutSpacesAndNewlines(limit: Int): String {
        val text = fullContent?.takeIf { it.isNotBlank() } ?: content
        var counted = 0
        for (i in text.indices) {
            val c = text[i]
            if (c != ' ' && c != '\n' && c != '\r') counted++
            if (counted >= limit) return text.substring(0, i + 1)
        }
        return text
    }

    fun fillFullContent(): Boolean = !fullContent.isNullOrBlank()

    /** The stored text is shorter than the whole article and the full text is not loaded yet. */
    fun needLoadFullContent(): Boolean = !fillFullContent() && contentLength > content.length

    /** The count never drops below 0. */
    fun likeCountAdd(delta: Int) {
        likeCount = (likeCount + delta).coerceAtLeast(0)
    }

    /** A post or discussion is known by the id of its content. */
    fun resetNewsId() {
        when (objType) {
            ObjTypeEnum.Post.type -> userContentFromJson?.let { newsId = it.newsId }
            ObjTypeEnum.Discuss.type -> realElectionContent?.let { newsId = it.newsId }
        }
    }

    /** A detail answer carries the whole article in content: keep it as the full content. */
    fun detailNewsSetContent() {
        if (content.isNotBlank()) fullContent = content
    }

    /** Hands the detail-only fields of this item, loaded in full, on to [other], the cached copy of it. */
    fun copyDetailInfo(other: News) {
        other.fullContent = fullContent
        other.contentLength = contentLength
        other.showContentType = showContentType
        other.showFragment = showFragment
        other.summary = summary
        other.aiNewsFlag = aiNewsFlag
        other.newsSourceTitle = newsSourceTitle
        other.likeCount = maxOf(likeCount, other.likeCount)
        other.commentCount = maxOf(commentCount, other.commentCount)
        other.shareCount = maxOf(shareCount, other.shareCount)
        if (content.isNotBlank()) other.content = content
    }

    /** Whether this copy from the server differs from the stored [old] one in what a list shows. */
    fun isNewUpdate(old: News): Boolean =
        title != old.title || content != old.content || imgUrl != old.imgUrl || linkUrl != old.linkUrl ||
            publishTime != old.publishTime || likeCount != old.likeCount || commentCount != old.commentCount ||
            shareCount != old.shareCount || readCount != old.readCount || hotCommentToJson() != old.hotCommentJson ||
            summary != old.summary || coverListToJson() != old.coverListJson

    /** Same item with the same shown content, for list diffing. */
    fun getContentSame(other: News): Boolean =
        newsId == other.newsId && title == other.title && imgUrl == other.imgUrl && isRead == other.isRead &&
            likeCount == other.likeCount && commentCount == other.commentCount && shareCount == other.shareCount &&
            isLiked == other.isLiked && followed == other.followed

    fun toUpdateString(): String =
        "News(id=$id, newsId=$newsId, type=$type, newsType=$newsType, publishTime=$publishTime, updateTime=$updateTime)"

    /** The tags, comma separated, trimmed, blanks left out. */
    fun getNewsTags(): List<String> = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** The chips under a news item: its areas, then its tags. */
    fun getTagBeans(): List<FeedTag> {
        val beans = ArrayList<FeedTag>()
        areaListFromJson?.forEach { beans.add(FeedTag.AreaTag(it)) }
        getNewsTags().forEach { beans.add(FeedTag.NormalTag(it)) }
        return beans
    }

    /**
     * The place to show: "city, state" from the given names, else the item's own first area. For
     * example ("Recife", "PE") gives "Recife, PE".
     */
    fun getDisplayArea(city: String, state: String): String {
        val parts = listOf(city, state).filter { it.isNotBlank() }
        if (parts.isNotEmpty()) return parts.joinToString(", ")
        val area = areaListFromJson?.firstOrNull() ?: return ""
        return listOf(area.name, area.adminName).filter { it.isNotBlank() }.joinToString(", ")
    }

    /** The full text (else the summary) split into its non-blank lines, image tags kept, for the web page. */
    fun getWebtoonParagraphs(): List<String> =
        (fullContent?.takeIf { it.isNotBlank() } ?: content).split("\n").map { it.trim() }.filter { it.isNotEmpty() }

    fun getPublish(context: Context): String = PublishTime.format(context, publishTime)

    /** Put into intents and bundles as its JSON, which holds every field but the transient ones. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gson.toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<News> {
        const val IMAGE_TAG = "<image src=\""

        override fun createFromParcel(source: Parcel): News = gson.fromJson(source.readString(), News::class.java)

        override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)

        private val gson = Gson()

        private fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

        private fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T? {
            if (json.isNullOrBlank()) return null
            return try {
                gson.fromJson<T>(json, type)
            } catch (e: Exception) {
                null
            }
        }
    }
}
