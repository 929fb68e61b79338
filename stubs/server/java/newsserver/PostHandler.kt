// Stand-in for the news server, posting area: /api/ugc user posts (post, subjects, a subject's
// posts, detail), /api/interact/userContentList (the caller's own posts) and /api/file uploads
// (a place to upload, the upload, its confirmation).
// Subjects come from stubs/server/data/subjects.json; posts and uploads are kept in memory.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class PostHandler(private val server: NewsServer, dataDir: File) : AreaHandler {
    private val subjects: List<JsonObject> = File(dataDir, "subjects.json").reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonArray.map { s -> s.asJsonObject } }
    private val posts = CopyOnWriteArrayList<JsonObject>()
    private val nextId = AtomicLong(900001)

    /** Upload token -> the url the file will have; the bytes of each uploaded file by its url (NewsServer serves them there). */
    private val pendingUploads = ConcurrentHashMap<String, String>()
    val uploaded: MutableMap<String, ByteArray> = ConcurrentHashMap()

    /** /api/interact/userContentList: the caller's own posts, newest first, by page number. */
    fun userContentList(call: ApiCall): Reply = if (call.action != "userContentList") Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        else Reply.ok(server.data.pageByNumber(posts.filter { it.get("user_id").asLong == call.userId }, call.int("page", 1), call.int("size")))

    override fun handle(call: ApiCall): Reply {
        val user = call.user ?: return Reply.fail(NewsServer.CODE_NO_TOKEN, "not signed in")
        return when (call.action) {
            "postContent" -> {
                val content = call.str("content")
                if (content.isBlank()) return Reply.fail(NewsServer.CODE_BAD_REQUEST, "empty post")
                val id = nextId.getAndIncrement()
                val now = System.currentTimeMillis()
                val userContent = JsonObject().apply {
                    addProperty("news_id", id)
                    addProperty("content", content)
                    addProperty("author", user.get("name").asString)
                    addProperty("publish_time", now)
                    addProperty("city_id", call.str("service_city_id"))
                    addProperty("area1", call.str("state"))
                    addProperty("area2", call.str("city"))
                    add("img_list", call.body.get("img_list") ?: JsonArray())
                    add("subject_list", call.body.get("subject_list") ?: JsonArray())
                    addProperty("status", 0)
                }
                val news = JsonObject().apply {
                    addProperty("news_id", id)
                    addProperty("type", "ugc")
                    addProperty("news_type", "ugc")
                    addProperty("author", user.get("name").asString)
                    addProperty("service_city_id", call.str("service_city_id"))
                    addProperty("publish_time", now)
                    addProperty("create_time", now)
                    addProperty("obj_type", 1)
                    addProperty("user_id", call.userId)
                    add("user_content", userContent)
                }
                posts.add(0, news)
                Reply.ok(JsonObject().apply { add("news", news) })
            }
            "subject", "querySubject" -> {
                val key = call.str("keyword").trim()
                val found = subjects.filter { key.isEmpty() || it.get("subject_name").asString.contains(key, true) }
                Reply.ok(server.data.page(found, call.str("token")))
            }
            "queryBySubject" -> {
                val id = call.long("subject_id")
                val found = posts.filter { p ->
                    p.getAsJsonObject("user_content").getAsJsonArray("subject_list")
                        .any { it.asJsonObject.get("subject_id").asLong == id }
                }
                Reply.ok(server.data.page(found, call.str("token")))
            }
            "getDetail" -> {
                val id = call.long("news_id")
                val news = posts.firstOrNull { it.get("news_id").asLong == id }
                    ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such post")
                Reply.ok(JsonObject().apply { add("news", news) })
            }
            "token" -> {
                val token = UUID.randomUUID().toString().replace("-", "")
                val url = server.baseUrl + "files/" + token + "_" + call.str("file_name").ifEmpty { "file" }
                pendingUploads[token] = url
                Reply.ok(JsonObject().apply {
                    addProperty("upload_url", server.baseUrl + "api/file/upload/" + token)
                    addProperty("token", token)
                    addProperty("file_url", url)
                })
            }
            "success" ->
                if (call.str("file_url") in uploaded) Reply.ok() else Reply.fail(NewsServer.CODE_NOT_FOUND, "not uploaded")
            else -> {
                val url = (if (call.action.startsWith("upload/")) pendingUploads.remove(call.action.removePrefix("upload/")) else null)
                    ?: return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
                uploaded[url] = call.bytes
                Reply.ok()
            }
        }
    }
}
