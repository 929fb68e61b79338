package app.notify

import app.api.LocalNewsApi

/**
 * Runs on a LocalNewsApi receiver and fetches the morning paper with an empty parameter map.
 */
internal val MorningNewsRetCoroutine: suspend LocalNewsApi.() -> Any? = {
    val param = hashMapOf<String, Int>()
    getMorningPaper(param)
}
