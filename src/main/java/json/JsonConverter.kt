package json

import app.prefs.RoomHelper
import com.google.gson.Gson

/** The app's shared [Gson] (held by [RoomHelper]), under each name its callers use. */
object JsonConverter {
    @JvmField
    val gson: Gson = RoomHelper.getGson()

    @JvmField
    val mConverter = this

    @JvmStatic
    fun getGson(): Gson = RoomHelper.getGson()

    @JvmStatic
    fun gson(): Gson = getGson()

    @JvmStatic
    fun getInstance(): Gson = getGson()

    @JvmStatic
    fun instance(): Gson = getGson()

    @JvmStatic
    fun get(): Gson = getGson()

    fun <T> deserialize(json: String?, type: Class<T>): T? = getGson().fromJson(json, type)
}

fun getGson(): Gson = JsonConverter.getGson()
