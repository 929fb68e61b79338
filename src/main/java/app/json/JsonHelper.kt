/*
 * Parses JSON text into a chosen class through one shared Gson instance.
 */
package app.json

import com.google.gson.Gson

object JsonHelper {
    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
