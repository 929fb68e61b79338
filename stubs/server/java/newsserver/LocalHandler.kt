// Stand-in for the news server, area `local`: /api/city (search, location, current), /api/local
// (serviceList, consumeCategory, consumeList) and /api/weather (v2/detail, alerts, bgImgList) for
// the user's city; registered under city, local and weather. Cities are searched by name and
// sorted by distance; services, consume categories and their coupons come from local.json. Weather readings are computed from the city's latitude, the hour and the day (stubs/server/data/
// weather.json names the skies, their background pictures and the alerts per city): temperatures
// in Fahrenheit, night from 18:00 to 6:00 UTC, 24 hours and 7 days ahead; humidity, rain chance,
// visibility and PM2.5 grow with the wetter skies, wind turns by the hour.
package newsserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sin

class LocalHandler(private val server: NewsServer) : AreaHandler {
    private val weather: JsonObject =
        JsonParser.parseString(File(server.dataDir, "weather.json").readText()).asJsonObject
    private val skies = weather.getAsJsonArray("skies").map { it.asJsonObject }
    private val local: JsonObject =
        JsonParser.parseString(File(server.dataDir, "local.json").readText()).asJsonObject

    override fun handle(call: ApiCall): Reply {
        val cityId = call.user?.get("service_city_id")?.asString ?: ""
        val city = server.data.city(cityId) ?: server.data.cities.first()
        val now = System.currentTimeMillis() / 1000
        return when (call.action.substringAfterLast('/')) {
            "detail" -> Reply.ok(JsonObject().apply {
                add("current", reading(city, now, range = true))
                add("hourly", JsonArray().apply { for (h in 1..24) add(reading(city, now / 3600 * 3600 + h * 3600L)) })
                add("daily", JsonArray().apply { for (d in 0..6) add(reading(city, now / 86400 * 86400 + d * 86400L + 15 * 3600L, range = true)) })
            })
            "alerts" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    weather.getAsJsonObject("alerts").getAsJsonArray(cityId)?.forEach { item ->
                        val alert = item.asJsonObject.deepCopy()
                        val start = now / 86400 * 86400
                        alert.addProperty("start", start)
                        alert.addProperty("end", start + 86400)
                        alert.addProperty("md5", "$cityId-${alert.get("event").asString}-$start".hashCode().toString(16))
                        add(alert)
                    }
                })
            })
            "bgImgList" -> Reply.ok(weather.getAsJsonObject("backgrounds"))
            "search" -> {
                val keyword = call.str("keyword").trim().lowercase()
                val found = server.data.cities.filter { c ->
                    listOf("city_name", "state_name", "city_name_ascii", "state_name_ascii")
                        .any { c.get(it).asString.lowercase().contains(keyword) }
                }.sortedBy { distance(it, call) }
                val page = maxOf(call.int("page_token", 1), 1)
                val size = call.int("page_size", 20).takeIf { it > 0 } ?: 20
                val items = found.drop((page - 1) * size).take(size)
                Reply.ok(JsonObject().apply {
                    add("list", JsonArray().apply { items.forEach { add(it) } })
                    if (found.size > page * size) addProperty("next_page", page + 1)
                })
            }
            "current" -> Reply.ok(city)
            "location" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply { add(server.data.cities.minBy { distance(it, call) }) })
            })
            "serviceList" -> Reply.ok(JsonObject().apply { add("list", local.getAsJsonArray("services")) })
            "consumeCategory" -> Reply.ok(JsonObject().apply {
                add("inlet_image", local.get("inlet_image"))
                add("list", local.getAsJsonArray("consume_categories"))
            })
            // The coupons of the asked category, all on one page.
            "consumeList" -> Reply.ok(JsonObject().apply {
                add("list", JsonArray().apply {
                    if (call.int("page") <= 1) local.getAsJsonArray("coupons").filter { it.asJsonObject.get("type").asInt == call.int("type") }.forEach { add(it) }
                })
                addProperty("next_page", 0)
            })
            else -> Reply.fail(NewsServer.CODE_NOT_FOUND, "no such action")
        }
    }

    /** Squared degrees from the call's lat/lng to the city. */
    private fun distance(city: JsonObject, call: ApiCall): Double {
        val dLat = city.get("lat").asDouble - (call.str("lat").toDoubleOrNull() ?: 0.0)
        val dLng = city.get("lng").asDouble - (call.str("lng").toDoubleOrNull() ?: 0.0)
        return dLat * dLat + dLng * dLng
    }

    /** The reading at dt (epoch seconds): warmer near the equator and at 15:00, cooler at 3:00; with range, its day's low and high (the current and daily readings). */
    private fun reading(city: JsonObject, dt: Long, range: Boolean = false): JsonElement {
        val hour = (dt % 86400) / 3600
        val base = 95 - abs(city.get("lat").asDouble) * 0.8
        val temp = base + 9 * sin((hour - 9) * PI / 12)
        val skyIndex = ((dt / 86400) + server.data.cities.indexOf(city)).toInt() % skies.size
        val sky = skies[skyIndex]
        // Wetter skies (later in weather.json) bring more humidity, rain chance and haze.
        val humidity = 40 + skyIndex * 12 - 10 * sin((hour - 9) * PI / 12)
        val pm25 = 6.0 + skyIndex * 7 + (dt / 3600) % 6
        return JsonObject().apply {
            addProperty("dt", dt)
            add("main", JsonObject().apply {
                addProperty("temp", (temp * 10).roundToInt() / 10.0)
                addProperty("humidity", humidity.roundToInt().toDouble())
                // Magnus-like rule of thumb: the dew point lies (100 - humidity) / 5 °C below the temperature.
                addProperty("dew_point", ((temp - (100 - humidity) / 5 * 9 / 5) * 10).roundToInt() / 10.0)
                addProperty("pressure", 1020.0 - skyIndex * 4)
                addProperty("aqi", (pm25 / 12).toInt().coerceIn(0, 4) + 1)
                if (range) {
                    addProperty("temp_min", ((base - 9) * 10).roundToInt() / 10.0)
                    addProperty("temp_max", ((base + 9) * 10).roundToInt() / 10.0)
                }
            })
            add("weather", sky)
            addProperty("night", if (hour >= 18 || hour < 6) 1 else 0)
            add("wind", JsonObject().apply {
                addProperty("speed", 3.0 + (dt / 3600) % 5)
                addProperty("deg", ((dt / 3600) * 45 % 360).toInt())
            })
            addProperty("uvi", if (hour in 6..17) 6.0 else 0.0)
            addProperty("pop", skyIndex * 0.2)
            addProperty("visibility", 10000 - skyIndex * 1500)
            add("components", JsonObject().apply {
                addProperty("pm2_5", pm25)
                addProperty("pm10", pm25 * 1.6)
            })
        }
    }
}
