package app.analytics

import storage.KeyValueStore

/** The analytics session's user: the id set at sign-in, else the one stored from the last run. */
class AnalyticsSession private constructor() {
    var userId: String? = null

    fun currentUserId(): String? = userId ?: KeyValueStore.getString("ana.userId")

    companion object {
        @JvmField
        val instance = AnalyticsSession()
    }
}
