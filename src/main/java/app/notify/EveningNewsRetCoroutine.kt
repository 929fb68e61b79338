package app.notify

import app.api.LocalNewsApi

/**
 * Runs on a LocalNewsApi receiver and fetches the evening paper with an empty parameter map.
 */
internal val EveningNewsRetCoroutine: suspend LocalNewsApi.() -> Any? = {
    val param = hashMapOf<String, Int>()
    getEveningPaper(param)
}
