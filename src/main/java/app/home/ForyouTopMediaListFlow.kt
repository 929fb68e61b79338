/*
 * Returns the result of the given api's getTopMediaList call unchanged.
 */
package app.home

import app.api.LocalNewsApi

class ForyouTopMediaListFlow {
    suspend operator fun invoke(api: LocalNewsApi) = api.getTopMediaList()
}
