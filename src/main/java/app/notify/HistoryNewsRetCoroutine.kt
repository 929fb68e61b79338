package app.notify

import app.api.LocalNewsApi

/**
 * Runs on a LocalNewsApi receiver and fetches today-in-history news with an empty parameter map.
 */
internal val HistoryNewsRetCoroutine: suspend LocalNewsApi.() -> Any? = {
    val param = hashMapOf<String, Int>()
    getHistoryTodayNews(param)
}
