// Stand-in for the news server: /api/enter (session start). A device gets its user and a token;
// a sign-out (type 1) starts the device over with a new guest user.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class EnterHandler(private val server: NewsServer) : AreaHandler {
    override fun handle(call: ApiCall): Reply = when (call.action) {
        "init" -> {
            val deviceId = call.base.get("device_id")?.asString ?: ""
            if (deviceId.isEmpty()) {
                Reply.fail(NewsServer.CODE_BAD_REQUEST, "device_id missing")
            } else {
                val (token, user) = server.signIn(deviceId, newUser = call.int("type") == TYPE_LOGOUT)
                Reply.ok(authModel(token, user))
            }
        }
        else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
    }

    private fun authModel(token: String, user: JsonObject) = JsonObject().apply {
        addProperty("token", token)
        add("user", user)
        add("follow_list", JsonArray())
        addProperty("election_flag", server.data.electionFlag(user))
    }

    private companion object {
        const val TYPE_LOGOUT = 1
    }
}
