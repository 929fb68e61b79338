// Stand-in for the news server: /api/sys (version check, common config, push strategies, feedback). The version
// check offers stubs/server/data/version.json when its version is above the version_name the client reports.
package newsserver

import com.google.gson.JsonObject

class SysHandler(private val server: NewsServer) : AreaHandler {
    val feedback = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    override fun handle(call: ApiCall): Reply = when (call.action) {
        "checkVersion" -> Reply.ok(JsonObject().apply {
            add("info", server.data.version.takeIf { newer(it.get("version").asString, call.base.get("version_name")?.asString.orEmpty()) }?.deepCopy())
        })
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

    /** Whether dotted version a is above b, part by part ("1.14.0" above "1.13.0"). */
    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { (x.getOrNull(it) ?: 0).compareTo(y.getOrNull(it) ?: 0) }.firstOrNull { it != 0 } == 1
    }
}
