// Stand-in for the news server, area `election`: /api/election/usa (schedule list, check,
// subscription and news; candidates, follow, detail, news and head-to-head) and /api/election
// (searchList, getDetail, postContent and delContent: the discussion's posts, by side). Candidates,
// schedules, their news and the first posts come from stubs/server/data/election.json; schedule
// times are counted from today; follows, subscriptions and posted posts are kept in memory.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ElectionHandler(private val server: NewsServer) : AreaHandler {
    private val file: JsonObject =
        JsonParser.parseString(File(server.dataDir, "election.json").readText()).asJsonObject
    private val candidates = file.getAsJsonArray("candidates").map { it.asJsonObject }
    private val news = file.getAsJsonArray("news").map { it.asJsonObject }
    /** The discussion's posts, newest first: those of the data, then those posted. */
    private val posts = CopyOnWriteArrayList(file.getAsJsonArray("posts").map { it.asJsonObject })
    private val nextPostId = AtomicLong(posts.maxOf { it.get("news_id").asLong } + 1)
    private val follows = ConcurrentHashMap<Long, MutableSet<Int>>()
    private val subscriptions = ConcurrentHashMap<Long, MutableSet<Int>>()

    override fun handle(call: ApiCall): Reply {
        val followed = follows.getOrPut(call.userId) { ConcurrentHashMap.newKeySet() }
        val subscribed = subscriptions.getOrPut(call.userId) { ConcurrentHashMap.newKeySet() }
        fun candidate(c: JsonObject) = c.deepCopy().apply {
            remove("intro"); remove("source_url")
            addProperty("is_follow", if (get("id").asInt in followed) 1 else 0)
        }
        fun page(items: List<JsonObject>) = Reply.ok(server.data.page(items.map { server.data.brief(it, call.userId) }, call.str("token")))
        return when (call.action) {
            "usa/schedule/list", "usa/schedule/check" -> Reply.ok(JsonObject().apply { add("list", schedules(subscribed)) })
            "usa/schedule/subscription" -> {
                val special = call.int("topic_id")
                if (!subscribed.add(special)) subscribed.remove(special)
                Reply.ok()
            }
            "usa/schedule/news" -> page(news.filter { n ->
                (call.int("topic_id") == 0 || n.get("topic_id")?.takeIf { !it.isJsonNull }?.asInt == call.int("topic_id")) &&
                    (call.int("people_id") == 0 || n.get("people_id").asInt == call.int("people_id"))
            })
            "usa/people/list" -> Reply.ok(JsonObject().apply { add("list", JsonArray().apply { candidates.forEach { add(candidate(it)) } }) })
            "usa/people/follow" -> { followed.add(call.int("people_id")); Reply.ok() }
            "usa/people/unFollow" -> { followed.remove(call.int("people_id")); Reply.ok() }
            "usa/people/detail" -> candidates.firstOrNull { it.get("id").asInt == call.int("people_id") }
                ?.let { c -> Reply.ok(JsonObject().apply { add("info", c.deepCopy().apply { remove("vote"); remove("party"); remove("head_image") }) }) }
                ?: Reply.fail(NewsServer.CODE_BAD_REQUEST, "no such candidate")
            "usa/people/news" -> page(news.filter { call.int("people_id") == 0 || it.get("people_id").asInt == call.int("people_id") })
            "usa/people/h2h" -> Reply.ok(JsonObject().apply {
                addProperty("title", file.get("h2h_title").asString)
                add("list", JsonArray().apply { candidates.filter { it.get("party").asString != "NP" }.forEach { add(candidate(it)) } })
            })
            "searchList" -> page(posts.filter { call.str("support_part").isEmpty() || it.getAsJsonObject("election_content").get("faction").asString == call.str("support_part") })
            "getDetail" -> posts.firstOrNull { it.get("news_id").asLong == call.long("news_id") }
                ?.let { Reply.ok(JsonObject().apply { add("news", server.data.brief(it, call.userId)) }) }
                ?: Reply.fail(NewsServer.CODE_NOT_FOUND, "no such post")
            "postContent" -> post(call)
            "delContent" -> posts.firstOrNull { it.get("news_id").asLong == call.long("news_id") && it.get("user_id")?.asLong == call.userId }
                ?.let { posts.remove(it); Reply.ok() }
                ?: Reply.fail(NewsServer.CODE_NOT_FOUND, "no such post of yours")
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }

    /** Keeps the caller's post, with its place and side, on top of the discussion. */
    private fun post(call: ApiCall): Reply {
        if (call.str("content").isBlank()) return Reply.fail(NewsServer.CODE_BAD_REQUEST, "empty post")
        val id = nextPostId.getAndIncrement()
        val now = System.currentTimeMillis()
        val author = call.user!!.get("name").asString
        val content = JsonObject().apply {
            addProperty("news_id", id)
            addProperty("content", call.str("content"))
            addProperty("author", author)
            addProperty("publish_time", now)
            addProperty("area1", call.str("state"))
            addProperty("area2", call.str("city"))
            addProperty("faction", call.str("faction"))
        }
        val post = JsonObject().apply {
            addProperty("news_id", id)
            addProperty("title", "")
            addProperty("author", author)
            addProperty("type", "election")
            addProperty("news_type", "1")
            addProperty("media_id", 0)
            addProperty("obj_type", 2)
            addProperty("publish_time", now)
            addProperty("create_time", now)
            addProperty("user_id", call.userId)
            add("election_content", content)
        }
        posts.add(0, post)
        return Reply.ok(JsonObject().apply { add("news", server.data.brief(post, call.userId)) })
    }

    /** The schedules with start and end times (seconds) counted from the start of today (UTC). */
    private fun schedules(subscribed: Set<Int>) = JsonArray().apply {
        val today = System.currentTimeMillis() / 1000 / 86400 * 86400
        file.getAsJsonArray("schedules").forEach { item ->
            val s = item.asJsonObject.deepCopy()
            val start = today + s.remove("day_offset").asLong * 86400 + 12 * 3600
            s.addProperty("start_time", start)
            s.addProperty("end_time", start + s.remove("hours").asLong * 3600)
            s.addProperty("is_subscription", s.get("special_id").asInt in subscribed)
            add(s)
        }
    }
}
