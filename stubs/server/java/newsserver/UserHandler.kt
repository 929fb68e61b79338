// Stand-in for the news server: /api/user (profile, settings, favourites, follows of media,
// tags and cities, sign-in with a third-party account, sign-out). Changes live in memory.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class UserHandler(private val server: NewsServer) : AreaHandler {
    private val data get() = server.data

    override fun handle(call: ApiCall): Reply {
        val user = call.user ?: return Reply.fail(NewsServer.CODE_NO_TOKEN, "not signed in")
        val state = data.state(call.userId)
        return when (call.action) {
            "info" -> Reply.ok(JsonObject().apply {
                add("user", user)
                addProperty("election_flag", data.electionFlag(user))
            })
            "thirdLogin" -> {
                val (token, signed) = server.signIn("third:" + call.str("platform") + ":" + call.str("token"), false)
                signed.addProperty("account_third_id", call.str("token"))
                Reply.ok(JsonObject().apply {
                    addProperty("token", token)
                    add("user", signed)
                    add("follow_list", JsonArray())
                })
            }
            "active", "heartbeat", "logout", "fcmToken", "newsPreferences", "updateUserChannel" -> Reply.ok()
            "updateUserInfo", "updateUserType" -> {
                copy(call.body, user)
                Reply.ok(if (call.action == "updateUserType") JsonObject().apply { add("user", user) } else null)
            }
            "updateNoticeConf" -> {
                copy(call.body, user)
                Reply.ok(user)
            }
            "updatePreference" -> {
                user.add("preference_categories", call.body.get("categories") ?: JsonArray())
                Reply.ok(JsonObject().apply { add("user", user) })
            }
            "updateCity" -> {
                copy(call.body, user)
                Reply.ok(JsonObject().apply { addProperty("election_flag", data.electionFlag(user)) })
            }
            "collection", "unCollection" -> {
                val id = call.long("news_id")
                if (data.newsById(id) == null) return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such news")
                if (call.action == "collection") state.favorites.add(id) else state.favorites.remove(id)
                user.addProperty("favor_count", state.favorites.size)
                Reply.ok(JsonObject().apply { addProperty("favor_count", state.favorites.size) })
            }
            "checkCollection" -> Reply.ok(JsonObject().apply {
                addProperty("is_favor", if (call.long("news_id") in state.favorites) 1 else 0)
            })
            "collectionList" -> Reply.ok(data.pageByNumber(
                state.favorites.mapNotNull { data.newsById(it) }.map { data.brief(it, call.userId) },
                call.int("page", 1), call.int("size")))
            "follow", "unFollow" -> {
                val id = call.int("media_id")
                if (data.mediaById(id) == null) return Reply.fail(NewsServer.CODE_NOT_FOUND, "no such media")
                if (call.action == "follow") state.followedMedia.add(id) else state.followedMedia.remove(id)
                user.addProperty("follow_count", state.followedMedia.size)
                Reply.ok(JsonObject().apply { addProperty("follow_count", state.followedMedia.size) })
            }
            "followListBySequence" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    state.followedMedia.sorted().mapNotNull { data.mediaById(it) }.forEach { add(it.deepCopy().apply { addProperty("follow", 1) }) }
                })
                addProperty("sequence", 0)
            })
            "followTag" -> {
                val tags = call.body.get("list")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
                for (tag in tags) {
                    val name = if (tag.isJsonObject) tag.asJsonObject.get("tag")?.asString else tag.asString
                    if (name.isNullOrEmpty()) continue
                    if (call.int("type") == 1) state.followedTags[name] = System.currentTimeMillis() else state.followedTags.remove(name)
                }
                Reply.ok()
            }
            "getFollowTagList" -> Reply.ok(data.page(state.followedTags.map { (tag, time) ->
                JsonObject().apply { addProperty("tag", tag); addProperty("time", time) }
            }, "", Int.MAX_VALUE))
            "followCityV2" -> {
                listOf("unfollow_list" to false, "follow_list" to true).forEach { (key, follow) ->
                    call.body.getAsJsonArray(key)?.forEach { item ->
                        val city = item.asJsonObject
                        val id = city.get("id").asString
                        if (follow) state.followedCities[id] = city else state.followedCities.remove(id)
                    }
                }
                Reply.ok()
            }
            "followCityListV2" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { state.followedCities.values.sortedBy { it.get("time")?.asLong ?: 0L }.forEach { add(it) } })
            })
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }

    /** Copies the body's plain values onto the user (the fields it names and has). */
    private fun copy(body: JsonObject, user: JsonObject) {
        for ((key, value: JsonElement) in body.entrySet()) {
            if (value.isJsonPrimitive) user.add(key, value)
        }
    }
}
