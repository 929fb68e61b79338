package formatting

import json.JsonConverter

/** Turns an object into one line of text for the log: its JSON, or "null". */
object LogFormatter {
    fun toLogString(value: Any?): String = if (value == null) "null" else JsonConverter.getGson().toJson(value)
}
