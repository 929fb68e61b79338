// Stand-in for the news server: /api/news (the feeds, a news item, related and recommended
// news, search, media and a media's page of news, hot news, daily papers, and the reports the app sends;
// a read report counts in the news's read_count) and
// /api/interact/newsLike, the likes kept in memory. Lists are pages
// of the data's news, newest first, without what the user marked as not interesting; they go
// out encrypted, as the real server sends them.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class NewsHandler(private val server: NewsServer) : AreaHandler {
    private val data get() = server.data

    override fun handle(call: ApiCall): Reply {
        val state = data.state(call.userId)
        val visible = data.news.filter { it.get("news_id").asLong !in state.uninterested }
        val cityId = call.str("city_id").ifEmpty { call.user?.get("service_city_id")?.asString ?: "" }
        fun briefs(items: List<JsonObject>) = items.map { data.brief(it, call.userId) }
        fun page(items: List<JsonObject>) = Reply.ok(data.page(briefs(items), call.str("token", call.str("cursor"))), encrypted = true)
        fun numbered(items: List<JsonObject>) =
            Reply.ok(data.pageByNumber(briefs(items), call.int("page", 1), call.int("size")), encrypted = true)
        fun list(items: List<JsonObject>) = JsonObject().apply { add("list", JsonArray().apply { briefs(items).forEach { add(it) } }) }
        fun related(): List<JsonObject> {
            val item = data.newsById(call.long("news_id"))
            // The weather page's recommendation (type 10) is about no news: it gets the city's news.
            if (item == null && call.int("type") == 10) return visible.filter { it.get("service_city_id").asString == cityId }
            val category = item?.get("category_id")?.asInt ?: call.int("category_id")
            val read = call.body.get("filter_news_list")?.asJsonArray?.map { it.asLong }.orEmpty()
            return visible.filter { it !== item && it.get("category_id").asInt == category && it.get("news_id").asLong !in read }
        }
        fun record(kind: String): Reply {
            state.reports.add(call.body.deepCopy().apply { addProperty("kind", kind) })
            return Reply.ok()
        }

        return when (call.action.substringAfterLast('/')) {
            "newsInfo", "deepLinkNews" -> {
                val item = data.newsById(call.long("news_id")) ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such news")
                Reply.ok(JsonObject().apply {
                    add("news", data.withLikes(item.deepCopy(), call.userId).apply { addProperty("is_favor", if (call.long("news_id") in state.favorites) 1 else 0) })
                })
            }
            "forUser", "forOpenScreen", "forPush" -> page(visible.sortedByDescending { if (it.get("service_city_id").asString == cityId) 1 else 0 })
            "cityNews", "localNews", "localTop" -> page(visible.filter { it.get("service_city_id").asString == cityId })
            "categoryNews" -> page(visible.filter { it.get("category_id").asInt == call.int("category_id") })
            "newestNews", "historyNewsList", "download" ->
                numbered(visible.filter { call.long("max_time") == 0L || it.get("publish_time").asLong <= call.long("max_time") })
            "followNews" -> numbered(visible.filter { it.get("media_id").asInt in state.followedMedia })
            "recommendNews", "popupRecommend", "relatedNews" -> page(related())
            "related" -> Reply.ok(list(related().take(ServerData.PAGE_SIZE)))
            "getSpecialNews" -> {
                // The topic list of the home screen names no topic: it gets the current (first) one.
                val topic = data.topics.firstOrNull { call.str("topic_id").let { id -> id.isEmpty() || it.get("topic_id").asString == id } }
                    ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such topic")
                val items = visible.filter { it.get("topic_id").asString == topic.get("topic_id").asString }
                Reply.ok(data.page(briefs(items), call.str("token")).apply { add("name", topic.get("name")) }, encrypted = true)
            }
            "getHotNews", "forWidget" -> Reply.ok(data.page(
                briefs(visible.sortedByDescending { it.get("read_count").asInt }), call.str("token")))
            "searchNewsInfo" -> {
                val word = call.str("keyword").lowercase()
                page(if (word.isEmpty()) emptyList() else visible.filter {
                    it.get("title").asString.lowercase().contains(word) || it.get("tags").asString.lowercase().contains(word)
                })
            }
            "searchMediaInfo" -> {
                val word = call.str("keyword").lowercase()
                Reply.ok(data.page(data.media.filter { word.isNotEmpty() && it.get("name").asString.lowercase().contains(word) }
                    .map { media(it, state) }, call.str("token")))
            }
            "topMewsMediaList" -> Reply.ok(data.page(data.media.filter { it.get("recommend")?.asInt == 1 }.map { media(it, state) }, ""))
            "newsMediaPage" -> {
                val id = call.int("media_id")
                val item = data.media.firstOrNull { it.get("media_id").asInt == id } ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such media")
                Reply.ok(data.page(briefs(visible.filter { it.get("media_id").asInt == id }), call.str("token"))
                    .apply { add("media", media(item, state)) }, encrypted = true)
            }
            "mediaListBySequence" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { data.media.forEach { add(media(it, state)) } })
                addProperty("sequence", 0)
            })
            "mediaCategory" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { data.categories.forEach { add(it) } })
                add("top_list", JsonArray().apply { data.topCategories.forEach { add(it) } })
            })
            "morningPaper", "eveningPaper" -> Reply.ok(list(visible.take(5)).apply { addProperty("is_filter", 0) })
            "historyTodayNews" -> Reply.ok(list(visible.takeLast(3)).apply {
                addProperty("open_flag", 1); addProperty("is_today", 1); addProperty("is_filter", 0)
            })
            "getShareUrl" -> Reply.ok(JsonObject().apply {
                addProperty("share_url", server.baseUrl + "share/" + call.int("object_type") + "/" + call.long("object_id"))
            })
            "newsLike" -> {
                val users = data.likes.getOrPut(call.long("news_id")) { java.util.concurrent.ConcurrentHashMap.newKeySet() }
                if (call.str("cancel") == "1") users.remove(call.userId) else users.add(call.userId)
                Reply.ok()
            }
            "uninterested" -> {
                call.str("news_id").toLongOrNull()?.let { state.uninterested.add(it) }
                record(call.action)
            }
            "readingReports" -> {
                // A read counts in the news's read count, which the news carry and the hot list orders by.
                data.newsById(call.long("news_id"))?.let { synchronized(it) { it.addProperty("read_count", (it.get("read_count")?.asInt ?: 0) + 1) } }
                record(call.action)
            }
            "reportUntruth", "reportPushResult", "reportPushArrive", "open", "readFull", "reportCount", "aiFeedback", "feedback" -> record(call.action)
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }

    private fun media(item: JsonObject, state: UserState): JsonElement = item.deepCopy().apply {
        addProperty("follow", if (get("media_id").asInt in state.followedMedia) 1 else 0)
    }
}
