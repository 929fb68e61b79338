// Stand-in for the news server: /api/sys (version check, common config, push strategies, feedback). The newest
// version is the one the client reports unless data says otherwise, so no update is offered.
package newsserver

import com.google.gson.JsonObject

class SysHandler(private val server: NewsServer) : AreaHandler {
    val feedback = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    override fun handle(call: ApiCall): Reply = when (call.action) {
        "checkVersion" -> Reply.ok(JsonObject().apply { add("info", null) })
        "queryConfig" -> Reply.ok(JsonObject())
        // No push strategies are configured here, so the client keeps the ones it stored.
        "pushStrategyList" -> Reply.ok(JsonObject().apply { add("list", com.google.gson.JsonArray()) })
        "checkUpgradeNotice" -> Reply.ok(JsonObject().apply { add("info", null) })
        "recommendNewsMedia", "feedback" -> {
            feedback.add(call.body.deepCopy().apply { addProperty("user_id", call.userId) })
            Reply.ok()
        }
        else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
    }
}
