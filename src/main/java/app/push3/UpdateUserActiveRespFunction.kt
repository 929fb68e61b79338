package app.push3

import app.api.LocalNewsApi

/**
 * Delegates straight to sendHeartbeat and returns its result unchanged.
 */
private suspend fun LocalNewsApi.updateUserActiveResp() = sendHeartbeat()
