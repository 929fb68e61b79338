/*
 * A tracking event whose body is a one-element JSON array holding the current timestamp and the
 * name openScreen; the context argument is not read.
 */
package events

import android.content.Context
import app.analytics.getTimestamp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent

/** The splash screen was opened. */
class OpenScreen : BaseEvent() {
    override fun getBody(context: Context?): JsonArray {
        val rsp = JsonArray()
        val body = JsonObject()
        body.addProperty("timestamp", getTimestamp())
        body.addProperty("event", "openScreen")
        rsp.add(body)
        return rsp
    }
}
