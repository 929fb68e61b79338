/*
 * Suspending callable that asks the given service for media categories.
 */
package app.news.task

import app.api.LocalNewsApi

class CategoryFetchCoroutine {
    suspend operator fun invoke(service: LocalNewsApi) = service.getMediaCategory()
}
