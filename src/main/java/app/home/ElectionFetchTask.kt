/*
 * Fetches the scheduler list from the news service and returns it.
 */
package app.home

import app.api.LocalNewsApi

class ElectionFetchTask(private val service: LocalNewsApi) {
    suspend fun invokeSuspend(): Any? {
        return service.getSchedulerList()
    }
}
