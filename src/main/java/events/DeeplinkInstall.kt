/*
 * A tracking event whose body is a one-element JSON array holding the timestamp and the name
 * deeplinkInstall.
 */
package events

import android.content.Context
import app.analytics.getTimestamp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

/** The first open of an install, for install attribution. */
class DeeplinkInstall : BaseEvent() {
    /**
     * The context is not read; each call builds a fresh array with a new timestamp.
     */
    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        val body = JsonObject()
        body.addProperty("timestamp", getTimestamp())
        body.addProperty("event", "deeplinkInstall")
        rsp.add(body)
        return rsp
    }

    companion object {
        @JvmStatic
        fun create(): DeeplinkInstall = DeeplinkInstall()
    }
}
