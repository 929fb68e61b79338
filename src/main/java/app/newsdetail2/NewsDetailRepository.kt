package app.newsdetail2

import app.news.repository.NewsRepository
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News

/**
 * The detail screen's stored lists, on the news table: the recommend list of a news item is kept
 * as rows of type "recommend" whose news_type is the item's id, one for each news it holds; the
 * continue-reading list as rows of the parameter's save type, recorded in detail_news_req_record.
 */
private const val RECOMMEND_TYPE = "recommend"

suspend fun NewsRepository.saveRecommendNews(list: List<News>, baseNews: News, keyWords: String?, preType: String?) {
    list.forEach {
        it.type = RECOMMEND_TYPE
        it.newsType = baseNews.newsId.toString()
        // A news this list stores already keeps its row; the rows of other lists are left alone.
        if (database.newsDao().findNewsByIdAndTypes(it.newsId, RECOMMEND_TYPE, it.newsType) == null) database.newsDao().insert(it)
    }
}

/** A first page starts the recommend list of baseNews afresh: the news it held before leave it. */
suspend fun NewsRepository.clearRecommendNews(baseNews: News) =
    database.execBound("DELETE FROM news WHERE type = ? AND news_type = ?", RECOMMEND_TYPE, baseNews.newsId.toString())

suspend fun NewsRepository.fetchRecommendNews(baseNews: News, preType: String?, keyWords: String?): List<News> =
    database.newsDao().queryNewsByTypeAndNewsType(RECOMMEND_TYPE, baseNews.newsId.toString(), 0)
        .filter { it.newsId != baseNews.newsId }

suspend fun NewsRepository.getRecommendNewsList(baseNews: News, preType: String?, keyWords: String?): List<News> =
    fetchRecommendNews(baseNews, preType, keyWords)

suspend fun NewsRepository.saveNewsList(records: List<DetailNewsReqRecord>) =
    database.detailNewsReqRecordDao().insertAll(records)

/** The continue-reading news this detail recorded (detail_news_req_record), each once, in the order recorded. */
suspend fun NewsRepository.fetchContinueNews(params: ContinueNewsParameter): List<News> {
    if (params.isPostDiscuss || params.conditionType == "city")
        return database.newsDao().queryRecordedNews(params.currentNewsId, params.recordType, params.newsSaveType)
    return database.electionNewsDao().queryNewsFor(params.currentNewsId, params.newsSaveType)
}

/** A cancelled favourite leaves the stored favourites list. */
suspend fun NewsRepository.updateFavorState(newsId: Long, mediaId: Int) =
    database.newsDao().deleteNewsByTypeIn("favor", listOf(newsId))

suspend fun NewsRepository.getReadingReports(newsId: Long) = database.readingReportsDao().getReport(newsId)

suspend fun NewsRepository.saveReadingReports(report: com.telrenia.android.localnews.model.ReadingReports) =
    database.readingReportsDao().insertReport(report)

/** The type a detail's continue-reading records are stored under: the city name for city and post-discuss details. */
private val ContinueNewsParameter.recordType: String
    get() = if (isPostDiscuss || conditionType == "city") cityName else newsSaveType

/** Forgets the record of the news the continue-reading list of this detail held; the list's own rows stay. */
suspend fun NewsRepository.clearContinueRecord(params: ContinueNewsParameter) =
    database.detailNewsReqRecordDao().deleteRecord(params.currentNewsId, params.recordType)

suspend fun NewsRepository.recordRead(newsId: Long) = database.newsDao().markNewsRead(newsId)

/** Sets the read time on every stored copy of the news (UpdateLastReadTimeStatement). */
suspend fun NewsRepository.recordReadTime(newsId: Long, time: Long) = database.newsDao().updateNewsTime(newsId, time)

/** Ids of the news already read, so recommendations can leave them out. */
suspend fun NewsRepository.getReadNewsIds(): List<Long> =
    database.newsDao().queryAllNews().filter { it.isRead == 1 }.map { it.newsId }

/** The continue-reading news the detail this one was opened from recorded, each once, without the news itself. */
suspend fun NewsRepository.getContinueNews(news: News, params: ContinueNewsParameter): List<News> =
    database.newsDao().queryRecordedNews(params.fromNewsId, params.recordType, params.newsSaveType).filter { it.newsId != news.newsId }

suspend fun NewsRepository.getContinueNewsList(params: ContinueNewsParameter): List<News> = fetchContinueNews(params)

/** Ids of the news read most recently (up to 20), newest first. */
suspend fun NewsRepository.getRecentNewsList(): List<Long> =
    database.newsDao().queryAllNews().filter { it.lastReadTime > 0 }
        .sortedByDescending { it.lastReadTime }.map { it.newsId }.distinct().take(20)
