package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

/**
 * The rows of a news detail: the text of the item split into paragraphs (first, middle, last,
 * pictures, HTML), the ads between them, and the blocks that follow (recommended, related and hot
 * news, posts, head-to-head). status tells the first paragraph's state ("loading_full",
 * "full_is_loaded", "status_compliance", ...); compliance marks a last paragraph cut for a reader
 * without the full view.
 */
sealed class ParagraphModel {
    data class FirstParagraph(val news: News, var paragraph: String, var status: String) : ParagraphModel()

    data class NewsParagraph(val news: News, val paragraph: String, val index: Int) : ParagraphModel()

    data class NewsLastParagraph(
        var news: News,
        val paragraph: String,
        val compliance: Boolean = false,
    ) : ParagraphModel()

    data class NewsComplianceDisplayLastParagraph(var news: News, val paragraph: String) : ParagraphModel()

    data class NewsImageParagraph(val news: News, val imageUrl: String) : ParagraphModel()

    data class HtmlFirstParagraph(val news: News) : ParagraphModel()

    data class HtmlParagraph(val news: News) : ParagraphModel()

    data class AdItemParagraph(val id: String) : ParagraphModel()

    data class AdItemRecommendNews(val id: String) : ParagraphModel()

    data class AdItem(val positionId: String) : ParagraphModel()

    data class RecommendNewsNotice(val desc: String) : ParagraphModel()

    data class RecommendNews(val news: News) : ParagraphModel() {
        var hideLine: Boolean = true
    }

    data class RecommendCommonNews(val news: News) : ParagraphModel()

    data class RecommendHotCommentNews(val news: News) : ParagraphModel()

    data class RelatedNewsItem(val list: List<News>, val isAiNews: Boolean = false) : ParagraphModel()

    data class HotNewsItem(val list: List<News>) : ParagraphModel()

    data class ForyouMediaHeaderItem(val list: List<MediaDetailModel>?) : ParagraphModel()

    data class PostDiscussItem(val news: News) : ParagraphModel()

    data class NorPostItem(val news: News) : ParagraphModel()

    data class ElectionCandidateH2hModel(
        val title: String,
        val candidates: List<ElectionCandidateH2h>,
    ) : ParagraphModel()

    /** Only the recommended news rows draw a divider, a RecommendNews one unless it hides its line. */
    fun checkDrawDivider(): Boolean = when (this) {
        is RecommendNews -> !hideLine
        is RecommendCommonNews, is RecommendHotCommentNews -> true
        else -> false
    }
}
