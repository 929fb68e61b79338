// Stand-in for the news server: the notice part of /api/interact (the notice list, its unread
// count, and the remind switches). Notices come from stubs/server/data/notices.json, newest
// first; a notice's id is its sequence. Switches and deletions are kept in memory per user.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class NoticeHandler(dataDir: File) : AreaHandler {
    private val notices: List<JsonObject> = File(dataDir, "notices.json").reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it) }.asJsonArray.map { it.asJsonObject }
        .sortedByDescending { it.get("id").asLong }

    /** Per user: deleted notice ids, and remind switches by "comment:reply" or "news:id" key. */
    private val deleted = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val switches = ConcurrentHashMap<Long, ConcurrentHashMap<String, Int>>()

    private fun visible(call: ApiCall): List<JsonObject> {
        val gone = deleted[call.userId] ?: emptySet<Long>()
        val flags = switches[call.userId] ?: emptyMap<String, Int>()
        return notices.filter { it.get("notice_type").asInt == call.int("notice_type") && it.get("id").asLong !in gone }
            .map { n ->
                n.deepCopy().apply {
                    val flag = flags[commentKey(n)] ?: flags[newsKey(n)]
                    if (flag != null) addProperty("notice_flag", flag)
                }
            }
    }

    private fun commentKey(n: JsonObject) = "${n.get("comment_id").asLong}:${n.get("reply_id").asLong}"
    private fun newsKey(n: JsonObject) = "news:${n.get("news_id").asLong}"

    override fun handle(call: ApiCall): Reply = when (call.action) {
        // last_id 0 asks for the first page; later pages pass the next_sequence they were given.
        "queryRemind" -> {
            val all = visible(call)
            val lastId = call.long("last_id")
            val rest = if (lastId > 0) all.filter { it.get("id").asLong < lastId } else all
            val page = rest.take(ServerData.PAGE_SIZE)
            Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { page.forEach { add(it) } })
                addProperty("next_sequence", if (rest.size > page.size) page.last().get("id").asLong else 0L)
                addProperty("max_sequence", all.firstOrNull()?.get("id")?.asLong ?: 0L)
            })
        }
        // last_id is the newest sequence the app has seen; newer notices count as unread.
        "checkRemind" -> {
            val all = visible(call)
            Reply.ok(JsonObject().apply {
                addProperty("unread_count", all.count { it.get("id").asLong > call.long("last_id") }.toLong())
                addProperty("max_sequence", all.firstOrNull()?.get("id")?.asLong ?: 0L)
            })
        }
        "setCommentRemind" -> {
            switches.getOrPut(call.userId) { ConcurrentHashMap() }["${call.long("comment_id")}:${call.long("reply_id")}"] =
                call.int("notice_flag")
            Reply.ok()
        }
        "setContentRemind" -> {
            switches.getOrPut(call.userId) { ConcurrentHashMap() }["news:${call.long("news_id")}"] = call.int("notice_flag")
            Reply.ok()
        }
        "deleteRemind" -> {
            val ids = deleted.getOrPut(call.userId) { ConcurrentHashMap.newKeySet() }
            // delete_all 1 removes every notice, else the one whose id is remind_id.
            notices.filter { call.int("delete_all") == 1 || it.get("id").asLong == call.long("remind_id") }
                .forEach { ids.add(it.get("id").asLong) }
            Reply.ok()
        }
        else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
    }
}
