/*
 * Defines the kinds of rows a news feed list can hold, each wrapping only the data that its row
 * needs: a news item, tags, election data, weather, media, local services or just a line of text.
 * A few row kinds carry a mutable groupId that starts at -1 and is set after the row is built.
 * checkDrawDivider lets a renderer ask any row whether a divider belongs under it. The companion
 * object holds shared string type names and one count limit.
 */
package com.telrenia.android.localnews.model

import adapter.FeedTag
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.UUID

sealed class NewsModel {
    /**
     * groupId is declared in the body, not the constructor, so equals, hashCode, toString and copy
     * ignore it: two rows wrapping the same news are equal even when their groupIds differ, and
     * copy() resets groupId to -1.
     */
    data class CommonNewsItem(val news: News) : NewsModel() {
        var groupId: Int = -1
    }

    data class HotCommentNewsItem(val news: News) : NewsModel() {
        var groupId: Int = -1
    }

    // 一小图样式
    data class CommonSmallItem(val news: News) : NewsModel()

    data class LableItem(val list: List<FeedTag>) : NewsModel()

    data class HintHeadItem(
        val desc: String
    ) : NewsModel()

    data class HintNoticeItem(var desc: String) : NewsModel()

    /**
     * desc is a constructor var, so changing it changes equality and hashCode; avoid mutating it
     * while the row sits in a hash-based collection.
     */
    data class ExpandItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    data class BottomMoreItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    data class BottomItem(var desc: String) : NewsModel() {
        var groupId: Int = -1
    }

    /**
     * Each construction draws a fresh random UUID for id, so AdItem("p") == AdItem("p") is false
     * unless the same id is passed; copy() keeps the existing id.
     */
    data class AdItem(
        val positionId: String,
        val id: String = UUID.randomUUID().toString()
    ) : NewsModel()

    data class NorPostItem(val news: News) : NewsModel()

    data class SearchNewsItem(val news: News) : NewsModel()

    /**
     * The list may be null as well as empty, so callers must handle both cases.
     */
    data class LocalTopHeaderItem(val list: List<News>?) : NewsModel()

    // 讨论模块
    data class ElectionDiscussItem(val news: News) : NewsModel()

    // 候选人模块
    data class ElectionCandidateSummary(val candidates: ArrayList<ElectionCandidate>) : NewsModel()

    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: ArrayList<ElectionCandidateH2h>
    ) : NewsModel()

    // 候选人: 详情
    data class ElectionSingleCandidateItem(
        val detail: ElectionCandidateDetail,
        val candidate: ElectionCandidate
    ) : NewsModel()

    data class ElectionScheduleBottomItem(var desc: String) : NewsModel()

    /**
     * isFromDetail defaults to false when a caller passes only scheduleInfo and from.
     */
    data class ElectionScheduleItem(
        val scheduleInfo: ElectionSchedule,
        val from: Int,
        val isFromDetail: Boolean = false
    ) : NewsModel()

    data class ForyouElectionScheduleItem(
        val scheduleInfos: List<ElectionSchedule>,
        val from: Int
    ) : NewsModel()

    /**
     * medias is a constructor var, so reassigning it changes the row's equality and hashCode.
     */
    data class FollowMediaItem(var medias: List<NewsMedia>, val num: Int) : NewsModel()

    data class LocalHeaderItem(val list: List<LocalServiceModel>?) : NewsModel()

    data class WeatherHeaderItem(
        val weatherInfo: WeatherInfo?,
        val list: List<WeatherInfo>?
    ) : NewsModel()

    // Foryou Top
    data class ForyouHeaderItem(val list: List<News>?) : NewsModel()

    // Foryou Top
    data class ForyouMediaHeaderItem(val list: List<MediaDetailModel>?) : NewsModel()

    // Foryou Top (选择地区)
    data class ForyouLocationItem(val desc: String = "") : NewsModel()

    data class LocalHintMoreCityItem(val id: String) : NewsModel()

    /**
     * Returns false only for the three listed types and true for every other subtype, such as
     * CommonNewsItem(news) giving true and AdItem("p") giving false; a new row type gets a divider
     * unless it is added here.
     */
    fun checkDrawDivider(): Boolean {
        return !(this is AdItem || this is ElectionScheduleItem || this is LocalHintMoreCityItem)
    }

    /**
     * All values are compile-time constants matched as case-sensitive strings, so TYPE_FORYOU
     * ("foryou") and TYPE_FORYOU_TOP ("ForYou-Top") never match each other.
     */
    companion object {
        const val MAX_HOT_HEAD_COUNT = 8
        const val CONTINUE_NEWS = "ContinueNews"
        const val TYPE_DEFAULT = "image"
        const val TYPE_SEARCH = "search"
        const val TYPE_TOPIC = "topic"
        const val TYPE_LOCAL = "local"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_MEDIA = "media"
        const val TYPE_CITY = "city"
        const val TYPE_TOP = "top"
        const val TYPE_PUSH = "push"

        const val TYPE_ELECTION_SCHEDULE = "election_schedule"
        const val TYPE_ELECTION_CANDIDATE = "election_candidate"
        const val TYPE_ELECTION_CANDIDATE_DETAIL = "election_candidate_detail"
        const val TYPE_ELECTION_SCHEDULE_DETAIL = "election_schedule_detail"

        const val TYPE_HISTORY_TODAY = "historyToday"
        const val TYPE_FORYOU_TOP = "ForYou-Top"
        const val TYPE_POP_RECOMMEND = "pop_recommend"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_OFFLINE = "offline"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_DEEPLINK = "deeplink"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_FAVOR = "favor"
        const val TYPE_RELATE_NEWS = "relate_news"
        const val TYPE_HOT_COMMENT = "hot_comment"
        const val TYPE_WEATHER = "weather"

        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
    }
}
