package app.splash

import app.api.LocalNewsApi
import coroutinehttp.Flow
import g8.ApiResponse
import kotlinx.coroutines.flow.Flow as KFlow

/** Builds a request flow from a call on the API that answers with a flow of responses. */
object RepositoryCalls {
    @Suppress("UNCHECKED_CAST")
    fun <R> requestFlow(service: Flow<LocalNewsApi>, request: (LocalNewsApi) -> Any): KFlow<ApiResponse<R>> =
        service.requestFlow { request(it) as KFlow<ApiResponse<R>> }
}
