// Stand-in for the news server: its made-up data (stubs/server/data: cities, media, topics,
// news and the newest app version as JSON) and what users change, kept in memory.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** What one user changed: favourites, followed media, tags and cities, news not wanted. */
class UserState {
    val favorites: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val followedMedia: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    val followedTags = ConcurrentHashMap<String, Long>()
    val followedCities = ConcurrentHashMap<String, JsonObject>()
    val uninterested: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    val reports = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
}

class ServerData(dir: File) {
    val cities: List<JsonObject> = read(dir, "cities.json").asJsonArray.map { it.asJsonObject }
    val media: List<JsonObject> = read(dir, "media.json").asJsonArray.map { it.asJsonObject }
    private val topicFile = read(dir, "topics.json").asJsonObject
    val categories: List<JsonObject> = topicFile.getAsJsonArray("categories").map { it.asJsonObject }
    val topCategories: List<JsonObject> = topicFile.getAsJsonArray("top_categories").map { it.asJsonObject }
    val topics: List<JsonObject> = topicFile.getAsJsonArray("topics").map { it.asJsonObject }

    /** News, newest first (a test may add more). */
    val news: MutableList<JsonObject> = read(dir, "news.json").asJsonArray.map { it.asJsonObject }
        .sortedByDescending { it.get("publish_time").asLong }.toMutableList()

    /** The newest app version and what the update offers (version.json; a test may change it). */
    val version: JsonObject = read(dir, "version.json").asJsonObject

    private val states = ConcurrentHashMap<Long, UserState>()

    fun state(userId: Long): UserState = states.getOrPut(userId) { UserState() }

    fun newsById(id: Long): JsonObject? = news.firstOrNull { it.get("news_id").asLong == id }

    fun mediaById(id: Int): JsonObject? = media.firstOrNull { it.get("media_id").asInt == id }

    fun city(serviceCityId: String): JsonObject? =
        cities.firstOrNull { it.get("service_city_id").asString == serviceCityId }

    private val electionIso = read(dir, "election.json").asJsonObject.get("iso").asString

    /** A user's election_flag: the election's country (election.json) when the user's city lies in it. */
    fun electionFlag(user: JsonObject): String =
        electionIso.takeIf { city(user.get("service_city_id")?.asString.orEmpty())?.get("iso")?.asString == it }.orEmpty()

    /** A new user, placed in the first city of the data. */
    fun newUser(id: Long): JsonObject {
        val city = cities.first()
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("name", "Guest $id")
            addProperty("is_new", true)
            // No install source reported yet (the app sends it with updateUserType): the detail shows a
            // news's whole text; types 1 and 2 see an excerpt of news that carry an article link.
            addProperty("user_type", 0)
            addProperty("join_time", System.currentTimeMillis() / 1000)
            addProperty("app_language", "pt_br")
            addProperty("last_country", city.get("iso").asString)
            for (key in listOf("city_name", "state_name", "city_name_ascii", "state_name_ascii", "admin_code", "postal_code", "service_city_id")) {
                add(key, city.get(key))
            }
            addProperty("city", city.get("city_name_ascii").asString + "," + city.get("state_name_ascii").asString)
            addProperty("city_show", city.get("city_name").asString + "," + city.get("state_name").asString)
            addProperty("lat", city.get("lat").asString)
            addProperty("lon", city.get("lng").asString)
            add("preference_categories", JsonArray())
        }
    }

    /** A news item as lists carry it: without the full content (but its length), with the user's marks. */
    fun brief(item: JsonObject, userId: Long): JsonObject = withLikes(item.deepCopy(), userId).apply {
        addProperty("content_total_length", remove("content")?.asString?.length ?: 0)
        addProperty("followed", if (get("media_id").asInt in state(userId).followedMedia) 1 else 0)
    }

    /** The users who like each news id (kept in memory). */
    val likes = ConcurrentHashMap<Long, MutableSet<Long>>()

    /** Comments and replies posted (less those deleted, a comment with its replies) on each news id since the start (kept in memory): added to news.json's comment_count, the comments and replies of comments.json. */
    val commentsAdded = ConcurrentHashMap<Long, Int>()

    /** Sets is_liked for the user and adds the kept likes and comments to like_count and comment_count. */
    fun withLikes(copy: JsonObject, userId: Long): JsonObject = copy.apply {
        val users = likes[get("news_id").asLong].orEmpty()
        addProperty("is_liked", if (userId in users) 1 else 0)
        addProperty("like_count", (get("like_count")?.asInt ?: 0) + users.size)
        addProperty("comment_count", (get("comment_count")?.asInt ?: 0) + (commentsAdded[get("news_id").asLong] ?: 0))
    }

    /**
     * A page of items from a list: token is the offset of the page (empty for the first), the
     * answer's token the offset of the next page, empty on the last.
     */
    fun page(items: List<JsonElement>, token: String, size: Int = PAGE_SIZE): JsonObject {
        val from = token.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = minOf(items.size, from + size)
        return JsonObject().apply {
            addProperty("token", if (to < items.size) to.toString() else "")
            add("list", JsonArray().apply { items.subList(from, to).forEach { add(it) } })
            addProperty("next_page", if (to < items.size) from / size + 2 else from / size + 1)
            addProperty("total", items.size)
            addProperty("max_create_time", items.subList(from, to).maxOfOrNull { it.asJsonObject.get("create_time")?.asLong ?: 0L } ?: 0L)
        }
    }

    /** A page by page number (1 first), as the page/size requests ask. */
    fun pageByNumber(items: List<JsonElement>, page: Int, size: Int): JsonObject {
        val n = if (size > 0) size else PAGE_SIZE
        return page(items, (maxOf(page, 1) - 1).times(n).toString(), n)
    }

    companion object {
        const val PAGE_SIZE = 10

        private fun read(dir: File, name: String): JsonElement =
            File(dir, name).reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
    }
}
