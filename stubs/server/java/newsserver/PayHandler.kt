// Stand-in for the news server: /api/pay (the VIP plans on sale and the user's rights). No
// purchase is ever verified here, so a user is VIP only while the user record's vip_expire_time
// (seconds) lies ahead.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class PayHandler(dataDir: File) : AreaHandler {
    private val goods: JsonArray = File(dataDir, "pay_goods.json").takeIf { it.exists() }
        ?.reader(Charsets.UTF_8)?.use { JsonParser.parseReader(it).asJsonArray } ?: JsonArray()

    override fun handle(call: ApiCall): Reply {
        val user = call.user ?: return Reply.fail(NewsServer.CODE_NO_TOKEN, "not signed in")
        return when (call.action) {
            "queryPayGoods" -> Reply.ok(JsonObject().apply { add("list", goods.deepCopy()) })
            "getUserPower" -> {
                val expire = user.get("vip_expire_time")?.asLong ?: 0L
                Reply.ok(JsonObject().apply {
                    add("user_power", JsonObject().apply {
                        addProperty("is_vip", expire > System.currentTimeMillis() / 1000)
                        addProperty("expire_time", expire)
                    })
                })
            }
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }
}
