/*
 * Mutable holder for one push message, built either empty or through the secondary constructor,
 * which copies every argument into its property. Three string fields hold raw JSON that is parsed
 * with Gson only when asked for. Each parser returns null for empty text or for any exception
 * thrown while parsing. Two derived values, the high-level flag and the notice id, are read from
 * the stored fields.
 */
package com.telrenia.android.localnews.model

import android.text.TextUtils

import com.telrenia.android.localnews.network.rsp.comment.Commentator

import json.JsonConverter

import com.google.gson.reflect.TypeToken

class FcmPush() {
    var id: Long = 0
    var mNoticeId: Int = 0
    var newsType: Int = 1
    var config: String = ""

    /**
     * Raw JSON text, turned into a PushNews list by getNewsListFromJson.
     */
    var newsList: String = ""

    // 2 为高级别通知
    var level: Int = 1

    var showExpire: Int = 15

    var screenStatus: Int = 0

    /**
     * All property initializers run inside the delegated this() call, so the body's assignments
     * replace them. Its defaults differ from the property defaults: newsType becomes 0 rather than
     * 1, and group becomes "0" rather than "".
     */
    constructor(
        noticeType:String = "",
        jumpPape:String = "",
        newsId:String = "",
        title:String = "",
        content:String = "",
        imgUrl:String = "",
        commentCount:Int = 0,
        newsType:Int = 0,
        objType:String = "",
        group:String = "0",
        pushId:String = "",
        config:String = "",
        commentatorList:String = "",
        hotComment:String = "",
        resId:String = "0",
        timestamp:Long = 0,
        dayTime:Long = 0,
        newsList:String
    ):this(){
        this.noticeType = noticeType
        this.jumpPape = jumpPape
        this.newsId = newsId
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.commentCount = commentCount
        this.newsType = newsType
        this.objType = objType
        this.group = group
        this.pushId = pushId
        this.config = config
        this.commentatorList = commentatorList
        this.hotComment = hotComment
        this.resId = resId
        this.timestamp = timestamp
        this.dayTime = dayTime
        this.newsList = newsList
    }



    fun getCommentorListFromJson(): List<Commentator>? {
        return kotlin.runCatching {
            // Because runCatching is inline, this return leaves the whole method, so empty text
            // skips Gson entirely.
            if (TextUtils.isEmpty(commentatorList)) return null
            JsonConverter.getGson().fromJson<List<Commentator>>(commentatorList, object : TypeToken<List<Commentator>>() {}.type)
        }.getOrNull()
    }

    fun getNewsListFromJson(): List<PushNews>? {
        return kotlin.runCatching {
            if (TextUtils.isEmpty(newsList)) return null
            JsonConverter.getGson().fromJson<List<PushNews>>(newsList, object : TypeToken<List<PushNews>>() {}.type)
        }.getOrElse {
            it.toString()
            null
        }
    }

    fun getPushConfigFromJson(): PushConfig? {
        return kotlin.runCatching {
            // Empty config gives null without parsing, and a parse exception also gives null.
            if (TextUtils.isEmpty(config)) return null

            JsonConverter.getGson().fromJson<PushConfig>(config, object : TypeToken<PushConfig>() {}.type)
        }.getOrElse {
            it.message
            null
        }
    }

    /**
     * These properties are declared after the constructor, yet their initializers still run before
     * its body.
     */
    var noticeType: String = ""
    var jumpPape: String = ""
    var newsId: String = ""
    var title: String = ""
    var content: String = ""
    var imgUrl: String = ""
    var commentCount: Int = 0
    var objType: String = ""
    var group: String = "" // 哪个分组的新闻
    var pushId: String = ""
    var commentatorList: String = ""
    var hotComment: String = ""
    var resId: String = "0"
    var timestamp: Long = 0// 推送时间戳
    var dayTime: Long = 0

    val isHeightLevelNotice: Boolean
        get() = level == 2

    /**
     * Falls back to the timestamp when no explicit id is set. toInt keeps only the low 32 bits, so
     * a millisecond timestamp such as 1700000000000 becomes a truncated value rather than the full
     * number.
     */
    val noticeId: Int
        get() {
            return if (mNoticeId == 0) timestamp.toInt() else mNoticeId
        }




}
