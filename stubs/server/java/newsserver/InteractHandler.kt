// Stand-in for the news server: /api/interact comments (list, post, reply, replies, likes, delete,
// report, the caller's own comments and what the caller likes). Comments are seeded from stubs/server/data/comments.json; changes live in memory.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class InteractHandler(private val server: NewsServer, dataDir: File) : AreaHandler {
    private val comments = CopyOnWriteArrayList<JsonObject>()
    private val nextId = AtomicLong(1000)

    init {
        File(dataDir, "comments.json").takeIf { it.exists() }?.reader(Charsets.UTF_8)?.use { r ->
            JsonParser.parseReader(r).asJsonArray.forEach { comments.add(it.asJsonObject) }
        }
    }

    override fun handle(call: ApiCall): Reply {
        val user = call.user ?: return Reply.fail(NewsServer.CODE_NO_TOKEN, "not signed in")
        val newsId = call.long("news_id")
        return when (call.action) {
            "commentList" -> {
                val list = comments.filter { it.get("news_id").asLong == newsId }.sortedByDescending { it.get("create_time").asLong }
                // The total takes each comment's replies too, as the app counts them.
                Reply.ok(server.data.pageByNumber(list.map { view(it, null, call.userId) }, call.int("page_no", 1), 0)
                    .apply { addProperty("total", list.sumOf(::countWithReplies)) })
            }
            "userCommentList" -> {
                val mine = comments.filter { it.get("user_id").asLong == call.userId }.sortedByDescending { it.get("create_time").asLong }
                Reply.ok(server.data.pageByNumber(mine.map { userContent(it, it) }, call.int("page", 1), 0))
            }
            "userLikeList" -> {
                // What the caller likes: news (the likes newsLike keeps), then comments and replies.
                val news = server.data.likes.filterValues { call.userId in it }.keys.mapNotNull { server.data.newsById(it) }
                    .sortedByDescending { it.get("create_time").asLong }
                    .map { userContent(it, null, user.get("name")?.asString, it.get("create_time").asLong / 1000) }
                val liked = comments.flatMap { c -> (listOf(c) + c.getAsJsonArray("replies").map { it.asJsonObject }).map { c to it } }
                    .filter { (_, it) -> it.getAsJsonArray("likes").any { id -> id.asLong == call.userId } }
                    .sortedByDescending { (_, it) -> it.get("create_time").asLong }
                    .map { (c, it) -> userContent(c, it) }
                Reply.ok(server.data.pageByNumber(news + liked, call.int("page", 1), 0))
            }
            "comment" -> {
                if (server.data.newsById(newsId) == null) return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such news")
                val c = entry(call, user).apply { addProperty("news_id", newsId); add("replies", JsonArray()) }
                comments.add(c)
                server.data.commentsAdded.merge(newsId, 1, Int::plus)
                Reply.ok(JsonObject().apply { add("comment_info", view(c, null, call.userId)) })
            }
            "reply" -> {
                val c = find(call) ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such comment")
                val to = c.getAsJsonArray("replies").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == call.long("reply_id") }
                val r = entry(call, user).apply {
                    addProperty("reply_id", to?.get("id")?.asLong ?: 0L)
                    addProperty("reply_name", to?.get("user_name")?.asString ?: "")
                    addProperty("reply_content", to?.get("content")?.asString ?: "")
                }
                c.getAsJsonArray("replies").add(r)
                server.data.commentsAdded.merge(newsId, 1, Int::plus)
                Reply.ok(JsonObject().apply { add("reply_info", view(r, c, call.userId)) })
            }
            "replyList" -> {
                val c = find(call) ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such comment")
                val replies = c.getAsJsonArray("replies").map { view(it.asJsonObject, c, call.userId) }
                val page = server.data.pageByNumber(replies, call.int("page_no", 1), 0)
                val next = page.get("next_page").asInt
                Reply.ok(JsonObject().apply {
                    add("comment", view(c, null, call.userId))
                    add("list", page.get("list"))
                    addProperty("next_page_no", if (next > call.int("page_no", 1)) next else 0)
                })
            }
            "commentLike", "replyLike" -> {
                val c = find(call) ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such comment")
                val target = if (call.action == "commentLike") c else
                    c.getAsJsonArray("replies").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == call.long("reply_id") }
                        ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such reply")
                val likes = target.getAsJsonArray("likes")
                val me = JsonParser.parseString(call.userId.toString())
                likes.remove(me)
                if (call.str("like", "1") == "1") likes.add(me)
                Reply.ok(view(target, if (target === c) null else c, call.userId))
            }
            "deleteComment" -> {
                val c = find(call) ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such comment")
                val replyId = call.long("reply_id")
                val owner = if (replyId == 0L) c else
                    c.getAsJsonArray("replies").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == replyId }
                        ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such reply")
                if (owner.get("user_id").asLong != call.userId) return Reply.fail(NewsServer.CODE_NOT_FOUND, "not your comment")
                val removed = if (owner === c) comments.remove(c) else c.getAsJsonArray("replies").remove(owner)
                // A comment goes with its replies, a reply alone.
                if (removed) server.data.commentsAdded.merge(newsId, if (owner === c) -countWithReplies(c) else -1, Int::plus)
                Reply.ok()
            }
            "report" -> {
                server.data.state(call.userId).reports.add(call.body.deepCopy())
                // No data: the app reads the answer as BaseResponse<Void>.
                Reply.ok()
            }
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }

    /** What a comment counts for in its news's comment count: itself and its replies. */
    private fun countWithReplies(c: JsonObject): Int = 1 + c.getAsJsonArray("replies").size()

    private fun find(call: ApiCall): JsonObject? =
        comments.firstOrNull { it.get("id").asLong == call.long("comment_id") && it.get("news_id").asLong == call.long("news_id") }

    private fun entry(call: ApiCall, user: JsonObject) = JsonObject().apply {
        addProperty("id", nextId.incrementAndGet())
        addProperty("user_id", call.userId)
        addProperty("user_name", call.str("user_name").ifEmpty { user.get("name")?.asString ?: "" })
        addProperty("avatar", call.str("avatar"))
        addProperty("content", call.str("content"))
        addProperty("show_location", call.int("show_location"))
        // The writer's city shows when the location flag is on.
        addProperty("user_city_show", if (call.int("show_location") == 1) user.get("city_show")?.asString ?: "" else "")
        addProperty("create_time", System.currentTimeMillis() / 1000)
        add("likes", JsonArray())
    }

    /** One row of the caller's lists: the news [on] names and the comment or reply [item] on it, or who and when. */
    private fun userContent(on: JsonObject, item: JsonObject?, name: String? = item?.get("user_name")?.asString,
                            time: Long = item?.get("create_time")?.asLong ?: 0) = JsonObject().apply {
        val news = server.data.newsById(on.get("news_id").asLong)
        addProperty("news_id", on.get("news_id").asLong)
        if (item != null) addProperty("comment_id", on.get("id").asLong)
        addProperty("user_name", name)
        addProperty("content", item?.get("content")?.asString)
        addProperty("create_time", time)
        addProperty("news_title", news?.get("title")?.asString ?: "")
        addProperty("news_img_url", news?.get("img_url")?.asString ?: "")
    }

    /** A comment or reply as the app reads it, with counts and the caller's marks. */
    private fun view(item: JsonObject, parent: JsonObject?, userId: Long) = item.deepCopy().apply {
        val likes = getAsJsonArray("likes")
        addProperty("like_count", likes.size())
        addProperty("like", if (likes.any { it.asLong == userId }) 1 else 0)
        addProperty("is_self", if (get("user_id").asLong == userId) 1 else 0)
        if (parent == null) {
            addProperty("reply_count", getAsJsonArray("replies")?.size() ?: 0)
            remove("replies")
        } else {
            addProperty("news_id", parent.get("news_id").asLong)
            addProperty("comment_id", parent.get("id").asLong)
        }
        remove("likes")
    }
}
