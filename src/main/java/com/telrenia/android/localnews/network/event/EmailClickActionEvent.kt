/*
 * Reports a click that led into the app from an email or web link. The raw link path is matched
 * against LinkPath once, at construction, and fromType maps that match to a source category.
 * getBody writes the action, category, raw path, email, email id and news id into one
 * "emailCliAction" object.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import app.analytics.getTimestamp
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import tracking.BaseEvent
import java.util.Locale

class EmailClickActionEvent(
    private val action: Action,
    private val linkPathStr: String,
    private val email: String,
    private val emailId: String,
    private val newsId: String,
) : BaseEvent() {

    // Case-insensitive match of the raw link path against the known paths
    private val linkPath: LinkPath = when (linkPathStr.lowercase(Locale.getDefault())) {
        // Both sides are lowercased with the same locale, so "download" or "DOWNLOAD" resolves to
        // DOWNLOAD. Anything else, including an empty string, becomes UNKNOWN.
        LinkPath.MORE_NEWS.str.lowercase(Locale.getDefault()) -> LinkPath.MORE_NEWS
        LinkPath.DOWNLOAD.str.lowercase(Locale.getDefault()) -> LinkPath.DOWNLOAD
        LinkPath.OPEN_APP.str.lowercase(Locale.getDefault()) -> LinkPath.OPEN_APP
        LinkPath.WEB_OFFICIAL.str.lowercase(Locale.getDefault()) -> LinkPath.WEB_OFFICIAL
        LinkPath.SHARE.str.lowercase(Locale.getDefault()) -> LinkPath.SHARE
        else -> LinkPath.UNKNOWN
    }

    /**
     * Recomputed on each read. MORE_NEWS and DOWNLOAD both report as "Email", and UNKNOWN maps to
     * an empty string.
     */
    val fromType: FromType
        get() = when (linkPath) {
                LinkPath.MORE_NEWS,
                LinkPath.DOWNLOAD -> FromType.EMAIL
                LinkPath.OPEN_APP -> FromType.WEB2APP
                LinkPath.SHARE -> FromType.SHARE
                LinkPath.WEB_OFFICIAL -> FromType.WEB_OFFICIAL
                else -> FromType.UNKNOWN
        }

    override fun getBody(context: Context?): JsonArray {
        val arr = JsonArray()
        val json = JsonObject()
        json.addProperty("event", "emailCliAction")
        json.addProperty("action", action.str)
        val fromType = fromType.str
        // An unmatched path gives an empty string, so from_type is left out rather than sent
        // empty.
        if (fromType.isNotEmpty()) {
            json.addProperty("from_type", fromType)
        }
        // The raw input is sent, not the matched enum, so an unmatched value such as "foo" appears
        // here while from_type is absent.
        if (linkPathStr.isNotEmpty()) {
            json.addProperty("link_path", linkPathStr)
        }
        json.addProperty("email", email)
        json.addProperty("eid", emailId)
        json.addProperty("nid", newsId)
        json.addProperty("timestamp", getTimestamp())
        arr.add(json)
        return arr
    }

    enum class Action(val str: String) {
        OPEN_SCREEN_SHOW("OpenScreen_Show"),
        NEWS_DETAIL_SHOW("Sum_NewsDetail_Show")
    }

    enum class LinkPath(val str: String) {
        MORE_NEWS("MoreNews"),
        DOWNLOAD("DownLoad"),
        OPEN_APP("Open_App"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"),
        UNKNOWN(""),
    }

    enum class FromType(val str: String) {
        EMAIL("Email"),
        WEB2APP("web2app"),
        SHARE("Share"),
        WEB_OFFICIAL("Web_Official"),
        UNKNOWN(""),
    }
}
