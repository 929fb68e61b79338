// Stand-in for the news server behind app/api/LocalNewsApi.kt (which can't be had here): a
// MockWebServer on a free local port that checks the signed common headers, keeps sessions and
// tokens, routes each /api/<area>/... request to its area's handler file, and answers in the
// code/message/data/request_id envelope, encrypting data where the real server does (the scheme
// of com.nszb.NSZB). Its data comes from stubs/server/data; writes are kept in memory. It also
// serves the data's pictures: a path "/files/NAME" in the data goes out as this server's URL of
// stubs/server/data/NAME; each uploaded file goes out under the URL its upload answered. A news's
// article address "/page/ID" (link_url) goes out as this server's URL too, where the article's
// page is made from that news's title and text.
package newsserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.io.File
import java.net.InetAddress
import java.net.URLConnection
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** One request as a handler sees it: the action (path after /api/<area>/), its JSON body, the caller, the body's bytes. */
class ApiCall(
    val action: String,
    val body: JsonObject,
    val base: JsonObject,
    val user: JsonObject?,
    val bytes: ByteArray,
) {
    val userId: Long get() = user?.get("id")?.asLong ?: 0L
    fun str(name: String, def: String = ""): String = body.get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: def
    fun int(name: String, def: Int = 0): Int = str(name).toIntOrNull() ?: def
    fun long(name: String, def: Long = 0): Long = str(name).toLongOrNull() ?: def
}

/** A handler's answer: the envelope's code, message and data, and whether data goes encrypted. */
class Reply(val code: Int, val message: String, val data: JsonElement?, val encrypted: Boolean = false) {
    companion object {
        fun ok(data: JsonElement? = null, encrypted: Boolean = false) = Reply(0, "success", data, encrypted)
        fun fail(code: Int, message: String) = Reply(code, message, null)
    }
}

/** The handler of one area (/api/<area>/...). */
fun interface AreaHandler {
    fun handle(call: ApiCall): Reply
}

class NewsServer(val dataDir: File = File(System.getProperty("user.dir"), "stubs/server/data")) {
    val data = ServerData(dataDir)
    private val web = MockWebServer()
    private val areas = ConcurrentHashMap<String, AreaHandler>()
    private val nextUserId = AtomicLong(10001)
    private val posts = PostHandler(this, dataDir)

    /** Users by id, the user of each device, and live tokens (token -> user id). */
    val users = ConcurrentHashMap<Long, JsonObject>()
    private val deviceUsers = ConcurrentHashMap<String, Long>()
    private val tokens = ConcurrentHashMap<String, Long>()

    init {
        register("enter", EnterHandler(this))
        register("sys", SysHandler(this))
        register("user", UserHandler(this))
        register("news", NewsHandler(this))
        register("interact", NoticeHandler(dataDir))
        register("pay", PayHandler(dataDir))
        LocalHandler(this).let { for (area in listOf("city", "local", "weather")) register(area, it) }
        register("interact", InteractHandler(this, dataDir))
        posts.let {
            for (area in listOf("ugc", "file")) register(area, it)
            register("interact", it::userContentList)
        }
        register("election", ElectionHandler(this))
        register("interact", NewsHandler(this))
    }

    /** An area that has a handler already keeps it for the actions the new one does not answer. */
    fun register(area: String, handler: AreaHandler) {
        val earlier = areas[area]
        areas[area] = if (earlier == null) handler else AreaHandler { call ->
            handler.handle(call).takeIf { it.code != CODE_NOT_FOUND } ?: earlier.handle(call)
        }
    }

    /** Starts on a free port of 127.0.0.1 and gives the base URL ("http://127.0.0.1:PORT/"). */
    fun start(): String {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        web.start(InetAddress.getByName("127.0.0.1"), 0)
        baseUrl = web.url("/").toString()
        return baseUrl
    }

    /** Kept at the start: MockWebServer's url() waits for its lock, which shutdown() holds while answers finish. */
    var baseUrl: String = ""
        private set

    fun shutdown() = web.shutdown()

    /** Ends every live session: the next request with an old token is answered "token expired". */
    fun expireTokens() = tokens.clear()

    /** The device's user (made on its first visit), with a fresh token. */
    fun signIn(deviceId: String, newUser: Boolean): Pair<String, JsonObject> {
        val id = if (newUser) null else deviceUsers[deviceId]
        val user = id?.let { users[it] } ?: data.newUser(nextUserId.getAndIncrement()).also {
            users[it.get("id").asLong] = it
            deviceUsers[deviceId] = it.get("id").asLong
        }
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.get("id").asLong
        return token to user
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return MockResponse().setResponseCode(400)
        if (path.startsWith(FILES)) {
            val bytes = File(dataDir, path.removePrefix(FILES)).takeIf { it.parentFile == dataDir && it.name.endsWith(".png") && it.isFile }?.readBytes()
                ?: posts.uploaded[baseUrl + path.removePrefix("/")] ?: return MockResponse().setResponseCode(404)
            return MockResponse().setHeader("Content-Type", URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream")
                .setBody(okio.Buffer().write(bytes))
                .setSocketPolicy(SocketPolicy.DISCONNECT_AT_END)
        }
        if (path.startsWith(PAGES)) {
            val item = data.newsById(path.removePrefix(PAGES).toLongOrNull() ?: 0) ?: return MockResponse().setResponseCode(404)
            val text = item.get("content").asString.split("\n").filter { it.isNotBlank() }.joinToString("") { "<p>$it</p>" }
            return MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody("<html><body><h1>${item.get("title").asString}</h1>$text</body></html>")
        }
        val parts = path.removePrefix("/").split("/", limit = 3)
        val handler = if (parts.size == 3 && parts[0] == "api") areas[parts[1]] else null
        handler ?: return MockResponse().setResponseCode(404)
        if (!signed(request, path)) return envelope(Reply.fail(CODE_BAD_SIGN, "invalid sign"), null)
        val base = parse(request.getHeader("base"))
        var user: JsonObject? = null
        if (path != "/api/enter/init") {
            val token = request.getHeader("token")
            if (token.isNullOrEmpty()) return envelope(Reply.fail(CODE_NO_TOKEN, "not signed in"), null)
            user = tokens[token]?.let { users[it] } ?: return envelope(Reply.fail(CODE_EXPIRED, "token expired"), null)
        }
        val bytes = request.body.readByteArray()
        val body = parse(String(bytes, StandardCharsets.UTF_8))
        val reply = try {
            handler.handle(ApiCall(parts[2], body, base, user, bytes))
        } catch (e: RuntimeException) {
            Reply.fail(CODE_BAD_REQUEST, "bad request: ${e.message}")
        }
        return envelope(reply, user)
    }

    /** sign and c_sign as the client's signer makes them, over the request path. */
    private fun signed(request: RecordedRequest, path: String): Boolean {
        val base = request.getHeader("base") ?: return false
        val nonce = request.getHeader("nonce") ?: return false
        val timestamp = request.getHeader("timestamp") ?: return false
        return request.getHeader("sign") == hmacHex("$base\n$nonce\n$timestamp\n$path") &&
            request.getHeader("c_sign") == hmacHex(nonce + timestamp + path)
    }

    private fun envelope(reply: Reply, user: JsonObject?): MockResponse {
        val json = JsonObject()
        json.addProperty("code", reply.code)
        json.addProperty("message", reply.message)
        val data = reply.data?.let { JsonParser.parseString(it.toString().replace("\"$FILES", "\"${baseUrl}files/").replace("\"$PAGES", "\"${baseUrl}page/")) }
        json.add("data", if (reply.encrypted && user != null && data != null) encrypt(data, user) else data)
        json.addProperty("request_id", UUID.randomUUID().toString())
        return MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(json.toString())
    }

    /** data as {sign_key, encryp_buffer}: AES-256-CBC under SHA-256(SECRET:sign_key:user id). */
    private fun encrypt(data: JsonElement, user: JsonObject): JsonObject {
        val signKey = UUID.randomUUID().toString().substring(0, 16)
        val key = MessageDigest.getInstance("SHA-256")
            .digest("$SECRET:$signKey:${user.get("id").asLong}".toByteArray(StandardCharsets.UTF_8))
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val sealed = iv + cipher.doFinal(data.toString().toByteArray(StandardCharsets.UTF_8))
        return JsonObject().apply {
            addProperty("sign_key", signKey)
            addProperty("encryp_buffer", Base64.getEncoder().encodeToString(sealed))
        }
    }

    private fun parse(text: String?): JsonObject = try {
        JsonParser.parseString(text ?: "").takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    } catch (e: RuntimeException) {
        JsonObject()
    }

    companion object {
        /** The secret the client's signer (com.nszb.NSZB stand-in) shares with this server. */
        const val SECRET = "localnews-stand-in-signing-secret"
        const val CODE_BAD_SIGN = -3
        const val CODE_NO_TOKEN = -5
        const val CODE_EXPIRED = -8
        const val CODE_BAD_REQUEST = -1
        const val CODE_NOT_FOUND = -2

        /** The path under which the data names its files. */
        const val FILES = "/files/"

        /** The path under which the data names its news's article pages. */
        const val PAGES = "/page/"

        fun hmacHex(text: String): String {
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(SECRET.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
            return mac.doFinal(text.toByteArray(StandardCharsets.UTF_8)).joinToString("") { "%02x".format(it) }
        }
    }
}
