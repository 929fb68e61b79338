package app.deeplink

/** The event logging of [UpEventUtils], under the names the screens use. */
object AnalyticsTracker {
    /** The news a deep link opened, kept by [UpEventUtils]. */
    var deepLinkNewsId: Long?
        get() = UpEventUtils.lastNewsId
        set(value) {
            UpEventUtils.lastNewsId = value
        }

    var openFromDeepLink: Boolean
        get() = UpEventUtils.flagC
        set(value) {
            UpEventUtils.flagC = value
        }

    /** An event alone, or with key/value pairs. */
    fun logEvent(name: String, vararg params: String) {
        if (params.isEmpty()) UpEventUtils.logEvent2(name) else UpEventUtils.logBehaviorParamsEvent(name, *params)
    }

    fun log(name: String) = UpEventUtils.logEvent2(name)

    fun logParamEvent(name: String, key: String, value: String) = UpEventUtils.logSubBehaviorEvent(name, key, value)

    /** A user milestone, reported to the attribution SDK. */
    fun logUserEvent(name: String) = UpEventUtils.logAppsFlyerEvent(name)
}
